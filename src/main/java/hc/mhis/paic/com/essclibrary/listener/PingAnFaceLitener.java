package hc.mhis.paic.com.essclibrary.listener;

/**
 * 人脸识别结果回调，result 为 JSON
 */
public interface PingAnFaceLitener {

    void onFaceResult(String result);
}
