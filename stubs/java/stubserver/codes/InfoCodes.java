// Stand-in for the real social-insurance backend: the Info area's business codes, news, search, consulting (PUB22xx), social-insurance info and pension/medical accounts (BUS01xx, BUS10xx).
// Answers from tables of backend/info.json: news, policies, guides, questions (articles, F001 id, F002 kind,
// F003 title, F005 HTML, F006 date, F007 author); shebaoInfo, shebaoJindu, yanglaoLedger, tuixiuPay,
// yibaoLedger, yanglaoCalc (rows carry the person's key "grbh" = user F010, or "sfzh" = user F011);
// BUS1003 stores the certificate requests in table "yanglaoCert".
package stubserver.codes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import stubserver.Handler;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Store;

public final class InfoCodes {
    private InfoCodes() {
    }

    /** The article tables PUB2220 searches, and the kind each one reports in F002 of a hit. */
    private static final String[] ARTICLES = {"news", "policies", "guides", "questions"};

    public static void register(Map<String, Handler> m) {
        m.put("PUB2202", (r, s) -> articles(r, s, "news", "xwlx", null));
        m.put("PUB2203", (r, s) -> article(s, "news", r.get("xwbh"), "未找到该新闻"));
        m.put("PUB2205", (r, s) -> articles(r, s, "policies", "fglx", "fgmc"));
        m.put("PUB2206", (r, s) -> article(s, "policies", r.get("fgbh"), "未找到该政策法规"));
        m.put("PUB2208", (r, s) -> articles(r, s, "guides", "znlx", "znmc"));
        m.put("PUB2209", (r, s) -> article(s, "guides", r.get("znbh"), "未找到该办事指南"));
        m.put("PUB2211", (r, s) -> articles(r, s, "questions", "wtlx", "wtmc"));
        m.put("PUB2212", (r, s) -> article(s, "questions", r.get("wtbh"), "未找到该问题"));
        m.put("PUB2220", InfoCodes::search);
        m.put("PUB2221", InfoCodes::searchDetail);
        m.put("BUS0101", InfoCodes::shebaoInfo);
        m.put("BUS0102", InfoCodes::shebaoJindu);
        m.put("BUS1001", InfoCodes::yanglaoList);
        m.put("BUS1002", InfoCodes::yanglaoDetail);
        m.put("BUS1003", InfoCodes::yanglaoCert);
        m.put("BUS1004", InfoCodes::yibaoList);
        m.put("BUS1005", InfoCodes::yibaoDetail);
        m.put("BUS1006", InfoCodes::tuixiu);
        m.put("PUB3001", InfoCodes::calculate);
    }

    // ---------------------------------------------------------------- articles

    /** Rows of one article table, newest first, of the kind in field typeKey ("" = all) and titled with nameKey's text. */
    static Reply articles(Req r, Store s, String table, String typeKey, String nameKey) {
        String type = r.get(typeKey);
        String name = nameKey == null ? "" : r.get(nameKey).trim();
        List<Map<String, String>> rows = select(s, table, row -> (type.isEmpty() || type.equals(row.get("F002")))
                && (name.isEmpty() || text(row, "F003").contains(name)));
        rows.sort(Comparator.comparing((Map<String, String> row) -> text(row, "F006")).reversed());
        return Reply.page(rows, r);
    }

    static Reply article(Store s, String table, String id, String missing) {
        Map<String, String> row = s.find(table, "F001", id);
        if (row == null) return Reply.fail("9998", missing);
        return Reply.list(Collections.singletonList(new LinkedHashMap<>(row)));
    }

    /** Searches the titles and texts of every article table for ssmc (sslx, when given, picks one table). */
    static Reply search(Req r, Store s) {
        String word = r.get("ssmc").trim();
        String kind = r.get("sslx");
        if (word.isEmpty()) return Reply.fail("9999", "请输入搜索内容");
        List<Map<String, String>> hits = new ArrayList<>();
        for (String table : ARTICLES) {
            if (!kind.isEmpty() && !kind.equals(table)) continue;
            for (Map<String, String> row : select(s, table,
                    row -> text(row, "F003").contains(word) || text(row, "F005").contains(word))) {
                Map<String, String> hit = new LinkedHashMap<>();
                hit.put("F001", row.get("F001"));
                hit.put("F002", table);
                hit.put("F003", row.get("F003"));
                hit.put("F006", text(row, "F006"));
                hit.put("F007", text(row, "F007"));
                hits.add(hit);
            }
        }
        hits.sort(Comparator.comparing((Map<String, String> row) -> row.get("F006")).reversed());
        return Reply.page(hits, r);
    }

    static Reply searchDetail(Req r, Store s) {
        for (String table : ARTICLES) {
            Map<String, String> row = s.find(table, "F001", r.get("ssbh"));
            if (row != null) return Reply.list(Collections.singletonList(new LinkedHashMap<>(row)));
        }
        return Reply.fail("9998", "未找到搜索内容");
    }

    // ---------------------------------------------------------------- insured person

    /** BUS0101: the insured record of the person in grbh, who must be the signed-in one. */
    static Reply shebaoInfo(Req r, Store s) {
        Reply refused = refuse(r);
        if (refused != null) return refused;
        Map<String, String> row = s.find("shebaoInfo", "grbh", r.get("grbh"));
        if (row == null) return Reply.fail("9998", "未查询到参保信息");
        return Reply.list(Collections.singletonList(new LinkedHashMap<>(row)));
    }

    /** BUS0102: the person's insurance timeline, newest first. */
    static Reply shebaoJindu(Req r, Store s) {
        Reply refused = refuse(r);
        if (refused != null) return refused;
        List<Map<String, String>> rows = person(s, "shebaoJindu", r, row -> true);
        rows.sort(Comparator.comparing((Map<String, String> row) -> text(row, "F002")).reversed());
        return Reply.list(rows);
    }

    // ---------------------------------------------------------------- pension account

    /** BUS1001: pension ledger by kind (51 all, 52 paid in, 53 refunded) and date range; siv001 = balance. */
    static Reply yanglaoList(Req r, Store s) {
        Reply refused = refuse(r);
        if (refused != null) return refused;
        String kind = r.get("szlb");
        List<Map<String, String>> rows = person(s, "yanglaoLedger", r,
                row -> ("51".equals(kind) || kind.isEmpty() || kind.equals(row.get("F001"))) && inRange(row, r));
        rows.sort(Comparator.comparing((Map<String, String> row) -> text(row, "F002")).reversed());
        BigDecimal balance = BigDecimal.ZERO;
        for (Map<String, String> row : person(s, "yanglaoLedger", r, row -> true)) {
            BigDecimal v = money(row.get("F003"));
            balance = "53".equals(row.get("F001")) ? balance.subtract(v) : balance.add(v);
        }
        return Reply.page(rows, r).stat("siv001", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /** BUS1002: one ledger entry (jzny, dyjsq, zhlx) with its date, base, amount and employer. */
    static Reply yanglaoDetail(Req r, Store s) {
        Reply refused = refuse(r);
        if (refused != null) return refused;
        List<Map<String, String>> rows = person(s, "yanglaoLedger", r, row -> r.get("jzny").equals(row.get("F004"))
                && r.get("dyjsq").equals(row.get("F005")) && r.get("zhlx").equals(row.get("F006")));
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> d = new LinkedHashMap<>();
            d.put("F001", row.get("F004"));
            d.put("F002", row.get("F002"));
            d.put("F003", text(row, "jfjs"));
            d.put("F004", row.get("F003"));
            d.put("F005", text(row, "dwmc"));
            out.add(d);
        }
        return Reply.list(out);
    }

    /** BUS1003: keeps the request to mail the pension certificate to the given address. */
    static Reply yanglaoCert(Req r, Store s) {
        Reply refused = refuse(r);
        if (refused != null) return refused;
        String email = r.get("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.fail("9999", "邮箱格式不正确");
        Map<String, String> row = new LinkedHashMap<>();
        row.put("F001", s.nextId("YJ"));
        row.put("grbh", r.get("grbh"));
        row.put("email", email);
        row.put("sqsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        List<Map<String, String>> table = s.table("yanglaoCert");
        synchronized (table) {
            table.add(row);
        }
        return Reply.msg("电子凭证已发送至" + email);
    }

    /** BUS1006: retirement pay by date range; siv001 = total paid out. */
    static Reply tuixiu(Req r, Store s) {
        Reply refused = refuse(r);
        if (refused != null) return refused;
        List<Map<String, String>> rows = person(s, "tuixiuPay", r, row -> inRange(row, r));
        rows.sort(Comparator.comparing((Map<String, String> row) -> text(row, "F002")).reversed());
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, String> row : rows) {
            if (!"未支付".equals(row.get("F003ZH"))) total = total.add(money(row.get("F001")));
        }
        return Reply.page(rows, r).stat("siv001", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    // ---------------------------------------------------------------- medical account

    /** BUS1004: medical ledger by kind (11 all, 12 hospital, 13 drugs, 14 clinic, 21 paid in, 31 other); siv001 = balance. */
    static Reply yibaoList(Req r, Store s) {
        Reply refused = refuse(r);
        if (refused != null) return refused;
        String kind = r.get("szlb");
        List<Map<String, String>> rows = person(s, "yibaoLedger", r,
                row -> ("11".equals(kind) || kind.isEmpty() || kind.equals(row.get("F001"))) && inRange(row, r));
        rows.sort(Comparator.comparing((Map<String, String> row) -> text(row, "F002")).reversed());
        BigDecimal balance = BigDecimal.ZERO;
        for (Map<String, String> row : person(s, "yibaoLedger", r, row -> true)) {
            BigDecimal v = money(row.get("F003"));
            balance = "21".equals(row.get("F001")) ? balance.add(v) : balance.subtract(v);
        }
        return Reply.page(rows, r).stat("siv001", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /** BUS1005: one medical entry, found by kind (szlb), date (bdsj) and serial number (jylsh). */
    static Reply yibaoDetail(Req r, Store s) {
        Reply refused = refuse(r);
        if (refused != null) return refused;
        List<Map<String, String>> rows = person(s, "yibaoLedger", r, row -> r.get("szlb").equals(row.get("F001"))
                && r.get("bdsj").equals(row.get("F002")) && r.get("jylsh").equals(row.get("F004")));
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> d = new LinkedHashMap<>();
            d.put("F001", row.get("F004"));
            d.put("F002", row.get("F002"));
            for (String k : new String[]{"F003", "F004", "F005", "F006", "F007"}) d.put(k, text(row, "x" + k));
            out.add(d);
        }
        return Reply.list(out);
    }

    // ---------------------------------------------------------------- pension estimate

    /**
     * PUB3001: estimate for retirement month txsj ("yyyyMM") at contribution level jfbz, from the person's
     * row of yanglaoCalc (F002 average wage, F004 deemed years, F005 years paid, F006 account balance,
     * all as of tjny): base pension = wage x (1 + level) / 2 x years x 1%; account pension = balance at
     * retirement / months by retirement age; transitional = wage x level x deemed years x 1.2%.
     */
    static Reply calculate(Req r, Store s) {
        Map<String, String> p = null;
        for (Map<String, String> row : select(s, "yanglaoCalc", row -> r.get("sfzh").equals(row.get("sfzh")))) p = row;
        if (p == null || !text(p, "xm").equals(r.get("xm"))) return Reply.fail("9998", "未查询到参保人信息");
        String txsj = r.get("txsj").replaceAll("\\D", "");
        BigDecimal level;
        try {
            level = new BigDecimal(r.get("jfbz").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("9999", "缴费基数级别不正确");
        }
        String tjny = p.get("tjny");
        if (txsj.length() != 6 || txsj.compareTo(tjny) < 0) return Reply.fail("9999", "退休时间不能早于" + tjny);
        int months = (Integer.parseInt(txsj.substring(0, 4)) - Integer.parseInt(tjny.substring(0, 4))) * 12
                + Integer.parseInt(txsj.substring(4)) - Integer.parseInt(tjny.substring(4));
        BigDecimal wage = money(p.get("F002"));
        BigDecimal years = money(p.get("F005")).add(BigDecimal.valueOf(months).divide(BigDecimal.valueOf(12), 4, RoundingMode.HALF_UP));
        BigDecimal balance = money(p.get("F006")).add(wage.multiply(level).multiply(new BigDecimal("0.08")).multiply(BigDecimal.valueOf(months)));
        int age = Integer.parseInt(txsj.substring(0, 4)) - Integer.parseInt(r.get("sfzh").substring(6, 10));
        int payMonths = age >= 60 ? 139 : age >= 55 ? 170 : 195;
        BigDecimal base = wage.multiply(BigDecimal.ONE.add(level)).divide(BigDecimal.valueOf(2)).multiply(years).multiply(new BigDecimal("0.01"));
        BigDecimal account = balance.divide(BigDecimal.valueOf(payMonths), 2, RoundingMode.HALF_UP);
        BigDecimal transit = wage.multiply(level).multiply(money(p.get("F004"))).multiply(new BigDecimal("0.012"));
        Map<String, String> d = new LinkedHashMap<>();
        d.put("F001", level.toPlainString());
        d.put("F002", p.get("F002"));
        d.put("F003", level.toPlainString());
        d.put("F004", p.get("F004"));
        d.put("F005", years.setScale(1, RoundingMode.HALF_UP).toPlainString());
        d.put("F006", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        d.put("F007", String.valueOf(payMonths));
        d.put("F008", base.setScale(2, RoundingMode.HALF_UP).toPlainString());
        d.put("F009", account.toPlainString());
        d.put("F010", transit.setScale(2, RoundingMode.HALF_UP).toPlainString());
        d.put("F011", base.add(account).add(transit).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return Reply.list(Collections.singletonList(d));
    }

    // ---------------------------------------------------------------- helpers

    /** Refuses a query for anyone but the signed-in person. */
    private static Reply refuse(Req r) {
        if (r.user == null || !r.get("grbh").equals(r.user.get("F010"))) return Reply.fail("9999", "无权查询该人员信息");
        return null;
    }

    private static List<Map<String, String>> person(Store s, String table, Req r, Predicate<Map<String, String>> p) {
        String grbh = r.get("grbh");
        return select(s, table, row -> grbh.equals(row.get("grbh")) && p.test(row));
    }

    private static List<Map<String, String>> select(Store s, String table, Predicate<Map<String, String>> p) {
        List<Map<String, String>> rows = s.table(table);
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (rows) {
            for (Map<String, String> row : rows) {
                if (p.test(row)) out.add(new LinkedHashMap<>(row));
            }
        }
        return out;
    }

    /** The date F002 (any separators) within kssj..zzsj; an empty bound is open. */
    private static boolean inRange(Map<String, String> row, Req r) {
        String d = text(row, "F002").replaceAll("\\D", "");
        String from = r.get("kssj").replaceAll("\\D", "");
        String to = r.get("zzsj").replaceAll("\\D", "");
        return (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0);
    }

    private static String text(Map<String, String> row, String k) {
        String v = row.get(k);
        return v == null ? "" : v;
    }

    private static BigDecimal money(String v) {
        try {
            return new BigDecimal(v == null ? "0" : v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
