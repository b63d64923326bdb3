package com.quasanex.app.huov7.base;

import com.quasanex.app.huov7.comment.adapter.EmptyProvider;
import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.app.huov7.model.NoMoreDataBean;
import com.quasanex.app.huov7.provider.NoMoreDataProvider;

import me.drakeet.multitype.GlobalMultiTypePool;

/**
 * Registers the rows every list can show (the empty row and the end row) in MultiType's global
 * pool, which an adapter takes in with MultiTypeAdapter.applyGlobalMultiTypePool().
 */
public class MultiTypeInstaller {
    public static void install() {
        GlobalMultiTypePool.register(EmptyBean.class, new EmptyProvider(null));
        GlobalMultiTypePool.register(NoMoreDataBean.class, new NoMoreDataProvider());
    }
}
