// Stand-in for the real social-insurance backend: the Face area's business codes, face and unemployment authentication (COF10xx, CSY100x).
// Pension qualification: COF1003 the authentication parameters (table "face_params"), COF1005 the
// manual-authentication sites ("face_manual"), COF1002 the person's status this year (a pension
// recipient of "face_yanglao"; "1" once a passing record of this year exists, "2" after a failed
// one, else "0"), COF1000 the face photo (COF1004 an online objection with ssyy), stored under
// face/ and as a row of "face_records", COF1001 those rows, newest first, paged.
// Unemployment check-in: CSY1002 the person is registered unemployed ("shiye_persons") and has not
// checked in this month, CSY1003 the photo, stored and added to "shiye_records", CSY1000 this
// month's rows and CSY1001 the earlier ones. A photo passes when it decodes as an image of at least
// MIN_SIDE pixels a side; a failing one is stored and listed too.
package stubserver.codes;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import stubserver.Handler;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Store;

public final class FaceCodes {
    static final int MIN_SIDE = 64;

    private FaceCodes() {
    }

    public static void register(Map<String, Handler> m) {
        m.put("COF1000", (r, s) -> compFace(r, s, false));
        m.put("COF1001", FaceCodes::faceRecords);
        m.put("COF1002", FaceCodes::pensionStatus);
        m.put("COF1003", (r, s) -> first(s, "face_params"));
        m.put("COF1004", (r, s) -> compFace(r, s, true));
        m.put("COF1005", (r, s) -> first(s, "face_manual"));
        m.put("CSY1000", (r, s) -> shiyeRecords(r, s, true));
        m.put("CSY1001", (r, s) -> shiyeRecords(r, s, false));
        m.put("CSY1002", FaceCodes::shiyeStatus);
        m.put("CSY1003", FaceCodes::shiyeFace);
    }

    private static Reply first(Store s, String table) {
        List<Map<String, String>> rows = s.table(table);
        if (rows.isEmpty()) return Reply.fail("9999", "暂无数据");
        return Reply.object(new LinkedHashMap<>(rows.get(0)));
    }

    // ---- the person (grbh/sfzh/xm of the body must be the signed-in user's F010/F011/F012)

    private static Reply notOwn(Req r) {
        if (r.user == null) return Reply.fail("9999", "请先登录");
        boolean grbh = !r.body.containsKey("grbh") || r.get("grbh").equals(r.user.get("F010"));
        if (grbh && r.get("sfzh").equals(r.user.get("F011")) && r.get("xm").equals(r.user.get("F012"))) return null;
        return Reply.fail("9999", "人员信息与登录用户不符");
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** Whether the photo decodes as an image of at least MIN_SIDE pixels a side. */
    private static boolean isFace(byte[] bytes) {
        if (bytes == null) return false;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            return img != null && img.getWidth() >= MIN_SIDE && img.getHeight() >= MIN_SIDE;
        } catch (IOException e) {
            return false;
        }
    }

    private static byte[] image(Req r) {
        if (r.image == null || r.image.isEmpty()) return null;
        try {
            return Base64.getDecoder().decode(r.image);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- pension qualification

    private static List<Map<String, String>> faceRows(Store s, String grbh) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : s.table("face_records")) {
            if (grbh.equals(row.get("grbh"))) rows.add(row);
        }
        rows.sort(Comparator.comparing((Map<String, String> row) -> row.get("F001")).reversed());
        return rows;
    }

    static Reply pensionStatus(Req r, Store s) {
        Reply bad = notOwn(r);
        if (bad != null) return bad;
        if (s.find("face_yanglao", "grbh", r.get("grbh")) == null) {
            return Reply.fail("9999", "未查询到您的养老待遇领取信息");
        }
        String status = "0";
        String year = now("yyyy");
        for (Map<String, String> row : faceRows(s, r.get("grbh"))) {
            if (!row.get("F001").startsWith(year)) continue;
            if ("1".equals(row.get("F002"))) {
                status = "1";
                break;
            }
            status = "2";
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("F001", r.get("grbh"));
        data.put("F002", status);
        return Reply.object(data).message(status.equals("1") ? "您本年度已完成资格认证" : "请进行人脸识别认证");
    }

    static Reply compFace(Req r, Store s, boolean objection) {
        Reply bad = notOwn(r);
        if (bad != null) return bad;
        if (s.find("face_yanglao", "grbh", r.get("grbh")) == null) {
            return Reply.fail("9999", "未查询到您的养老待遇领取信息");
        }
        if (r.get("lxrxm").isEmpty() || r.get("lxrsjh").isEmpty() || r.get("lxrdz").isEmpty()) {
            return Reply.fail("9999", "联系人、联系电话和联系地址不能为空");
        }
        byte[] bytes = image(r);
        if (bytes == null) return Reply.fail("9999", "照片为空");
        String id = s.nextId("RZ");
        String path = "face/" + id + ".jpg";
        s.saveFile(path, bytes);
        boolean pass = !objection && isFace(bytes);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("grbh", r.get("grbh"));
        row.put("id", id);
        row.put("F001", now("yyyy-MM-dd HH:mm:ss"));
        row.put("F002", objection ? "2" : pass ? "1" : "0");
        row.put("F002ZH", objection ? "申诉待审核" : pass ? "认证通过" : "认证未通过");
        row.put("image", path);
        row.put("lxrxm", r.get("lxrxm"));
        row.put("lxrsjh", r.get("lxrsjh"));
        row.put("lxrdz", r.get("lxrdz"));
        row.put("ssyy", r.get("ssyy"));
        s.table("face_records").add(row);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("F001", id);
        data.put("F002", pass ? "1" : "0");
        data.put("F003", objection ? "申诉已提交，请等待审核" : pass ? "认证成功，本年度资格认证已完成" : "");
        data.put("F004", pass ? path : "");
        return Reply.object(data);
    }

    static Reply faceRecords(Req r, Store s) {
        Reply bad = notOwn(r);
        if (bad != null) return bad;
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : faceRows(s, r.get("grbh"))) {
            Map<String, String> out = new LinkedHashMap<>();
            out.put("F001", row.get("F001"));
            out.put("F002", row.get("F002"));
            out.put("F002ZH", row.get("F002ZH"));
            rows.add(out);
        }
        return Reply.page(rows, r);
    }

    // ---- unemployment check-in

    private static Map<String, String> unemployed(Req r, Store s) {
        return s.find("shiye_persons", "sfzh", r.get("sfzh"));
    }

    private static List<Map<String, String>> shiyeRows(Store s, String sfzh) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : s.table("shiye_records")) {
            if (sfzh.equals(row.get("sfzh"))) rows.add(row);
        }
        rows.sort(Comparator.comparing((Map<String, String> row) -> row.get("F001")).reversed());
        return rows;
    }

    static Reply shiyeStatus(Req r, Store s) {
        Reply bad = notOwn(r);
        if (bad != null) return bad;
        if (unemployed(r, s) == null) return Reply.fail("9999", "未查询到您的失业登记信息");
        String month = now("yyyy-MM");
        for (Map<String, String> row : shiyeRows(s, r.get("sfzh"))) {
            if (row.get("F001").startsWith(month) && "1".equals(row.get("F002"))) {
                return Reply.fail("9999", "您本月已完成签到");
            }
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("F001", r.get("xm"));
        data.put("F002", month);
        return Reply.object(data).message("请进行人脸识别签到");
    }

    static Reply shiyeFace(Req r, Store s) {
        Reply bad = notOwn(r);
        if (bad != null) return bad;
        if (unemployed(r, s) == null) return Reply.fail("9999", "未查询到您的失业登记信息");
        byte[] bytes = image(r);
        if (bytes == null) return Reply.fail("9999", "照片为空");
        String id = s.nextId("QD");
        String path = "face/" + id + ".jpg";
        s.saveFile(path, bytes);
        boolean pass = isFace(bytes);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("sfzh", r.get("sfzh"));
        row.put("xm", r.get("xm"));
        row.put("id", id);
        row.put("F001", now("yyyy-MM-dd HH:mm:ss"));
        row.put("F002", pass ? "1" : "0");
        row.put("image", path);
        s.table("shiye_records").add(row);
        if (!pass) return Reply.fail("9999", "照片无法识别，签到失败");
        Map<String, String> data = new LinkedHashMap<>();
        data.put("F001", id);
        data.put("F002", row.get("F001"));
        return Reply.object(data).message("签到成功");
    }

    static Reply shiyeRecords(Req r, Store s, boolean thisMonth) {
        Reply bad = notOwn(r);
        if (bad != null) return bad;
        String month = now("yyyy-MM");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : shiyeRows(s, r.get("sfzh"))) {
            if (row.get("F001").startsWith(month) != thisMonth) continue;
            Map<String, String> out = new LinkedHashMap<>();
            out.put("F001", row.get("F001"));
            out.put("F002", row.get("F002"));
            rows.add(out);
        }
        return Reply.list(rows);
    }
}
