/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the endpoints of the start, home, game-detail, search and user-centre jobs. */
package com.quasanex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Start, main screen, home feed, game detail, search and user centre (data/areaA.json): the
 * read-only paths answer their entry of "static", the white-list and returning-user welfare the user's
 * entry; favourites, reservations, comments, replies, gift and card claims and password resets are
 * kept so later reads show them.
 */
class AreaARoutes implements Routes {
    /**
     * Key of this area's data in Store; every change below is made while holding the object
     * Store.area(A) returns, and reads that copy rows take the same lock.
     */
    private static final String A = "areaA";

    @Override
    public void register(Registry r) {
        // Each key of "static" becomes a route whose handler looks the entry up again on every
        // call and answers a deep copy, so later edits to the stored entry show on the next read
        // and a caller can't alter it; system/startup alone goes to startup, which adds the update
        // offer.
        for (Map.Entry<String, JsonElement> e : Store.area(A).getAsJsonObject("static").entrySet()) {
            String key = e.getKey();
            r.on(key, "system/startup".equals(key) ? AreaARoutes::startup : c -> Call.ok(Store.area(A).getAsJsonObject("static").get(key).deepCopy()));
        }
        // The two welfare routes share ownWelfare: the second argument is this area's per-user
        // map, the third the trade area's list of users who already claimed, the last the answer
        // for everyone else.
        r.on("welfare/access", c -> ownWelfare(c, "welfareAccess", "whiteListUsers", "{\"isPop\": 0, \"info\": []}"));
        r.on("UserReturn/userReturnInfo", c -> ownWelfare(c, "userReturn", "returnGiftUsers", "{\"days\": 0}"));
        r.on("user/userCenterInfo", AreaARoutes::userCenterInfo);
        r.on("amount/userAmountInfo", AreaARoutes::amount);
        r.on("gloryVip/getDynamicExperience", AreaARoutes::dynamicExperience);
        r.on("game/detail", AreaARoutes::detail);
        r.on("game/guesslike", AreaARoutes::guessLike);
        r.on("game/gameActivityList", AreaARoutes::activities);
        r.on("game/gameServerList", AreaARoutes::servers);
        r.on("game/trailerList", AreaARoutes::trailers);
        r.on("search/index", AreaARoutes::search);
        // Search clicks are acknowledged and nothing is recorded.
        r.on("search/resultClick", c -> Call.ok(null));
        r.on("homepage/homePageGameRanking", AreaARoutes::ranking);
        r.on("deal/account/operation_collect", AreaARoutes::collect);
        r.on("deal/account/collectList", AreaARoutes::collectList);
        r.on("game/gamePrebook", AreaARoutes::prebook);
        // Comments are filtered by topic_id and replies by comment_id; a missing id gives an empty
        // list, because byField matches nothing for a null value.
        r.on("comment/list", c -> Call.ok(page(byField("comments", "topic_id", c.param("topic_id")))));
        r.on("reply/list", c -> Call.ok(page(byField("replies", "comment_id", c.param("comment_id")))));
        r.on("comment/isAllowComment", AreaARoutes::allowComment);
        r.on("comment/add", c -> post(c, "comments", "topic_id", c.param("topic_id")));
        r.on("reply/add", c -> post(c, "replies", "comment_id", c.param("comment_id")));
        r.on("gameGift/list", AreaARoutes::gifts);
        r.on("gameRechargeCard/list", AreaARoutes::cards);
        r.on("gameGift/get", c -> claim(c, "giftId", "gifts"));
        r.on("gameGift/getVipGift", c -> claim(c, "giftId", "gifts"));
        r.on("gameRechargeCard/get", AreaARoutes::takeCard);
        r.on("user/msg/count", AreaARoutes::msgCount);
        // Only the length of mobile is checked (11 characters); no code is generated or stored,
        // and findPwd accepts the fixed code 123456.
        r.on("sms/send", c -> c.param("mobile") == null || c.param("mobile").length() != 11
                ? Call.fail(400, "手机号格式不正确") : Call.ok("验证码已发送", null));
        r.on("user/findPwd", AreaARoutes::findPwd);
        // These paths answer UTF-8 HTML built by webPage from the "pages" entry under the call's
        // path, not a JSON reply.
        for (String p : new String[]{"web/agreement", "web/privacy", "web/bbs", "web/help/"}) r.file(p, "text/html; charset=utf-8", AreaARoutes::webPage);
    }

    private static JsonArray list(String key) {
        return Store.list(A, key);
    }

    /**
     * Wraps a list as {"list": [...]}, the shape the paged endpoints answer.
     */
    private static JsonObject page(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * Deep copies of the rows of list key whose field, read as a string, equals value, so gameId 3
     * and "3" both match "3"; because they are copies, callers such as gifts and servers can strip
     * fields without touching the store.
     */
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

    /**
     * Found by lower-case gameid in details; the answer is a copy with downUrl made local,
     * is_collect 1 when the user's favourites hold the id as a string, and isLogin.
     */
    private static JsonObject detail(Call c) {
        JsonObject game = Store.find(list("details"), "gameid", String.valueOf(c.param("gameid")));
        if (game == null) return Call.fail(400, "游戏不存在");
        JsonObject data = localDownUrl(game.deepCopy());
        JsonObject user = c.user();
        data.addProperty("is_collect", user != null && favourites(user).contains(new JsonPrimitive(c.param("gameid"))) ? 1 : 0);
        data.addProperty("isLogin", user != null);
        return Call.ok(data);
    }

    private static JsonObject search(Call c) {
        // Spaces are removed before matching, so "star war" finds names containing "starwar"; an
        // empty or missing keyword returns no games rather than all of them.
        String keyword = c.param("keyword") == null ? "" : c.param("keyword").replace(" ", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : list("games")) {
            // A case-sensitive substring test on name; the stored rows go out without copying.
            if (!keyword.isEmpty() && e.getAsJsonObject().get("name").getAsString().contains(keyword)) out.add(e);
        }
        return Call.ok(out);
    }

    /**
     * Returns the live array of game ids for the user's id, creating the favourites map and the
     * user's entry on first use; callers that change it must hold the area lock, as collect does.
     */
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
        // Any type other than 2 is handed to the trade area, which keeps the goods favourites; a
        // missing type counts as 2.
        if (c.intParam("type", 2) != 2) return AreaBRoutes.collect(c);
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonArray fav = favourites(user);
        // The id is kept as a string primitive whatever was sent; removing before adding keeps at
        // most one copy, so collecting twice leaves one entry and any operation other than "1"
        // only removes.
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
                // Each goods favourite carries account_deal_id; the myGoods row with that id is
                // copied field by field under the bean's names, e.g. price goes out as total_price
                // and updateTime as update_time, and favourites whose goods are gone are skipped.
                JsonObject g = Store.find(Store.list("areaB", "myGoods"), "id", f.getAsJsonObject().get("account_deal_id").getAsString()), o = new JsonObject();
                if (g == null) continue;
                for (String[] n : new String[][]{{"account_deal_id", "id"}, {"gamename", "gameName"}, {"gameNameSuffix", "gameNameSuffix"}, {"image", "image"},
                        {"title", "title"}, {"total_price", "price"}, {"update_time", "updateTime"}}) o.add(n[0], g.get(n[1]));
                out.add(o);
            }
            return Call.ok(out);
        }
        // Favourite ids are resolved against games by gameId; ids with no game left are silently
        // dropped.
        for (JsonElement id : favourites(user)) {
            JsonObject game = Store.find(list("games"), "gameId", id.getAsString());
            if (game != null) out.add(game);
        }
        return Call.ok(out);
    }

    private static JsonObject prebook(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        // This endpoint's parameter is gameId, while the stored field is gameid.
        JsonObject game = Store.find(list("details"), "gameid", String.valueOf(c.param("gameId")));
        if (game == null) return Call.fail(400, "游戏不存在");
        synchronized (Store.area(A)) {
            JsonArray booked = perUser("prebooks", user);
            boolean book = c.intParam("typeId", 0) == 1;
            // The count moves only when the booking state flips, so booking twice or cancelling
            // twice changes nothing; typeId 1 books, any other value cancels, and the count never
            // goes below zero. Example: prebookCount 5, a user books → 6, books again → still 6,
            // cancels → 5.
            if (book != booked.contains(game.get("gameid"))) {
                if (book) booked.add(game.get("gameid"));
                else booked.remove(game.get("gameid"));
                game.addProperty("prebookCount", Math.max(0, game.get("prebookCount").getAsInt() + (book ? 1 : -1)));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        return Call.ok(data);
    }

    private static JsonObject allowComment(Call c) {
        JsonObject info = new JsonObject();
        JsonObject comment = new JsonObject();
        // Only login decides; a guest gets false and a login prompt as msg.
        comment.addProperty("isAllowComment", c.user() != null);
        comment.addProperty("msg", c.user() == null ? "请先登录" : "");
        info.add("commentInfo", comment);
        return Call.ok(info);
    }

    private static JsonObject post(Call c, String key, String field, String value) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        // Content that is missing or only whitespace is refused before anything is stored.
        if (c.param("content") == null || c.param("content").trim().isEmpty()) return Call.fail(400, "内容不能为空");
        JsonObject row = new JsonObject();
        synchronized (Store.area(A)) {
            // The id is the row count plus one, taken under the lock so two posts can't get the
            // same number: a list of three rows gives the new row id 4.
            row.addProperty("id", list(key).size() + 1);
            row.addProperty(field, value);
            row.addProperty("from_mem_id", user.get("id").getAsString());
            row.addProperty("nickname", user.get("nickname").getAsString());
            // Every post carries level 0, whatever the author's level.
            row.addProperty("gloryVipLevel", 0);
            row.addProperty("content", c.param("content"));
            list(key).add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        return Call.ok("发布成功", data);
    }

    /**
     * Gives the user a code of the item with the requested id in list key and answers a copy of
     * the item without its codes map, plus giftCode.
     */
    private static JsonObject claim(Call c, String idParam, String key) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonObject item = Store.find(list(key), "id", String.valueOf(c.param(idParam)));
        if (item == null) return Call.fail(400, "礼包不存在");
        synchronized (Store.area(A)) {
            if (!item.has("codes")) item.add("codes", new JsonObject());
            JsonObject codes = item.getAsJsonObject("codes");
            String id = user.get("id").getAsString();
            if (!codes.has(id)) { // a user's first claim takes the next code of the gift; a later one gives it again
                int remain = item.get("remain").getAsInt();
                if (remain <= 0) return Call.fail(400, "礼包已领完");
                item.addProperty("remain", remain - 1);
                // A code is the item's codePrefix plus a four-digit serial from the number of
                // holders: with prefix "AB" and two holders, the third user gets AB0003 and remain
                // drops by one.
                codes.addProperty(id, item.get("codePrefix").getAsString() + String.format("%04d", codes.size() + 1));
            }
            JsonObject data = item.deepCopy();
            data.remove("codes");
            data.add("giftCode", codes.get(id));
            return Call.ok("领取成功", data);
        }
    }

    /** The 648 cards ({"list"}), each with status 1 once the user has claimed it. */
    private static JsonObject cards(Call c) {
        // A guest sees every card with status 0.
        JsonObject user = c.user();
        JsonArray out = new JsonArray();
        synchronized (Store.area(A)) {
            for (JsonElement e : list("cards")) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                card.remove("codes");
                // The claim list holds the same id elements taken from card rows, so contains
                // compares like with like.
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
        // A repeat claim is refused here, because claim by itself would just hand the same code
        // back.
        if (card != null && cardClaims(user).contains(card.get("id"))) return Call.fail(400, "已领取过该充值卡");
        JsonObject reply = claim(c, "gameRechargeCardId", "cards");
        // claim's failures (not logged in, unknown card, none left) pass through unchanged; a
        // failure is recognised by its null data member.
        if (reply.get("data").isJsonNull()) return reply;
        synchronized (Store.area(A)) {
            // Recorded only after claim succeeded; this list, not claim's codes map, drives the
            // status that cards shows.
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
        // Both counts come from the user record's newmsg, so they are always equal.
        data.addProperty("allCount", user.get("newmsg").getAsInt());
        data.addProperty("systemMessageCount", user.get("newmsg").getAsInt());
        return Call.ok(data);
    }

    private static JsonObject findPwd(Call c) {
        // The user is looked up by mobile in the user area; the SMS code is the fixed 123456,
        // since sms/send keeps none.
        JsonObject user = Store.find(Store.list("user", "users"), "mobile", String.valueOf(c.param("mobile")));
        if (user == null) return Call.fail(400, "该手机号未注册");
        if (!"123456".equals(c.param("smscode"))) return Call.fail(400, "验证码错误");
        String pwd = c.param("password");
        if (pwd == null || pwd.length() < 6) return Call.fail(400, "密码至少6位");
        // Locks the user area rather than this one, because the record lives there.
        synchronized (Store.area("user")) {
            user.addProperty("password", pwd);
        }
        return Call.ok("密码已重置", null);
    }

    /** The array kept per user under key (e.g. "prebooks": {"1001": ["3"]}), created when missing. */
    private static JsonArray perUser(String key, JsonObject user) {
        // Same lazy per-user creation as favourites and cardClaims, under a key chosen by the
        // caller.
        synchronized (Store.area(A)) {
            if (!Store.area(A).has(key)) Store.area(A).add(key, new JsonObject());
            JsonObject all = Store.area(A).getAsJsonObject(key);
            String id = user.get("id").getAsString();
            if (!all.has(id)) all.add(id, new JsonArray());
            return all.getAsJsonArray(id);
        }
    }

    /** The start-up data; it offers the update ("update") while that is up_status 1 (optional) or 2 (forced). */
    private static JsonObject startup(Call c) {
        // Both parts are deep copies, so making url local never alters the stored data.
        JsonObject data = Store.area(A).getAsJsonObject("static").getAsJsonObject("system/startup").deepCopy();
        JsonObject update = Store.area(A).getAsJsonObject("update").deepCopy();
        // up_status is read as a string, so 1 and "1" both count; any other status, e.g. 0, leaves
        // updateInfo out and no update is offered.
        if ("1".equals(update.get("up_status").getAsString()) || "2".equals(update.get("up_status").getAsString())) {
            update.addProperty("url", Call.local(update.get("url").getAsString()));
            data.add("updateInfo", update);
        }
        return Call.ok(data);
    }

    private static JsonObject localDownUrl(JsonObject game) {
        // Rewrites downUrl in place through Call.local, so callers pass copies; rows without
        // downUrl are returned unchanged.
        if (game.has("downUrl")) game.addProperty("downUrl", Call.local(game.get("downUrl").getAsString()));
        return game;
    }

    /** The user centre's honor line (level and growth in data/detail.json) and the user's task, rebate and activity dots. */
    private static JsonObject userCenterInfo(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        String id = user.get("id").getAsString();
        JsonObject detail = Store.area("detail"), dots = Store.area(A).getAsJsonObject("userCenter");
        // A user without an entry in userCenter gets no dots, only the honor line.
        JsonObject info = dots.has(id) ? dots.getAsJsonObject(id).deepCopy() : new JsonObject();
        JsonArray needed = detail.getAsJsonArray("gloryVipGrowthNeeded");
        int level = DetailRoutes.gloryVipLevel(user);
        int growth = detail.getAsJsonObject("gloryVipGrowth").has(id) ? detail.getAsJsonObject("gloryVipGrowth").get(id).getAsInt() : 0;
        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("currentLevel", level);
        // needed gives the growth required for each level by index, and the last index is the top
        // level. Example: needed [0, 100, 300], level 1, growth 150 → isLevelMax 0 and
        // upgradeValue 300 − 150 = 150; at level 2, 2 + 1 ≥ 3 gives isLevelMax 1 and upgradeValue
        // 0.
        upgrade.addProperty("isLevelMax", level + 1 >= needed.size() ? 1 : 0);
        upgrade.addProperty("upgradeValue", level + 1 >= needed.size() ? 0 : Math.max(0, needed.get(level + 1).getAsInt() - growth));
        info.add("gloryVipUpgradeInfo", upgrade);
        JsonObject data = new JsonObject();
        data.add("userCenterInfo", info);
        return Call.ok(data);
    }

    /** The user's white-list or returning-user entry (data "welfareAccess", "userReturn" by user id); none once
     * its gift is claimed (the trade area's list claimedKey holds the user) or for a user without one. */
    private static JsonObject ownWelfare(Call c, String key, String claimedKey, String none) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonObject all = Store.area(A).getAsJsonObject(key);
        String id = user.get("id").getAsString();
        // The claimed lists are matched against the id as an int primitive, so a user id stored
        // there as a string such as "1001" would not count as claimed.
        boolean claimed = Store.list("areaB", claimedKey).contains(new JsonPrimitive(user.get("id").getAsInt()));
        // The fallback is parsed anew on each call, so no two answers share an object.
        return Call.ok(all.has(id) && !claimed ? all.get(id).deepCopy() : JsonParser.parseString(none));
    }

    /** The user's score: the user record's myintegral. */
    private static JsonObject amount(Call c) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonObject data = new JsonObject();
        // Reads myintegral from the user record without a default, so every user record must carry
        // it.
        data.addProperty("score_remain", user.get("myintegral").getAsInt());
        return Call.ok(data);
    }

    /** The honor growth the user has gained lately (data/detail.json "gloryVipNewGrowth"), which the app pops up; a guest (the app asks at start) has none. */
    private static JsonObject dynamicExperience(Call c) {
        JsonObject user = c.user();
        JsonObject recent = Store.area("detail").getAsJsonObject("gloryVipNewGrowth");
        JsonObject data = new JsonObject();
        // Guests and users with no entry get 0.
        data.addProperty("experienceValue", user != null && recent.has(user.get("id").getAsString()) ? recent.get(user.get("id").getAsString()).getAsInt() : 0);
        return Call.ok(data);
    }

    /** A game's gifts of a type (1 common, 2 recharge), each with the code the user has claimed. */
    private static JsonObject gifts(Call c) {
        JsonObject user = c.user();
        // A missing type means common gifts (1).
        String type = c.param("type") == null ? "1" : c.param("type");
        JsonArray out = new JsonArray();
        for (JsonElement e : byField("gifts", "gameId", c.param("gameId"))) {
            JsonObject gift = e.getAsJsonObject();
            if (!type.equals(gift.get("type").getAsString())) continue;
            // byField handed out copies, so removing codes leaves the stored gift intact; giftCode
            // is added only once this user has claimed.
            JsonObject codes = (JsonObject) gift.remove("codes");
            if (user != null && codes != null && codes.has(user.get("id").getAsString())) gift.add("giftCode", codes.get(user.get("id").getAsString()));
            out.add(gift);
        }
        return Call.ok(page(out));
    }

    /** Games like the one viewed: the other games. */
    private static JsonObject guessLike(Call c) {
        JsonArray out = new JsonArray();
        synchronized (Store.area(A)) {
            for (JsonElement e : list("details")) {
                // Compared as strings; with no gameid parameter nothing equals null, so every game
                // is returned.
                if (!e.getAsJsonObject().get("gameid").getAsString().equals(c.param("gameid"))) out.add(localDownUrl(e.getAsJsonObject().deepCopy()));
            }
        }
        return Call.ok(page(out));
    }

    /** A game's activities: type 1 those running or to come, type 2 those ended (endTime 0: no end). */
    private static JsonObject activities(Call c) {
        // Times are in seconds; an activity has ended when its endTime is nonzero and at or before
        // now.
        long now = System.currentTimeMillis() / 1000;
        JsonArray out = new JsonArray();
        for (JsonElement e : byField("activities", "gameId", c.param("gameId"))) {
            long end = e.getAsJsonObject().get("endTime").getAsLong();
            // Type 2 keeps ended activities and any other type, 1 by default, keeps the rest.
            // Example: endTime 0 never ends, so it shows only outside type 2.
            if ((end != 0 && end <= now) == (c.intParam("type", 1) == 2)) out.add(e);
        }
        return Call.ok(page(out));
    }

    /** A game's servers: those opened (formerly, their time as MM-dd HH:mm) and those to open (willbe, their time in seconds). */
    private static JsonObject servers(Call c) {
        long now = System.currentTimeMillis() / 1000;
        // Opened times are formatted in the Asia/Shanghai zone, whatever the server's own zone.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("MM-dd HH:mm");
        format.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        JsonArray formerly = new JsonArray(), willbe = new JsonArray();
        for (JsonElement e : byField("servers", "gameId", c.param("gameId"))) {
            JsonObject s = e.getAsJsonObject();
            // Removing time from the copy also keeps it out of the answer; a time at or before now
            // means opened, status "2", otherwise "1".
            long time = s.remove("time").getAsLong();
            boolean opened = time <= now;
            s.addProperty("startTime", opened ? format.format(new java.util.Date(time * 1000)) : String.valueOf(time));
            s.addProperty("status", opened ? "2" : "1");
            // No user is consulted, so every server goes out with reservation false.
            s.addProperty("reservation", false);
            s.remove("gameId");
            (opened ? formerly : willbe).add(s);
        }
        JsonObject data = new JsonObject();
        data.add("formerly", formerly);
        data.add("willbe", willbe);
        return Call.ok(data);
    }

    /** The games not yet released (isRelease 0), with their booking count and whether the user booked them. */
    private static JsonObject trailers(Call c) {
        JsonObject user = c.user();
        JsonArray out = new JsonArray();
        synchronized (Store.area(A)) {
            // isRelease is matched as a string, so 0 and "0" both count.
            for (JsonElement e : byField("details", "isRelease", "0")) {
                JsonObject g = e.getAsJsonObject(), t = new JsonObject(), video = new JsonObject();
                // Renames the detail fields to the trailer bean's: gameid → gameId, gamename →
                // name, gameIssueTime → platformIssueTime.
                for (String[] n : new String[][]{{"gameId", "gameid"}, {"name", "gamename"}, {"gameNameSuffix", "gameNameSuffix"}, {"icon", "icon"},
                        {"chargeDiscount", "chargeDiscount"}, {"prebookCount", "prebookCount"}, {"platformIssueTime", "gameIssueTime"}}) t.add(n[0], g.get(n[1]));
                // is_video is 1 for a non-empty videoUrl; the cover image is always empty.
                t.addProperty("is_video", g.get("videoUrl").getAsString().isEmpty() ? 0 : 1);
                // perUser takes the same lock again, which Java monitors allow on one thread.
                t.addProperty("reservation", user != null && perUser("prebooks", user).contains(g.get("gameid")));
                video.add("videoUrl", g.get("videoUrl"));
                video.addProperty("videoCoverImage", "");
                t.add("video", video);
                out.add(t);
            }
        }
        return Call.ok(out);
    }

    /** The ranking of a type: 1 hot (players), 2 new (release time), 3 downloads; ranks numbered from 1. */
    private static JsonObject ranking(Call c) {
        // type chooses the sort field and is clamped to 0..3: type 7 → min(3, 7) = 3 →
        // downloadCount, type −2 → 0 → playerCount, the same field as type 1.
        String by = new String[]{"playerCount", "playerCount", "gameIssueTime", "downloadCount"}[Math.max(0, Math.min(3, c.intParam("type", 1)))];
        java.util.List<JsonObject> games = new java.util.ArrayList<>();
        synchronized (Store.area(A)) {
            for (JsonElement e : list("ranking")) games.add(e.getAsJsonObject().deepCopy());
        }
        // Sorted descending on copies taken under the lock, so the sort runs without holding it;
        // List.sort is stable, so ties keep stored order.
        games.sort((a, b) -> Long.compare(b.get(by).getAsLong(), a.get(by).getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject g : games) {
            // The 1-based position after sorting: the first game gets 1.
            g.addProperty("ranking", out.size() + 1);
            out.add(g);
        }
        return Call.ok(out);
    }

    /** The web pages the app opens in a WebView (data "pages", [title, text]; each FAQ answer under web/help/ and its question's key, e.g. account_01). */
    private static byte[] webPage(Call c) {
        JsonObject pages = Store.area(A).getAsJsonObject("pages");
        // A path with no page answers null.
        if (!pages.has(c.path)) return null;
        JsonArray page = pages.getAsJsonArray(c.path);
        String title = page.get(0).getAsString();
        // Title and text are inserted as stored, without HTML escaping, so markup in them is
        // rendered by the WebView.
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + page.get(1).getAsString() + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
