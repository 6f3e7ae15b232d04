/*
 * Holds the update check answer: the latest version code, the prompt level, where to get the
 * update and its notes.
 */
package com.gartedor.maozhang.model;

public class VersionBean {
    private int versionCode;
    /**
     * 0 no prompt, 1 optional, 2 forced.
     */
    private int upgrade;
    private String upgradeUrl;
    /**
     * HTML.
     */
    private String upgradeContent;

    public int getVersionCode() {
        return versionCode;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public String getUpgradeContent() {
        return upgradeContent;
    }
}
