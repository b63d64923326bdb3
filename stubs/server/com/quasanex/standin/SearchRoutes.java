/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the goods (account-trade) search. */
package com.quasanex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Goods search (data/search.json "goods"): the listings whose game name or title hold the keyword
 * (and of the given gameId), "limit" at a time after the listing with id lastId; the reply's lastId
 * is the cursor of the next page.
 */
class SearchRoutes implements Routes {
    @Override
    public void register(Registry r) {
        r.on("deal/account/search", SearchRoutes::goods);
    }

    private static JsonObject goods(Call c) {
        String keyword = c.param("keyword") == null ? "" : c.param("keyword");
        String gameId = c.param("gameId"), lastId = c.param("lastId");
        int limit = c.intParam("limit", 20);
        boolean after = lastId == null || lastId.isEmpty();
        JsonArray page = new JsonArray();
        long last = 0;
        for (JsonElement e : Store.list("search", "goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!after) {
                after = lastId.equals(g.get("id").getAsString());
                continue;
            }
            if (page.size() == limit) break;
            if ((gameId != null && !gameId.equals(g.get("gameId").getAsString()))
                    || !(g.get("gameName").getAsString() + g.get("title").getAsString()).contains(keyword)) continue;
            page.add(g.deepCopy());
            last = g.get("id").getAsLong();
        }
        JsonObject data = new JsonObject();
        data.addProperty("lastId", last);
        data.add("list", page);
        return Call.ok(data);
    }
}
