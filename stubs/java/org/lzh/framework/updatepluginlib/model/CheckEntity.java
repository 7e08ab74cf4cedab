// Replaces UpdatePlugin's CheckEntity: where the check worker asks.
package org.lzh.framework.updatepluginlib.model;

public class CheckEntity {
    private String url;

    public CheckEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }
}
