/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the HTTP server on 127.0.0.1. */
package com.quasanex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in for the app's backend: an HTTP server on 127.0.0.1 answering the app's endpoint paths with
 * the JSON envelope {"code", "msg", "data"} from the data files under stubs/server/data, keeping what
 * is posted in memory so later reads show it (files and web pages go out as they are). The data's
 * pictures, written as http://127.0.0.1/pic/NAME.png, go out under the stand-in's own address, where
 * each is a small picture of one colour for the name. Each area adds
 * a Routes class to ROUTES and its own data/&lt;area&gt;.json. start(port) points AppApi at it through
 * the app.api.url system property.
 */
public class StandInServer {
    /** The routes of every area; add yours here. */
    static final List<Routes> ROUTES = Arrays.asList(
            new UserRoutes(), new AreaBRoutes(), new AreaARoutes(), new VideoRoutes(), new Launch5Routes(), new HomeRoutes(), new DetailRoutes(), new SearchRoutes(), new UcRoutes(), new WelfareRoutes(), new TradeRoutes());

    private static HttpServer server;
    private static final Map<String, Handler> HANDLERS = new HashMap<>();
    private static final Map<String, Map.Entry<String, Function<Call, byte[]>>> FILES = new HashMap<>();
    private static final List<String> RECEIVED = new CopyOnWriteArrayList<>();
    private static final Map<String, byte[]> UPLOADS = new java.util.concurrent.ConcurrentHashMap<>();

    /** Starts the server (0 = any free port) unless running, with the data as shipped; returns its port. */
    public static synchronized int start(int port) throws IOException {
        Store.reset();
        RECEIVED.clear();
        UPLOADS.clear();
        if (server == null) {
            HANDLERS.clear();
            FILES.clear();
            for (Routes r : ROUTES) r.register(HANDLERS::put);
            file("pic/", "image/png", StandInServer::picture);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StandInServer::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        int actual = server.getAddress().getPort();
        System.setProperty("app.api.url", "http://127.0.0.1:" + actual + "/");
        return actual;
    }

    /** The paths of the requests answered since the start, in order. */
    public static List<String> received() {
        return RECEIVED;
    }

    /** The objects stored by an object-storage (OSS) PUT since the start, by object key; a GET of the key answers the object. */
    public static Map<String, byte[]> uploads() {
        return UPLOADS;
    }

    static void file(String path, String type, Function<Call, byte[]> body) {
        FILES.put(path, new java.util.AbstractMap.SimpleEntry<>(type, body));
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The start command's entry: java ... StandInServer [port]; serves until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        RECEIVED.add(path);
        if ("PUT".equals(ex.getRequestMethod())) {
            storeObject(ex, URLDecoder.decode(ex.getRequestURI().toString().replaceFirst("\\?.*", "").replaceFirst("^/+", ""), StandardCharsets.UTF_8));
            return;
        }
        if (UPLOADS.containsKey(path)) {
            sendFile(ex, java.util.Objects.toString(java.net.URLConnection.guessContentTypeFromName(path), "application/octet-stream"), UPLOADS.get(path));
            return;
        }
        JsonObject reply;
        Map.Entry<String, Function<Call, byte[]>> file = FILES.get(path);
        if (file == null) file = FILES.get(path.substring(0, path.lastIndexOf('/') + 1));
        try {
            Call call = new Call(path, readParams(ex), ex.getRequestHeaders().getFirst("token"));
            if (file != null) {
                sendFile(ex, file.getKey(), file.getValue().apply(call));
                return;
            }
            Handler h = HANDLERS.get(path);
            reply = h == null ? Call.fail(404, "no such endpoint: " + path) : h.handle(call);
        } catch (RuntimeException e) {
            reply = Call.fail(500, String.valueOf(e));
        }
        byte[] out = reply.toString().replace("http://127.0.0.1/pic/", Call.local("http://127.0.0.1/pic/")).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A file or page; null: 404. A range asked for (as a downloader does) gets that part; a package goes out in up
     * to 50 pieces over about 5 s, so that its download takes time. */
    private static void sendFile(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        String range = ex.getRequestHeaders().getFirst("Range");
        java.util.regex.Matcher asked = range == null || body == null ? null : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        int status = body == null ? 404 : 200;
        if (asked != null && asked.matches() && Integer.parseInt(asked.group(1)) < body.length) {
            int from = Integer.parseInt(asked.group(1));
            int to = asked.group(2).isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(asked.group(2)), body.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            body = Arrays.copyOfRange(body, from, to + 1);
            status = 206;
        }
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        int pieces = body == null ? 0 : Launch5Routes.APK.equals(type) ? Math.min(50, body.length) : 1;
        try (OutputStream os = ex.getResponseBody()) {
            for (int i = 0; i < pieces; i++) {
                if (i > 0) Thread.sleep(100);
                int from = i * body.length / pieces;
                os.write(body, from, (i + 1) * body.length / pieces - from);
                os.flush();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A picture of the data (pic/NAME.png): a small PNG of one solid colour, worked out from the name. */
    private static byte[] picture(Call c) {
        byte[] d;
        try {
            d = java.security.MessageDigest.getInstance("MD5").digest(c.path.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB(((d[0] & 0xff) << 8 | d[1] & 0xff) / 65536f, 0.5f + (d[2] & 0xff) / 640f, 0.7f + (d[3] & 0xff) / 1020f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** An object-storage PUT (the OSS SDK's upload: against an IP endpoint it PUTs
     * to "//key", the bucket left out, which URI parsing would take for a host): keeps the bytes, answers its ETag. */
    private static void storeObject(HttpExchange ex, String path) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        UPLOADS.put(path, body);
        String md5;
        try {
            md5 = String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(body)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    /** The request's values: the JSON body, or form/query pairs. */
    private static JsonObject readParams(HttpExchange ex) throws IOException {
        JsonObject params = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) addPairs(params, query);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buf);
        }
        String body = buf.toString(StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) params.add(e.getKey(), e.getValue());
        } else if (!body.isEmpty()) {
            addPairs(params, body);
        }
        return params;
    }

    private static void addPairs(JsonObject params, String pairs) {
        for (String p : pairs.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) params.addProperty(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
    }
}
