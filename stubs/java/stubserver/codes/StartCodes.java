// Stand-in for the real social-insurance backend: the start area's codes: AUTH (access token/key
// for a known app), PUB1001 app/data versions, PUB1002 the parameter dictionary, PUB1003 home rows,
// PUB2001 SMS codes (kept in table "sms" and printed, as no SMS is really sent).
package stubserver.codes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubserver.Handler;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Store;

public final class StartCodes {
    private StartCodes() {
    }

    public static void register(Map<String, Handler> m) {
        m.put("AUTH", StartCodes::auth);
        m.put("PUB1001", StartCodes::update);
        m.put("PUB1002", StartCodes::params);
        m.put("PUB1003", StartCodes::home);
        m.put("PUB2001", StartCodes::sms);
    }

    /** The app_id and sign were checked by the server; issue a fresh access token and key. */
    static Reply auth(Req r, Store s) {
        String[] t = s.newAccess();
        Map<String, String> row = new LinkedHashMap<>();
        row.put("access_token", t[0]);
        row.put("access_key", t[1]);
        return Reply.list(Collections.singletonList(row)).message("鉴权成功");
    }

    /** AppUpdate: appUpdate and dataUpdate from their tables, versions as numbers, urls absolute. */
    static Reply update(Req r, Store s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessInfo", Map.of("accessCode", "00", "accessMsg", ""));
        m.put("serviceInfo", Map.of("serviceCode", "0000", "serviceMsg", "成功"));
        m.put("appUpdate", typed(s.table("appUpdate"), r));
        m.put("dataUpdate", typed(s.table("dataUpdate"), r));
        return Reply.raw(m);
    }

    private static List<Map<String, Object>> typed(List<Map<String, String>> rows, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (rows) {
            for (Map<String, String> row : rows) {
                Map<String, Object> o = new LinkedHashMap<>(row);
                if (row.get("version") != null) o.put("version", Integer.parseInt(row.get("version")));
                if (row.get("url") != null) o.put("url", absolute(row.get("url"), r));
                out.add(o);
            }
        }
        return out;
    }

    /**
     * ParamResponse: paramType rows, and paramData grouped by each "param" row's key. A request with
     * a datetime gets only the keys with a row changed after it (dateTime later), each with all its
     * rows, since the app replaces a key's list with the one received; datetime empty (first run)
     * gets all. DATETIME is the dictionary's dateTime (dataUpdate[0]).
     */
    static Reply params(Req r, Store s) {
        String since = r.get("datetime");
        Map<String, List<Map<String, String>>> data = new LinkedHashMap<>();
        List<Map<String, String>> rows = s.table("param");
        synchronized (rows) {
            Set<String> changedKeys = new HashSet<>();
            for (Map<String, String> row : rows) {
                if (since.isEmpty() || row.getOrDefault("dateTime", "").compareTo(since) > 0) changedKeys.add(row.get("key"));
            }
            for (Map<String, String> row : rows) {
                if (!changedKeys.contains(row.get("key"))) continue;
                Map<String, String> item = new LinkedHashMap<>();
                for (int i = 1; i <= 7; i++) {
                    String k = String.format("F%03d", i);
                    item.put(k, row.getOrDefault(k, ""));
                }
                data.computeIfAbsent(row.get("key"), k -> new ArrayList<>()).add(item);
            }
        }
        List<Map<String, String>> versions = s.table("dataUpdate");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessInfo", Map.of("accessCode", "00", "accessMsg", ""));
        m.put("serviceInfo", Map.of("serviceCode", "0000", "serviceMsg", "成功"));
        m.put("paramType", new ArrayList<>(s.table("paramType")));
        m.put("paramData", data);
        m.put("DATETIME", versions.isEmpty() ? "" : versions.get(0).getOrDefault("dateTime", ""));
        return Reply.raw(m);
    }

    /** Home rows (HomeV); F003 "1101" rows are banners, their F005 image and F009 link made absolute. */
    static Reply home(Req r, Store s) {
        List<Map<String, String>> rows = new ArrayList<>();
        synchronized (s.table("homeV")) {
            for (Map<String, String> row : s.table("homeV")) {
                Map<String, String> o = new LinkedHashMap<>(row);
                if (o.get("F005") != null && !o.get("F005").isEmpty()) o.put("F005", absolute(o.get("F005"), r));
                if (o.get("F009") != null && !o.get("F009").isEmpty()) o.put("F009", absolute(o.get("F009"), r));
                rows.add(o);
            }
        }
        return Reply.list(rows);
    }

    /** Makes a code for phone + ywlx (01 login, 03 password, 04 rebind, 05 unbind); prints it. */
    static Reply sms(Req r, Store s) {
        String phone = r.get("phonenumber");
        if (!phone.matches("1\\d{10}")) return Reply.fail("9999", "手机号码格式不正确");
        if (r.get("ywlx").isEmpty()) return Reply.fail("9999", "业务类型不能为空");
        String code = s.sendSms(phone, r.get("ywlx"));
        System.out.println("[stub-backend] SMS code for " + phone + " (ywlx " + r.get("ywlx") + "): " + code);
        return Reply.msg("验证码已发送");
    }

    private static String absolute(String url, Req r) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : r.baseUrl + url.replaceFirst("^/", "");
    }
}
