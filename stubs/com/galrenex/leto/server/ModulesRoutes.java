// Part of the server stand-in (LetoServer): the JS-API modules' endpoints (game reward).
package com.galrenex.leto.server;

import com.google.gson.JsonObject;

public class ModulesRoutes {

    public static void register(final LetoServer server) {
        // A game rewards the signed-in user: the amount is added to the user's total for that game.
        server.api("getGameReward", request -> {
            JsonObject user = server.userByToken(request.get("user_token"));
            String appId = request.require("app_id");
            int amount = request.getInt("amount", 0);
            if (amount <= 0) {
                throw LetoServer.fail(1000, "bad amount");
            }
            if (!user.has("game_rewards")) {
                user.add("game_rewards", new JsonObject());
            }
            JsonObject rewards = user.getAsJsonObject("game_rewards");
            int total = (rewards.has(appId) ? rewards.get(appId).getAsInt() : 0) + amount;
            rewards.addProperty(appId, total);
            JsonObject result = new JsonObject();
            result.addProperty("app_id", appId);
            result.addProperty("amount", amount);
            result.addProperty("total", total);
            return result;
        });
    }
}
