/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the honor-VIP record lists and the multiplier-card pay page. */
package com.quasanex.standin;

import com.google.gson.JsonObject;

/**
 * Honor VIP (data/welfare.json): the award and multiplier-card records of the logged-in user (by user
 * id), one page (lastId 0), and the card pay page, which answers unpaid.
 */
class WelfareRoutes implements Routes {
    @Override
    public void register(Registry r) {
        for (String p : new String[]{"gloryVip/awardRecordList", "gloryVip/doubleCardRecordList"}) {
            r.on(p, c -> c.user() == null ? Call.notLogin() : Call.ok(data(p, c.user().get("id").getAsString())));
        }
        r.on("gloryVip/buyDoubleCard", c -> Call.ok("未支付", AreaBRoutes.payState()));
    }

    /** The user's records under key, none when the user has no entry. */
    private static JsonObject data(String key, String userId) {
        JsonObject a = Store.area("welfare");
        synchronized (a) {
            JsonObject all = a.getAsJsonObject(key);
            if (all.has(userId)) return all.getAsJsonObject(userId).deepCopy();
            JsonObject none = new JsonObject();
            none.addProperty("lastId", 0);
            none.add("list", new com.google.gson.JsonArray());
            return none;
        }
    }
}
