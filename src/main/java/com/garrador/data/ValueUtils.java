/*
 * The face-liveness module's settings: how many liveness actions the detection screen asks for
 * (ShiYeAuthActivity sets "4", the pension screens App.authParam.authLevel).
 */
package com.garrador.data;

public class ValueUtils {

    private static String selectActionsNum = "4";

    public static void setSelectActionsNum(String num) {
        selectActionsNum = num;
    }

    public static String getSelectActionsNum() {
        return selectActionsNum;
    }
}
