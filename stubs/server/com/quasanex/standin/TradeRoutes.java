/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the game packages that the download buttons fetch. */
package com.quasanex.standin;

import com.google.gson.JsonElement;

import java.util.Map;

/**
 * Game packages (data/trade.json "packages": path → game id): each path answers the package of its
 * game, a file the games' downUrl names (the app stores it and offers to install it).
 */
class TradeRoutes implements Routes {
    @Override
    public void register(Registry r) {
        for (Map.Entry<String, JsonElement> e : Store.area("trade").getAsJsonObject("packages").entrySet()) {
            String gameId = e.getValue().getAsString();
            r.file(e.getKey(), Launch5Routes.APK, c -> Launch5Routes.apk("com.quasanex.game" + gameId, "1.0"));
        }
    }
}
