/*
 * Groups the option lists for job search filters, one list per filter category, and turns any one
 * list into display labels.
 */
package com.selvelio.rsapp_android.bean.job;

import java.util.ArrayList;
import java.util.List;

public class CombineItem{

    public List<ParamItem>dq;//地区
    public List<ParamItem>gw;//职业
    public List<ParamItem>gz;//工资
    public List<ParamItem>gzdqu;//工作区域
    public List<ParamItem>jy;//工作经验
    public List<ParamItem>xc;//支付
    public List<ParamItem>xl;//学历
    public List<ParamItem>xz;//工作性质
    public List<ParamItem>zc;//职位

    /**
     * Puts the fixed "不限" entry first, then each item's F006, so label i+1 matches item i. For
     * example, two items give three labels. A null list throws NullPointerException.
     */
    public List<String>get(List<ParamItem>paramItems){
        List<String>strings=new ArrayList<>();
        strings.add("不限");
        for (ParamItem item:paramItems){
            strings.add(item.F006);
        }
        return strings;
    }
}
