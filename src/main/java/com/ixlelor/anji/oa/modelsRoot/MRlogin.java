/*
 * Login answer: besides Status and Result from MRresult, it carries the Token field, read through
 * getToken.
 */
package com.ixlelor.anji.oa.modelsRoot;

/**
 * 登录Bean：成功时带 Token
 */
public class MRlogin extends MRresult<String> {
    private String Token;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
