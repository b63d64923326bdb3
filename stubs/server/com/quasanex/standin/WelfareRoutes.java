/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the honor-VIP record lists and the multiplier-card pay page. */
package com.quasanex.standin;

import com.google.gson.JsonObject;

/**
 * Honor VIP (data/welfare.json): the award and multiplier-card records of the logged-in user, one
 * page (lastId 0), and the card pay page, which answers unpaid.
 */
class WelfareRoutes implements Routes {
    @Override
    public void register(Registry r) {
        for (String p : new String[]{"gloryVip/awardRecordList", "gloryVip/doubleCardRecordList"}) {
            r.on(p, c -> c.user() == null ? Call.notLogin() : Call.ok(data(p)));
        }
        r.on("gloryVip/buyDoubleCard", c -> Call.ok("未支付", AreaBRoutes.payState()));
    }

    private static JsonObject data(String key) {
        JsonObject a = Store.area("welfare");
        synchronized (a) {
            return a.getAsJsonObject(key).deepCopy();
        }
    }
}
