// Replaces UpdatePlugin's CheckEntity: the app's check worker makes its own request, so the url is not kept.
package org.lzh.framework.updatepluginlib.model;

public class CheckEntity {
    public CheckEntity setUrl(String url) {
        return this;
    }
}
