/*
 * Holds a status code and a score amount, both ints that stay 0 unless set.
 */
package com.quasanex.app.huov7.model;

/** Reply of sign/add. */
public class SiginResultNewBean {
    private int status;
    private int score;

    public int getStatus() {
        return status;
    }

    public int getScore() {
        return score;
    }
}
