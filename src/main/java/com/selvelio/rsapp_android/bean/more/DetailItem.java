/*
 * Pairs a label with its value as two plain strings.
 */
package com.selvelio.rsapp_android.bean.more;

public class DetailItem {
    public String name;
    public String value;
}
