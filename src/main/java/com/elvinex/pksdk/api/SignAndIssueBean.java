/*
 * Data holder for the business fields of the issuing result, a bind type and a return address,
 * with plain getters and setters named after its snake_case fields.
 */
package com.elvinex.pksdk.api;

/**
 * 签发返回的业务内容（解密后）
 */
public class SignAndIssueBean {

    private String bind_type;
    private String return_url;

    public String getBind_type() {
        return bind_type;
    }

    public void setBind_type(String bind_type) {
        this.bind_type = bind_type;
    }

    public String getReturn_url() {
        return return_url;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }
}
