/*
 * Turns reply rows into FaceDetectRecodes. Each row is a map keyed F001, F002 and F002ZH,
 * converted through a Gson JSON round trip so the keys land on the fields that carry those
 * serialized names.
 */
package com.selvelio.rsapp_android.bean.garrador;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 认证记录 (COF1001 rows): date, result code and its text.
 */
public class FaceDetectRecodes implements Serializable {

    @SerializedName("F001")
    public String date;
    @SerializedName("F002")
    public String result;
    @SerializedName("F002ZH")
    public String resultZH;

    /**
     * Unknown keys are ignored and absent keys leave their field null.
     */
    public static FaceDetectRecodes from(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), FaceDetectRecodes.class);
    }

    public static List<FaceDetectRecodes> list(PublicsResponse response) {
        List<FaceDetectRecodes> result = new ArrayList<>();
        // Keeps the rows' order; response.data must be non-null.
        for (int i = 0; i < response.data.size(); i++) {
            result.add(from(response.data.get(i)));
        }
        return result;
    }
}
