/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the game coupons and the honor-level and real-name checks of the game-detail jobs. */
package com.quasanex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Game coupons (data/detail.json): the list of a game, the user's honor level, the real-name
 * status (the user's identify_status), the user's small accounts of a game and the take, which
 * is kept (one per small account and batch) and lowers what is left.
 */
class DetailRoutes implements Routes {
    private static final String D = "detail";

    @Override
    public void register(Registry r) {
        r.on("game/coupon/listV2", c -> Call.ok(byGame(Store.list(D, "coupons"), c.param("gameId"))));
        r.on("gloryVip/getGloryVipLevel", DetailRoutes::level);
        r.on("user/isFullVerify", DetailRoutes::fullVerify);
        r.on("game/coupon/smallAccountList", DetailRoutes::accounts);
        r.on("game/coupon/tookV2", DetailRoutes::take);
    }

    private static JsonArray byGame(JsonArray list, String gameId) {
        JsonArray out = new JsonArray();
        synchronized (Store.area(D)) {
            for (JsonElement e : list) {
                if (e.getAsJsonObject().get("gameId").getAsString().equals(gameId)) out.add(e.deepCopy());
            }
        }
        return out;
    }

    private static JsonObject level(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonObject data = new JsonObject();
        data.addProperty("level", gloryVipLevel(user));
        return Call.ok(data);
    }

    /** The user's honor-VIP level (data/detail.json "gloryVipLevels"; 0 when none). */
    static int gloryVipLevel(JsonObject user) {
        JsonObject levels = Store.area(D).getAsJsonObject("gloryVipLevels");
        String id = user.get("id").getAsString();
        return levels.has(id) ? levels.get(id).getAsInt() : 0;
    }

    private static JsonObject fullVerify(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonObject data = new JsonObject();
        data.addProperty("status", user.get("identify_status").getAsInt());
        return Call.ok(data);
    }

    private static boolean took(String batch, int accountId) {
        for (JsonElement e : Store.list(D, "took")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("batch").getAsString().equals(batch) && t.get("account").getAsInt() == accountId) return true;
        }
        return false;
    }

    private static JsonObject accounts(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonArray list = new JsonArray();
        synchronized (Store.area(D)) {
            for (JsonElement e : byGame(Store.list(D, "smallAccounts"), c.param("gameId"))) {
                JsonObject a = e.getAsJsonObject();
                if (!a.get("memId").getAsString().equals(user.get("id").getAsString())) continue;
                a.addProperty("took", took(String.valueOf(c.param("couponBatchCode")), a.get("smallAccountId").getAsInt()));
                list.add(a);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Call.ok(data);
    }

    private static JsonObject take(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        synchronized (Store.area(D)) {
            JsonObject coupon = Store.find(Store.list(D, "coupons"), "couponId", String.valueOf(c.param("couponId")));
            JsonObject account = Store.find(Store.list(D, "smallAccounts"), "smallAccountId", String.valueOf(c.param("mgMemId")));
            if (coupon == null) return Call.fail(400, "优惠券不存在");
            if (account == null || !account.get("memId").getAsString().equals(user.get("id").getAsString())) return Call.fail(400, "小号不存在");
            String batch = coupon.get("couponBatchCode").getAsString();
            if (took(batch, account.get("smallAccountId").getAsInt())) return Call.fail(400, "该小号已领取");
            int remain = coupon.get("remainNum").getAsInt();
            if (remain <= 0) return Call.fail(400, "优惠券已领完");
            coupon.addProperty("remainNum", remain - 1);
            JsonObject t = new JsonObject();
            t.addProperty("batch", batch);
            t.addProperty("account", account.get("smallAccountId").getAsInt());
            Store.list(D, "took").add(t);
        }
        return Call.ok("领取成功", new JsonObject());
    }
}
