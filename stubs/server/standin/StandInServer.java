/*
 * Stand-in for the company's back end (http://203.0.113.10:8080/YGJ/..., /app/..., /service/...,
 * /CJY-shop/..., the second host 203.0.113.1 and the document preview service api.idocv.com), which
 * can't be had. A small HTTP server on this machine, in the same JVM as the tests and the start:
 * the app's URLs stay as they are and reach it through the JVM's proxy setting (useAsProxy), so the
 * server reads the path of the absolute request URI whatever its host. Its tables live in memory,
 * loaded from a JSON seed file (Db); each call is answered from them and each write changes them.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** Answers one call: returns the whole reply (an envelope made by ok/code, a Raw, or any Gson-able object). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A reply sent as it is, with its content type (pages, pictures, files). */
    public static final class Raw {
        final byte[] body;
        final String type;

        public Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    /** An uploaded file of a multipart request. */
    public static final class Upload {
        public final String name;
        public final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    /** One request: its path, its parameters (query, form body and multipart text parts), its files and its user. */
    public final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<Upload>> files = new LinkedHashMap<>();
        /** The employee whose session the request carries, or null. */
        public final JsonObject user;
        final Map<String, String> setHeaders = new HashMap<>();

        Req(String method, String path, JsonObject user) {
            this.method = method;
            this.path = path;
            this.user = user;
        }

        /** The parameter, or "" when it is absent. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public boolean has(String name) {
            return !p(name).isEmpty();
        }

        public long l(String name, long otherwise) {
            try {
                return Long.parseLong(p(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The 1-based page the request asks for (1 when it names none). */
        public int page() {
            return (int) Math.max(1, l("page", 1));
        }

        /** Starts a session for the employee: the reply sets the JSESSIONID cookie. */
        public void login(JsonObject employee) {
            String id = UUID.randomUUID().toString().replace("-", "");
            sessions.put(id, employee);
            setHeaders.put("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
        }

        /** Stores an upload and gives the URL it is served back at. */
        public String store(Upload u) {
            String name = UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "_" + u.name;
            stored.put(name, u.data);
            return "http://203.0.113.10:8080/YGJ/upload/" + name;
        }
    }

    public static final int PAGE_SIZE = 15;
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Db db;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> userRoutes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    /** Every call answered, "METHOD path?params", for the tests to read. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<String>();

    private StandInServer(Db db) throws IOException {
        this.db = db;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        get("/YGJ/upload/", req -> {
            byte[] data = stored.get(req.path.substring(req.path.lastIndexOf('/') + 1));
            return data == null ? code(0, null) : new Raw(data, "image/jpeg");
        });
        Accounts.register(this);
        Helpers.register(this);
    }

    /** Starts the stand-in on a free port of this machine with the tables of the seed file. */
    public static StandInServer start(String seedFile) throws IOException {
        StandInServer s = new StandInServer(Db.load(seedFile));
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy at this server, so that the app's fixed addresses reach it. */
    public StandInServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Serves a path. A key ending in "/" serves every path under it; any other key is matched against
     * the end of the request's path, so "employeeAction!employeeLogin.action" serves it under /YGJ/
     * and /service/ alike, while "/app/meetingAction!sign.action" names one prefix.
     */
    public void get(String path, Handler h) {
        routes.put(path, h);
    }

    /** Serves a path that needs the user: a request without a known JSESSIONID gets code -1. */
    public void user(String path, Handler h) {
        userRoutes.put(path, h);
    }

    public static JsonObject ok(Object result) {
        return code(1, result);
    }

    public static JsonObject code(int code, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (result != null) {
            o.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        }
        return o;
    }

    /** {"code":1,"result":{"totalCounts":n}} */
    public static JsonObject counts(int n) {
        JsonObject c = new JsonObject();
        c.addProperty("totalCounts", n);
        return ok(c);
    }

    /** The page of rows the request asks for, 15 a page. */
    public static <T> List<T> page(List<T> rows, int page) {
        return page(rows, page, PAGE_SIZE);
    }

    /** The page of rows the request asks for, size a page. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private Handler find(Map<String, Handler> table, String path) {
        Handler best = null;
        int bestLen = -1;
        for (Map.Entry<String, Handler> e : table.entrySet()) {
            String k = e.getKey();
            boolean match = k.endsWith("/") ? path.contains(k) : path.endsWith(k);
            if (match && k.length() > bestLen) {
                best = e.getValue();
                bestLen = k.length();
            }
        }
        return best;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath() == null ? "/" : URLDecoder.decode(uri.getRawPath(), "UTF-8");
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject user = null;
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                        user = sessions.get(kv[1]);
                    }
                }
            }
            String body = type.startsWith("multipart/") ? "" : new String(raw, StandardCharsets.UTF_8);
            Req req = new Req(ex.getRequestMethod(), path, user);
            parseQuery(uri.getRawQuery(), req.params);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(body, req.params);
            } else if (type.startsWith("multipart/")) {
                parseMultipart(raw, type, req);
            }
            calls.add(req.method + " " + path + (req.params.isEmpty() ? "" : "?" + req.params));
            Object reply;
            Handler h = find(userRoutes, path);
            if (h != null && user == null) {
                reply = code(-1, null);
            } else {
                if (h == null) {
                    h = find(routes, path);
                }
                if (h == null) {
                    System.err.println("stand-in: no route for " + ex.getRequestMethod() + " " + path);
                    send(ex, 404, "text/plain", ("no route: " + path).getBytes(StandardCharsets.UTF_8), req);
                    return;
                }
                synchronized (db) {
                    reply = h.handle(req);
                    if (!(reply instanceof Raw || reply instanceof String)) {
                        reply = GSON.toJson(reply); // while no other request changes the rows it holds
                    }
                }
            }
            if (reply instanceof Raw) {
                send(ex, 200, ((Raw) reply).type, ((Raw) reply).body, req);
            } else {
                String json = reply instanceof String ? (String) reply : GSON.toJson(reply);
                send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8), req);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, Req req) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (req != null) {
            for (Map.Entry<String, String> e : req.setHeaders.entrySet()) {
                ex.getResponseHeaders().set(e.getKey(), e.getValue());
            }
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static void parseMultipart(byte[] raw, String type, Req req) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(raw, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = java.util.Arrays.copyOfRange(raw, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    List<Upload> list = req.files.get(name);
                    if (list == null) {
                        req.files.put(name, list = new ArrayList<>());
                    }
                    list.add(new Upload(filename, data));
                } else {
                    req.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
