// Replaces UpdatePlugin's Update: the version offered by the server.
package org.lzh.framework.updatepluginlib.model;

public class Update {
    private boolean forced;
    private boolean ignore;
    private String updateUrl;
    private String updateContent;
    private int versionCode;
    private String versionName;

    public boolean isForced() { return forced; }
    public void setForced(boolean forced) { this.forced = forced; }
    /** true: the user may ignore this version (and a remembered ignore applies to it). */
    public boolean isIgnore() { return ignore; }
    public void setIgnore(boolean ignore) { this.ignore = ignore; }
    public String getUpdateUrl() { return updateUrl; }
    public void setUpdateUrl(String updateUrl) { this.updateUrl = updateUrl; }
    public String getUpdateContent() { return updateContent; }
    public void setUpdateContent(String updateContent) { this.updateContent = updateContent; }
    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public void setMd5(String md5) { } // the download is not checked
}
