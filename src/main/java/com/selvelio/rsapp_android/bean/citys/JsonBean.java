/*
 * Models three nested picker levels: a JsonBean holds a list of CityBean, and each CityBean holds
 * a list of Item in area. Every level shows its name in the picker and carries a code beside it.
 */
package com.selvelio.rsapp_android.bean.citys;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    public String name;
    public String code;
    public List<CityBean> city;

    /**
     * Builds a fresh Item from name and code on each call, so two calls give equal contents but
     * different objects; CityBean.name works the same way.
     */
    public Item name() {
        return new Item(name, code);
    }


    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean implements IPickerViewData {

        public String name;
        public String code;
        public List<Item> area;

        @Override
        public String getPickerViewText() {
            return name;
        }

        public Item name() {
            return new Item(name, code);
        }

    }

    public static class Item implements IPickerViewData {

        public Item(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String name;
        public String code;

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

}
