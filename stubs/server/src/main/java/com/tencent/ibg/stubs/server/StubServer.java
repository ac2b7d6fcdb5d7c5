// Stand-in for the app's backend server, which can't be had: a small in-memory server that answers
// every request name of src/main/assets/config/protocol/ProtocolInfo.xml on its url path, on
// 127.0.0.1 only. Start: mvn -q -f stubs/server/pom.xml compile exec:java -Dexec.args="8080"
package com.tencent.ibg.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {
    /** One request name's work: returns the reply's data object (null gives {}). */
    interface Handler {
        JsonObject handle(Req r) throws Req.ApiError;
    }

    /** The write requests of the app's ModifyRequestChecker: a writetoken they carry must be one given out. */
    static final Set<String> WRITES = new HashSet<>(Arrays.asList("ModifyPartyRequest", "CreatePartyRequest",
            "DeleteCommentRequest", "CollectRestaurantRequest", "ThumbUpRestaurantRequest", "CheckInRestaurantRequest",
            "MessageStateUpdateRequest", "DeletePictureRequest", "UpdateAccountInfoRequest", "LikeBlogArticleRequest",
            "AddBookmarkRequest", "FollowBloggerRequest", "PartyNotifyRequest", "UpdatePartyRequest", "PostFeedsRequest",
            "LikeFeedsRequest", "CommentFeedsRequest", "DeleteFeedsCommentRequest", "ClearBrowseHistoryRequest",
            "ReplyPartyRequest", "ReportRequest", "FeedBackRequest", "PathSharePhotoRequest", "DeleteFeedsInfoRequest",
            "DeleteMessageRequest", "SearchTipsClearRequest", "FaceBookBindRequest", "WXBindRequest", "PathBindRequest",
            "FacebookLoginRequest", "WXLoginRequest", "PathLoginRequest", "UploadPhotoRequest", "PushReportRequest",
            "AppsFlyerReportRequest", "AccountUnbindRequest", "ShareFinishActionRequest",
            "FacebookPermissionUpdateRequest", "ReadAllSystemMsgRequest", "FeedsOptionsRequest"));

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    public StubServer() {
        store = new Store();
        new AccountHandlers(store).register(routes);
        new RestaurantHandlers(store).register(routes);
        new SearchHandlers(store).register(routes);
        new FeedsHandlers(store).register(routes);
        new BlogHandlers(store).register(routes);
        new PartyHandlers(store).register(routes);
        new UserHandlers(store).register(routes);
        new MiscHandlers(store).register(routes);
    }

    /** Starts listening on 127.0.0.1:port (0 picks a free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        int bound = server.getAddress().getPort();
        store.base = "http://127.0.0.1:" + bound;
        return bound;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** http://127.0.0.1:port — the value for protocol_host / url_domain. */
    public String baseUrl() {
        return store.base;
    }

    public Set<String> requestNames() {
        return routes.keySet();
    }

    /** The reports kept of one kind ("push", "appsflyer", "sharelink", "sharefinish", "pathshare", …), oldest first, as JSON text. */
    public java.util.List<String> records(String kind) {
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (store) {
            for (JsonObject o : store.records) {
                if (kind.equals(J.s(o, "kind"))) {
                    out.add(o.toString());
                }
            }
        }
        return out;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        StubServer s = new StubServer();
        int bound = s.start(port);
        System.out.println("stub server listening on http://127.0.0.1:" + bound + " (" + s.routes.size() + " requests)");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Handler h = routes.get(name);
            if (h == null) {
                serveStatic(ex, path);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            readBody(ex, params, files);
            Req r = new Req(name, params, files);
            JsonObject reply;
            synchronized (store) {
                reply = answer(h, r);
            }
            send(ex, 200, "application/json; charset=utf-8", store.out(reply).toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject err = J.o("ret", 1, "errcode", 500, "msg", "server error: " + e, "data", new JsonObject());
            send(ex, 200, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(Handler h, Req r) {
        try {
            r.uid = store.sessionUser(r.str("loginuid"), r.str("session"));
            String token = r.str("writetoken");
            if (WRITES.contains(r.name) && !token.isEmpty() && !store.tokens.remove(token)) {
                throw new Req.ApiError(Req.ERR_TOKEN, "invalid or used write token");
            }
            JsonObject data = h.handle(r);
            return J.o("ret", 0, "errcode", 0, "msg", "", "data", data == null ? new JsonObject() : data);
        } catch (Req.ApiError e) {
            return J.o("ret", 1, "errcode", e.code, "msg", e.getMessage(), "data", new JsonObject());
        }
    }

    private void serveStatic(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/upload/")) {
            byte[] b;
            synchronized (store) {
                b = store.uploads.get(path.substring("/upload/".length()).replaceAll("\\..*$", ""));
            }
            if (b != null) {
                send(ex, 200, "image/jpeg", b);
                return;
            }
        } else if (path.startsWith("/pic/")) {
            // the pictures kept under resources/pic/ (bar icons that carry their word), else a plain colour
            try (InputStream kept = StubServer.class.getResourceAsStream(path)) {
                send(ex, 200, "image/png", kept != null ? kept.readAllBytes() : png(path.hashCode()));
            }
            return;
        } else if (path.matches("/blog/[^/]+/[^/]+")) {
            // an article's page (its link): the article's own text, 404 below for one the store does not hold
            String[] part = path.split("/");
            JsonObject a;
            synchronized (store) {
                a = store.articles.get(part[3]);
            }
            if (a != null && J.s(a, "blogger").equals(part[2])) {
                String html = "<html><body><h1>" + J.s(a, "title") + "</h1><h2>" + J.s(a, "subtitle") + "</h2><p>"
                        + J.s(a, "description") + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (path.startsWith("/share/") || path.startsWith("/blog/") || path.startsWith("/download/")
                || path.startsWith("/policy/")) {
            String html = "<html><body><h1>iPick</h1><p>" + path + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject err = J.o("ret", 1, "errcode", 404, "msg", "unknown request: " + path, "data", new JsonObject());
        send(ex, 404, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- request decoding: query, form body, JSON body, multipart (UploadPhotoRequest's picdata) ----

    private static void readBody(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files)
            throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length == 0) {
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            int b = lower.indexOf("boundary=");
            String boundary = b < 0 ? "" : type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            parseMultipart(body, boundary, params, files);
        } else if (lower.startsWith("image/") || lower.startsWith("application/octet-stream")) {
            files.put("picdata", body);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                    return;
                } catch (RuntimeException ignored) {
                    // not JSON after all: read it as a form
                }
            }
            parseForm(text, params);
        }
    }

    static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
            Map<String, byte[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the boundary
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, contentEnd));
            String name = headerParam(head, "name");
            if (name != null) {
                if (headerParam(head, "filename") != null || name.equals("picdata")
                        || head.toLowerCase().contains("content-type: image")) {
                    files.put(name, content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String part : head.split(";|\r\n")) {
            String t = part.trim();
            if (t.startsWith(key + "=")) {
                return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A small plain 16x16 PNG of one colour, the picture served for every /pic/ path. */
    static byte[] png(int seed) {
        int w = 16;
        byte[] raw = new byte[w * (1 + w * 3)];
        int c = 0x808080 | (seed & 0x7f7f7f);
        for (int y = 0; y < w; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (c >> 16);
                raw[row + 2 + x * 3] = (byte) (c >> 8);
                raw[row + 3 + x * 3] = (byte) c;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        int n = d.deflate(buf);
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
