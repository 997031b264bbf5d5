/*
 * Generic list reply: data holds one string map per row, which beans such as PeixunItem,
 * SwitchNumber and UserInfo convert. pageInfo and statisticsInfo sit alongside as companion maps.
 */
package com.selvelio.rsapp_android.bean.response;

import java.util.List;
import java.util.Map;

public class PublicsResponse extends BaseResponse {
    public Map<String, String> statisticsInfo;
    public Map<String, Integer> pageInfo;
    public List<Map<String, String>> data;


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
