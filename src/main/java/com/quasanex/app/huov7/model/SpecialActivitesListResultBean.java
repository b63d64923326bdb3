/*
 * Wraps the main topic reply as a single SpetialActivitesTitleBean rather than a list.
 */
package com.quasanex.app.huov7.model;

/** Reply of Homepage/mainTopic. */
public class SpecialActivitesListResultBean extends BaseModel {
    private SpetialActivitesTitleBean data;

    public SpetialActivitesTitleBean getData() {
        return data;
    }
}
