// Part of the server stand-in (LetoServer): the core endpoints (accounts, token check, account
// property, coins, game lists, device and pay reports).
package com.galrenex.leto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CoreRoutes {

    public static void register(final LetoServer server) {
        // Host user sync: makes or updates the account whose username is the host's uid.
        server.api("syncAccount", request -> {
            String guid = request.require("guid");
            JsonObject user = server.findUser(guid);
            // A user found by the guid whose username is not that guid is not reused; a new
            // account is made instead.
            if (user == null || !guid.equals(LetoServer.str(user, "username"))) {
                user = server.newUser(guid);
            }
            // Request field and account property share each name; only fields the request sends
            // are copied, so omitted ones keep their stored values.
            for (String[] field : new String[][]{{"mobile", "mobile"}, {"nickname", "nickname"}, {"portrait", "portrait"}}) {
                if (request.get(field[0]) != null) {
                    user.addProperty(field[1], request.get(field[0]));
                }
            }
            // A token is issued on every sync, including for an existing account.
            server.issueToken(user);
            return user;
        });
        server.api("verifyUser", request -> server.userByToken(request.get("user_token")));
        server.api("getMgcProperty", request -> {
            // Here the lookup key is the mobile parameter, not a token.
            JsonObject user = server.findUser(request.require("mobile"));
            if (user == null) {
                throw LetoServer.fail(1001, "no such user");
            }
            JsonObject property = new JsonObject();
            property.addProperty("mobile", request.get("mobile"));
            property.add("coins", user.get("coins"));
            return property;
        });
        server.api("addCoin", request -> {
            JsonObject user = server.userByToken(request.get("user_token"));
            // A missing coin defaults to 0 and is rejected like a negative one; otherwise, for
            // example, 10 coins plus 5 stores 15 and returns add_coins 5, coins 15.
            int coin = request.getInt("coin", 0);
            if (coin <= 0) {
                throw LetoServer.fail(1000, "bad coin");
            }
            user.addProperty("coins", user.get("coins").getAsInt() + coin);
            JsonObject result = new JsonObject();
            result.addProperty("add_coins", coin);
            result.add("coins", user.get("coins"));
            return result;
        });
        server.api("reportDeviceInfo", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("type", request.getInt("type", 0));
            return result;
        });
        server.api("reportPayLog", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("game_id", request.require("game_id"));
            // A non-numeric action throws from parseInt instead of failing with a LetoServer code.
            result.addProperty("action", Integer.parseInt(request.require("action")));
            return result;
        });
        // Game lists from games.json; an empty list is answered as no data.
        server.api("getGameOnGuessYouLike", request -> orNull(games(server, request.get("game_id"), -1)));
        // The type parameter is the classify filter; without it only games of classify 0 are
        // listed.
        server.api("getQuitGameList", request -> orNull(games(server, null, request.getInt("type", 0))));
        server.api("getGameOnSingleTop", request -> {
            List<JsonObject> games = games(server, request.get("game_id"), -1);
            // Highest play_num first: a game with 54 comes before one with 12.
            games.sort((a, b) -> b.get("play_num").getAsInt() - a.get("play_num").getAsInt());
            return orNull(games);
        });
        server.api("getLockScreenGame", request -> {
            List<JsonObject> result = new ArrayList<>();
            // Each game except the one named by app_id is cut down to its id and name.
            for (JsonObject game : games(server, request.get("app_id"), -1)) {
                JsonObject item = new JsonObject();
                item.add("game_id", game.get("id"));
                item.add("name", game.get("name"));
                result.add(item);
            }
            return orNull(result);
        });
    }

    /** The games of games.json but the one named by exceptId, of classify `classify` (-1: any). */
    private static List<JsonObject> games(LetoServer server, String exceptId, int classify) throws Exception {
        List<JsonObject> games = new ArrayList<>();
        JsonArray all = server.readJsonArray("games.json");
        for (JsonElement e : all) {
            JsonObject game = e.getAsJsonObject();
            // A game is dropped when exceptId matches either its id or its appId, so "1002"
            // removes the game with id 1002; every game needs an id.
            boolean except = exceptId != null && (exceptId.equals(game.get("id").getAsString()) || exceptId.equals(LetoServer.str(game, "appId")));
            // With classify -1 every remaining game is kept; otherwise only exact matches.
            if (!except && (classify < 0 || classify == game.get("classify").getAsInt())) {
                games.add(game);
            }
        }
        return games;
    }

    private static Object orNull(List<JsonObject> list) {
        return list.isEmpty() ? null : list;
    }
}
