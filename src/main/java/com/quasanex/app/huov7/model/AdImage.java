/*
 * Holds one banner entry as filled from the server reply: type, id, image, a login_require value
 * and a target type and URL. Only type has a setter; every other field is read-only once
 * deserialised and reads as null or 0 when absent.
 */
package com.quasanex.app.huov7.model;

/** A home banner image. */
public class AdImage {
    private String type;
    private int id;
    private String image;
    private int login_require;
    private String target_url_type;
    private String target_url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLogin_require() {
        return login_require;
    }

    public String getTarget_url_type() {
        return target_url_type;
    }

    public String getTarget_url() {
        return target_url;
    }
}
