/*
 * One-method callback that hands its implementer a URL string.
 */
package hc.mhis.paic.com.essclibrary.listener;

/**
 * 原生调起收银台，url 为收银台地址
 */
public interface PayCallBack {

    void onpulldesk(String url);
}
