/*
 * Stand-in backend for the app, for running it on this machine: not the product's server.
 * BackendServer answers the paths the app's API interfaces declare, with the app's response body
 * {success, code, data, toast, message, messages, dataEncrypt}.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Starts with: java stubs.backend.BackendServer (port from backend.port, default 18080; data in
 * backend.data, default target/backend-data).
 */
public final class BackendServer {

    /** Business code for an expired access token; the app refreshes the token and retries. */
    public static final int TOKEN_EXPIRED = 200101;

    /** Answers a request; the returned value becomes "data". */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A refusal the app shows to the user. */
    public static final class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String toast) {
            super(toast);
            this.code = code;
        }
    }

    /** One uploaded file of a multipart request. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The parsed request: query, form or multipart fields, JSON body and the caller. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new HashMap<>();
        public JsonElement body = JsonNull.INSTANCE;
        public String accessToken;
        public String baseUrl;
        /** Set by Accounts.requireUser. */
        public JsonObject user;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String str(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public List<String> all(String name) {
            List<String> values = params.get(name);
            return values == null ? new ArrayList<>() : values;
        }

        public String need(String name) {
            String value = str(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, "缺少参数 " + name);
            }
            return value;
        }

        public long lng(String name, long fallback) {
            String value = str(name);
            if (value == null || value.isEmpty() || "null".equals(value)) {
                return fallback;
            }
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数格式不正确 " + name);
            }
        }

        public int integer(String name, int fallback) {
            return (int) lng(name, fallback);
        }

        public boolean bool(String name, boolean fallback) {
            String value = str(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            return "true".equalsIgnoreCase(value) || "1".equals(value);
        }

        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    final Store store;
    final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;

    public BackendServer(Store store) {
        this.store = store;
        Accounts accounts = new Accounts(this);
        accounts.register();
        new Children(this, accounts).register();
        new Chat(this, accounts).register();
        new Moments(this, accounts).register();
        new Payments(this, accounts).register();
        new Settings(this, accounts).register();
        new PushDevices(this).register();
        new SpringVideos(this, accounts).register();
    }

    /** Registers a handler for the method and path; paths are kept without a leading slash. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + strip(path), handler);
    }

    private static String strip(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("[backend] listening on http://127.0.0.1:" + server.getAddress().getPort()
            + "/ data in " + store.dir().getAbsolutePath());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = strip(exchange.getRequestURI().getRawPath());
        try {
            if ("GET".equals(method) && path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            Handler handler = routes.get(method + " " + path);
            if (handler == null) {
                send(exchange, 404, error(404, "no such path: /" + path));
                return;
            }
            Req req = parse(exchange, method, path);
            Object data;
            synchronized (store) {
                data = handler.handle(req);
                if (!"GET".equals(method)) {
                    store.save();
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("success", true);
            body.addProperty("code", 200);
            body.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            body.add("toast", JsonNull.INSTANCE);
            body.add("message", JsonNull.INSTANCE);
            body.add("messages", JsonNull.INSTANCE);
            body.addProperty("dataEncrypt", false);
            send(exchange, 200, body);
        } catch (ApiError e) {
            send(exchange, 200, error(e.code, e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, error(500, String.valueOf(e)));
        }
    }

    private JsonObject error(int code, String toast) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("code", code);
        body.add("data", JsonNull.INSTANCE);
        body.addProperty("toast", toast);
        body.addProperty("message", toast);
        body.add("messages", JsonNull.INSTANCE);
        body.addProperty("dataEncrypt", false);
        return body;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(store.filesDir(), name);
        if (name.contains("/") || name.contains("..") || !file.isFile()) {
            send(exchange, 404, error(404, "no such file"));
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String type = Files.probeContentType(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Req parse(HttpExchange exchange, String method, String path) throws IOException {
        Req req = new Req(method, path);
        req.accessToken = exchange.getRequestHeaders().getFirst("accessToken");
        String host = exchange.getRequestHeaders().getFirst("Host");
        req.baseUrl = "http://" + (host == null ? "127.0.0.1:" + port() : host);
        addQuery(req.params, exchange.getRequestURI().getRawQuery());
        byte[] bytes = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (bytes.length > 0 && type != null) {
            String lower = type.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                addQuery(req.params, new String(bytes, StandardCharsets.UTF_8));
            } else if (lower.startsWith("application/json")) {
                req.body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            } else if (lower.startsWith("multipart/")) {
                parseMultipart(req, type, bytes);
            }
        }
        return req;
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

    private static void addQuery(Map<String, List<String>> params, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseMultipart(Req req, String type, byte[] bytes) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(bytes, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < bytes.length && bytes[start] == '-' && bytes[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(bytes, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(bytes, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(bytes, contentStart, content, 0, content.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            String partType = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    req.files.put(name, new Upload(fileName, partType, content));
                } else {
                    req.params.computeIfAbsent(name, k -> new ArrayList<>())
                        .add(new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        int to = headers.indexOf('"', from);
        return to < 0 ? null : headers.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Saves an upload under files/ and returns its address on this server. */
    public String saveUpload(Req req, Upload upload) throws IOException {
        String name = store.nextId("file") + "-" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(store.filesDir(), name).toPath(), upload.bytes);
        return req.baseUrl + "/files/" + name;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("backend.port", "18080"));
        File dir = new File(System.getProperty("backend.data", "target/backend-data"));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        new BackendServer(new Store(dir)).start(port);
    }
}
