/*
 * Describes one file listed by the server. get turns each data row of a PublicsResponse into a
 * MyFile through parse, which lets Gson match the keys F001 to F004 to the id, type, name and URL
 * fields. getExtension derives the extension from the URL.
 */
package com.selvelio.rsapp_android.bean.file;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFile implements Serializable {


    /**
     * F001 : 文件ID
     * F002 : 文件类型
     * F003 : 文件名
     * F004 : 文件地址
     */

    @SerializedName("F001")
    public String fileID;
    @SerializedName("F002")
    public String fileType;
    @SerializedName("F003")
    public String fileName;
    @SerializedName("F004")
    public String fileUrl;

    /**
     * Takes the extension that CommonUtils finds in fileUrl. When that comes back null or empty,
     * it returns the fixed text "unknow", so callers always get a non-empty string.
     */
    public String getExtension() {
        String extensionName = CommonUtils.getExtensionName(fileUrl);
        if (TextUtils.isEmpty(extensionName)) return "unknow";
        return extensionName;
    }

    public static List<MyFile> get(PublicsResponse publicsResponse){
        List<MyFile> files = new ArrayList<>();
        for (int i = 0; i < publicsResponse.data.size(); i++) {
            files.add(parse(publicsResponse.data.get(i)));
        }
        return files;
    }

    /**
     * Does a JSON round trip of the row map; keys that are absent leave their fields null.
     */
    public static MyFile parse(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), MyFile.class);
    }


}
