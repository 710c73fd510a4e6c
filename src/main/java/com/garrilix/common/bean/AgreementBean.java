package com.garrilix.common.bean;

/**
 * The first-run agreement text (string resource user_agreement, JSON): a title and the body, in which
 * 《用户协议》 and 《隐私政策》 link to their pages.
 */
public class AgreementBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
