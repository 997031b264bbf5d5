// Stand-in for the real social-insurance backend: the More area's business codes: information change (BUS1101/1102), the six insurance catalogues and their entries (PUB2303-2314), case progress (PUB2401).
package stubserver.codes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * Data in backend/more.json.
 * <ul>
 * <li>"change_info": a person's registration and contact data (grbh = an insured number; F001 name,
 * F002/F002ZH ethnicity, F003/F003ZH sex, F004 contact, F005 phone, F006 home, F007 mail address, F008
 * postcode, F009 e-mail, F010 reason). BUS1101 reads it; BUS1102 writes the contact fields back and
 * keeps the request in "change_request".</li>
 * <li>"catalog": the six insurance catalogues (kind 0 drugs ... 5 outpatient chronic diseases), rows in
 * the YaoList shape (F001 name, F002/F002ZH, F003/F003ZH, F004 id) plus F005 description, F006 remarks.
 * The list codes PUB2303/2305/.../2313 search by name, paged; the code after each reads one entry by id.</li>
 * <li>"banjian_case" (ywslbh, siv001..siv005) and "banjian_step" (ywslbh, F001 order, F002 step, F004
 * state 0/1/2, F005 time): case progress, PUB2401.</li>
 * </ul>
 * A person may use the insured numbers that are his own: user F010, or a "jiuye_number" row (pay.json)
 * owned by him.
 */
public final class MoreCodes {
    private MoreCodes() {
    }

    private static final Pattern PHONE = Pattern.compile("\\d{7,12}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** List code, search key, detail code, id key, per catalogue kind. */
    private static final String[][] CATALOGS = {
            {"PUB2303", "ypmc", "PUB2304", "ypbh"},
            {"PUB2305", "zlxmmc", "PUB2306", "zlxmbh"},
            {"PUB2307", "ylfwssmc", "PUB2308", "ylfwssbh"},
            {"PUB2309", "bzmc", "PUB2310", "bzbh"},
            {"PUB2311", "bzmc", "PUB2312", "bzbh"},
            {"PUB2313", "bzmc", "PUB2314", "bzbh"},
    };

    public static void register(Map<String, Handler> m) {
        m.put("BUS1101", MoreCodes::changeInfo);
        m.put("BUS1102", MoreCodes::changeSubmit);
        for (int i = 0; i < CATALOGS.length; i++) {
            final String kind = String.valueOf(i);
            final String[] c = CATALOGS[i];
            m.put(c[0], (r, s) -> catalogList(r, s, kind, c[1]));
            m.put(c[2], (r, s) -> catalogEntry(r, s, kind, c[3]));
        }
        m.put("PUB2401", MoreCodes::progress);
    }

    // ---- helpers

    private static List<Map<String, String>> rows(Store s, String table, String field, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        List<Map<String, String>> all = s.table(table);
        synchronized (all) {
            for (Map<String, String> row : all) {
                if (value.equals(row.get(field))) out.add(row);
            }
        }
        return out;
    }

    /** True when grbh is the signed-in person's own number or one of his insured numbers. */
    private static boolean owns(Req r, Store s, String grbh) {
        String p = r.user.get("F010");
        if (grbh.isEmpty()) return false;
        if (grbh.equals(p)) return true;
        for (Map<String, String> row : rows(s, "jiuye_number", "owner", p == null ? "" : p)) {
            if (grbh.equals(row.get("F002"))) return true;
        }
        return false;
    }

    private static Map<String, String> changeRow(Req r, Store s) {
        String grbh = r.get("grbh");
        if (!owns(r, s, grbh)) return null;
        Map<String, String> row = s.find("change_info", "grbh", grbh);
        if (row == null) row = s.find("change_info", "grbh", r.user.get("F010"));
        return row;
    }

    // ---- information change

    /** BUS1101: the person's registration and contact data, data[0]. */
    static Reply changeInfo(Req r, Store s) {
        if (r.user == null) return Reply.fail("9022", "登录已失效,请重新登录");
        Map<String, String> row = changeRow(r, s);
        if (row == null) return Reply.fail("9999", "未查询到参保人信息");
        Map<String, String> out = new LinkedHashMap<>(row);
        out.remove("grbh");
        return Reply.list(Collections.singletonList(out));
    }

    /** BUS1102: checks and stores the new contact data; the reply's data[0].F001 is the tip shown. */
    static Reply changeSubmit(Req r, Store s) {
        if (r.user == null) return Reply.fail("9022", "登录已失效,请重新登录");
        Map<String, String> row = changeRow(r, s);
        if (row == null) return Reply.fail("9999", "未查询到参保人信息");
        if (r.get("lxr").trim().isEmpty()) return Reply.fail("9999", "联系人不能为空");
        if (!PHONE.matcher(r.get("lxdh")).matches()) return Reply.fail("9999", "联系电话格式不正确");
        if (!r.get("dzyx").isEmpty() && !EMAIL.matcher(r.get("dzyx")).matches()) return Reply.fail("9999", "电子邮箱格式不正确");
        if (r.get("bgyy").trim().isEmpty()) return Reply.fail("9999", "请填写变更原因");
        synchronized (row) {
            row.put("F004", r.get("lxr"));
            row.put("F005", r.get("lxdh"));
            row.put("F006", r.get("jtzz"));
            row.put("F007", r.get("txdd"));
            row.put("F008", r.get("yzbm"));
            row.put("F009", r.get("dzyx"));
            row.put("F010", r.get("bgyy"));
        }
        Map<String, String> request = new LinkedHashMap<>(r.body);
        request.put("sqbh", s.nextId("BG"));
        request.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        s.table("change_request").add(request);
        Map<String, String> tip = new LinkedHashMap<>();
        tip.put("F001", "信息变更申请已提交,受理编号" + request.get("sqbh"));
        return Reply.list(Collections.singletonList(tip)).message(tip.get("F001"));
    }

    // ---- catalogues

    /** PUB2303/2305/.../2313: entries of one catalogue whose name contains the search text, paged. */
    static Reply catalogList(Req r, Store s, String kind, String key) {
        String text = r.get(key).trim();
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows(s, "catalog", "kind", kind)) {
            String name = row.get("F001");
            if (text.isEmpty() || (name != null && name.contains(text))) {
                Map<String, String> o = new LinkedHashMap<>(row);
                o.remove("kind");
                o.put("RN", String.valueOf(out.size() + 1));
                out.add(o);
            }
        }
        return Reply.page(out, r);
    }

    /** PUB2304/2306/.../2314: one catalogue entry by its id (F004), data[0]. */
    static Reply catalogEntry(Req r, Store s, String kind, String key) {
        String id = r.get(key);
        for (Map<String, String> row : rows(s, "catalog", "kind", kind)) {
            if (id.equals(row.get("F004"))) {
                Map<String, String> o = new LinkedHashMap<>(row);
                o.remove("kind");
                return Reply.list(Collections.singletonList(o));
            }
        }
        return Reply.fail("9999", "未查询到该目录条目");
    }

    // ---- case progress

    /** PUB2401: a case's header (statisticsInfo siv001-siv005) and its steps in order. */
    static Reply progress(Req r, Store s) {
        String no = r.get("ywslbh").trim();
        if (no.isEmpty()) return Reply.fail("9999", "请输入业务受理编号");
        Map<String, String> c = s.find("banjian_case", "ywslbh", no);
        if (c == null) return Reply.fail("9999", "未查询到该业务受理编号");
        List<Map<String, String>> steps = new ArrayList<>();
        for (Map<String, String> row : rows(s, "banjian_step", "ywslbh", no)) {
            Map<String, String> o = new LinkedHashMap<>(row);
            o.remove("ywslbh");
            steps.add(o);
        }
        steps.sort((a, b) -> a.get("F001").compareTo(b.get("F001")));
        Reply reply = Reply.list(steps);
        for (String k : new String[]{"siv001", "siv002", "siv003", "siv004", "siv005"}) {
            reply.stat(k, c.get(k) == null ? "" : c.get(k));
        }
        return reply;
    }
}
