/*
 * Data holder for a signing-service reply: a code, a message and a nested content block with the
 * aesPass and sdkRespContent strings, each reached by plain getters and setters.
 */
package com.elvinex.pksdk.api;

/**
 * 签名服务的返回 {code, message, respcontent{aesPass, sdkRespContent}}
 */
public class PKResponse {

    private String code;
    private String message;
    private RespContent respcontent;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RespContent getRespcontent() {
        return respcontent;
    }

    public void setRespcontent(RespContent respcontent) {
        this.respcontent = respcontent;
    }

    /**
     * Static, so it can be built on its own and passed to setRespcontent without an enclosing
     * PKResponse.
     */
    public static class RespContent {

        private String aesPass;
        private String sdkRespContent;

        public String getAesPass() {
            return aesPass;
        }

        public void setAesPass(String aesPass) {
            this.aesPass = aesPass;
        }

        public String getSdkRespContent() {
            return sdkRespContent;
        }

        public void setSdkRespContent(String sdkRespContent) {
            this.sdkRespContent = sdkRespContent;
        }
    }
}
