/*
 * Pairs a media URL with its type code. It is Serializable, so it can be passed whole, for example
 * inside an Android Bundle.
 */
package com.quasanex.app.huov7.model;

import java.io.Serializable;

/** An image (type 1) or a video (type 2). */
public class MediaResource implements Serializable {
    private String url;
    /**
     * Stored as given; nothing here checks that it is 1 or 2.
     */
    private int type;

    public MediaResource(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
