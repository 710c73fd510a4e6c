package com.bytedance.sdk.dp.proguard.report;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;

/**
 * Where a page was entered from, reported with the page's events.
 */
public class ReportParams {
    public DPWidgetUserProfileParam userProfileParam;
    public int source;
    public String enterFrom;

    public static ReportParams create() {
        return new ReportParams();
    }

    public ReportParams setUserProfileParam(DPWidgetUserProfileParam param) {
        this.userProfileParam = param;
        return this;
    }

    public ReportParams setSource(int source) {
        this.source = source;
        return this;
    }

    public ReportParams setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }
}
