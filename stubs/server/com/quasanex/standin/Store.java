/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the data it serves from data/<area>.json and keeps what is posted. */
package com.quasanex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's data: one JSON object per area, read from data/&lt;area&gt;.json (the directory is the
 * system property standin.data, else stubs/server/data found from the working directory), changed in
 * memory by what is posted; and the login sessions.
 */
public class Store {
    private static final Map<String, JsonObject> AREAS = new HashMap<>();
    private static final Map<String, Integer> SESSIONS = new HashMap<>();

    static synchronized void reset() {
        AREAS.clear();
        SESSIONS.clear();
    }

    /** The data of an area (empty when it has no file); callers synchronize on it while changing it. */
    public static synchronized JsonObject area(String name) {
        return AREAS.computeIfAbsent(name, Store::load);
    }

    /** The array under key of an area, created when missing. */
    public static JsonArray list(String area, String key) {
        JsonObject a = area(area);
        synchronized (a) {
            if (!a.has(key)) a.add(key, new JsonArray());
            return a.getAsJsonArray(key);
        }
    }

    /** The first object of the array whose field has the value. */
    public static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public static synchronized String newSession(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(token, userId);
        return token;
    }

    public static synchronized void endSession(String token) {
        SESSIONS.remove(token);
    }

    static JsonObject sessionUser(String token) {
        Integer id;
        synchronized (Store.class) {
            id = token == null ? null : SESSIONS.get(token);
        }
        return id == null ? null : find(list("user", "users"), "id", String.valueOf(id));
    }

    private static JsonObject load(String name) {
        File f = new File(dataDir(), name + ".json");
        if (!f.isFile()) return new JsonObject();
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + f, e);
        }
    }

    private static File dataDir() {
        String dir = System.getProperty("standin.data");
        if (dir != null) return new File(dir);
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File data = new File(d, "stubs/server/data");
            if (data.isDirectory()) return data;
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstandin.data");
    }
}
