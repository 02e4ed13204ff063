// Part of the server stand-in (LetoServer): the game centre. Its sections come from
// server-data/gc/gamecenter.json (which games each section shows, and per-section extras); the
// games themselves come from games.json, with their image, video and package URLs on this server
// and their rank worked out from play counts. Images are drawn on request (one solid colour per
// name); every .mp4 is server-data/gc/preview.mp4, served with Range support.
package com.galrenex.leto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class GameCentreRoutes {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    public static void register(final LetoServer server) {
        server.api("getGameCenterData", request -> {
            JsonObject layout = JsonParser.parseString(new String(Files.readAllBytes(
                    server.dataFile("gc/gamecenter.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray sections = new JsonArray();
            for (JsonElement e : layout.getAsJsonArray("sections")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject section = new JsonObject();
                section.add("id", in.get("id"));
                section.add("name", in.get("name"));
                section.add("compact", in.get("compact"));
                section.add("gameList", in.has("games") ? games(server, in.getAsJsonArray("games")) : new JsonArray());
                if (in.has("topics")) {
                    JsonArray topics = new JsonArray();
                    for (JsonElement t : in.getAsJsonArray("topics")) {
                        JsonObject topic = new JsonObject();
                        topic.addProperty("icon", server.getUrl() + "/gc/img/" + LetoServer.str(t.getAsJsonObject(), "icon") + ".png");
                        topic.add("gameList", games(server, t.getAsJsonObject().getAsJsonArray("games")));
                        topics.add(topic);
                    }
                    section.add("topicList", topics);
                }
                sections.add(section);
            }
            JsonObject result = new JsonObject();
            result.add("gameCenterType", layout.get("gameCenterType"));
            result.add("gameCenterVersion", layout.get("gameCenterVersion"));
            result.add("gameCenterData", sections);
            return result;
        });
        server.api("reportGameCenterLog", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("game_id", request.require("game_id"));
            result.addProperty("action", Integer.parseInt(request.require("action")));
            return result;
        });
        // /gc/img/<name>.png: a picture of one colour, worked out from the name, in the shape its kind asks
        server.route("/gc/img/", request -> {
            String name = request.exchange.getRequestURI().getPath().substring("/gc/img/".length()).replace(".png", "");
            int w = name.startsWith("pic") ? 104 : name.startsWith("topic") ? 240 : 64;
            int h = name.startsWith("pic") ? 165 : name.startsWith("topic") ? 112 : 64;
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB(((name.hashCode() * 0x9E3779B1) >>> 24) / 255f, 0.55f, 0.9f);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            LetoServer.send(request.exchange, 200, "image/png", png.toByteArray());
            return LetoServer.HANDLED;
        });
        // /gc/video/<id>.mp4: "Range: bytes=N-" gets 206 and the bytes from N (none when N is the size)
        server.route("/gc/video/", request -> {
            byte[] video = Files.readAllBytes(server.dataFile("gc/preview.mp4").toPath());
            String range = request.exchange.getRequestHeaders().getFirst("Range");
            Matcher m = range == null ? null : RANGE.matcher(range);
            if (m != null && m.matches()) {
                int from = (int) Math.min(Long.parseLong(m.group(1)), video.length);
                request.exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (video.length - 1) + "/" + video.length);
                LetoServer.send(request.exchange, 206, "video/mp4", Arrays.copyOfRange(video, from, video.length));
            } else {
                LetoServer.send(request.exchange, 200, "video/mp4", video);
            }
            return LetoServer.HANDLED;
        });
    }

    /** The listed games as the game centre shows them: games.json's entry, the listed extras, and URLs on this server. */
    private static JsonArray games(LetoServer server, JsonArray listed) throws IOException {
        JsonArray all = server.readJsonArray("games.json");
        List<Integer> playNums = new ArrayList<>();
        for (JsonElement e : all) {
            playNums.add(e.getAsJsonObject().get("play_num").getAsInt());
        }
        JsonArray games = new JsonArray();
        for (JsonElement l : listed) {
            JsonObject extras = l.getAsJsonObject();
            for (JsonElement e : all) {
                JsonObject game = e.getAsJsonObject();
                if (!game.get("id").equals(extras.get("id"))) {
                    continue;
                }
                game = game.deepCopy();
                for (String key : extras.keySet()) {
                    if (!key.equals("video")) {
                        game.add(key, extras.get(key));
                    }
                }
                String id = game.get("id").getAsString();
                int playNum = game.get("play_num").getAsInt();
                int rank = 1;
                for (int n : playNums) {
                    rank += n > playNum ? 1 : 0;
                }
                game.addProperty("gameId", LetoServer.str(game, "appId"));
                game.addProperty("icon", server.getUrl() + "/gc/img/icon_" + id + ".png");
                game.addProperty("pic", server.getUrl() + "/gc/img/pic_" + id + ".png");
                game.addProperty("packageurl", server.getUrl() + "/minigame/" + LetoServer.str(game, "appId") + ".zip");
                game.addProperty("rank", "No." + rank);
                game.addProperty("downloadTimes", playNum + "人在玩");
                if (extras.has("video") && extras.get("video").getAsBoolean()) {
                    game.addProperty("videoUrl", server.getUrl() + "/gc/video/" + id + ".mp4");
                }
                games.add(game);
            }
        }
        return games;
    }
}
