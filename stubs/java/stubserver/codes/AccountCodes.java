// Stand-in for the real social-insurance backend: the account area's codes. LOGIN checks table
// "users": dllx "01" username or phone + password, dllx "02" phone + the SMS code PUB2001 sent
// (ywlx "01"); success issues a session token and key.
package stubserver.codes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import stubserver.Handler;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Store;

public final class AccountCodes {
    private AccountCodes() {
    }

    public static void register(Map<String, Handler> m) {
        m.put("LOGIN", AccountCodes::login);
    }

    static Reply login(Req r, Store s) {
        String name = r.get("username");
        String password = r.get("password");
        if (name.isEmpty() || password.isEmpty()) return Reply.fail("9999", "用户名和密码不能为空");
        Map<String, String> user;
        if (r.get("dllx").equals("01")) {
            user = s.find("users", "username", name);
            if (user == null) user = s.find("users", "phone", name);
            if (user == null || !password.equals(user.get("password"))) return Reply.fail("9999", "用户名或密码错误");
        } else if (r.get("dllx").equals("02")) {
            user = s.find("users", "phone", name);
            if (user == null) return Reply.fail("9999", "该手机号未注册");
            if (!s.useSms(name, "01", password)) return Reply.fail("9999", "验证码错误");
        } else {
            return Reply.fail("9999", "不支持的登录方式");
        }
        String[] t = s.newSession(user);
        Map<String, String> row = new LinkedHashMap<>(user);
        row.remove("password");
        row.put("session_token", t[0]);
        row.put("session_key", t[1]);
        return Reply.list(Collections.singletonList(row)).message("登录成功");
    }
}
