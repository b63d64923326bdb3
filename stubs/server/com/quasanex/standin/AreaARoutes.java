/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the endpoints of the start, home, game-detail, search and user-centre jobs. */
package com.quasanex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Start, main screen, home feed, game detail, search and user centre (data/areaA.json): the
 * read-only paths answer their entry of "static"; favourites, reservations, comments, replies,
 * gift and card claims and password resets are kept so later reads show them.
 */
class AreaARoutes implements Routes {
    private static final String A = "areaA";

    @Override
    public void register(Registry r) {
        for (Map.Entry<String, JsonElement> e : Store.area(A).getAsJsonObject("static").entrySet()) {
            String key = e.getKey();
            r.on(key, c -> Call.ok(Store.area(A).getAsJsonObject("static").get(key).deepCopy()));
        }
        r.on("game/detail", AreaARoutes::detail);
        r.on("game/guesslike", c -> Call.ok(page(list("details"))));
        r.on("search/index", AreaARoutes::search);
        r.on("search/resultClick", c -> Call.ok(null));
        r.on("homepage/homePageGameRanking", c -> Call.ok(list("ranking")));
        r.on("deal/account/operation_collect", AreaARoutes::collect);
        r.on("deal/account/collectList", AreaARoutes::collectList);
        r.on("game/gamePrebook", AreaARoutes::prebook);
        r.on("comment/list", c -> Call.ok(page(byField("comments", "topic_id", c.param("topic_id")))));
        r.on("reply/list", c -> Call.ok(page(byField("replies", "comment_id", c.param("comment_id")))));
        r.on("comment/isAllowComment", AreaARoutes::allowComment);
        r.on("comment/add", c -> post(c, "comments", "topic_id", c.param("topic_id")));
        r.on("reply/add", c -> post(c, "replies", "comment_id", c.param("comment_id")));
        r.on("gameGift/list", c -> Call.ok(page(byField("gifts", "type", c.param("type") == null ? "1" : c.param("type")))));
        r.on("gameRechargeCard/list", AreaARoutes::cards);
        r.on("gameGift/get", c -> claim(c, "giftId", "gifts"));
        r.on("gameGift/getVipGift", c -> claim(c, "giftId", "gifts"));
        r.on("gameRechargeCard/get", AreaARoutes::takeCard);
        r.on("user/msg/count", AreaARoutes::msgCount);
        r.on("sms/send", c -> c.param("mobile") == null || c.param("mobile").length() != 11
                ? Call.fail(400, "手机号格式不正确") : Call.ok("验证码已发送", null));
        r.on("user/findPwd", AreaARoutes::findPwd);
    }

    private static JsonArray list(String key) {
        return Store.list(A, key);
    }

    private static JsonObject page(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonArray byField(String key, String field, String value) {
        JsonArray out = new JsonArray();
        synchronized (Store.area(A)) {
            for (JsonElement e : list(key)) {
                JsonObject o = e.getAsJsonObject();
                if (value != null && o.has(field) && value.equals(o.get(field).getAsString())) out.add(o.deepCopy());
            }
        }
        return out;
    }

    private static JsonObject detail(Call c) {
        JsonObject game = Store.find(list("details"), "gameid", String.valueOf(c.param("gameid")));
        if (game == null) return Call.fail(400, "游戏不存在");
        JsonObject data = game.deepCopy();
        JsonObject user = c.user();
        data.addProperty("is_collect", user != null && favourites(user).contains(new JsonPrimitive(c.param("gameid"))) ? 1 : 0);
        data.addProperty("isLogin", user != null);
        return Call.ok(data);
    }

    private static JsonObject search(Call c) {
        String keyword = c.param("keyword") == null ? "" : c.param("keyword").replace(" ", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : list("games")) {
            if (!keyword.isEmpty() && e.getAsJsonObject().get("name").getAsString().contains(keyword)) out.add(e);
        }
        return Call.ok(out);
    }

    private static JsonArray favourites(JsonObject user) {
        synchronized (Store.area(A)) {
            JsonObject all = Store.area(A).has("favourites") ? Store.area(A).getAsJsonObject("favourites") : new JsonObject();
            Store.area(A).add("favourites", all);
            String id = user.get("id").getAsString();
            if (!all.has(id)) all.add(id, new JsonArray());
            return all.getAsJsonArray(id);
        }
    }

    /** Games (type 2) are this area's favourites; goods go to the trade area's. */
    private static JsonObject collect(Call c) {
        if (c.intParam("type", 2) != 2) return AreaBRoutes.collect(c);
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonArray fav = favourites(user);
        JsonPrimitive id = new JsonPrimitive(String.valueOf(c.param("id")));
        synchronized (Store.area(A)) {
            fav.remove(id);
            if ("1".equals(c.param("operation"))) fav.add(id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        return Call.ok("1".equals(c.param("operation")) ? "收藏成功" : "已取消收藏", data);
    }

    private static JsonObject collectList(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonArray out = new JsonArray();
        if (c.intParam("type", 2) != 2) { // goods: the trade area keeps their ids, the rows go out in the goods bean's names
            for (JsonElement f : AreaBRoutes.mine(c, "favoriteGoods", null)) {
                JsonObject g = Store.find(Store.list("areaB", "myGoods"), "id", f.getAsJsonObject().get("account_deal_id").getAsString()), o = new JsonObject();
                if (g == null) continue;
                for (String[] n : new String[][]{{"account_deal_id", "id"}, {"gamename", "gameName"}, {"gameNameSuffix", "gameNameSuffix"}, {"image", "image"},
                        {"title", "title"}, {"total_price", "price"}, {"update_time", "updateTime"}}) o.add(n[0], g.get(n[1]));
                out.add(o);
            }
            return Call.ok(out);
        }
        for (JsonElement id : favourites(user)) {
            JsonObject game = Store.find(list("games"), "gameId", id.getAsString());
            if (game != null) out.add(game);
        }
        return Call.ok(out);
    }

    private static JsonObject prebook(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonObject game = Store.find(list("details"), "gameid", String.valueOf(c.param("gameId")));
        if (game != null) {
            synchronized (Store.area(A)) {
                int count = game.get("prebookCount").getAsInt() + (c.intParam("typeId", 0) == 1 ? 1 : -1);
                game.addProperty("prebookCount", Math.max(0, count));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        return Call.ok(data);
    }

    private static JsonObject allowComment(Call c) {
        JsonObject info = new JsonObject();
        JsonObject comment = new JsonObject();
        comment.addProperty("isAllowComment", c.user() != null);
        comment.addProperty("msg", c.user() == null ? "请先登录" : "");
        info.add("commentInfo", comment);
        return Call.ok(info);
    }

    private static JsonObject post(Call c, String key, String field, String value) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        if (c.param("content") == null || c.param("content").trim().isEmpty()) return Call.fail(400, "内容不能为空");
        JsonObject row = new JsonObject();
        synchronized (Store.area(A)) {
            row.addProperty("id", list(key).size() + 1);
            row.addProperty(field, value);
            row.addProperty("from_mem_id", user.get("id").getAsString());
            row.addProperty("nickname", user.get("nickname").getAsString());
            row.addProperty("gloryVipLevel", 0);
            row.addProperty("content", c.param("content"));
            list(key).add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        return Call.ok("发布成功", data);
    }

    private static JsonObject claim(Call c, String idParam, String key) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonObject item = Store.find(list(key), "id", String.valueOf(c.param(idParam)));
        if (item == null) return Call.fail(400, "礼包不存在");
        synchronized (Store.area(A)) {
            int remain = item.get("remain").getAsInt();
            if (remain <= 0) return Call.fail(400, "礼包已领完");
            item.addProperty("remain", remain - 1);
            JsonObject data = item.deepCopy();
            data.addProperty("giftCode", item.get("codePrefix").getAsString() + user.get("id").getAsString());
            return Call.ok("领取成功", data);
        }
    }

    /** The 648 cards ({"list"}), each with status 1 once the user has claimed it. */
    private static JsonObject cards(Call c) {
        JsonObject user = c.user();
        JsonArray out = new JsonArray();
        synchronized (Store.area(A)) {
            for (JsonElement e : list("cards")) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                card.addProperty("status", user != null && cardClaims(user).contains(card.get("id")) ? 1 : 0);
                out.add(card);
            }
        }
        return Call.ok(page(out));
    }

    /** A card claim: once per user; answers status 2 and the card's code (cdk). */
    private static JsonObject takeCard(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonObject card = Store.find(list("cards"), "id", String.valueOf(c.param("gameRechargeCardId")));
        if (card != null && cardClaims(user).contains(card.get("id"))) return Call.fail(400, "已领取过该充值卡");
        JsonObject reply = claim(c, "gameRechargeCardId", "cards");
        if (reply.get("data").isJsonNull()) return reply;
        synchronized (Store.area(A)) {
            cardClaims(user).add(card.get("id"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 2);
        data.addProperty("cdk", reply.getAsJsonObject("data").get("giftCode").getAsString());
        return Call.ok("领取成功", data);
    }

    private static JsonArray cardClaims(JsonObject user) {
        synchronized (Store.area(A)) {
            if (!Store.area(A).has("cardClaims")) Store.area(A).add("cardClaims", new JsonObject());
            JsonObject all = Store.area(A).getAsJsonObject("cardClaims");
            String id = user.get("id").getAsString();
            if (!all.has(id)) all.add(id, new JsonArray());
            return all.getAsJsonArray(id);
        }
    }

    private static JsonObject msgCount(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonObject data = new JsonObject();
        data.addProperty("allCount", user.get("newmsg").getAsInt());
        data.addProperty("systemMessageCount", user.get("newmsg").getAsInt());
        return Call.ok(data);
    }

    private static JsonObject findPwd(Call c) {
        JsonObject user = Store.find(Store.list("user", "users"), "mobile", String.valueOf(c.param("mobile")));
        if (user == null) return Call.fail(400, "该手机号未注册");
        if (!"123456".equals(c.param("smscode"))) return Call.fail(400, "验证码错误");
        String pwd = c.param("password");
        if (pwd == null || pwd.length() < 6) return Call.fail(400, "密码至少6位");
        synchronized (Store.area("user")) {
            user.addProperty("password", pwd);
        }
        return Call.ok("密码已重置", null);
    }
}
