/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the endpoints of the user-centre jobs (bills, recharge page, Douyin follow). */
package com.quasanex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * User centre (data/uc.json): the platform-coin bill paged by page/offset per user, the welfare-coin
 * flow by type; the recharge pay page, which answers unpaid; the Douyin follow-for-points steps,
 * whose state per user is kept ("isFollow" is set by the Douyin app, i.e. by a test).
 */
class UcRoutes implements Routes {
    private static final String A = "uc";

    @Override
    public void register(Registry r) {
        r.on("user/recharge/rclist", c -> page(c, "recharges"));
        r.on("user/consume/cslist", c -> page(c, "consumes"));
        r.on("welfareCoin/flowList", c -> rows(c, "welfareFlow", c.param("type")));
        r.on("welfareCoin/lostList", c -> rows(c, "welfareLost", null));
        r.on("user/ptb/add", c -> Call.ok("未支付", AreaBRoutes.payState()));
        r.on("DouYin/douYinFollowDetail", c -> douyin(c, null));
        r.on("DouYin/fansCheck", c -> douyin(c, "isFollow"));
        r.on("DouYin/tookFollowWelfare", UcRoutes::took);
        r.on("DouYin/bindDouYin", UcRoutes::bind);
        r.on("DouYin/officialDouYinAuth", UcRoutes::bind);
    }

    private static JsonObject page(Call c, String key) {
        if (c.user() == null) return Call.notLogin();
        JsonObject all = Store.area(A).getAsJsonObject(key);
        String id = c.user().get("id").getAsString();
        JsonArray rows = all.has(id) ? all.getAsJsonArray(id) : new JsonArray();
        int size = c.intParam("offset", 20), from = (c.intParam("page", 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(rows.size(), from + size); i++) list.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("count", rows.size());
        data.add("list", list);
        return Call.ok(data);
    }

    /** The user's rows under key, only those of the type when one is given. */
    private static JsonObject rows(Call c, String key, String type) {
        if (c.user() == null) return Call.notLogin();
        JsonObject all = Store.area(A).getAsJsonObject(key);
        String id = c.user().get("id").getAsString();
        JsonArray out = new JsonArray();
        if (all.has(id)) {
            for (JsonElement e : all.getAsJsonArray(id)) {
                if (type == null || type.equals(e.getAsJsonObject().get("type").getAsString())) out.add(e);
            }
        }
        return Call.ok(out);
    }

    /** The user's Douyin state, created unbound. */
    private static JsonObject state(Call c) {
        JsonObject all = Store.area(A).getAsJsonObject("douyin");
        synchronized (Store.area(A)) {
            String id = c.user().get("id").getAsString();
            if (!all.has(id)) {
                JsonObject s = new JsonObject();
                s.addProperty("isBind", 0);
                s.addProperty("isFollow", 0);
                s.addProperty("isTook", 0);
                s.addProperty("profileId", "qx" + id);
                s.addProperty("score", 100);
                all.add(id, s);
            }
            return all.getAsJsonObject(id);
        }
    }

    private static JsonObject douyin(Call c, String field) {
        if (c.user() == null) return Call.notLogin();
        JsonObject s = state(c);
        if (field == null) return Call.ok(s.deepCopy());
        if (s.get("isBind").getAsInt() == 0) return Call.fail(400, "未绑定抖音账号");
        JsonObject data = new JsonObject();
        data.add(field, s.get(field));
        return Call.ok(data);
    }

    private static JsonObject bind(Call c) {
        if (c.user() == null) return Call.notLogin();
        String code = c.param("code");
        if (code == null || code.isEmpty()) return Call.fail(400, "授权码无效");
        if (c.intParam("type", 0) == 0) state(c).addProperty("isBind", 1);
        return Call.ok(new JsonObject());
    }

    private static JsonObject took(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonObject s = state(c), user = c.user();
        synchronized (Store.area(A)) {
            if (s.get("isBind").getAsInt() == 0 || s.get("isFollow").getAsInt() != 1) return Call.fail(400, "您还未关注");
            if (s.get("isTook").getAsInt() != 0) return Call.fail(400, "已领取");
            s.addProperty("isTook", 1);
            user.addProperty("douYinIsTook", 1);
            user.addProperty("myintegral", String.valueOf(user.get("myintegral").getAsInt() + s.get("score").getAsInt()));
        }
        return Call.ok(new JsonObject());
    }
}
