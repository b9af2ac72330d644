package com.hd.smartVillage.restful.model.update;

/**
 * Latest app version described by update.json. A versionCode above the installed one prompts the
 * user to download url; must makes the upgrade mandatory.
 */
public class UpgradeResponse {
    private int versionCode;
    private String url;
    private String title;
    private String content;
    private boolean must;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isMust() {
        return must;
    }
}
