// Stand-in for the real social-insurance backend: the account area's codes. LOGIN checks table
// "users": dllx "01" username or phone + password, dllx "02" phone + the SMS code PUB2001 sent
// (ywlx "01"); success issues a session token and key. Registration (PUB4001 checks the code sent
// with ywlx "02", PUB4002 then creates the user), password reset (PUB4003), the uploaded-image store
// (PUB2003), and the signed-in user's profile, avatar, password, real-name proof, phone binding,
// shipping addresses, files and logout (UCI01xx, tables "users", "realAuth", "addresses", "files").
package stubserver.codes;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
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
        m.put("PUB4001", AccountCodes::checkRegisterSms);
        m.put("PUB4002", AccountCodes::register);
        m.put("PUB4003", AccountCodes::findPassword);
        m.put("PUB2003", AccountCodes::uploadImage);
        m.put("UCI0121", AccountCodes::profile);
        m.put("UCI0122", AccountCodes::headImage);
        m.put("UCI0123", AccountCodes::changePassword);
        m.put("UCI0124", AccountCodes::realNameAuth);
        m.put("UCI0125", AccountCodes::unbindPhone);
        m.put("UCI0126", AccountCodes::bindPhone);
        m.put("UCI0131", AccountCodes::addresses);
        m.put("UCI0132", AccountCodes::saveAddress);
        m.put("UCI0133", AccountCodes::deleteAddress);
        m.put("UCI0141", AccountCodes::files);
        m.put("UCI0191", AccountCodes::logout);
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

    // ---- registration and password (public channel)

    /** Checks the code sent for registration (ywlx "02"); the phone may then register (table "smsChecked"). */
    static Reply checkRegisterSms(Req r, Store s) {
        String phone = r.get("phonenumber");
        if (s.find("users", "phone", phone) != null) return Reply.fail("9999", "该手机号已注册");
        if (!s.useSms(phone, "02", r.get("sms"))) return Reply.fail("9999", "验证码错误");
        s.table("smsChecked").removeIf(row -> phone.equals(row.get("phone")));
        Map<String, String> row = new LinkedHashMap<>();
        row.put("phone", phone);
        s.table("smsChecked").add(row);
        return Reply.msg("验证成功");
    }

    static Reply register(Req r, Store s) {
        String phone = r.get("phonenumber");
        if (r.get("password").isEmpty() || r.get("xm").isEmpty() || r.get("sfzh").isEmpty()) {
            return Reply.fail("9999", "注册信息不完整");
        }
        synchronized (s.table("users")) {
            if (s.find("users", "phone", phone) != null || s.find("users", "username", phone) != null) {
                return Reply.fail("9999", "该手机号已注册");
            }
            if (!s.table("smsChecked").removeIf(row -> phone.equals(row.get("phone")))) {
                return Reply.fail("9999", "请先验证手机号");
            }
            Map<String, String> u = new LinkedHashMap<>();
            u.put("username", phone);
            u.put("password", r.get("password"));
            u.put("phone", phone);
            u.put("workid", "");
            u.put("F002", s.nextId("U"));
            u.put("F006", r.get("xm"));
            u.put("F007", "");
            u.put("F010", s.nextId("P"));
            u.put("F011", r.get("sfzh"));
            u.put("F012", r.get("xm"));
            u.put("F013", "");
            u.put("F016", phone);
            u.put("F021", "");
            u.put("F031", "0");
            s.table("users").add(u);
        }
        return Reply.msg("注册成功,请登录");
    }

    static Reply findPassword(Req r, Store s) {
        String phone = r.get("phonenumber");
        Map<String, String> u = s.find("users", "phone", phone);
        if (u == null) return Reply.fail("9999", "该手机号未注册");
        if (r.get("password").isEmpty()) return Reply.fail("9999", "密码不能为空");
        if (!s.useSms(phone, "03", r.get("sms"))) return Reply.fail("9999", "验证码错误");
        u.put("password", r.get("password"));
        return Reply.msg("密码重置成功,请使用新密码登录");
    }

    /** Stores an uploaded photo (Base64 JPEG in "image"); data[0].F001 is its path on the server. */
    static Reply uploadImage(Req r, Store s) {
        byte[] bytes = image(r);
        if (bytes == null) return Reply.fail("9999", "图片为空");
        String path = "upload/" + s.nextId("IMG") + ".jpg";
        s.saveFile(path, bytes);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("F001", path);
        return Reply.list(Collections.singletonList(row)).message("图片上传成功");
    }

    // ---- the signed-in user (session channel; usernum must be the user's own F002)

    private static boolean own(Req r) {
        return r.get("usernum").equals(r.user.get("F002"));
    }

    private static Reply notOwn() {
        return Reply.fail("9999", "用户编号与登录用户不符");
    }

    static Reply profile(Req r, Store s) {
        if (!own(r)) return notOwn();
        Map<String, String> row = new LinkedHashMap<>(r.user);
        row.remove("password");
        return Reply.list(Collections.singletonList(row));
    }

    static Reply headImage(Req r, Store s) {
        if (!own(r)) return notOwn();
        byte[] bytes = image(r);
        if (bytes == null) return Reply.fail("9999", "图片为空");
        String path = "head/" + r.user.get("F002") + "_" + s.nextId("H") + ".jpg";
        s.saveFile(path, bytes);
        r.user.put("F007", "/" + path);
        return Reply.msg("头像修改成功");
    }

    static Reply changePassword(Req r, Store s) {
        if (!own(r)) return notOwn();
        if (r.get("password").isEmpty()) return Reply.fail("9999", "密码不能为空");
        if (!s.useSms(r.user.getOrDefault("phone", ""), "03", r.get("sms"))) return Reply.fail("9999", "验证码错误");
        r.user.put("password", r.get("password"));
        s.endSession(r.token);
        return Reply.msg("密码修改成功,请重新登录");
    }

    static Reply realNameAuth(Req r, Store s) {
        if (!own(r)) return notOwn();
        String zjlx = r.get("zjlx");
        if (!zjlx.equals("01") && !zjlx.equals("02")) return Reply.fail("9999", "证件类型不正确");
        if (r.get("zj_a").isEmpty() || zjlx.equals("01") && r.get("zj_b").isEmpty()) return Reply.fail("9999", "请上传证件照片");
        if (s.file(r.get("zj_a")) == null || !r.get("zj_b").isEmpty() && s.file(r.get("zj_b")) == null) {
            return Reply.fail("9999", "证件照片不存在,请重新上传");
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("usernum", r.user.get("F002"));
        row.put("zjlx", zjlx);
        row.put("zj_a", r.get("zj_a"));
        row.put("zj_b", r.get("zj_b"));
        row.put("state", "3");
        s.table("realAuth").add(row);
        r.user.put("F031", "3");
        return Reply.msg("认证资料已提交,请等待审核");
    }

    static Reply unbindPhone(Req r, Store s) {
        if (!own(r)) return notOwn();
        String phone = r.user.getOrDefault("phone", "");
        if (phone.isEmpty()) return Reply.fail("9999", "未绑定手机号");
        if (!s.useSms(phone, "05", r.get("sms"))) return Reply.fail("9999", "验证码错误");
        r.user.put("phone", "");
        r.user.put("F016", "");
        return Reply.msg("解绑成功");
    }

    static Reply bindPhone(Req r, Store s) {
        if (!own(r)) return notOwn();
        String phone = r.get("phonenumber");
        Map<String, String> other = s.find("users", "phone", phone);
        if (other != null && other != r.user) return Reply.fail("9999", "该手机号已被其他账号绑定");
        if (!s.useSms(phone, "04", r.get("sms"))) return Reply.fail("9999", "验证码错误");
        r.user.put("phone", phone);
        r.user.put("F016", phone);
        return Reply.msg("绑定成功");
    }

    /** The user's addresses: F001 dzbh, F002 lxr, F003 lxdh, F004 shdz, F005 mrbz. */
    static Reply addresses(Req r, Store s) {
        if (!own(r)) return notOwn();
        List<Map<String, String>> rows = new ArrayList<>();
        List<Map<String, String>> all = s.table("addresses");
        synchronized (all) {
            for (Map<String, String> a : all) {
                if (!r.get("usernum").equals(a.get("usernum"))) continue;
                Map<String, String> row = new LinkedHashMap<>();
                row.put("F001", a.get("dzbh"));
                row.put("F002", a.get("lxr"));
                row.put("F003", a.get("lxdh"));
                row.put("F004", a.get("shdz"));
                row.put("F005", a.get("mrbz"));
                rows.add(row);
            }
        }
        return Reply.list(rows);
    }

    /** Adds (dzbh "") or updates an address; mrbz "1" makes it the only default, "" keeps the flag. */
    static Reply saveAddress(Req r, Store s) {
        if (!own(r)) return notOwn();
        String usernum = r.get("usernum");
        if (r.get("lxr").isEmpty() || r.get("lxdh").isEmpty() || r.get("shdz").isEmpty()) {
            return Reply.fail("9999", "收货人、电话和地址不能为空");
        }
        List<Map<String, String>> all = s.table("addresses");
        synchronized (all) {
            Map<String, String> a = null;
            int count = 0;
            for (Map<String, String> row : all) {
                if (!usernum.equals(row.get("usernum"))) continue;
                count++;
                if (row.get("dzbh").equals(r.get("dzbh"))) a = row;
            }
            if (a == null) {
                if (!r.get("dzbh").isEmpty()) return Reply.fail("9999", "地址不存在");
                if (count >= 10) return Reply.fail("9999", "最多只能有10个地址");
                a = new LinkedHashMap<>();
                a.put("usernum", usernum);
                a.put("dzbh", s.nextId("DZ"));
                a.put("mrbz", count == 0 ? "1" : "0");
                all.add(a);
            }
            a.put("lxr", r.get("lxr"));
            a.put("lxdh", r.get("lxdh"));
            a.put("shdz", r.get("shdz"));
            if (r.get("mrbz").equals("1")) {
                for (Map<String, String> row : all) {
                    if (usernum.equals(row.get("usernum"))) row.put("mrbz", "0");
                }
                a.put("mrbz", "1");
            } else if (r.get("mrbz").equals("0")) {
                a.put("mrbz", "0");
            }
        }
        return Reply.msg("保存成功");
    }

    static Reply deleteAddress(Req r, Store s) {
        if (!own(r)) return notOwn();
        boolean removed = s.table("addresses").removeIf(a -> r.get("usernum").equals(a.get("usernum"))
                && r.get("dzbh").equals(a.get("dzbh")));
        return removed ? Reply.msg("删除成功") : Reply.fail("9999", "地址不存在");
    }

    /** The user's files: F001 id, F002 type, F003 name, F004 path under the base URL. */
    static Reply files(Req r, Store s) {
        if (!own(r)) return notOwn();
        List<Map<String, String>> rows = new ArrayList<>();
        List<Map<String, String>> all = s.table("files");
        synchronized (all) {
            for (Map<String, String> f : all) {
                if (!r.get("usernum").equals(f.get("usernum"))) continue;
                Map<String, String> row = new LinkedHashMap<>();
                for (String k : new String[]{"F001", "F002", "F003", "F004"}) row.put(k, f.get(k));
                rows.add(row);
            }
        }
        return Reply.list(rows);
    }

    static Reply logout(Req r, Store s) {
        if (!own(r)) return notOwn();
        s.endSession(r.token);
        return Reply.msg("退出登录成功");
    }

    private static byte[] image(Req r) {
        if (r.image == null || r.image.isEmpty()) return null;
        try {
            return Base64.getDecoder().decode(r.image);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
