/*
 * Serves the video feed from the shared video store. list copies one page of ten and rewrites
 * downUrl through Call.local. It also swaps the stored likedBy array for the caller's isLike. like
 * and dislike edit likedBy and likeNum under the store's lock. share adds one to shareNum and
 * returns a payload.
 */
package com.quasanex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The video feed (data/video.json "videos"): the paged list, like and unlike (kept per user, so a
 * later list shows the count and the user's isLike, 1 not liked, 2 liked) and the share payload.
 */
class VideoRoutes implements Routes {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Registry r) {
        r.on("video/list", VideoRoutes::list);
        r.on("video/like", c -> like(c, true));
        r.on("video/dislike", c -> like(c, false));
        r.on("share/video", VideoRoutes::share);
    }

    private static JsonObject list(Call c) {
        JsonArray videos = Store.list("video", "videos"), page = new JsonArray();
        JsonObject user = c.user();
        int from = (Math.max(1, c.intParam("page", 1)) - 1) * PAGE_SIZE;
        synchronized (Store.area("video")) {
            for (int i = from; i < videos.size() && i < from + PAGE_SIZE; i++) {
                JsonObject v = videos.get(i).getAsJsonObject().deepCopy();
                v.addProperty("downUrl", Call.local(v.get("downUrl").getAsString()));
                JsonArray likedBy = (JsonArray) v.remove("likedBy");
                v.addProperty("isLike", user != null && likedBy != null && likedBy.contains(user.get("id")) ? 2 : 1);
                page.add(v);
            }
        }
        return Call.ok(page);
    }

    private static JsonObject like(Call c, boolean like) {
        JsonObject user = c.user();
        if (user == null) return Call.notLogin();
        JsonObject status = new JsonObject();
        synchronized (Store.area("video")) {
            JsonObject v = Store.find(Store.list("video", "videos"), "id", String.valueOf(c.param("videoId")));
            if (v == null) return Call.fail(400, "视频不存在");
            if (!v.has("likedBy")) v.add("likedBy", new JsonArray());
            JsonArray likedBy = v.getAsJsonArray("likedBy");
            JsonElement id = user.get("id");
            boolean changed = like ? !likedBy.contains(id) : likedBy.remove(id);
            if (changed) {
                if (like) likedBy.add(id);
                v.addProperty("likeNum", v.get("likeNum").getAsInt() + (like ? 1 : -1));
            }
            status.addProperty("status", changed ? 1 : 0);
        }
        return Call.ok(status);
    }

    private static JsonObject share(Call c) {
        JsonObject data = new JsonObject();
        synchronized (Store.area("video")) {
            JsonObject v = Store.find(Store.list("video", "videos"), "id", String.valueOf(c.param("videoId")));
            if (v == null) return Call.fail(400, "视频不存在");
            v.addProperty("shareNum", v.get("shareNum").getAsInt() + 1);
            data.addProperty("title", v.get("gameName").getAsString());
            data.addProperty("content", v.get("desc").getAsString());
            data.addProperty("url", v.get("videoUrl").getAsString());
            data.addProperty("icon", v.get("icon").getAsString());
        }
        return Call.ok(data);
    }
}
