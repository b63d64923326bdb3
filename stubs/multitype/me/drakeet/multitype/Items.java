/*
 * Stand-in for MultiType 2.x (not served): the list of rows a MultiTypeAdapter shows, one object per row.
 */
package me.drakeet.multitype;

import java.util.ArrayList;
import java.util.Collection;

public class Items extends ArrayList<Object> {
    public Items() {
    }

    public Items(Collection<?> c) {
        super(c);
    }
}
