/*
 * Holds the games of the special topics row as one list, read through its getter.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** The special topics row. */
public class SpetialActivitesTitleBean {
    private List<SpecialActivitesGameBean> list;

    public List<SpecialActivitesGameBean> getList() {
        return list;
    }
}
