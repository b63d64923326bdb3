/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the game packages the video feed's download rows fetch. */
package com.quasanex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Game packages (data/trade.json "packages": path → game id): each path answers the package of its
 * game (an envelope naming the game; the app only stores it).
 */
class TradeRoutes implements Routes {
    @Override
    public void register(Registry r) {
        for (Map.Entry<String, JsonElement> e : Store.area("trade").getAsJsonObject("packages").entrySet()) {
            String gameId = e.getValue().getAsString();
            r.on(e.getKey(), c -> {
                JsonObject pkg = new JsonObject();
                pkg.addProperty("gameId", gameId);
                return Call.ok(pkg);
            });
        }
    }
}
