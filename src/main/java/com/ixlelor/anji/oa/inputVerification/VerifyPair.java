package com.ixlelor.anji.oa.inputVerification;

/**
 * Content to check and the regular expression it must match, for VerifyUtils.verify.
 */
public class VerifyPair {
    private String content;
    private String rule;

    public VerifyPair(String content, String rule) {
        this.content = content;
        this.rule = rule;
    }

    public String getContent() {
        return content;
    }

    public String getRule() {
        return rule;
    }
}
