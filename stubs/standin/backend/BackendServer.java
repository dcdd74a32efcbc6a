/*
 * Stand-in for the vendor's backend (the REST API of the app's Retrofit clients and the services
 * of its Ktor clients). It is a small HTTP server on 127.0.0.1 that answers from the request, from
 * its data folder (stubs/standin/backend/data) and from what it was sent before, kept in memory.
 * Sign-in accepts the users of data/users.json only. Started by the run or test that needs it.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves all of its routes from one loopback HTTP server on a free port: serve strips the API_PATH
 * prefix, splits the path, URL-decodes each segment and tries the routes in the order they were
 * registered, and the first route whose pattern and method both match builds a Req and answers. A
 * path that some route matches under another method gets 405, any other unmatched path gets 404,
 * and an exception from a handler becomes a 500 carrying the exception's text. The constructor has
 * the four API classes register their routes, so the routes exist before start, while port and
 * baseUrl only work once start has bound the port. Sessions map a random id to an email in memory
 * and last as long as this object does. A reply with an empty body, a 204 or 304 status, or an
 * answer to a HEAD request is sent without a body.
 */
public class BackendServer {
    /** Path of the REST API under the server's root: the app's server_url is baseUrl() + API_PATH. */
    public static final String API_PATH = "vendor-apigw/api/";
    public static final String SESSION_COOKIE = "JSESSIONID";
    public static final String CSRF_COOKIE = "CSRF-TOKEN";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Path dataDir;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        /** "WRITE" stands for POST, PUT or PATCH. */
        boolean accepts(String requestMethod) {
            return method.equals(requestMethod)
                    || (method.equals("WRITE") && (requestMethod.equals("POST") || requestMethod.equals("PUT") || requestMethod.equals("PATCH")));
        }

        Map<String, String> match(String[] path) {
            if (path.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    /** One request: method, path variables, query and form parameters, body and signed-in user. */
    final class Req {
        final HttpExchange exchange;
        final String method;
        final Map<String, String> vars;
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] body;
        final String user;

        Req(HttpExchange exchange, Map<String, String> vars, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.vars = vars;
            this.body = body;
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String session = cookie(SESSION_COOKIE);
            this.user = session == null ? null : sessions.get(session);
        }

        String var(String name) {
            return vars.get(name);
        }

        /** A query or form parameter, or else a field of a JSON object body. */
        String param(String... names) {
            JsonElement json = null;
            for (String name : names) {
                if (params.containsKey(name)) {
                    return params.get(name);
                }
            }
            for (String name : names) {
                if (json == null) {
                    json = json();
                }
                if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name) && !json.getAsJsonObject().get(name).isJsonNull()) {
                    return json.getAsJsonObject().get(name).getAsString();
                }
            }
            return null;
        }

        JsonElement json() {
            try {
                return body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                return null;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String cookie(String name) {
            List<String> headers = exchange.getRequestHeaders().get("Cookie");
            if (headers != null) {
                for (String header : headers) {
                    for (String pair : header.split(";")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                            return pair.substring(eq + 1).trim();
                        }
                    }
                }
            }
            return null;
        }
    }

    /** An answer: status, content type, body and extra headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            return this;
        }
    }

    public BackendServer() {
        this(Paths.get(System.getProperty("standin.backend.data", "stubs/standin/backend/data")));
    }

    public BackendServer(Path dataDir) {
        this.dataDir = dataDir;
        new AccountApi(this).register();
        new DeviceApi(this).register();
        new ChargerApi(this).register();
        new ChartsApi(this).register();
    }

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
            if (path.startsWith(API_PATH)) {
                path = path.substring(API_PATH.length());
            }
            String[] parts = path.split("/");
            for (int i = 0; i < parts.length; i++) {
                parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
            }
            reply = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> vars = route.match(parts);
                pathKnown |= vars != null;
                if (vars != null && route.accepts(exchange.getRequestMethod())) {
                    reply = route.handler.handle(new Req(exchange, vars, body));
                    break;
                }
            }
            if (reply == null) {
                reply = error(pathKnown ? 405 : 404, (pathKnown ? "Method not allowed: " : "No such resource: ") + exchange.getRequestMethod() + " /" + path);
            }
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().putAll(reply.headers);
        if (reply.type != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
        }
        boolean noBody = reply.body.length == 0 || reply.status == 304 || reply.status == 204 || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!noBody) {
                out.write(reply.body);
            }
        }
    }

    /* Sessions */

    String openSession(String email) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, email);
        return id;
    }

    void closeSession(String id) {
        if (id != null) {
            sessions.remove(id);
        }
    }

    /* Data folder */

    Path data(String relative) {
        return dataDir.resolve(relative);
    }

    /** The parsed JSON file, or null when the data folder has no such file. */
    JsonElement readJson(String relative) throws IOException {
        Path file = data(relative);
        if (!Files.isRegularFile(file)) {
            return null;
        }
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
    }

    /** The user of data/users.json with this email, or null. */
    JsonObject findUser(String email) throws IOException {
        JsonElement users = readJson("users.json");
        if (email != null && users != null) {
            for (JsonElement user : users.getAsJsonArray()) {
                if (email.equalsIgnoreCase(user.getAsJsonObject().get("email").getAsString())) {
                    return user.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A plain name is only accepted as one path segment, so no request reads outside the data folder. */
    static boolean isPlainName(String name) {
        return name != null && !name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.startsWith(".");
    }

    /* Replies */

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body == null ? JsonNull.INSTANCE : body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(JsonElement body) {
        return json(200, body);
    }

    /** The Ktor clients read the answer of an action as one JSON string. */
    static Reply done(String message) {
        return json(new JsonPrimitive(message));
    }

    static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        return json(status, body);
    }

    static Reply unauthorized() {
        return error(401, "Full authentication is required to access this resource");
    }

    static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Starts the server and keeps it running: prints the base URL, and the setting that points the app at it. */
    public static void main(String[] args) throws Exception {
        BackendServer backend = args.length > 0 ? new BackendServer(Paths.get(args[0])) : new BackendServer();
        backend.start();
        System.out.println("backend stand-in: " + backend.baseUrl());
        System.out.println("server_url = " + backend.baseUrl() + API_PATH);
        Thread.currentThread().join();
    }
}
