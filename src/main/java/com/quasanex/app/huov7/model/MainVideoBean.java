/*
 * Pairs a title with its list of GameVideoBean items. Neither field has a setter.
 */
package com.quasanex.app.huov7.model;

import com.quasanex.app.huov7.video.model.GameVideoBean;
import java.util.List;

/** Video row of the home page. */
public class MainVideoBean {
    private String title;
    private List<GameVideoBean> videos;

    public String getTitle() {
        return title;
    }

    public List<GameVideoBean> getVideos() {
        return videos;
    }
}
