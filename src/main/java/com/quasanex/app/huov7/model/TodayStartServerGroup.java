/*
 * Groups server openings under one header string; each child is a StartServerGame, and both fields
 * are read-only.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Server openings under a time header. */
public class TodayStartServerGroup {
    private String header;
    private List<StartServerGame> childGames;

    public String getHeader() {
        return header;
    }

    public List<StartServerGame> getChildGames() {
        return childGames;
    }
}
