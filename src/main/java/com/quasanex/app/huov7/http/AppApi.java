package com.quasanex.app.huov7.http;

import android.content.Context;

import com.game.sdk.SdkConstant;
import com.game.sdk.http.HttpParamsBuild;
import com.kymjs.rxvolley.client.HttpParams;
import com.quasanex.app.huov7.R;

/**
 * The backend's URLs and common request parameters. The API base URL is a setting: the system
 * property {@value #PROPERTY} when set (the tests and the start command point it at the backend
 * stand-in), else the string resource api_base_url.
 */
public class AppApi {
    public static final String PROPERTY = "app.api.url";
    private static String baseUrl;

    public static String bbsUrl = "";
    public static String webTitle = "";
    public static String requestTag = "";
    public static String currentGameId = "";
    public static String metricSource = "";
    public static String gameDetailSource = "";

    /** The base URL, ending in '/'. */
    public static synchronized String getBaseUrl() {
        String url = System.getProperty(PROPERTY);
        if (url == null || url.isEmpty()) url = baseUrl != null ? baseUrl : resourceUrl();
        if (!url.endsWith("/")) url += "/";
        if (!url.equals(baseUrl)) {
            baseUrl = url;
            bbsUrl = url + "web/bbs";
            SdkConstant.problemPrefixUrl = url + "web/help/";
        }
        return url;
    }

    private static String resourceUrl() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getString(R.string.api_base_url);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to read api_base_url from", e);
        }
    }

    public static String getUrl(String path) {
        return getBaseUrl() + path;
    }

    /** The object-storage (OSS) endpoint the feedback uploads go to: the API host, scheme://host[:port]. */
    public static String getOssEndpoint() {
        java.net.URI u = java.net.URI.create(getBaseUrl());
        return u.getScheme() + "://" + u.getRawAuthority();
    }

    /** The OSS client's settings: an endpoint the SDK takes for an IP address is sent the API host as its Host header. */
    public static com.alibaba.sdk.android.oss.ClientConfiguration getOssConfig() {
        com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
        conf.setIpWithHeader(java.net.URI.create(getBaseUrl()).getRawAuthority());
        return conf;
    }

    /** Home-feed data, served by the same host. */
    public static String getHomepageUrl(String path) {
        return getUrl(path);
    }

    /** Task-system data, served by the same host. */
    public static String getTaskUrl(String path) {
        return getUrl(path);
    }

    /** A web page: an absolute URL as it is, a path under the API host. */
    public static String getWebUrl(String url) {
        if (url == null) return getBaseUrl();
        return url.startsWith("http://") || url.startsWith("https://") ? url : getUrl(url.startsWith("/") ? url.substring(1) : url);
    }

    /** The common parameters (agent, device id, login token) for a request to path. */
    public static HttpParams getCommonHttpParams(String path) {
        return HttpParamsBuild.commonParams();
    }
}
