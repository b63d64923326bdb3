/*
 * A plain id and name pair, both strings. ApplyRewardSelectPop lists items by name and hands the
 * whole chosen item back, so the id travels with the selection.
 */
package com.quasanex.app.huov7.game_activites.model;

/** An entry of a selection pop-up: id and name. */
public class ApplySelectItemBean {
    private String id;
    private String name;

    public ApplySelectItemBean() {
    }

    public ApplySelectItemBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
