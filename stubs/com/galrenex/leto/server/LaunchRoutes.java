// Part of the server stand-in (LetoServer): launching a mini game (game info, its package as a zip
// built at run time from the folder server-data/minigame/) and the game's login (login codes,
// sessions, the user's info as the game sees it).
package com.galrenex.leto.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LaunchRoutes {

    public static void register(final LetoServer server) {
        // code -> {mem_id, app_id}; session_key -> {mem_id, app_id}
        final Map<String, JsonObject> codes = new ConcurrentHashMap<>();
        final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

        server.api("getGameInfo", request -> {
            JsonObject game = findGame(server, request.require("app_id"));
            if (game == null) {
                throw LetoServer.fail(1003, "no such game " + request.get("app_id"));
            }
            game = game.deepCopy();
            game.addProperty("packageurl", server.getUrl() + "/minigame/" + LetoServer.str(game, "appId") + ".zip");
            return game;
        });
        // The package of a known game: every file of server-data/minigame, zipped now.
        server.route("/minigame/", request -> {
            String name = request.exchange.getRequestURI().getPath().substring("/minigame/".length());
            if (!name.endsWith(".zip") || findGame(server, name.substring(0, name.length() - 4)) == null) {
                LetoServer.send(request.exchange, 404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
            } else {
                LetoServer.send(request.exchange, 200, "application/zip", zip(server.dataFile("minigame")));
            }
            return LetoServer.HANDLED;
        });
        server.api("getCode", request -> {
            JsonObject user = server.userByToken(request.get("user_token"));
            String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            codes.put(code, owner(user, request.require("app_id")));
            JsonObject result = new JsonObject();
            result.addProperty("code", code);
            return result;
        });
        server.api("code2Session", request -> {
            JsonObject owner = codes.get(request.require("js_code"));
            if (owner == null || !request.require("appid").equals(LetoServer.str(owner, "app_id"))) {
                throw LetoServer.fail(1004, "invalid code");
            }
            String sessionKey = UUID.randomUUID().toString().replace("-", "");
            sessions.put(sessionKey, owner);
            JsonObject result = new JsonObject();
            result.addProperty("session_key", sessionKey);
            result.addProperty("openid", openId(owner));
            return result;
        });
        // status 1: the session key is one this server gave out; 0 otherwise.
        server.api("checkSession", request -> {
            JsonObject result = new JsonObject();
            String key = request.get("user_token");
            result.addProperty("status", key != null && sessions.containsKey(key) ? 1 : 0);
            return result;
        });
        server.api("getUserInfo", request -> {
            JsonObject owner = codes.get(request.require("code"));
            if (owner == null || !request.require("app_id").equals(LetoServer.str(owner, "app_id"))) {
                throw LetoServer.fail(1004, "invalid code");
            }
            JsonObject user = server.users.get(LetoServer.str(owner, "mem_id"));
            JsonObject userInfo = new JsonObject();
            String nickname = LetoServer.str(user, "nickname");
            userInfo.addProperty("nickName", nickname != null ? nickname : LetoServer.str(user, "username"));
            String portrait = LetoServer.str(user, "portrait");
            userInfo.addProperty("avatarUrl", portrait != null ? portrait : "");
            userInfo.addProperty("openId", openId(owner));
            String rawData = userInfo.toString();
            JsonObject result = new JsonObject();
            result.add("userInfo", userInfo);
            result.addProperty("rawData", rawData);
            result.addProperty("signature", sha1(rawData + request.get("code")));
            return result;
        });
    }

    private static JsonObject findGame(LetoServer server, String appId) throws IOException {
        for (JsonElement e : server.readJsonArray("games.json")) {
            JsonObject game = e.getAsJsonObject();
            if (appId.equals(LetoServer.str(game, "appId")) || appId.equals(game.get("id").getAsString())) {
                return game;
            }
        }
        return null;
    }

    private static JsonObject owner(JsonObject user, String appId) {
        JsonObject owner = new JsonObject();
        owner.addProperty("mem_id", LetoServer.str(user, "mem_id"));
        owner.addProperty("app_id", appId);
        return owner;
    }

    private static String openId(JsonObject owner) {
        return sha1(LetoServer.str(owner, "mem_id") + "@" + LetoServer.str(owner, "app_id")).substring(0, 24);
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    out.putNextEntry(new ZipEntry(file.getName()));
                    out.write(Files.readAllBytes(file.toPath()));
                    out.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }
}
