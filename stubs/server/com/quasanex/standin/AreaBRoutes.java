/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the endpoints of the welfare, score, feedback, trade and download jobs. */
package com.quasanex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Welfare, score mall, help and feedback, trade, recycle, rebate and share (data/areaB.json). Lists
 * are paged by page/offset where the app pages them; rows are the user's ("userId"), and state that
 * each user holds apart (weekly welfare, freshman tasks) is the user's own copy of the shipped entry.
 * What is posted (work orders, replies, feedback, claims, exchanges, listing changes, rebate
 * applications) is kept, and what a claim gives is credited, so later reads show it.
 */
class AreaBRoutes implements Routes {
    private static final String A = "areaB";

    @Override
    public void register(Registry r) {
        // welfare centre, daily cells, weekly welfare, platform welfare, VIP pages
        for (String p : new String[]{"WelfareCenter/gameRechargeCardList", "WelfareCenter/couponList",
                "newuser/reChargeList", "score/exchangeVip/switch", "vip/buyRecord", "vip/growthDetail",
                "deal/account/sellconf", "gameAccount/recycle/percent", "TransferGame/transferGameGiftList"}) {
            r.on(p, c -> Call.ok(data(p)));
        }
        // the user's records of one tab (type)
        for (String p : new String[]{"gameAccount/recycle/recordList", "TransferGame/recordList", "share/rewardList"}) {
            r.on(p, c -> c.user() == null ? Call.notLogin() : Call.ok(mine(c, p, c.param("type"))));
        }
        r.on("newuser/showControl", AreaBRoutes::showControl);
        r.on("WelfareCenter/detail", AreaBRoutes::welfareDetail);
        r.on("gloryVip/center", AreaBRoutes::gloryVipCenter);
        r.on("sign/add", AreaBRoutes::sign);
        r.on("freshman/startTask", c -> {
            if (c.user() == null) return Call.notLogin();
            synchronized (area()) {
                if (!started(c)) Store.list(A, "startedTask").add(c.user().get("id").getAsInt());
            }
            return Call.ok(new JsonObject());
        });
        r.on("system/welfare/getPlatformWelfare", AreaBRoutes::platformWelfare);
        r.on("weekWelfare/list", c -> c.user() == null ? Call.notLogin() : Call.ok(own(c, "weekWelfare/list").deepCopy()));
        r.on("weekWelfare/receive", AreaBRoutes::weekReceive);
        r.on("web/vip/buy", c -> Call.ok("未支付", payState()));
        r.on("web/vip/levelDetail", c -> Call.ok(data("web/vip/levelDetail")));
        r.on("web/indentify/appindex_new", c -> Call.ok(data("web/indentify/appindex_new")));
        // new-user welfare, 128 big gift, returning-user and white-list gifts
        r.on("newuser/start", c -> c.user() == null ? Call.notLogin() : Call.ok(null));
        r.on("newuser/welfareDetail", AreaBRoutes::newUserDetail);
        r.on("newuser/takeWelfare", AreaBRoutes::newUserTake);
        r.on("freshman/giftTaskDetail", c -> c.user() == null ? Call.notLogin() : Call.ok(own(c, "freshman/giftTaskDetail").deepCopy()));
        r.on("freshman/getGiftTaskScore", AreaBRoutes::bigGiftScore);
        r.on("freshman/getGiftTaskAward", c -> {
            if (c.user() == null) return Call.notLogin();
            synchronized (area()) {
                own(c, "freshman/giftTaskDetail").getAsJsonObject().addProperty("took", true);
            }
            return Call.ok(null);
        });
        r.on("UserReturn/receiveReturnGift", AreaBRoutes::returnGift);
        r.on("welfare/get", AreaBRoutes::whiteListGift);
        // score mall
        r.on("amount/remainScoreDetail", c -> c.user() == null ? Call.notLogin() : Call.ok(score(c)));
        r.on("score/goodsList", c -> Call.ok(page(c, "score/goodsList")));
        r.on("score/exchangeVipList", c -> Call.ok(page(c, "score/exchangeVipList")));
        r.on("score/gamePropList", c -> Call.ok(page(c, "score/gamePropList")));
        r.on("score/exchange", AreaBRoutes::exchange);
        r.on("amount/scoreFlowList", c -> c.user() == null ? Call.notLogin() : Call.ok(flow(c)));
        r.on("amount/scoreExpires", c -> c.user() == null ? Call.notLogin() : Call.ok(page(c, mine(c, "amount/scoreExpires", null))));
        r.on("task/growTaskResetList", c -> {
            if (c.user() == null) return Call.notLogin();
            JsonObject o = new JsonObject();
            o.add("list", mine(c, "task/growTaskResetList", null));
            return Call.ok(o);
        });
        // help and feedback
        r.on("workOrder/add", AreaBRoutes::workOrderAdd);
        r.on("workOrder/list", AreaBRoutes::workOrderList);
        r.on("workOrder/detail", AreaBRoutes::workOrderDetail);
        r.on("workOrder/done", AreaBRoutes::workOrderDone);
        r.on("workOrder/reply", AreaBRoutes::workOrderReply);
        r.on("feedback/gameList", c -> {
            String keyword = c.param("keyword") == null ? "" : c.param("keyword");
            JsonArray out = new JsonArray();
            for (JsonElement e : (JsonArray) data("feedback/gameList")) {
                if (e.getAsJsonObject().get("name").getAsString().contains(keyword)) out.add(e);
            }
            return Call.ok(out);
        });
        r.on("feedback/smallAccountServerRoleInfo", c -> {
            if (c.user() == null) return Call.notLogin();
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(c, "smallAccounts", null)) {
                if (e.getAsJsonObject().get("gameId").getAsString().equals(c.param("gameId"))) out.add(e);
            }
            JsonObject o = new JsonObject();
            o.add("list", out);
            return Call.ok(o);
        });
        r.on("feedback/add", AreaBRoutes::feedbackAdd);
        r.on("feedback/list", c -> {
            if (c.user() == null) return Call.notLogin();
            JsonObject o = new JsonObject();
            o.addProperty("lastId", 0);
            o.add("list", mine(c, "feedbacks", null).deepCopy());
            return Call.ok(o);
        });
        // trade, recycle, transfer, rebate, share
        r.on("deal/account/myList", c -> c.user() == null ? Call.notLogin() : Call.ok(page(c, mine(c, "myGoods", null)).get("list")));
        r.on("deal/account/delete", c -> goodsChange(c, null));
        r.on("deal/account/offline", c -> goodsChange(c, "3"));
        r.on("deal/account/editcheck", c -> {
            if (c.user() == null) return Call.notLogin();
            JsonObject g = Store.find(mine(c, "myGoods", null), "id", String.valueOf(c.param("id")));
            JsonObject o = new JsonObject();
            o.addProperty("status", g != null && !"4".equals(g.get("status").getAsString()) ? 1 : 0);
            return Call.ok(o);
        });
        r.on("deal/account/editPrice", AreaBRoutes::editPrice);
        r.on("game/accountCharge", AreaBRoutes::accountCharge);
        r.on("gameAccount/recycle/redeemPay", c -> Call.ok("未支付", payState()));
        r.on("TransferGame/myGameList", c -> {
            if (c.user() == null) return Call.notLogin();
            JsonObject o = new JsonObject();
            o.addProperty("lastId", 0);
            o.add("list", mine(c, "TransferGame/myGameList", null).deepCopy());
            return Call.ok(o);
        });
        r.on("TransferGame/memTransferGamePoints", c -> {
            if (c.user() == null) return Call.notLogin();
            JsonObject o = new JsonObject();
            o.addProperty("remain", transferPoints(c));
            return Call.ok(o);
        });
        r.on("TransferGame/getGift", AreaBRoutes::transferGift);
        r.on("rebate/applyList", c -> rebateList(c, "rebateApplies"));
        r.on("rebate/orderList", c -> rebateList(c, "rechargeOrders"));
        r.on("rebate/apply", AreaBRoutes::rebateApply);
        r.on("share/list", c -> c.user() == null ? Call.notLogin() : Call.ok(page(c, mine(c, "share/list", null))));
    }

    /** A gift claimed once per user: its score and coupons credited, its claim kept under key. */
    private static JsonObject claimGift(Call c, String key, JsonObject gift, String remark) {
        if (c.user() == null) return Call.notLogin();
        JsonArray claimed = Store.list(A, key);
        synchronized (area()) {
            if (claimed.contains(new JsonPrimitive(c.user().get("id").getAsInt()))) return Call.fail(400, "已领取");
            claimed.add(c.user().get("id").getAsInt());
        }
        int score = gift.has("score") ? gift.get("score").getAsInt() : 0;
        if (score > 0) {
            changeScore(c, score);
            addFlow(c, 1, score, remark);
        }
        if (gift.has("coupon") && gift.get("coupon").getAsInt() > 0) {
            synchronized (Store.area("user")) {
                c.user().addProperty("couponCount", c.user().get("couponCount").getAsInt() + 1);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        return Call.ok(o);
    }

    /** The returning user's gift, as UserReturn/userReturnInfo lists it for the user (data/areaA.json "userReturn"). */
    private static JsonObject returnGift(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonElement info = Store.area("areaA").getAsJsonObject("userReturn").get(c.user().get("id").getAsString());
        return claimGift(c, "returnGiftUsers", info != null && info.getAsJsonObject().has("gift") ? info.getAsJsonObject().getAsJsonObject("gift") : new JsonObject(), "回归礼包");
    }

    private static JsonObject whiteListGift(Call c) {
        return claimGift(c, "whiteListUsers", area().getAsJsonObject("whiteListGift"), "白名单福利");
    }

    /** The user's rows of the array under key ("userId"), only those of the type when one is given. */
    static JsonArray mine(Call c, String key, String type) {
        JsonArray out = new JsonArray();
        String id = c.user().get("id").getAsString();
        synchronized (area()) {
            for (JsonElement e : Store.list(A, key)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").getAsString().equals(id) && (type == null || type.equals(o.get("type").getAsString()))) out.add(o);
            }
        }
        return out;
    }

    /** The user's own copy of the entry under key, made from it on first use (kept under key + "#users"). */
    private static JsonElement own(Call c, String key) {
        JsonObject a = area();
        synchronized (a) {
            if (!a.has(key + "#users")) a.add(key + "#users", new JsonObject());
            JsonObject all = a.getAsJsonObject(key + "#users");
            String id = c.user().get("id").getAsString();
            if (!all.has(id)) all.add(id, a.get(key).deepCopy());
            return all.get(id);
        }
    }

    private static boolean started(Call c) {
        return c.user() != null && Store.list(A, "startedTask").contains(new JsonPrimitive(c.user().get("id").getAsInt()));
    }

    /** The new-user switches; the task is the user's once started (freshman/startTask), and pops up until then. */
    private static JsonObject showControl(Call c) {
        JsonObject d = (JsonObject) data("newuser/showControl");
        boolean started = started(c);
        d.addProperty("startTask", started);
        d.addProperty("taskPop", d.get("taskPop").getAsBoolean() && !started);
        return Call.ok(d);
    }

    private static int gloryVipLevel(Call c) {
        return DetailRoutes.gloryVipLevel(c.user());
    }

    /** Today's cells with the user's state (the sign-in done, weekly welfare left to claim), level, score and VIP. */
    private static JsonObject welfareDetail(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonObject d = (JsonObject) data("WelfareCenter/detail");
        boolean signed = Store.list(A, "signedUsers").contains(new JsonPrimitive(c.user().get("id").getAsInt()));
        boolean weekLeft = false;
        for (JsonElement e : (JsonArray) own(c, "weekWelfare/list")) weekLeft |= e.getAsJsonObject().get("status").getAsInt() == 1;
        for (JsonElement e : d.getAsJsonArray("todayWelfare")) {
            JsonObject cell = e.getAsJsonObject();
            int type = cell.get("type").getAsInt();
            if (type == 1 && signed) {
                cell.addProperty("status", 2);
                cell.addProperty("content", "今日已签到");
            } else if (type >= 17 && type <= 20) {
                cell.addProperty("status", weekLeft ? 1 : 2);
            }
        }
        JsonObject vip = c.user().has("vipInfo") && c.user().get("vipInfo").isJsonObject() ? c.user().getAsJsonObject("vipInfo") : null;
        d.addProperty("gloryVipLevel", gloryVipLevel(c));
        d.addProperty("totalScore", userScore(c));
        d.addProperty("vip", vip != null && vip.get("vipStatus").getAsInt() == 1);
        return Call.ok(d);
    }

    /** The honor VIP centre: the cards at the user's level and the user's level (none for a guest). */
    private static JsonObject gloryVipCenter(Call c) {
        JsonObject d = (JsonObject) data("gloryVip/center");
        int level = c.user() == null ? 0 : gloryVipLevel(c);
        for (JsonElement e : d.getAsJsonObject("vipActivityInfo").getAsJsonArray("doubleCardList")) e.getAsJsonObject().addProperty("curLevel", level);
        if (c.user() == null) d.remove("memVipInfo");
        else d.getAsJsonObject("memVipInfo").addProperty("level", level);
        return Call.ok(d);
    }

    /** The seven new-user gifts G10001..G10007: claimable (2) until the user claims one (3). */
    private static JsonObject newUserDetail(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonArray claimed = Store.list(A, "newUserClaims");
        JsonArray list = new JsonArray();
        synchronized (area()) {
            for (int i = 1; i <= 7; i++) {
                JsonObject m = new JsonObject();
                String code = "G1000" + i;
                m.addProperty("code", code);
                m.addProperty("status", claimed.contains(new JsonPrimitive(c.user().get("id").getAsInt() + ":" + code)) ? 3 : 2);
                list.add(m);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("remainTime", area().get("newUserRemainTime").getAsInt());
        o.add("list", list);
        return Call.ok(o);
    }

    private static JsonObject newUserTake(Call c) {
        if (c.user() == null) return Call.notLogin();
        String key = c.user().get("id").getAsInt() + ":" + c.param("giftCode");
        JsonArray claimed = Store.list(A, "newUserClaims");
        synchronized (area()) {
            if (claimed.contains(new JsonPrimitive(key))) return Call.fail(400, "已领取");
            claimed.add(key);
        }
        return Call.ok("领取成功", null);
    }

    private static JsonObject bigGiftScore(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonObject detail = own(c, "freshman/giftTaskDetail").getAsJsonObject();
        synchronized (area()) {
            for (String list : new String[]{"dayTaskList", "totalTaskList"}) {
                JsonObject task = Store.find(detail.getAsJsonArray(list), "id", String.valueOf(c.param("taskId")));
                if (task == null) continue;
                if (task.get("status").getAsInt() != 2) return Call.fail(400, "任务未完成");
                task.addProperty("status", 3);
                int score = task.get("score").getAsInt();
                detail.addProperty("score", detail.get("score").getAsInt() + score);
                int done = detail.get("taskCountCompleted").getAsInt() + 1, before = detail.get("percent").getAsInt();
                int percent = Math.min(100, done * 100 / detail.get("taskCount").getAsInt());
                detail.addProperty("taskCountCompleted", done);
                detail.addProperty("percent", percent);
                changeScore(c, score);
                addFlow(c, 1, score, task.get("title").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("score", score);
                o.addProperty("upPercent", percent - before);
                return Call.ok(o);
            }
        }
        return Call.fail(400, "任务不存在");
    }

    static JsonObject area() {
        return Store.area(A);
    }

    static JsonElement data(String key) {
        JsonObject a = area();
        synchronized (a) {
            return a.has(key) ? a.get(key).deepCopy() : new JsonObject();
        }
    }

    /** {count, list}: the page-th slice of offset rows (default 20) of the array under key. */
    static JsonObject page(Call c, String key) {
        return page(c, (JsonArray) data(key));
    }

    static JsonObject page(Call c, JsonArray all) {
        int offset = c.intParam("offset", 20), page = Math.max(1, c.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * offset; i < Math.min(all.size(), page * offset); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.add("list", list);
        return o;
    }

    static JsonObject payState() {
        JsonObject o = new JsonObject();
        o.addProperty("paid", false);
        return o;
    }

    private static int userScore(Call c) {
        JsonObject u = c.user();
        return u == null || !u.has("myintegral") ? 0 : u.get("myintegral").getAsInt();
    }

    private static JsonObject score(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("remain", userScore(c));
        JsonObject expiring = area().getAsJsonObject("endMonthExpiration");
        String id = c.user().get("id").getAsString();
        o.addProperty("endMonthExpiration", Math.min(userScore(c), expiring.has(id) ? expiring.get(id).getAsInt() : 0));
        return o;
    }

    private static void addFlow(Call c, int type, int score, String remark) {
        JsonObject f = new JsonObject();
        f.addProperty("userId", c.user().get("id").getAsInt());
        f.addProperty("type", type);
        f.addProperty("score", score);
        f.addProperty("create_time", System.currentTimeMillis() / 1000);
        f.addProperty("remarkDetail", remark);
        JsonArray flows = Store.list(A, "scoreFlow");
        synchronized (area()) {
            flows.add(f);
        }
    }

    private static JsonObject flow(Call c) {
        int type = c.intParam("type", 1), userId = c.user().get("id").getAsInt();
        JsonArray mine = new JsonArray();
        JsonArray flows = Store.list(A, "scoreFlow");
        synchronized (area()) {
            for (int i = flows.size() - 1; i >= 0; i--) {
                JsonObject f = flows.get(i).getAsJsonObject();
                if (f.get("type").getAsInt() == type && f.get("userId").getAsInt() == userId) mine.add(f);
            }
        }
        area().add("flow.tmp", mine);
        return page(c, "flow.tmp");
    }

    private static void changeScore(Call c, int delta) {
        JsonObject u = c.user();
        synchronized (Store.area("user")) {
            u.addProperty("myintegral", String.valueOf(userScore(c) + delta));
        }
    }

    private static JsonObject sign(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonArray signed = Store.list(A, "signedUsers");
        JsonObject o = new JsonObject();
        synchronized (area()) {
            if (signed.contains(new JsonPrimitive(c.user().get("id").getAsInt()))) {
                o.addProperty("status", 2);
                o.addProperty("score", 0);
                return Call.ok("今日已签到", o);
            }
            signed.add(c.user().get("id").getAsInt());
        }
        changeScore(c, 5);
        addFlow(c, 1, 5, "每日签到");
        o.addProperty("status", 1);
        o.addProperty("score", 5);
        return Call.ok(o);
    }

    private static JsonObject platformWelfare(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonArray claimed = Store.list(A, "platformWelfareUsers");
        JsonObject o = new JsonObject();
        synchronized (area()) {
            boolean again = claimed.contains(new JsonPrimitive(c.user().get("id").getAsInt()));
            if (!again) claimed.add(c.user().get("id").getAsInt());
            o.addProperty("status", again ? 2 : 1);
        }
        o.addProperty("vipExchangeCode", area().get("vipExchangeCode").getAsString());
        return Call.ok(o);
    }

    private static JsonObject weekReceive(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonArray rows = (JsonArray) own(c, "weekWelfare/list");
        JsonObject o = new JsonObject();
        synchronized (area()) {
            JsonObject row = Store.find(rows, "id", String.valueOf(c.param("id")));
            if (row == null || row.get("status").getAsInt() != 1) return Call.fail(400, "该福利暂不可领取");
            row.addProperty("status", 2);
            o.addProperty("type", row.get("type").getAsInt());
            o.addProperty("score", row.has("score") ? row.get("score").getAsInt() : 0);
        }
        if (o.get("score").getAsInt() > 0) {
            changeScore(c, o.get("score").getAsInt());
            addFlow(c, 1, o.get("score").getAsInt(), "周周领福利");
        }
        return Call.ok(o);
    }

    private static JsonObject exchange(Call c) {
        if (c.user() == null) return Call.notLogin();
        String key = c.intParam("goodsType", 1) == 1 ? "score/goodsList" : c.intParam("goodsType", 1) == 2 ? "score/gamePropList" : "score/exchangeVipList";
        JsonObject goods = Store.find((JsonArray) area().get(key), "id", String.valueOf(c.param("goodsId")));
        if (goods == null) return Call.fail(400, "商品不存在");
        int price = goods.get("score").getAsInt();
        if (userScore(c) < price) return Call.fail(400, "积分不足");
        changeScore(c, -price);
        addFlow(c, 2, price, "兑换" + goods.get("name").getAsString());
        return Call.ok("兑换成功", null);
    }

    private static int nextId(String key) {
        JsonObject a = area();
        synchronized (a) {
            int id = a.has(key) ? a.get(key).getAsInt() + 1 : 1;
            a.addProperty(key, id);
            return id;
        }
    }

    private static JsonObject workOrderAdd(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonObject o = new JsonObject();
        int id = nextId("lastWorkOrderId");
        o.addProperty("id", id);
        o.addProperty("userId", c.user().get("id").getAsInt());
        o.addProperty("category", c.intParam("category", 1));
        o.addProperty("type", c.intParam("type", 1));
        o.addProperty("status", 3);
        o.addProperty("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        o.addProperty("content", c.param("content"));
        if (c.params.has("images")) o.add("images", c.params.get("images"));
        if (c.params.has("video")) o.add("video", c.params.get("video"));
        o.add("params", c.params.deepCopy());
        o.add("replies", new JsonArray());
        JsonArray orders = Store.list(A, "workOrders");
        synchronized (area()) {
            orders.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("workOrderId", String.valueOf(id));
        return Call.ok(d);
    }

    private static JsonObject workOrder(Call c) {
        return c.user() == null ? null : Store.find(mine(c, "workOrders", null), "id", String.valueOf(c.param("workOrderId")));
    }

    private static JsonObject workOrderList(Call c) {
        if (c.user() == null) return Call.notLogin();
        // the list asks by state in "category": 3 in progress, 1 done
        int type = c.intParam("category", 3), userId = c.user().get("id").getAsInt();
        JsonArray list = new JsonArray();
        synchronized (area()) {
            for (JsonElement e : Store.list(A, "workOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").getAsInt() == userId && o.get("status").getAsInt() == type) list.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("lastId", 0);
        d.add("list", list);
        return Call.ok(d);
    }

    private static JsonObject workOrderDetail(Call c) {
        JsonObject o = workOrder(c);
        if (o == null) return Call.fail(400, "工单不存在");
        JsonObject title = new JsonObject();
        title.addProperty("isTitle", true);
        title.addProperty("content", o.get("content").getAsString());
        title.addProperty("create_time", o.get("create_time").getAsString());
        for (String field : new String[]{"category", "type", "images", "video"}) {
            // an uploaded file's object key (/workorder/...) goes out as its address here, where the stand-in serves it
            if (o.has(field)) title.add(field, JsonParser.parseString(o.get(field).toString().replace("\"/workorder/", "\"" + Call.local("http://127.0.0.1/workorder/"))));
        }
        JsonObject d = new JsonObject();
        d.add("title", title);
        d.add("replyList", o.get("replies").deepCopy());
        return Call.ok(d);
    }

    private static JsonObject workOrderDone(Call c) {
        JsonObject o = workOrder(c);
        if (o == null) return Call.fail(400, "工单不存在");
        synchronized (area()) {
            o.addProperty("status", 1);
        }
        return Call.ok(null);
    }

    private static JsonObject workOrderReply(Call c) {
        JsonObject o = workOrder(c);
        if (o == null) return Call.fail(400, "工单不存在");
        JsonObject s = new JsonObject();
        synchronized (area()) {
            if (o.get("status").getAsInt() == 1) {
                s.addProperty("status", 3);
                return Call.ok(s);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("type", 1);
            reply.addProperty("content", c.param("content"));
            reply.addProperty("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            o.getAsJsonArray("replies").add(reply);
        }
        s.addProperty("status", 1);
        return Call.ok(s);
    }

    private static JsonObject feedbackAdd(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonObject f = c.params.deepCopy();
        int id = nextId("lastFeedbackId");
        f.addProperty("id", id);
        f.addProperty("create_time", System.currentTimeMillis() / 1000);
        f.addProperty("status", 0);
        f.addProperty("userId", c.user().get("id").getAsInt());
        JsonArray list = Store.list(A, "feedbacks");
        synchronized (area()) {
            list.add(f);
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", 1);
        d.addProperty("feedbackId", String.valueOf(id));
        return Call.ok(d);
    }

    private static JsonObject goodsChange(Call c, String newStatus) {
        if (c.user() == null) return Call.notLogin();
        JsonArray goods = Store.list(A, "myGoods");
        JsonObject s = new JsonObject();
        synchronized (area()) {
            JsonObject g = Store.find(mine(c, "myGoods", null), "id", String.valueOf(c.param("id")));
            if (g == null) {
                s.addProperty("status", 0);
                return Call.ok(s);
            }
            if (newStatus == null) goods.remove(g);
            else g.addProperty("status", newStatus);
        }
        s.addProperty("status", 1);
        return Call.ok(s);
    }

    private static JsonObject editPrice(Call c) {
        if (c.user() == null) return Call.notLogin();
        synchronized (area()) {
            JsonObject g = Store.find(mine(c, "myGoods", null), "id", String.valueOf(c.param("id")));
            if (g == null) return Call.fail(400, "商品不存在");
            g.addProperty("price", c.param("price"));
        }
        return Call.ok(null);
    }

    static JsonObject collect(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonArray fav = Store.list(A, "favoriteGoods");
        synchronized (area()) {
            JsonObject g = Store.find(mine(c, "favoriteGoods", null), "account_deal_id", String.valueOf(c.param("id")));
            if ("2".equals(c.param("operation"))) {
                if (g != null) fav.remove(g);
            } else if (g == null) {
                JsonObject n = new JsonObject();
                n.addProperty("userId", c.user().get("id").getAsInt());
                n.addProperty("account_deal_id", c.param("id"));
                fav.add(n);
            }
        }
        return Call.ok(null);
    }

    private static JsonObject transferGift(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonObject gift = Store.find((JsonArray) area().getAsJsonObject("TransferGame/transferGameGiftList").get("list"), "id", String.valueOf(c.param("giftId")));
        if (gift == null) return Call.fail(400, "礼包不存在");
        JsonObject game = Store.find(mine(c, "TransferGame/myGameList", null), "game_id", String.valueOf(c.param("gameId")));
        if (game == null) return Call.fail(400, "游戏不存在");
        synchronized (area()) {
            int points = game.get("point").getAsInt(), price = gift.get("exchangePrice").getAsInt();
            if (points < price) return Call.fail(400, "转游点不足");
            game.addProperty("point", points - price);
            JsonObject r = new JsonObject();
            r.addProperty("userId", c.user().get("id").getAsInt());
            r.addProperty("type", 2);
            r.addProperty("title", game.get("gameName").getAsString() + " " + gift.get("name").getAsString());
            r.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            r.addProperty("value", "-" + price + "转游点");
            Store.list(A, "TransferGame/recordList").add(r);
        }
        JsonObject d = new JsonObject();
        d.addProperty("giftCode", "ZY" + nextId("lastGiftCode") + "8848");
        return Call.ok(d);
    }

    /** The user's transfer points: those left in each of the user's games. */
    private static int transferPoints(Call c) {
        int sum = 0;
        for (JsonElement e : mine(c, "TransferGame/myGameList", null)) sum += e.getAsJsonObject().get("point").getAsInt();
        return sum;
    }

    /** The charged total of the user's listed small account (gameId, smallAccountId). */
    private static JsonObject accountCharge(Call c) {
        if (c.user() == null) return Call.notLogin();
        for (JsonElement e : mine(c, "myGoods", null)) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("gameId").getAsString().equals(c.param("gameId")) && g.get("smallAccountId").getAsString().equals(c.param("smallAccountId"))) {
                JsonObject o = new JsonObject();
                o.add("totalAmount", g.get("chargeAmount"));
                return Call.ok(o);
            }
        }
        return Call.fail(400, "小号不存在");
    }

    /** The user's rows; the orders of one application when applyId is given. */
    private static JsonObject rebateList(Call c, String key) {
        if (c.user() == null) return Call.notLogin();
        JsonArray rows = mine(c, key, null);
        JsonObject apply = c.param("applyId") == null ? null : Store.find(mine(c, "rebateApplies", null), "id", c.param("applyId"));
        if (apply != null) {
            JsonArray orders = new JsonArray();
            for (JsonElement e : rows) if (apply.getAsJsonArray("orderIds").contains(e.getAsJsonObject().get("id"))) orders.add(e);
            rows = orders;
        }
        JsonObject d = new JsonObject();
        d.add("list", rows);
        return Call.ok(d);
    }

    private static JsonObject rebateApply(Call c) {
        if (c.user() == null) return Call.notLogin();
        JsonArray ids = c.params.has("orderIds") ? c.params.getAsJsonArray("orderIds") : new JsonArray();
        if (ids.size() == 0) return Call.fail(400, "请选择充值订单");
        JsonArray applies = Store.list(A, "rebateApplies");
        synchronized (area()) {
            for (JsonElement id : ids) {
                JsonObject order = Store.find(mine(c, "rechargeOrders", null), "id", id.getAsString());
                if (order == null) continue;
                JsonObject a = order.deepCopy();
                a.addProperty("id", nextId("lastRebateId"));
                a.addProperty("status", "1");
                a.addProperty("create_time", System.currentTimeMillis() / 1000);
                JsonArray orderIds = new JsonArray();
                orderIds.add(order.get("id"));
                a.add("orderIds", orderIds);
                applies.add(a);
            }
        }
        return Call.ok(null);
    }
}
