// Stand-in for the SDK's server (not rebuilt): a small HTTP server on the JDK's com.sun.net.httpserver
// that answers each endpoint the SDK calls, computing every answer from the request, its own state
// (users, tokens, coins, ...) and its data folder stubs/server-data/. Each area registers its routes
// from its own <Area>Routes file, one line each in the constructor below.
// Start it with `main` (see README), or in the same JVM with LetoServer.start() on a free loopback port.
package com.galrenex.leto.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class LetoServer {

    /** Answers one request: the returned object is the envelope's data; throw fail(...) for an error. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A failed answer: the envelope gets this code and message. */
    public static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Returned by a handler that wrote the response itself through request.exchange. */
    public static final Object HANDLED = new Object();

    public static final int CODE_SUCCESS = 200;

    public static class Request {
        public final HttpExchange exchange;
        /** Query and JSON body parameters, merged. */
        public final JsonObject params;

        Request(HttpExchange exchange, JsonObject params) {
            this.exchange = exchange;
            this.params = params;
        }

        public String get(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String require(String name) {
            String value = get(name);
            if (value == null || value.isEmpty()) {
                throw fail(1000, "missing " + name);
            }
            return value;
        }

        public int getInt(String name, int def) {
            String value = get(name);
            return value == null || value.isEmpty() ? def : Integer.parseInt(value);
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final File dataDir = new File(System.getProperty("leto.server.data", "stubs/server-data"));
    private final AtomicInteger nextMemId = new AtomicInteger(10001);
    /** Accounts by mem_id, each shaped as the SDK's LoginResultBean (plus a coins count). */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();

    private LetoServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        CoreRoutes.register(this);
        ModulesRoutes.register(this);
        LaunchRoutes.register(this);
        AdsRoutes.register(this);
        GameCentreRoutes.register(this);
        FcmRoutes.register(this);
        StoresRoutes.register(this);
    }

    /** Starts a server on a free loopback port. */
    public static LetoServer start() throws IOException {
        return start(0);
    }

    public static LetoServer start(int port) throws IOException {
        LetoServer server = new LetoServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        LetoServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("LetoServer listening on " + server.getUrl() + " (data: " + server.dataDir.getAbsolutePath() + ")");
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static Failure fail(int code, String msg) {
        return new Failure(code, msg);
    }

    /** Registers the endpoint /api/name, the path SdkApi gives it. */
    public void api(final String name, final Handler handler) {
        route("/api/" + name, handler);
        received.put(name, Collections.synchronizedList(new ArrayList<JsonObject>()));
    }

    /** Registers a handler for every path under prefix. */
    public void route(String prefix, final Handler handler) {
        http.createContext(prefix, exchange -> serve(exchange, handler));
    }

    /** The parameters of every request the endpoint /api/name got, oldest first. */
    public List<JsonObject> received(String name) {
        return received.get(name);
    }

    // ---- accounts, shared by every area's routes ----

    public JsonObject newUser(String username) {
        JsonObject user = new JsonObject();
        user.addProperty("mem_id", String.valueOf(nextMemId.getAndIncrement()));
        user.addProperty("username", username);
        user.addProperty("realname_status", 0);
        user.addProperty("is_adult", 0);
        user.addProperty("coins", 0);
        users.put(user.get("mem_id").getAsString(), user);
        return user;
    }

    /** The user whose username or mobile is name, or null. */
    public JsonObject findUser(String name) {
        for (JsonObject user : users.values()) {
            if (name.equals(str(user, "username")) || name.equals(str(user, "mobile"))) {
                return user;
            }
        }
        return null;
    }

    /** Gives the user a new token (the old one stops working) and returns it. */
    public String issueToken(JsonObject user) {
        String old = str(user, "user_token");
        if (old != null) {
            tokens.remove(old);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "mem_id"));
        user.addProperty("user_token", token);
        return token;
    }

    /** The user this server issued token to; fails with 1002 otherwise. */
    public JsonObject userByToken(String token) {
        String memId = token == null ? null : tokens.get(token);
        if (memId == null) {
            throw fail(1002, "invalid user_token");
        }
        return users.get(memId);
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- data folder ----

    public File dataFile(String name) {
        return new File(dataDir, name);
    }

    public JsonArray readJsonArray(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange, Handler handler) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            Request request = new Request(exchange, params(exchange));
            System.out.println("[LetoServer] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + request.params);
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/") && received.containsKey(path.substring(5))) {
                received.get(path.substring(5)).add(request.params);
            }
            Object data = handler.handle(request);
            if (data == HANDLED) {
                return;
            }
            answer.addProperty("code", CODE_SUCCESS);
            answer.addProperty("msg", "ok");
            answer.add("data", GSON.toJsonTree(data));
        } catch (Failure f) {
            answer.addProperty("code", f.code);
            answer.addProperty("msg", f.getMessage());
            answer.add("data", null);
        } catch (Exception e) {
            e.printStackTrace();
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(e));
            answer.add("data", null);
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject params(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        addQuery(params, exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        }
        return params;
    }

    private static void addQuery(JsonObject params, String query) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
