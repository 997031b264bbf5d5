// Stand-in for the real social-insurance backend: the Job area's business codes, jobs and training (PUB2213-2219, PUB2301, PUB2002).
// Data in backend/jobs.json: tables "jobs", "trainings", "places" (service sites) and "jobseek" (registrations PUB2215 stores).
// A filter value that is empty, or whose dictionary entry (table "param") reads "不限", filters nothing.
package stubserver.codes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import stubserver.Handler;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Store;

public final class JobCodes {
    private JobCodes() {
    }

    public static void register(Map<String, Handler> m) {
        m.put("PUB2216", JobCodes::hotJobs);
        m.put("PUB2213", JobCodes::queryJobs);
        m.put("PUB2217", JobCodes::jobDetail);
        m.put("PUB2215", JobCodes::jobSeek);
        m.put("PUB2218", JobCodes::trainings);
        m.put("PUB2219", JobCodes::trainingDetail);
        m.put("PUB2301", JobCodes::places);
        m.put("PUB2002", JobCodes::paramQuery);
    }

    /** Hot jobs, paged: JobItem rows. */
    static Reply hotJobs(Req r, Store s) {
        return Reply.page(jobRows(s, row -> "1".equals(row.get("hot"))), r);
    }

    /** Jobs by post type, salary range, area, trade and education (codes), paged: JobItem rows. */
    static Reply queryJobs(Req r, Store s) {
        return Reply.page(jobRows(s, row -> matches(s, r, "ZWGW", "gw", row, "gw")
                && matches(s, r, "XCFW", "xc", row, "xc")
                && matches(s, r, null, "dq", row, "dq")
                && matches(s, r, "GZ", "gz", row, "gz")
                && matches(s, r, "XLYQ", "xl", row, "xl")), r);
    }

    /** One job by zwbh: JobDetailItem row (F015/F016 numbers, left out when the job has no place). */
    static Reply jobDetail(Req r, Store s) {
        Map<String, String> job = s.find("jobs", "id", r.get("zwbh"));
        List<Map<String, String>> rows = new ArrayList<>();
        if (job == null) return Reply.list(rows).message("未找到该职位");
        Map<String, String> d = new LinkedHashMap<>();
        d.put("F001", job.get("id"));
        d.put("F002", job.get("title"));
        d.put("F003", job.get("detail"));
        d.put("F004", job.get("need"));
        d.put("F005", job.get("company"));
        d.put("F006", job.get("place"));
        d.put("F007", job.get("num"));
        d.put("F008", job.get("place"));
        d.put("F009", job.get("salary"));
        d.put("F010", job.get("age"));
        d.put("F011", job.get("xlText"));
        d.put("F012", job.get("contact"));
        d.put("F013", job.get("phone"));
        d.put("F014", job.get("email"));
        if (!empty(job.get("lng")) && !empty(job.get("lat"))) {
            d.put("F015", job.get("lng"));
            d.put("F016", job.get("lat"));
        }
        d.put("F017", job.get("sex"));
        rows.add(d);
        return Reply.list(rows);
    }

    /** Job-seeker registration: stored (one per ID number, a new one replaces the old) in table "jobseek". */
    static Reply jobSeek(Req r, Store s) {
        if (empty(r.get("sfzh")) || empty(r.get("xm"))) return Reply.fail("9999", "请先登录并完成实名认证");
        if (empty(r.get("sjh"))) return Reply.fail("9999", "手机号不能为空");
        if (empty(r.get("nl")) || !r.get("nl").matches("\\d{1,3}")) return Reply.fail("9999", "年龄格式不正确");
        List<Map<String, String>> table = s.table("jobseek");
        Map<String, String> row = new LinkedHashMap<>(r.body);
        boolean replaced;
        synchronized (table) {
            replaced = table.removeIf(old -> r.get("sfzh").equals(old.get("sfzh")));
            row.put("id", s.nextId("QZ"));
            table.add(row);
        }
        return Reply.msg(replaced ? "求职登记已更新" : "求职登记成功");
    }

    /** Training courses by name or institution (jgmc), post type, fee range and area, paged: PeixunItem rows. */
    static Reply trainings(Req r, Store s) {
        String key = r.get("jgmc").trim();
        List<Map<String, String>> rows = new ArrayList<>();
        List<Map<String, String>> table = s.table("trainings");
        synchronized (table) {
            for (Map<String, String> t : table) {
                if (!key.isEmpty() && !t.get("name").contains(key) && !t.get("org").contains(key)) continue;
                if (!matches(s, r, "ZWGW", "gw", t, "gw") || !matches(s, r, "XCFW", "xc", t, "xc")
                        || !matches(s, r, null, "dq", t, "dq")) continue;
                Map<String, String> d = new LinkedHashMap<>();
                d.put("RN", String.valueOf(rows.size() + 1));
                d.put("F001", t.get("id"));
                d.put("F002", t.get("name"));
                d.put("F003", t.get("org"));
                d.put("F004", t.get("address"));
                d.put("F005", t.get("fee"));
                d.put("F006", t.get("start"));
                d.put("F007", t.get("lng"));
                d.put("F008", t.get("lat"));
                rows.add(d);
            }
        }
        return Reply.page(rows, r);
    }

    /** One training course by pxbh: PeixunDetail row (F007/F008 numbers, 0 when it has no place). */
    static Reply trainingDetail(Req r, Store s) {
        Map<String, String> t = s.find("trainings", "id", r.get("pxbh"));
        if (t == null) return Reply.fail("9999", "未找到该培训");
        Map<String, String> d = new LinkedHashMap<>();
        d.put("F001", t.get("id"));
        d.put("F002", t.get("name"));
        d.put("F003", t.get("org"));
        d.put("F004", t.get("address"));
        d.put("F005", t.get("fee"));
        d.put("F006", t.get("start"));
        d.put("F007", empty(t.get("lng")) ? "0" : t.get("lng"));
        d.put("F008", empty(t.get("lat")) ? "0" : t.get("lat"));
        d.put("F009", t.get("detail"));
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(d);
        return Reply.list(rows);
    }

    /** Service sites of a category (jglx "01".."04"), by name (jgmc), paged: MapItem0 rows. */
    static Reply places(Req r, Store s) {
        String key = r.get("jgmc").trim();
        List<Map<String, String>> rows = new ArrayList<>();
        List<Map<String, String>> table = s.table("places");
        synchronized (table) {
            for (Map<String, String> p : table) {
                if (!p.get("type").equals(r.get("jglx"))) continue;
                if (!key.isEmpty() && !p.get("name").contains(key) && !p.get("address").contains(key)) continue;
                Map<String, String> d = new LinkedHashMap<>();
                d.put("RN", String.valueOf(rows.size() + 1));
                d.put("F001", p.get("id"));
                d.put("F002", p.get("type"));
                d.put("F003", p.get("name"));
                d.put("F004", p.get("phone"));
                d.put("F005", p.get("address"));
                d.put("F006", p.get("lng"));
                d.put("F007", p.get("lat"));
                rows.add(d);
            }
        }
        return Reply.page(rows, r);
    }

    /** Dictionary entries of one kind (csbs), optionally one code (csdm): rows of table "param". */
    static Reply paramQuery(Req r, Store s) {
        List<Map<String, String>> rows = new ArrayList<>();
        List<Map<String, String>> table = s.table("param");
        synchronized (table) {
            for (Map<String, String> p : table) {
                if (!p.get("F001").equals(r.get("csbs"))) continue;
                if (!empty(r.get("csdm")) && !r.get("csdm").equals(p.get("F002"))) continue;
                rows.add(p);
            }
        }
        return Reply.list(rows);
    }

    /** Jobs passing the test, as JobItem rows. */
    private static List<Map<String, String>> jobRows(Store s, Predicate<Map<String, String>> test) {
        List<Map<String, String>> rows = new ArrayList<>();
        List<Map<String, String>> table = s.table("jobs");
        synchronized (table) {
            for (Map<String, String> job : table) {
                if (!test.test(job)) continue;
                Map<String, String> d = new LinkedHashMap<>();
                d.put("F001", job.get("id"));
                d.put("F002", job.get("company"));
                d.put("F003", job.get("salary"));
                d.put("F004", job.get("num"));
                d.put("F005", job.get("deadline"));
                d.put("F006", job.get("title"));
                d.put("F007", job.get("place"));
                d.put("F008", job.get("lng"));
                d.put("F009", job.get("lat"));
                rows.add(d);
            }
        }
        return rows;
    }

    /** The request's filter {@code key} (a code of dictionary {@code kind}) accepts the row's {@code field}. */
    private static boolean matches(Store s, Req r, String kind, String key, Map<String, String> row, String field) {
        String v = r.get(key).trim();
        if (v.isEmpty() || v.equals(row.get(field))) return true;
        if (kind == null) return false;
        List<Map<String, String>> table = s.table("param");
        synchronized (table) {
            for (Map<String, String> p : table) {
                if (kind.equals(p.get("F001")) && v.equals(p.get("F002"))) return "不限".equals(p.get("F003"));
            }
        }
        return false;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
