/*
 * Stand-in for RxVolley's request parameters: named values sent as a JSON object body (POST) or as a
 * query string (GET), plus request headers. A file goes into the JSON body as {"name", "data"} (its
 * bytes in base64), appended to the array under its key.
 */
package com.kymjs.rxvolley.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.util.Base64;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final JsonObject json = new JsonObject();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) { json.addProperty(key, value); }

    public void put(String key, int value) { json.addProperty(key, value); }

    public void put(String key, long value) { json.addProperty(key, value); }

    public void put(String key, boolean value) { json.addProperty(key, value); }

    public void put(String key, double value) { json.addProperty(key, value); }

    public void put(String key, File file) {
        JsonObject f = new JsonObject();
        f.addProperty("name", file.getName());
        try {
            f.addProperty("data", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            throw new IllegalArgumentException("can't read " + file, e);
        }
        if (!json.has(key) || !json.get(key).isJsonArray()) json.add(key, new JsonArray());
        json.getAsJsonArray(key).add(f);
    }

    /** Adds every top-level field of a JSON object. */
    public void putJsonParams(String jsonObject) {
        if (jsonObject == null || jsonObject.trim().isEmpty()) return;
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(jsonObject).getAsJsonObject().entrySet()) {
            json.add(e.getKey(), e.getValue());
        }
    }

    public String getJsonParams() { return json.toString(); }

    public void putHeaders(String key, String value) { headers.put(key, value); }

    public Map<String, String> getHeaders() { return headers; }

    /** The plain values as key=value pairs joined by '&'. */
    public StringBuilder getUrlParams() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            JsonElement v = e.getValue();
            if (!v.isJsonPrimitive()) continue;
            if (sb.length() > 0) sb.append('&');
            String s = v.getAsString();
            try {
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(s, "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return sb;
    }
}
