/*
 * Removes every period from the given string, so "1.2.3" gives "123".
 */
package com.selvelio.rsapp_android.utils;

public class StringUtils {


    public static String GetDeleteShort(String sub){
        return sub.replace(".","");
    }
}
