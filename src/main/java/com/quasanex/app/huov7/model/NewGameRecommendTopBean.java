/*
 * Holds the banner games as a NewGameModel list, filled through its setter, so one row object can
 * carry a whole reply list.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Banner row of the discount page. */
public class NewGameRecommendTopBean {
    private List<NewGameModel> recommendBeans;

    public List<NewGameModel> getRecommendBeans() {
        return recommendBeans;
    }

    public void setRecommendBeans(List<NewGameModel> recommendBeans) {
        this.recommendBeans = recommendBeans;
    }
}
