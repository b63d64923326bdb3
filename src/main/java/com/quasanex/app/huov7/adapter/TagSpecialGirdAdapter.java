/*
 * Hands the label adapter the names of the given tags, in order.
 */
package com.quasanex.app.huov7.adapter;

import com.quasanex.app.huov7.model.SpecialLableBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag chips of a special-topic game cell: the tags' names.
 */
public class TagSpecialGirdAdapter extends GameLabelAdapter {
    public TagSpecialGirdAdapter(List<SpecialLableBean> tags) {
        super(names(tags));
    }

    private static List<String> names(List<SpecialLableBean> tags) {
        List<String> names = new ArrayList<>();
        // A null list yields an empty list of names, so the superclass always gets a non-null
        // list.
        if (tags != null) {
            for (SpecialLableBean tag : tags) {
                names.add(tag.getName());
            }
        }
        return names;
    }
}
