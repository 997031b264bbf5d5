package hc.mhis.paic.com.essclibrary.listener;

/**
 * SDK 页面结果回调，result 为 JSON（含 actionType）
 */
public interface ESSCCallBack {

    void onESSCResult(String result);
}
