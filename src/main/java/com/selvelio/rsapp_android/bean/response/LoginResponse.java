/*
 * Login reply that keeps its payload as a list of untyped string-keyed rows, left for callers to
 * read field by field.
 */
package com.selvelio.rsapp_android.bean.response;

import java.util.List;
import java.util.Map;

public class LoginResponse extends BaseResponse {

    public List<Map<String, String>> data;


    @Override
    public String toString() {
        return "JianQuanEntity{" +
                "AccessInfo=" + accessInfo +
                ", ServiceInfo=" + serviceInfo +
                ", data=" + data +
                '}';
    }
}
