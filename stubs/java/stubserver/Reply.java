// Stand-in for the real social-insurance backend: the JSON reply envelope the app's beans read
// (accessInfo, serviceInfo, statisticsInfo, pageInfo, data), or a raw JSON shape.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Reply {
    String serviceCode = "0000";
    String serviceMsg = "成功";
    final Map<String, String> statisticsInfo = new LinkedHashMap<>();
    int totalPageNum = 1;
    Object data = new ArrayList<>();
    /** Non-null for a raw reply that is not an envelope. */
    Object raw;

    public static Reply list(List<Map<String, String>> rows) {
        Reply r = new Reply();
        r.data = rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        return r;
    }

    /** Slices rows by the request's pagenum/pagesize and sets pageInfo.totalPageNum. */
    public static Reply page(List<Map<String, String>> rows, Req req) {
        int size = req.pageSize();
        int from = Math.min(rows.size(), (req.pageNum() - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Reply r = list(rows.subList(from, to));
        r.totalPageNum = (rows.size() + size - 1) / size;
        return r;
    }

    public static Reply object(Map<String, ?> data) {
        Reply r = new Reply();
        r.data = data == null ? new LinkedHashMap<>() : data;
        return r;
    }

    public static Reply msg(String serviceMsg) {
        return new Reply().message(serviceMsg);
    }

    public static Reply fail(String serviceCode, String msg) {
        Reply r = new Reply();
        r.serviceCode = serviceCode;
        r.serviceMsg = msg;
        return r;
    }

    public static Reply raw(Object json) {
        Reply r = new Reply();
        r.raw = json;
        return r;
    }

    public Reply stat(String key, String value) {
        statisticsInfo.put(key, value);
        return this;
    }

    public Reply message(String msg) {
        serviceMsg = msg;
        return this;
    }

    public String serviceCode() {
        return serviceCode;
    }

    /** The JSON tree Gson writes. */
    Object json() {
        if (raw != null) return raw;
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, String> access = new LinkedHashMap<>();
        access.put("accessCode", "00");
        access.put("accessMsg", "");
        m.put("accessInfo", access);
        Map<String, String> service = new LinkedHashMap<>();
        service.put("serviceCode", serviceCode);
        service.put("serviceMsg", serviceMsg);
        m.put("serviceInfo", service);
        m.put("statisticsInfo", statisticsInfo);
        Map<String, Integer> page = new LinkedHashMap<>();
        page.put("totalPageNum", totalPageNum);
        m.put("pageInfo", page);
        m.put("data", data);
        return m;
    }
}
