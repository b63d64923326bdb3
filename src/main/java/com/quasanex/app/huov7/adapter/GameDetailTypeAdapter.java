package com.quasanex.app.huov7.adapter;

import java.util.List;

/**
 * The type chips of the game detail.
 */
public class GameDetailTypeAdapter extends GameLabelAdapter {
    public GameDetailTypeAdapter(List<String> names) {
        super(names);
    }
}
