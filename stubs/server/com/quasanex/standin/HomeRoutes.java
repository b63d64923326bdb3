/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the paged lists of the home tab. */
package com.quasanex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The home tab's paged lists (data/home.json): the discount tab's future games (game/special/futureGameList,
 * page and offset, 10 a page) and the game hall (game/hall, 20 a page, no list past the end).
 */
class HomeRoutes implements Routes {
    private static final String H = "home";

    @Override
    public void register(Registry r) {
        r.on("game/special/futureGameList", c -> Call.ok(page(c, "futureGames", 10)));
        r.on("game/hall", c -> {
            JsonArray list = page(c, "hall", 20);
            JsonObject data = new JsonObject();
            data.addProperty("date", "0");
            data.add("list", list.size() == 0 ? JsonNull.INSTANCE : list);
            return Call.ok(data);
        });
    }

    private static JsonArray page(Call c, String key, int size) {
        JsonArray all = Store.list(H, key), out = new JsonArray();
        int offset = c.intParam("offset", size), from = (Math.max(1, c.intParam("page", 1)) - 1) * offset;
        synchronized (Store.area(H)) {
            for (int i = from; i < all.size() && i < from + offset; i++) out.add(all.get(i).deepCopy());
        }
        return out;
    }
}
