/*
 * A picker entry whose displayed text is value, while id is what getId hands back to the caller;
 * fid and index are carried along and only appear in toString.
 */
package com.selvelio.rsapp_android.bean.citys;

import com.bigkoo.pickerview.model.IPickerViewData;

public class CodeItem implements IPickerViewData {
    public String id;
    public String value;
    public String fid;
    public int index;

    @Override
    public String toString() {
        return "CodeItem{" +
                "id='" + id + '\'' +
                ", value='" + value + '\'' +
                ", fid='" + fid + '\'' +
                ", index=" + index +
                '}';
    }

    @Override
    public String getPickerViewText() {
        return value;
    }

    public String getId() {
        return id;
    }
}
