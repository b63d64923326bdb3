package com.quasanex.app.huov7.provider;

import com.quasanex.app.huov7.adapter.GameLabelAdapter;

import java.util.ArrayList;

/**
 * The classify chips of a game card.
 */
public class ClassifyItemAdapter extends GameLabelAdapter {
    public ClassifyItemAdapter(ArrayList<String> names) {
        super(names);
    }
}
