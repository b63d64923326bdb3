package com.quasanex.app.huov7.updata.mediachannel;

import android.content.Context;

import com.game.sdk.SdkConstant;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.model.MediaChannelEnum;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Ad-channel metrics: which media this build reports its actions to. The parameters come from the
 * SDK layer, the context from the app, and a channel is switched on only when it is the build's own.
 */
public class ZyxMetricContext {
    private static ZyxMetricContext instance;
    private final Context context;
    private final Map<String, String> params = new HashMap<>();
    private final Set<MediaChannelEnum> channels = EnumSet.noneOf(MediaChannelEnum.class);
    private boolean contextReady;

    private ZyxMetricContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ZyxMetricContext getInstance(Context context) {
        if (instance == null) {
            instance = new ZyxMetricContext(context);
        }
        return instance;
    }

    public ZyxMetricContext initParams() {
        params.put("agent", SdkConstant.HS_AGENT);
        params.put("oaid", SdkConstant.OAID);
        return this;
    }

    public ZyxMetricContext initContext() {
        contextReady = true;
        return this;
    }

    public ZyxMetricContext initChannel(MediaChannelEnum... candidates) {
        MediaChannelEnum own = BaseAppUtil.getMediaChannel(context);
        for (MediaChannelEnum candidate : candidates) {
            if (contextReady && candidate == own) {
                channels.add(candidate);
            }
        }
        return this;
    }

}
