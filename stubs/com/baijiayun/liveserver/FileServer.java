package com.baijiayun.liveserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the maker's file storage (documents, pictures, homework and chat pictures), which
 * can't be had: a small HTTP server on 127.0.0.1 that keeps what is uploaded in memory. Not the
 * product's code. {@link LiveClassServer} starts one and names it to each client in "enter_res"
 * ("file_server"); the room core uploads through {@code LiveRoom.uploadFile}.
 * <ul>
 * <li>{@code POST /upload?name=<file name>}, body: the file's bytes. Answer
 *     {@code {"fid":n,"name":"...","url":"http://127.0.0.1:<port>/files/<n>/<name>","size":bytes}}.</li>
 * <li>{@code GET /files/<n>/<name>}: the file. {@code GET /placeholder.png}: a plain page image, for
 *     pages whose art is missing (documents the server can't render).</li>
 * </ul>
 */
public class FileServer {

    private final HttpServer http;
    private final Map<Long, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    /** A server on 127.0.0.1:{@code port}; 0 picks a free port. */
    public FileServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address of a path on this server, e.g. "/upload". */
    public String url(String path) {
        return "http://127.0.0.1:" + getPort() + path;
    }

    /** Keeps a file and returns what an upload of it answers. */
    public JsonObject put(String name, byte[] data) {
        long fid = nextId.getAndIncrement();
        files.put(fid, data);
        JsonObject file = new JsonObject();
        file.addProperty("fid", fid);
        file.addProperty("name", name);
        file.addProperty("url", url("/files/" + fid + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20")));
        file.addProperty("size", data.length);
        return file;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod()) && "/upload".equals(path)) {
            String name = "file";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("name=")) name = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
            body = put(name, exchange.getRequestBody().readAllBytes()).toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if ("/placeholder.png".equals(path)) {
            try (InputStream in = FileServer.class.getResourceAsStream("page.png")) {
                body = in.readAllBytes();
            }
            type = "image/png";
        } else {
            String[] parts = path.split("/");
            byte[] file = null;
            if (parts.length >= 3 && "files".equals(parts[1]) && parts[2].matches("\\d+")) {
                file = files.get(Long.parseLong(parts[2]));
            }
            body = file == null ? "not found".getBytes(StandardCharsets.UTF_8) : file;
            status = file == null ? 404 : 200;
            String guessed = URLConnection.guessContentTypeFromName(parts.length > 0 ? parts[parts.length - 1] : "");
            type = file == null || guessed == null ? "application/octet-stream" : guessed;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
