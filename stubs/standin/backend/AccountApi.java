/*
 * Backend stand-in, account side: sign-in (users of data/users.json), user details and locale,
 * supported locales and translations (data/translations), global properties, and the JWT tokens
 * that the app forwards to the inverter.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.backend.BackendServer.Reply;
import standin.backend.BackendServer.Req;

/**
 * Registers sign-in, sign-out, user, locale, translation, global property and inverter token
 * routes on the given BackendServer, and keeps its own state in memory only: the locales set per
 * email and an RSA key pair made once per server object, so a token issued by one server object
 * does not verify with the public key another one hands out. Sign-in finds the user through the
 * server, opens a session and sets the session and CSRF cookies; later handlers know the caller
 * only through req.user, which the server fills in from that session cookie. Password sign-in
 * turns away users marked demo, while demo sign-in takes the first user marked demo in users.json.
 * Every handler reads its files from the data folder on each request, so edits there show on the
 * next call.
 */
final class AccountApi {
    private static final long TOKEN_LIFETIME_SECONDS = 12 * 60 * 60;

    private final BackendServer server;
    /** Locales that users set through the API, by email. */
    private final Map<String, String> userLocales = new ConcurrentHashMap<>();
    private final KeyPair tokenKeys;

    AccountApi(BackendServer server) {
        this.server = server;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            tokenKeys = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void register() {
        server.route("POST", "login", this::login);
        server.route("GET", "demologin", this::demoLogin);
        server.route("POST", "demologin", this::demoLogin);
        server.route("GET", "monitordemologin", this::demoLogin);
        server.route("POST", "monitordemologin", this::demoLogin);
        server.route("POST", "logout", this::logout);
        server.route("GET", "logout", this::logout);
        server.route("GET", "user/details", this::userDetails);
        server.route("WRITE", "user/locale", this::updateLocale);
        server.route("GET", "localization/locales", this::locales);
        server.route("GET", "localization/translations/{locale}", this::translations);
        server.route("GET", "localization/translations/{locale}/flat", this::flatTranslations);
        server.route("GET", "translation/SetApp/{locale}/translation.json", this::flatTranslations);
        server.route("GET", "globalProperties", this::globalProperties);
        server.route("GET", "portia/token", req -> token(req, false));
        server.route("GET", "portia/token/public", req -> token(req, true));
    }

    /* Sign-in */

    private Reply login(Req req) throws IOException {
        String email = req.param("j_username", "username", "email");
        String password = req.param("j_password", "password");
        JsonObject user = server.findUser(email);
        if (user == null || password == null || isDemo(user) || !password.equals(user.get("password").getAsString())) {
            return BackendServer.error(401, "Bad credentials");
        }
        return signIn(user, null);
    }

    private Reply demoLogin(Req req) throws IOException {
        JsonElement users = server.readJson("users.json");
        if (users != null) {
            for (JsonElement user : users.getAsJsonArray()) {
                if (isDemo(user.getAsJsonObject())) {
                    return signIn(user.getAsJsonObject(), req.param("locale"));
                }
            }
        }
        return BackendServer.error(404, "No demo account");
    }

    private Reply signIn(JsonObject user, String locale) {
        String email = user.get("email").getAsString();
        if (locale != null) {
            userLocales.put(email, locale);
        }
        String session = server.openSession(email);
        return BackendServer.json(userJson(user))
                .header("Set-Cookie", BackendServer.SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly")
                .header("Set-Cookie", BackendServer.CSRF_COOKIE + "=" + UUID.randomUUID() + "; Path=/");
    }

    private Reply logout(Req req) {
        server.closeSession(req.cookie(BackendServer.SESSION_COOKIE));
        return BackendServer.json(new JsonObject())
                .header("Set-Cookie", BackendServer.SESSION_COOKIE + "=; Path=/; Max-Age=0");
    }

    private static boolean isDemo(JsonObject user) {
        return user.has("demo") && user.get("demo").getAsBoolean();
    }

    /** The user as the app's UserResponse reads it; the password stays out. */
    private JsonObject userJson(JsonObject user) {
        JsonObject json = user.deepCopy();
        json.remove("password");
        json.remove("demo");
        String locale = userLocales.get(user.get("email").getAsString());
        if (locale != null) {
            json.addProperty("locale", locale);
        }
        return json;
    }

    private Reply userDetails(Req req) throws IOException {
        JsonObject user = server.findUser(req.user);
        return user == null ? BackendServer.unauthorized() : BackendServer.json(userJson(user));
    }

    private Reply updateLocale(Req req) throws IOException {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        String locale = req.param("locale", "language");
        if (locale == null || !Files.isRegularFile(server.data("translations/" + locale + ".json"))) {
            return BackendServer.error(400, "Unsupported locale: " + locale);
        }
        userLocales.put(req.user, locale);
        return new Reply(204, null, new byte[0]);
    }

    /* Locales and translations */

    /** Each file of data/translations is one locale; its name is its own "API_<code>" text. */
    private Reply locales(Req req) throws IOException {
        JsonArray locales = new JsonArray();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(server.data("translations"), "*.json")) {
            Map<String, String> sorted = new TreeMap<>();
            for (Path file : files) {
                String code = file.getFileName().toString().replace(".json", "");
                JsonElement name = server.readJson("translations/" + code + ".json").getAsJsonObject().get("API_" + code);
                sorted.put(code, name == null ? code : name.getAsString());
            }
            for (Map.Entry<String, String> entry : sorted.entrySet()) {
                JsonObject locale = new JsonObject();
                locale.addProperty("code", entry.getKey());
                locale.addProperty("name", entry.getValue());
                locales.add(locale);
            }
        }
        JsonObject body = new JsonObject();
        body.add("locales", locales);
        return BackendServer.json(body);
    }

    private JsonObject translationsOf(String locale) throws IOException {
        JsonElement map = BackendServer.isPlainName(locale) ? server.readJson("translations/" + locale + ".json") : null;
        return map == null ? null : map.getAsJsonObject();
    }

    private Reply translations(Req req) throws IOException {
        JsonObject map = translationsOf(req.var("locale"));
        if (map == null) {
            return BackendServer.error(404, "No translations for " + req.var("locale"));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : map.entrySet()) {
            JsonObject translation = new JsonObject();
            translation.addProperty("key", entry.getKey());
            translation.add("value", entry.getValue());
            list.add(translation);
        }
        JsonObject body = new JsonObject();
        body.addProperty("locale", req.var("locale"));
        body.add("translations", list);
        return BackendServer.json(body);
    }

    /** The flat key-to-text object, with an ETag; a matching If-None-Match gets 304. */
    private Reply flatTranslations(Req req) throws IOException {
        JsonObject map = translationsOf(req.var("locale"));
        if (map == null) {
            return BackendServer.error(404, "No translations for " + req.var("locale"));
        }
        String etag = "\"" + BackendServer.sha256(map.toString().getBytes(StandardCharsets.UTF_8)).substring(0, 16) + "\"";
        if (etag.equals(req.header("If-None-Match"))) {
            return new Reply(304, null, new byte[0]).header("ETag", etag);
        }
        return BackendServer.json(map).header("ETag", etag);
    }

    /** data/global_properties.json, with the SetApp testers taken from the users marked as testers. */
    private Reply globalProperties(Req req) throws IOException {
        JsonObject properties = server.readJson("global_properties.json").getAsJsonObject();
        JsonArray testers = new JsonArray();
        for (JsonElement user : server.readJson("users.json").getAsJsonArray()) {
            if (user.getAsJsonObject().has("tester") && user.getAsJsonObject().get("tester").getAsBoolean()) {
                testers.add(user.getAsJsonObject().get("email"));
            }
        }
        properties.getAsJsonObject("apps").getAsJsonObject("SetApp").add("setAppTesters", testers);
        return BackendServer.json(properties);
    }

    /* Inverter tokens */

    /**
     * A signed RS256 JWT for the inverter, made for this request: a signed-in user gets an
     * installer token, the public (view-only) endpoint an inspector token. The payload's base64
     * has no '-' or '_' (its JSON holds no '>', '?' or '~'), so plain and URL-safe decoders both
     * read it. public_signature is the base64 X.509 encoding of the RSA key that verifies it.
     */
    private Reply token(Req req, boolean inspector) throws Exception {
        if (!inspector && req.user == null) {
            return BackendServer.unauthorized();
        }
        String appId = req.param("appId");
        if (!"0".equals(appId) && !"1".equals(appId)) {
            return BackendServer.error(400, "Unknown appId: " + appId);
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject header = new JsonObject();
        header.addProperty("alg", "RS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", inspector ? "inspector" : req.user);
        claims.addProperty("role", inspector ? "INSPECTOR" : "INSTALLER");
        claims.addProperty("app", "0".equals(appId) ? "SETAPP" : "MY_EVNELIO");
        claims.addProperty("jti", UUID.randomUUID().toString());
        claims.add("iat", new JsonPrimitive(now));
        claims.add("exp", new JsonPrimitive(now + TOKEN_LIFETIME_SECONDS));
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String signed = encoder.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(tokenKeys.getPrivate());
        signature.update(signed.getBytes(StandardCharsets.US_ASCII));
        JsonObject body = new JsonObject();
        body.addProperty("jwt", signed + "." + encoder.encodeToString(signature.sign()));
        body.addProperty("public_signature", Base64.getEncoder().encodeToString(tokenKeys.getPublic().getEncoded()));
        return BackendServer.json(body);
    }
}
