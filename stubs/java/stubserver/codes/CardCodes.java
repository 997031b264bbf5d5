// Stand-in for the real social-insurance backend: the Card area's business codes, the social-security card (BUS05xx).
package stubserver.codes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubserver.Handler;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Store;

/**
 * Data in backend/card.json; every table carries "grbh" = the signed-in user's F010.
 * sbk: the card (F001 number, F002 state 1 normal / 2 temporarily lost, F003 balance, bk/jd/cj the
 * replace, progress and collect tags); sbk_holder: BUS0504's record; sbk_progress: BUS0506's steps;
 * sbk_mailinfo: BUS0506's statisticsInfo (siv001..siv013); sbk_person: BUS0507's record;
 * sbk_mail: the mailings (BUS0511 rows, F001..F007); sbk_buka / sbk_caiji: what BUS0505 / BUS0508 received.
 * PUB2003 (upload) and UCI0131 (addresses) are the account area's.
 */
public final class CardCodes {
    private CardCodes() {
    }

    private static final String[] STATES = {"", "正常", "临时挂失"};

    public static void register(Map<String, Handler> m) {
        m.put("BUS0501", CardCodes::card);
        m.put("BUS0502", (r, s) -> setState(r, s, "1", "2", "临时挂失成功", "社保卡当前状态不能挂失"));
        m.put("BUS0503", (r, s) -> setState(r, s, "2", "1", "解除临时挂失成功", "社保卡未处于临时挂失状态"));
        m.put("BUS0504", (r, s) -> one(r, s, "sbk_holder"));
        m.put("BUS0505", CardCodes::buka);
        m.put("BUS0506", CardCodes::progress);
        m.put("BUS0507", (r, s) -> one(r, s, "sbk_person"));
        m.put("BUS0508", CardCodes::caiji);
        m.put("BUS0511", CardCodes::mailState);
        m.put("BUS0512", CardCodes::mail);
    }

    private static List<Map<String, String>> rows(Store s, String table, String grbh) {
        List<Map<String, String>> out = new ArrayList<>();
        List<Map<String, String>> all = s.table(table);
        synchronized (all) {
            for (Map<String, String> row : all) {
                if (grbh.equals(row.get("grbh"))) out.add(row);
            }
        }
        return out;
    }

    private static Map<String, String> first(Store s, String table, String grbh) {
        List<Map<String, String>> l = rows(s, table, grbh);
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The signed-in person (user F010), if the request names that person: grbh is the user's F010 or F002
     * (the collection form sends the user number), or else sfzh is the user's F011.
     */
    private static String person(Req r) {
        if (r.user == null) return null;
        String grbh = r.user.get("F010");
        if (r.body.containsKey("grbh"))
            return grbh.equals(r.get("grbh")) || r.get("grbh").equals(r.user.get("F002")) ? grbh : null;
        return r.get("sfzh").equals(r.user.get("F011")) ? grbh : null;
    }

    private static Reply notPerson() {
        return Reply.fail("9999", "人员信息与登录用户不符");
    }

    private static Reply single(Map<String, String> row) {
        return Reply.list(Collections.singletonList(row));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static Map<String, String> record(Req r, String grbh) {
        Map<String, String> row = new LinkedHashMap<>(r.body);
        row.put("grbh", grbh);
        row.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return row;
    }

    /** BUS0501: the card; no card gives a row with an empty number and "-1" tags. */
    static Reply card(Req r, Store s) {
        String p = person(r);
        if (p == null) return notPerson();
        Map<String, String> c = first(s, "sbk", p);
        Map<String, String> row = new LinkedHashMap<>();
        if (c == null) {
            row.put("F001", "");
            for (String k : new String[]{"F004", "F005", "F006", "F007", "F008"}) row.put(k, "-1");
            return single(row);
        }
        boolean normal = "1".equals(c.get("F002"));
        row.put("F001", c.get("F001"));
        row.put("F002", c.get("F002"));
        row.put("F002ZH", STATES[Integer.parseInt(c.get("F002"))]);
        row.put("F003", c.get("F003"));
        row.put("F004", normal ? "1" : "0");
        row.put("F005", normal ? "0" : "1");
        row.put("F006", c.get("bk"));
        row.put("F007", c.get("jd"));
        row.put("F008", c.get("cj"));
        return single(row);
    }

    /** BUS0502 / BUS0503: the card's state from one value to the other. */
    static Reply setState(Req r, Store s, String from, String to, String ok, String refused) {
        String p = person(r);
        if (p == null) return notPerson();
        Map<String, String> c = first(s, "sbk", p);
        if (c == null || !c.get("F001").equals(r.get("sbkh")))
            return Reply.fail("9999", "未查询到社保卡");
        if (!from.equals(c.get("F002"))) return Reply.fail("9999", refused);
        c.put("F002", to);
        return Reply.msg(ok);
    }

    /** BUS0504 / BUS0507: the person's one record of the table. */
    static Reply one(Req r, Store s, String table) {
        String p = person(r);
        if (p == null) return notPerson();
        Map<String, String> row = first(s, table, p);
        return row == null ? Reply.fail("9999", "未查询到人员信息") : single(row);
    }

    /** BUS0505: stores the application; the record then shows the new phone and addresses. */
    static Reply buka(Req r, Store s) {
        String p = person(r);
        if (p == null) return notPerson();
        if (r.get("lxdh").isEmpty() || r.get("jtzz").isEmpty() || r.get("yjdz").isEmpty())
            return Reply.fail("9999", "联系电话、家庭住址和邮寄地址不能为空");
        s.table("sbk_buka").add(record(r, p));
        Map<String, String> h = first(s, "sbk_holder", p);
        if (h != null) {
            h.put("F006", r.get("lxdh"));
            h.put("F007", r.get("jtzz"));
            h.put("F008", r.get("yjdz"));
        }
        return Reply.msg("补卡申请已提交");
    }

    /** BUS0506: the production steps (rows) and the card's mailing data (statisticsInfo). */
    static Reply progress(Req r, Store s) {
        String p = person(r);
        if (p == null) return notPerson();
        Reply reply = Reply.list(new ArrayList<>(rows(s, "sbk_progress", p)));
        Map<String, String> info = first(s, "sbk_mailinfo", p);
        if (info != null) {
            for (Map.Entry<String, String> e : info.entrySet()) {
                if (e.getKey().startsWith("siv")) reply.stat(e.getKey(), e.getValue());
            }
        }
        return reply;
    }

    /** BUS0508: stores the collected information; the three photos must have been uploaded. */
    static Reply caiji(Req r, Store s) {
        String p = person(r);
        if (p == null) return notPerson();
        for (String k : new String[]{"mgzp", "sfz_a", "sfz_b"}) {
            if (s.file(r.get(k)) == null) return Reply.fail("9999", "请先上传照片");
        }
        s.table("sbk_caiji").add(record(r, p));
        return Reply.msg("信息采集已提交");
    }

    /** The signed-in person whose card the request's sfzh and ybkh name. */
    private static String mailPerson(Req r, Store s) {
        String p = person(r);
        if (p == null) return null;
        Map<String, String> info = first(s, "sbk_mailinfo", p);
        return info != null && r.get("ybkh").equals(info.get("siv009")) ? p : null;
    }

    /** BUS0511: the card's mailings; "9998" when none was asked for yet. */
    static Reply mailState(Req r, Store s) {
        String p = mailPerson(r, s);
        if (p == null) return notPerson();
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : rows(s, "sbk_mail", p)) {
            Map<String, String> out = new LinkedHashMap<>(row);
            out.remove("grbh");
            list.add(out);
        }
        return list.isEmpty() ? Reply.fail("9998", "尚未申请邮寄") : Reply.list(list);
    }

    /** BUS0512: asks for mailing to the given receiver; a later BUS0511 shows it. */
    static Reply mail(Req r, Store s) {
        String p = mailPerson(r, s);
        if (p == null) return notPerson();
        if (r.get("sjrxm").isEmpty() || r.get("lxdh").isEmpty() || r.get("shdz").isEmpty())
            return Reply.fail("9999", "收件人、联系电话和收货地址不能为空");
        if (!rows(s, "sbk_mail", p).isEmpty()) return Reply.fail("9999", "已申请邮寄,请勿重复申请");
        Map<String, String> row = new LinkedHashMap<>();
        row.put("grbh", p);
        row.put("F001", s.nextId("YJ"));
        row.put("F002", "中国邮政EMS");
        row.put("F003", today());
        row.put("F004", r.get("sjrxm"));
        row.put("F005", r.get("lxdh"));
        row.put("F006", r.get("shdz"));
        row.put("F007", "已受理,待寄出");
        s.table("sbk_mail").add(row);
        Map<String, String> msg = new LinkedHashMap<>();
        msg.put("F001", "邮寄申请已提交,邮件号" + row.get("F001"));
        return single(msg);
    }
}
