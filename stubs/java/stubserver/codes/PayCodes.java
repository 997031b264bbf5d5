// Stand-in for the real social-insurance backend: the Pay area's business codes, contributions, medical visits and flexible employment (BUS02xx, BUS03xx, BUS04xx, BUS1202).
package stubserver.codes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import stubserver.Handler;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Store;

/**
 * Data in backend/pay.json. Person-scoped tables carry "grbh": the signed-in user's F010, or for the
 * flexible-employment tables one of that user's insured numbers (table "jiuye_number", column "owner" =
 * user F010, F002 = insured number).
 */
public final class PayCodes {
    private PayCodes() {
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    public static void register(Map<String, Handler> m) {
        m.put("BUS0201", PayCodes::jiaofeiList);
        m.put("BUS0202", PayCodes::jiaofeiDetail);
        m.put("BUS0203", (r, s) -> cert(r, s, "养老保险缴费凭证"));
        m.put("BUS0204", (r, s) -> cert(r, s, "社保权益单"));
        m.put("BUS0301", PayCodes::jiuyiList);
        m.put("BUS0302", PayCodes::jiuyiSettle);
        m.put("BUS0303", PayCodes::jiuyiStatement);
        m.put("BUS0304", PayCodes::jiuyiDrugs);
        m.put("BUS1202", PayCodes::jiuyeNumbers);
        m.put("BUS0401", PayCodes::jiuyeOverview);
        m.put("BUS0402", PayCodes::jiuyeWage);
        m.put("BUS0403", PayCodes::jiuyeBase);
        m.put("BUS0404", (r, s) -> jiuyeRows(r, s, null, "1"));
        m.put("BUS0405", PayCodes::jiuyeStop);
        m.put("BUS0406", PayCodes::jiuyeResumeCompanies);
        m.put("BUS0407", (r, s) -> jiuyeRows(r, s, r.get("dwbh"), "2"));
        m.put("BUS0408", PayCodes::jiuyeResume);
    }

    // ---- helpers

    /** The rows of a table whose fields equal the given pairs (k1, v1, k2, v2 ...). */
    private static List<Map<String, String>> rows(Store s, String table, String... kv) {
        List<Map<String, String>> out = new ArrayList<>();
        List<Map<String, String>> all = s.table(table);
        synchronized (all) {
            for (Map<String, String> row : all) {
                boolean ok = true;
                for (int i = 0; i < kv.length; i += 2) {
                    if (!kv[i + 1].equals(row.get(kv[i]))) ok = false;
                }
                if (ok) out.add(row);
            }
        }
        return out;
    }

    private static Map<String, String> first(Store s, String table, String... kv) {
        List<Map<String, String>> l = rows(s, table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The signed-in person's number (user F010), or null when not signed in. */
    private static String person(Req r) {
        return r.user == null ? null : r.user.get("F010");
    }

    /** The request's grbh if it is one of the signed-in person's insured numbers, else null. */
    private static String insured(Req r, Store s) {
        String p = person(r);
        if (p == null || first(s, "jiuye_number", "owner", p, "F002", r.get("grbh")) == null) return null;
        return r.get("grbh");
    }

    private static Reply notSignedIn() {
        return Reply.fail("9022", "登录已失效,请重新登录");
    }

    private static Reply noNumber() {
        return Reply.fail("9999", "未查询到该参保编号");
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static Map<String, String> record(Req r, String... kv) {
        Map<String, String> row = new LinkedHashMap<>(r.body);
        for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
        row.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return row;
    }

    /** A one-row data list {F001: msg}, the shape the flexible-employment submits read. */
    private static Reply f001(String msg) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("F001", msg);
        return Reply.list(Collections.singletonList(row)).message(msg);
    }

    // ---- contributions

    /** BUS0201: the person's monthly contributions of year nd, paged. */
    static Reply jiaofeiList(Req r, Store s) {
        String p = person(r);
        if (p == null) return notSignedIn();
        return Reply.page(rows(s, "jiaofei", "grbh", p, "F001", r.get("nd")), r);
    }

    /** BUS0202: one month (jfny yyyyMM) at one company (dwbh): per-insurance rows and totals. */
    static Reply jiaofeiDetail(Req r, Store s) {
        String p = person(r);
        if (p == null) return notSignedIn();
        List<Map<String, String>> list = rows(s, "jiaofei_detail", "grbh", p, "dwbh", r.get("dwbh"), "jfny", r.get("jfny"));
        double paid = 0, personal = 0, company = 0, owed = 0;
        for (Map<String, String> row : list) {
            double sum = num(row.get("F003")) + num(row.get("F004"));
            personal += num(row.get("F003"));
            company += num(row.get("F004"));
            if ("已缴".equals(row.get("F005")) || "足额缴费".equals(row.get("F005"))) paid += sum;
            else owed += sum;
        }
        Map<String, String> month = first(s, "jiaofei", "grbh", p, "F003", r.get("dwbh"));
        return Reply.page(list, r).stat("siv001", money(paid)).stat("siv002", money(personal))
                .stat("siv003", money(company)).stat("siv004", money(owed))
                .stat("siv005", month == null ? "" : month.get("F004"));
    }

    /** BUS0203 / BUS0204: a certificate requested to an e-mail address; stored in "jiaofei_cert". */
    static Reply cert(Req r, Store s, String kind) {
        String p = person(r);
        if (p == null) return notSignedIn();
        if (!EMAIL.matcher(r.get("email")).matches()) return Reply.fail("9999", "邮箱格式不正确");
        s.table("jiaofei_cert").add(record(r, "grbh", p, "type", kind));
        return Reply.msg(kind + "申请成功,将发送至" + r.get("email"));
    }

    // ---- medical visits

    /** BUS0301: visits of year nd, by claim type bxlb (11 = all), paged. */
    static Reply jiuyiList(Req r, Store s) {
        String p = person(r);
        if (p == null) return notSignedIn();
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows(s, "jiuyi", "grbh", p)) {
            if (!row.get("F006").startsWith(r.get("nd"))) continue;
            if (!"11".equals(r.get("bxlb")) && !r.get("bxlb").equals(row.get("bxlb"))) continue;
            out.add(row);
        }
        return Reply.page(out, r);
    }

    /** BUS0302: the settlement of an inpatient stay (jzlsh). */
    static Reply jiuyiSettle(Req r, Store s) {
        String p = person(r);
        if (p == null) return notSignedIn();
        Map<String, String> row = first(s, "jiuyi_settle", "grbh", p, "jzlsh", r.get("jzlsh"));
        if (row == null) return Reply.fail("9998", "未查询到结算信息");
        return Reply.list(Collections.singletonList(row));
    }

    /** BUS0303: the statement of a settled stay sent by e-mail; stored in "jiuyi_statement". */
    static Reply jiuyiStatement(Req r, Store s) {
        String p = person(r);
        if (p == null) return notSignedIn();
        if (!EMAIL.matcher(r.get("email")).matches()) return Reply.fail("9999", "邮箱格式不正确");
        if (first(s, "jiuyi_settle", "grbh", p, "jzlsh", r.get("jzlsh")) == null) {
            return Reply.fail("9998", "未查询到结算信息");
        }
        s.table("jiuyi_statement").add(record(r, "grbh", p));
        return Reply.msg("结算单将发送至" + r.get("email"));
    }

    /** BUS0304: the drugs of a visit (jzlsh), with the visit's name, date, total and month. */
    static Reply jiuyiDrugs(Req r, Store s) {
        String p = person(r);
        if (p == null) return notSignedIn();
        Map<String, String> visit = first(s, "jiuyi", "grbh", p, "F003", r.get("jzlsh"));
        if (visit == null) return Reply.fail("9998", "未查询到就诊记录");
        return Reply.page(rows(s, "jiuyi_drug", "grbh", p, "jzlsh", r.get("jzlsh")), r)
                .stat("siv001", r.user.get("F012")).stat("siv002", visit.get("F006"))
                .stat("siv003", visit.get("F007")).stat("siv004", visit.get("F008"));
    }

    // ---- flexible employment

    /** BUS1202: the signed-in person's insured numbers. */
    static Reply jiuyeNumbers(Req r, Store s) {
        String p = person(r);
        if (p == null) return notSignedIn();
        List<Map<String, String>> numbers = rows(s, "jiuye_number", "owner", p);
        return numbers.isEmpty() ? Reply.fail("9999", "未查询到灵活就业参保信息") : Reply.list(numbers);
    }

    /** BUS0401: the insurances of a number (type, state, date) and which actions are open. */
    static Reply jiuyeOverview(Req r, Store s) {
        String g = insured(r, s);
        if (g == null) return noNumber();
        List<Map<String, String>> out = new ArrayList<>();
        boolean normal = false, paused = false;
        for (Map<String, String> row : rows(s, "jiuye_xz", "grbh", g)) {
            Map<String, String> o = new LinkedHashMap<>();
            o.put("F001", row.get("F003ZH"));
            o.put("F002", row.get("F004ZH"));
            o.put("F003", row.get("F007"));
            out.add(o);
            normal |= "1".equals(row.get("F004"));
            paused |= "2".equals(row.get("F004"));
        }
        return Reply.list(out).stat("siv001", normal ? "1" : "0").stat("siv002", normal ? "1" : "0")
                .stat("siv003", paused ? "1" : "0");
    }

    /** BUS0402: the average wage the contribution base is figured from, and its period. */
    static Reply jiuyeWage(Req r, Store s) {
        if (insured(r, s) == null) return noNumber();
        return Reply.list(s.table("jiuye_wage"));
    }

    /** BUS0403: a declared contribution base (sbgz); stored in "jiuye_base". */
    static Reply jiuyeBase(Req r, Store s) {
        String g = insured(r, s);
        if (g == null) return noNumber();
        if (num(r.get("sbgz")) <= 0) return Reply.fail("9999", "缴费基数不正确");
        s.table("jiuye_base").add(record(r));
        return f001("基数申报成功,缴费基数" + money(num(r.get("sbgz"))) + "元");
    }

    /** BUS0404 / BUS0407: the insurances of a number in a state (1 normal, 2 paused), of one company if given. */
    static Reply jiuyeRows(Req r, Store s, String dwbh, String state) {
        String g = insured(r, s);
        if (g == null) return noNumber();
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows(s, "jiuye_xz", "grbh", g, "F004", state)) {
            if (dwbh == null || dwbh.equals(row.get("F001"))) out.add(row);
        }
        return Reply.list(out);
    }

    /** BUS0405: stop the insurances tbxz ("110,310") on tbsj for reason tbyy; stored in "jiuye_stop". */
    static Reply jiuyeStop(Req r, Store s) {
        String g = insured(r, s);
        if (g == null) return noNumber();
        if (r.get("tbyy").isEmpty()) return Reply.fail("9999", "请选择停保原因");
        List<Map<String, String>> hit = change(s, g, null, r.get("tbxz"), "1", "2", "暂停参保", r.get("tbsj"));
        if (hit.isEmpty()) return Reply.fail("9999", "没有可停保的险种");
        s.table("jiuye_stop").add(record(r));
        return f001("停保申报成功");
    }

    /** BUS0406: the companies under which the number has paused insurances. */
    static Reply jiuyeResumeCompanies(Req r, Store s) {
        String g = insured(r, s);
        if (g == null) return noNumber();
        Map<String, Map<String, String>> companies = new LinkedHashMap<>();
        for (Map<String, String> row : rows(s, "jiuye_xz", "grbh", g, "F004", "2")) {
            Map<String, String> c = new LinkedHashMap<>();
            c.put("F001", row.get("F001"));
            c.put("F001ZH", row.get("F001ZH"));
            companies.put(row.get("F001"), c);
        }
        return Reply.list(new ArrayList<>(companies.values()));
    }

    /** BUS0408: resume the insurances xbxz under company dwbh on xbsj with base jfgz; stored in "jiuye_resume". */
    static Reply jiuyeResume(Req r, Store s) {
        String g = insured(r, s);
        if (g == null) return noNumber();
        if (num(r.get("jfgz")) <= 0) return Reply.fail("9999", "缴费基数不正确");
        List<Map<String, String>> hit = change(s, g, r.get("dwbh"), r.get("xbxz"), "2", "1", "正常参保", r.get("xbsj"));
        if (hit.isEmpty()) return Reply.fail("9999", "没有可续保的险种");
        s.table("jiuye_resume").add(record(r));
        return f001("续保申报成功");
    }

    /** Moves the listed insurance codes of a number (and company) from one state to another. */
    private static List<Map<String, String>> change(Store s, String grbh, String dwbh, String codes,
                                                    String from, String to, String toText, String date) {
        List<String> wanted = Arrays.asList(codes.split(","));
        List<Map<String, String>> hit = new ArrayList<>();
        for (Map<String, String> row : rows(s, "jiuye_xz", "grbh", grbh, "F004", from)) {
            if ((dwbh == null || dwbh.equals(row.get("F001"))) && wanted.contains(row.get("F003"))) hit.add(row);
        }
        for (Map<String, String> row : hit) {
            row.put("F004", to);
            row.put("F004ZH", toText);
            row.put("F007", date);
        }
        return hit;
    }
}
