/*
 * Reply shape whose data is a single string map rather than a list of rows, kept next to page and
 * statistics maps. toString prints the headers and all three maps.
 */
package com.selvelio.rsapp_android.bean.response;

import java.util.Map;

public class DataResponse extends BaseResponse {
    public Map<String, Integer> pageInfo;
    public Map<String, String> statisticsInfo;
    public Map<String, String> data;


    @Override
    public String toString() {
        return "PublicsResponse{" +
               "AccessInfo=" + accessInfo +
               ", ServiceInfo=" + serviceInfo +
               "statisticsInfo=" + statisticsInfo +
               ", pageInfo=" + pageInfo +
               ", data=" + data +
               '}';
    }
}
