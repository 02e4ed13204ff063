// Part of the server stand-in (LetoServer): file downloads (AppDownloader, ApkDownloader).
// GET /files/<name> sends server-data/files/<name> with its Content-Length, or with no length
// (chunked) when the query has chunked=1; 404 when there is no such file.
package com.galrenex.leto.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StoresRoutes {

    public static void register(final LetoServer server) {
        server.route("/files/", request -> {
            String name = request.exchange.getRequestURI().getPath().substring("/files/".length());
            File file = new File(server.dataFile("files"), name);
            try {
                if (name.isEmpty() || name.contains("..") || !file.isFile()) {
                    LetoServer.send(request.exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    byte[] body = Files.readAllBytes(file.toPath());
                    request.exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    request.exchange.sendResponseHeaders(200, "1".equals(request.get("chunked")) ? 0 : body.length);
                    request.exchange.getResponseBody().write(body);
                    request.exchange.close();
                }
            } catch (IOException e) {
                // the downloader's size probe hangs up without reading the body
                request.exchange.close();
            }
            return LetoServer.HANDLED;
        });
    }
}
