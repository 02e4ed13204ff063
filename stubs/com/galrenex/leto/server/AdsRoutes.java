// Part of the server stand-in (LetoServer): the ad endpoints. The ad config and the pull-live
// (awaken) ads are the server's state, read from server-data/ads.json when the server starts;
// a trace is acknowledged with its event, and report-URL hits are counted.
package com.galrenex.leto.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdsRoutes {

    /** The ad state: "ad_config" {skip_video_num, interstitial_video: [AdConfig]} and "pull_live" {data_version, awaken_list}. */
    public static JsonObject state;
    /** Report-URL hits by "event:cfg_id". */
    private static final Map<String, Integer> dots = new ConcurrentHashMap<>();

    public static void register(final LetoServer server) throws java.io.IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(server.dataFile("ads.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        dots.clear();
        server.api("getAdConfig", request -> state.get("ad_config"));
        server.api("reportAdTrace", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("event", request.require("event"));
            return result;
        });
        server.api("adDot", request -> {
            String key = request.require("event") + ":" + request.get("cfg_id");
            JsonObject result = new JsonObject();
            result.addProperty("count", dots.merge(key, 1, Integer::sum));
            return result;
        });
        // The version of each config kind the server holds (data_type 4: the pull-live ads).
        server.api("getConfigVersion", request -> {
            JsonObject pullLive = new JsonObject();
            pullLive.addProperty("data_type", 4);
            pullLive.addProperty("data_version", state.getAsJsonObject("pull_live").get("data_version").getAsString());
            return java.util.Collections.singletonList(pullLive);
        });
        // The awaken list with its version; a client at an older version learns the new one.
        server.api("getPullLiveTask", request -> {
            JsonObject pullLive = state.getAsJsonObject("pull_live");
            if (Long.parseLong(request.require("data_version")) > pullLive.get("data_version").getAsLong()) {
                throw LetoServer.fail(1000, "unknown data_version");
            }
            return pullLive;
        });
    }
}
