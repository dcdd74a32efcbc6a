/*
 * Stand-in for the inverter: the device whose local HTTP/protobuf API the app calls (SetAppAPI's
 * ProtobufService, through PortiaManager and the classes beside it). It is a small HTTP server on
 * 127.0.0.1 (a free port) that decodes and encodes the project's own Wire messages and keeps a
 * device state that the calls change: serial, part number, controllers with their versions,
 * activation, uploaded files, the public key and JWT, date and time, and the access point.
 *
 * Uploaded files are read by their first line, as the backend stand-in's data/firmware writes
 * them: "<CONTROLLER_TYPE> firmware <major.minor.build> ...", "Activation file for <PN> ..." or
 * "Configuration file for <PN> ...". An activation file that names a model ("Activation file for
 * <PN> model <MODEL> ...") sets the inverter model, as a rating file does. Execute processes them one
 * step a status read; when all are done the new versions, the activation and the model show in the
 * identity.
 *
 * The app reaches it through its own simulation-server setting: pointApp(context) writes
 * SIMULATION_SERVER and SIMULATION_SERVER_IP to the "ACTIVATOR_SHARED" preferences, which
 * PortiaManager reads for its base URL. Started by the run or test that needs it.
 */
package standin.inverter;

import android.content.Context;

import belrelor.Maintenance;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.squareup.wire.Message;

import commissioning.Cert;
import commissioning.Communication;
import commissioning.DateAndTime;
import commissioning.Description;
import commissioning.DeviceIdentity;
import commissioning.DeviceIdentityStatus;
import commissioning.FileType;
import commissioning.KeepAlive;
import commissioning.Status;

import features.Features;
import features.StoredLanguage;

import jalveren.WifiSurvey;
import lorrevo.Information;

import types.Uint32;

import zenvidor.Controller;
import zenvidor.ControllerType;
import zenvidor.DateTime;
import zenvidor.ProductType;
import zenvidor.Version;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Serves the device's endpoints from one handler: serve reads the body, then, under the object's
 * lock, drops every request once the access point is off, counts the request and lets route pick a
 * reply by method and path; the builder methods and getters take the same lock from the caller's
 * thread. Once jwt_enable has succeeded, every path except cert and jwt_enable needs an
 * access_token header that verifies against the uploaded key and whose exp is later than the
 * device clock. An upgrade must go prepare, then one upload per file, then execute with a matching
 * filesCount. After that, each status or device_identity_status read moves the first unfinished
 * file on by STEP, so a file finishes on its second read, and the read after the last file
 * finishes returns the device to idle or upgrade_error. An exception while reading or routing
 * becomes a bare 500.
 */
public class InverterStandIn {
    public static final String PREFERENCES = "ACTIVATOR_SHARED";
    private static final String MOBILE = "/mobile/commissioning/v1/";
    private static final String WEB = "/web/v1/";
    /** The device's commissioning web app: its start page and the pages it moves to. */
    public static final String WEB_APP = WEB + "app/";
    private static final Pattern FIRMWARE = Pattern.compile("^(\\w+) firmware (\\d+)\\.(\\d+)\\.(\\d+)");
    private static final Pattern ACTIVATION = Pattern.compile("^Activation file for (\\S+)(?: model (\\S+))?");
    private static final Pattern CONFIGURATION = Pattern.compile("^Configuration file for (\\S+)");
    private static final Pattern LANGUAGE_VERSION = Pattern.compile("(?:^|&)version=(\\d+\\.\\d+\\.\\d+)");
    /** Execution progress added to the processing file at each status read. */
    private static final int STEP = 50;

    private final String serialNumber;
    private final String partNumber;
    private boolean activated;
    private boolean configured;
    private String inverterModelName;
    private boolean preCommissioning;
    private final Map<ControllerType, Version> controllers = new LinkedHashMap<>();
    private final Map<String, byte[]> uploadedFiles = new LinkedHashMap<>();
    private final Map<String, UploadedFile> fileStates = new LinkedHashMap<>();
    private final Map<String, byte[]> received = new LinkedHashMap<>();
    /** The web app's languages on the device and their versions: the factory's until the app uploads newer ones. */
    private final Map<String, Version> storedLanguages = new LinkedHashMap<>(Map.of("en-US", parseVersion("1.0.0"), "de-DE", parseVersion("1.0.0")));
    private Status.UpgradeStatus upgradeStatus = Status.UpgradeStatus.idle;
    private Description prepared;
    private String publicKey;
    private boolean jwtEnabled;
    private boolean apOn = true;
    private long clockOffsetMillis;
    private int requestCount;

    private HttpServer server;
    private ExecutorService executor;

    /** One uploaded file as the device sees it: its type, target, state and progress. */
    private static final class UploadedFile {
        FileType type = FileType.UNKNOWN;
        ControllerType controllerType;
        Version version;
        String partNumber;
        String model;
        Status.FileStatus status = Status.FileStatus.uploaded;
        Status.ErrorType error = Status.ErrorType.NONE;
        int progress;
    }

    public InverterStandIn(String serialNumber, String partNumber, boolean activated) {
        this.serialNumber = serialNumber;
        this.partNumber = partNumber;
        this.activated = activated;
    }

    /** Adds (or sets) a controller and its firmware version, "major.minor.build". */
    public synchronized InverterStandIn controller(ControllerType type, String version) {
        controllers.put(type, parseVersion(version));
        return this;
    }

    /** Sets the inverter model that an earlier activation left on the device. */
    public synchronized InverterStandIn inverterModel(String model) {
        inverterModelName = model;
        return this;
    }

    /** Puts the device in pre-commissioning: its mode tells whether it is activated yet. */
    public synchronized InverterStandIn preCommissioning() {
        preCommissioning = true;
        return this;
    }

    /** Sets the device's clock this far from the phone's, as a device that lost its time would be. */
    public synchronized InverterStandIn clockOffset(long millis) {
        clockOffsetMillis = millis;
        return this;
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(4);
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

    /** "127.0.0.1:port", the form of the SIMULATION_SERVER_IP setting. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's simulation-server setting at this device. */
    public void pointApp(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean("SIMULATION_SERVER", true)
                .putString("SIMULATION_SERVER_IP", address())
                .commit();
    }

    // ---- device state, as a test or run reads it ----

    public synchronized boolean isActivated() { return activated; }
    public synchronized boolean isConfigured() { return configured; }
    public synchronized String getInverterModel() { return inverterModelName; }
    public synchronized boolean isApOn() { return apOn; }
    public synchronized boolean isJwtEnabled() { return jwtEnabled; }
    public synchronized String getPublicKey() { return publicKey; }
    public synchronized Version getVersion(ControllerType type) { return controllers.get(type); }
    public synchronized List<String> getUploadedFiles() { return new ArrayList<>(uploadedFiles.keySet()); }
    public synchronized byte[] getReceived(String path) { return received.get(path); }
    public synchronized int getRequestCount() { return requestCount; }

    /** The device's clock (local time, as the app reads it), which set date-and-time moves. */
    public synchronized Calendar getDeviceTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + clockOffsetMillis);
        return calendar;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Reply reply;
            synchronized (this) {
                if (!apOn) {
                    // The access point is off: nothing answers on this network any more.
                    exchange.close();
                    return;
                }
                requestCount++;
                reply = route(exchange, body);
            }
            exchange.getResponseHeaders().set("Content-Type",
                    exchange.getRequestURI().getPath().startsWith(WEB_APP) ? "text/html; charset=utf-8" : "application/x-protobuf");
            if (reply.body == null) {
                exchange.sendResponseHeaders(reply.code, -1);
            } else {
                exchange.sendResponseHeaders(reply.code, reply.body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static final class Reply {
        final int code;
        final byte[] body;

        Reply(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }
    }

    private static Reply ok(Message<?, ?> message) {
        return new Reply(200, message.encode());
    }

    private static Reply ok() {
        return new Reply(200, new byte[0]);
    }

    private static Reply status(int code) {
        return new Reply(code, null);
    }

    private Reply route(HttpExchange exchange, byte[] body) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        boolean get = method.equals("GET");

        if (jwtEnabled && !path.equals(MOBILE + "cert") && !path.equals(MOBILE + "jwt_enable")
                && !isValidToken(exchange.getRequestHeaders().getFirst("access_token"))) {
            return status(401);
        }

        if (path.startsWith(MOBILE + "file/") && !get) {
            return upload(URLDecoder.decode(path.substring((MOBILE + "file/").length()), "UTF-8"), body);
        }
        if (path.startsWith(MOBILE + "language/") && !get) {
            received.put(path, body);
            Matcher version = LANGUAGE_VERSION.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
            if (version.find()) {
                storedLanguages.put(path.split("/")[5].replace('_', '-'), parseVersion(version.group(1)));
            }
            return ok();
        }
        if (path.startsWith(WEB_APP) && get) {
            return new Reply(200, page(path));
        }
        switch (method + " " + path) {
            case "GET " + MOBILE + "identity":
                return ok(identity());
            case "GET " + MOBILE + "status":
                advance();
                return ok(status());
            case "GET " + MOBILE + "device_identity_status":
                advance();
                return ok(new DeviceIdentityStatus(identity(), status(), okio.ByteString.EMPTY));
            case "GET " + MOBILE + "keep_alive":
                return ok(new KeepAlive(serialNumber, okio.ByteString.EMPTY));
            case "GET " + WEB + "information":
                Information.Builder information = new Information.Builder();
                information.serialNumber = serialNumber;
                information.cpu = controllers.get(ControllerType.PORTIA);
                return ok(information.build());
            case "POST " + MOBILE + "prepare":
                return prepare(Description.ADAPTER.decode(body));
            case "POST " + MOBILE + "execute":
                return execute(Description.ADAPTER.decode(body));
            case "GET " + MOBILE + "communication":
                Communication.Builder communication = new Communication.Builder();
                communication.s_ok = true;
                communication.internet_connection = false;
                communication.connection_type = Communication.ConnectionType.WIFI;
                return ok(communication.build());
            case "GET " + MOBILE + "jalveren":
                WifiSurvey.Builder survey = new WifiSurvey.Builder();
                survey.ssid = "SEDG-" + serialNumber;
                survey.apOn = apOn;
                return ok(survey.build());
            case "POST " + MOBILE + "wifi/ap_off":
            case "POST " + WEB + "communication/wifi/ap_off":
                apOn = false;
                return ok();
            case "GET " + MOBILE + "date_and_time":
                return ok(new DateAndTime(toDateTime(getDeviceTime()), null, null, okio.ByteString.EMPTY));
            case "POST " + MOBILE + "date_and_time":
                return setDateTime(DateAndTime.ADAPTER.decode(body).date);
            case "GET " + WEB + "maintenance":
                Maintenance.Builder maintenance = new Maintenance.Builder();
                maintenance.dateAndTime = new Maintenance.DateAndTime(toDateTime(getDeviceTime()), null, null, okio.ByteString.EMPTY);
                return ok(maintenance.build());
            case "POST " + WEB + "maintenance/date_and_time":
                return setDateTime(Maintenance.DateAndTime.ADAPTER.decode(body).date);
            case "POST " + MOBILE + "cert":
                String content = Cert.ADAPTER.decode(body).content;
                if (content == null || content.isEmpty()) {
                    return status(400);
                }
                publicKey = content;
                return ok();
            case "POST " + MOBILE + "jwt_enable":
                // Without a public key the device cannot check a token: the app uploads its key
                // and tries again.
                if (publicKey == null) {
                    return status(400);
                }
                jwtEnabled = true;
                return ok();
            case "GET " + MOBILE + "jwt_test":
                return isValidToken(exchange.getRequestHeaders().getFirst("access_token")) ? ok() : status(401);
            case "GET " + MOBILE + "logs":
            case "GET " + MOBILE + "fast_logs":
                return new Reply(200, logs());
            case "POST " + MOBILE + "location":
            case "POST " + MOBILE + "features":
            case "POST " + MOBILE + "monitoring_details":
            case "POST " + MOBILE + "setapp_info":
            case "POST " + MOBILE + "central_settings/scanning_completed":
            case "POST " + WEB + "central_settings/scanning_completed":
                received.put(path, body);
                return ok();
            default:
                return status(404);
        }
    }

    // ---- messages ----

    /**
     * A page of the web app. The page calls the app's bridge ("Android") as the device's web app
     * does once it has loaded: it announces itself and asks to be shown.
     */
    private byte[] page(String path) {
        String html = "<!DOCTYPE html><html><head><title>" + serialNumber + "</title></head><body>"
                + "<h1>" + serialNumber + "</h1><p>" + path + "</p>"
                + "<script>if (window.Android) { Android.SETAPP_webIsReady(); Android.SETAPP_showWeb(); }</script>"
                + "</body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private DeviceIdentity identity() {
        DeviceIdentity.Builder builder = new DeviceIdentity.Builder();
        builder.serialNumber = serialNumber;
        builder.pn = partNumber;
        builder.homeUrl = WEB_APP;
        builder.preCommissioningBaseUrl = WEB_APP + "pre_commissioning/";
        builder.viewOnlyUrl = WEB_APP + "view_only/";
        builder.isActivated = activated;
        builder.inverterModelName = inverterModelName;
        builder.isReady = upgradeStatus == Status.UpgradeStatus.idle;
        // A power in kW (SE10K-...) marks a three-phase part number, one in W (SE5000H-...) a single-phase one.
        builder.productType = partNumber.matches("SE\\d+K-.*") ? ProductType.JUPITER : ProductType.VENUS3;
        List<Controller> list = new ArrayList<>();
        int id = 0;
        for (Map.Entry<ControllerType, Version> entry : controllers.entrySet()) {
            Controller.Builder controller = new Controller.Builder();
            controller.type = entry.getKey();
            controller.id = id++;
            controller.version = entry.getValue();
            controller.serialNumber = serialNumber + "-" + entry.getKey().getValue();
            controller.connected = true;
            controller.enabled = true;
            list.add(controller.build());
        }
        builder.controllers = list;
        builder.batteries = new ArrayList<>();
        return builder.build();
    }

    private Status status() {
        Status.Builder builder = new Status.Builder();
        builder.serialNumber = serialNumber;
        builder.upgradeStatus = upgradeStatus;
        builder.deviceMode = !preCommissioning ? Status.DeviceMode.COMMISSIONING
                : activated ? Status.DeviceMode.ZENNERIO_ACTIVATED : Status.DeviceMode.ZENNERIO_NOT_ACTIVATED;
        Features.Builder features = new Features.Builder();
        for (Map.Entry<String, Version> language : storedLanguages.entrySet()) {
            features.stored_languages.add(new StoredLanguage(language.getKey(), language.getValue(), StoredLanguage.Source.STATIC, okio.ByteString.EMPTY));
        }
        builder.features = features.build();
        int total = 0;
        int done = 0;
        for (Map.Entry<String, UploadedFile> entry : fileStates.entrySet()) {
            UploadedFile file = entry.getValue();
            Status.FileState.Builder state = new Status.FileState.Builder();
            state.fileType = file.type;
            state.fileStatus = file.status;
            state.executionProgress = file.progress;
            state.errorType = file.error;
            state.controllerType = file.controllerType;
            state.retry = 0;
            builder.fileStates.put(entry.getKey(), state.build());
            total += 100;
            done += file.status == Status.FileStatus.processing ? file.progress
                    : file.status == Status.FileStatus.done || file.status == Status.FileStatus.error ? 100 : 0;
        }
        builder.totalProgress = total == 0 ? 0 : done * 100 / total;
        // Seconds left: one status read of a few seconds a step.
        builder.totalTime = upgradeStatus == Status.UpgradeStatus.upgrading ? (total - done) / STEP * 5 : 0;
        return builder.build();
    }

    // ---- activation and upgrade ----

    private Reply prepare(Description description) {
        if (upgradeStatus == Status.UpgradeStatus.upgrading) {
            return status(409);
        }
        prepared = description;
        uploadedFiles.clear();
        fileStates.clear();
        upgradeStatus = Status.UpgradeStatus.receiving_files;
        return ok();
    }

    private Reply upload(String name, byte[] content) {
        if (prepared == null) {
            return status(400);
        }
        uploadedFiles.put(name, content);
        fileStates.put(name, readFile(content));
        return ok();
    }

    private Reply execute(Description description) {
        int count = description.filesCount == null ? 0 : description.filesCount;
        if (prepared == null || count != uploadedFiles.size()) {
            return status(400);
        }
        String activationPn = description.activationMetadata != null ? description.activationMetadata.pn : null;
        for (UploadedFile file : fileStates.values()) {
            if (file.type == FileType.UNKNOWN) {
                file.status = Status.FileStatus.error;
                file.error = Status.ErrorType.ERR_TARGET_TYPE;
            } else if ((file.type == FileType.ACTIVATION || file.type == FileType.CONFIGURATION)
                    && !partNumber.toUpperCase(Locale.ROOT).startsWith(file.partNumber.toUpperCase(Locale.ROOT))) {
                file.status = Status.FileStatus.error;
                file.error = Status.ErrorType.ERR_WRONG_PN;
            } else if (file.type == FileType.ACTIVATION && activationPn != null && !activationPn.equalsIgnoreCase(partNumber)) {
                file.status = Status.FileStatus.error;
                file.error = Status.ErrorType.ERR_WRONG_PN;
            }
        }
        prepared = null;
        upgradeStatus = Status.UpgradeStatus.upgrading;
        return ok();
    }

    /**
     * One step of the execution: the first file not yet finished moves on by STEP; a file at 100
     * is done and takes effect. When no file is left the device is idle again, or in upgrade_error
     * if a file failed.
     */
    private void advance() {
        if (upgradeStatus != Status.UpgradeStatus.upgrading) {
            return;
        }
        for (UploadedFile file : fileStates.values()) {
            if (file.status == Status.FileStatus.uploaded || file.status == Status.FileStatus.processing) {
                file.status = Status.FileStatus.processing;
                file.progress = Math.min(100, file.progress + STEP);
                if (file.progress == 100) {
                    file.status = Status.FileStatus.done;
                    apply(file);
                }
                return;
            }
        }
        boolean failed = false;
        for (UploadedFile file : fileStates.values()) {
            failed |= file.status == Status.FileStatus.error;
        }
        upgradeStatus = failed ? Status.UpgradeStatus.upgrade_error : Status.UpgradeStatus.idle;
    }

    private void apply(UploadedFile file) {
        if (file.type == FileType.ACTIVATION) {
            activated = true;
            if (file.model != null) {
                inverterModelName = file.model;
            }
        } else if (file.type == FileType.CONFIGURATION) {
            configured = true;
        } else {
            controllers.put(file.controllerType, file.version);
        }
    }

    private static UploadedFile readFile(byte[] content) {
        String text = new String(content, StandardCharsets.UTF_8);
        String firstLine = text.split("\n", 2)[0].trim();
        UploadedFile file = new UploadedFile();
        Matcher matcher = FIRMWARE.matcher(firstLine);
        if (matcher.find()) {
            try {
                file.controllerType = ControllerType.valueOf(matcher.group(1));
            } catch (IllegalArgumentException unknownController) {
                return file;
            }
            file.type = file.controllerType == ControllerType.PORTIA ? FileType.PORTIA : FileType.FW_UPGRADE;
            file.version = new Version(Integer.valueOf(matcher.group(2)), Integer.valueOf(matcher.group(3)),
                    Integer.valueOf(matcher.group(4)), 0);
            return file;
        }
        matcher = ACTIVATION.matcher(firstLine);
        if (matcher.find()) {
            file.type = FileType.ACTIVATION;
            file.partNumber = matcher.group(1);
            file.model = matcher.group(2);
            return file;
        }
        matcher = CONFIGURATION.matcher(firstLine);
        if (matcher.find()) {
            file.type = FileType.CONFIGURATION;
            file.partNumber = matcher.group(1);
        }
        return file;
    }

    // ---- date and time ----

    private Reply setDateTime(DateTime date) {
        if (date == null || date.year == null || date.month == null || date.day == null) {
            return status(400);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date.year.value, date.month.value - 1, date.day.value, value(date.hour), value(date.minute), value(date.second));
        clockOffsetMillis = calendar.getTimeInMillis() - System.currentTimeMillis();
        return ok();
    }

    private static int value(Uint32 uint32) {
        return uint32 == null || uint32.value == null ? 0 : uint32.value;
    }

    private static DateTime toDateTime(Calendar calendar) {
        return new DateTime(uint32(calendar.get(Calendar.YEAR)), uint32(calendar.get(Calendar.MONTH) + 1),
                uint32(calendar.get(Calendar.DAY_OF_MONTH)), uint32(calendar.get(Calendar.HOUR_OF_DAY)),
                uint32(calendar.get(Calendar.MINUTE)), uint32(calendar.get(Calendar.SECOND)), okio.ByteString.EMPTY);
    }

    private static Uint32 uint32(int value) {
        return new Uint32(value, null, null, okio.ByteString.EMPTY);
    }

    // ---- JWT ----

    /** An RS256 token signed by the key of the uploaded certificate, and not expired. */
    private boolean isValidToken(String token) {
        if (publicKey == null || token == null) {
            return false;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!signature.verify(Base64.getUrlDecoder().decode(parts[2]))) {
                return false;
            }
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            Matcher exp = Pattern.compile("\"exp\"\\s*:\\s*(\\d+)").matcher(payload);
            return exp.find() && Long.parseLong(exp.group(1)) > getDeviceTime().getTimeInMillis() / 1000;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- logs ----

    /** A .tar.gz with one text file made from the device's state. */
    private byte[] logs() throws IOException {
        StringBuilder text = new StringBuilder();
        text.append("serial=").append(serialNumber).append('\n')
                .append("pn=").append(partNumber).append('\n')
                .append("activated=").append(activated).append('\n')
                .append("upgrade_status=").append(upgradeStatus).append('\n');
        for (Map.Entry<ControllerType, Version> entry : controllers.entrySet()) {
            Version v = entry.getValue();
            text.append("controller ").append(entry.getKey()).append('=').append(v.major).append('.').append(v.minor).append('.').append(v.build).append('\n');
        }
        for (Map.Entry<String, UploadedFile> entry : fileStates.entrySet()) {
            text.append("file ").append(entry.getKey()).append('=').append(entry.getValue().status).append('\n');
        }
        byte[] data = text.toString().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream tar = new ByteArrayOutputStream();
        byte[] header = new byte[512];
        put(header, 0, "device.log");
        put(header, 100, "0000644");
        put(header, 108, "0000000");
        put(header, 116, "0000000");
        put(header, 124, String.format("%011o", data.length));
        put(header, 136, String.format("%011o", System.currentTimeMillis() / 1000));
        header[156] = '0';
        put(header, 257, "ustar");
        for (int i = 148; i < 156; i++) {
            header[i] = ' ';
        }
        int sum = 0;
        for (byte b : header) {
            sum += b & 0xff;
        }
        put(header, 148, String.format("%06o", sum));
        tar.write(header);
        tar.write(data);
        tar.write(new byte[(512 - data.length % 512) % 512 + 1024]);
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(tar.toByteArray());
        }
        return gz.toByteArray();
    }

    private static void put(byte[] header, int offset, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, header, offset, bytes.length);
    }

    private static Version parseVersion(String version) {
        String[] parts = version.split("\\.");
        return new Version(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]), Integer.valueOf(parts[2]), 0);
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
}
