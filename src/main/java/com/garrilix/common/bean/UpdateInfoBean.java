package com.garrilix.common.bean;

/** 版本检查的返回 */
public class UpdateInfoBean {
    private int version;
    private String versionname;
    private String link = "";
    private String apkMd5 = "";
    private int is_force;
    private String message;

    public int getVersion() {
        return version;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getLink() {
        return link;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getMessage() {
        return message;
    }
}
