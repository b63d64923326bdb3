package com.kymjs.rxvolley.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for RxVolley's request parameters: named values sent as a JSON object body (POST) or as a
 * query string (GET), plus request headers.
 */
public class HttpParams {
    private final JsonObject json = new JsonObject();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) { json.addProperty(key, value); }

    public void put(String key, int value) { json.addProperty(key, value); }

    public void put(String key, long value) { json.addProperty(key, value); }

    public void put(String key, boolean value) { json.addProperty(key, value); }

    public void put(String key, double value) { json.addProperty(key, value); }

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

    /** getUrlParams: the values as key=value pairs joined by '&'. */
    public StringBuilder e() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            JsonElement v = e.getValue();
            String s = v.isJsonPrimitive() ? v.getAsString() : v.toString();
            try {
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(s, "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return sb;
    }
}
