/*
 * Stand-in for MultiType 2.x (not served): row types registered once for the whole app; an adapter takes
 * them in with MultiTypeAdapter.applyGlobalMultiTypePool().
 */
package me.drakeet.multitype;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GlobalMultiTypePool {
    static final Map<Class<?>, ItemViewProvider<?, ?>> POOL = new LinkedHashMap<>();

    private GlobalMultiTypePool() {
    }

    public static void register(Class<?> clazz, ItemViewProvider<?, ?> provider) {
        POOL.put(clazz, provider);
    }
}
