/*
 * Backend stand-in, device side: firmware mapping per environment and firmware files (data/mapping,
 * data/firmware), grid-code tables (data/grid_codes), QR data and activation data of inverters
 * (data/inverters.json), CBU eligibility (data/cbu.json), the inverter web app's translations
 * (data/portia_translations), the version page that names its environment, and the BI audit log
 * that it is sent.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.backend.BackendServer.Reply;
import standin.backend.BackendServer.Req;

final class DeviceApi {
    private static final String DEFAULT_ENV = "production";

    private final BackendServer server;
    /** The BI audit records sent, oldest first, each with the user who sent it. */
    private final List<JsonObject> auditLog = new ArrayList<>();

    DeviceApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "agileIntegration/mapping", this::mapping);
        server.route("GET", "agileIntegration/spffFiles", this::firmwareFiles);
        server.route("GET", "services/m/installer-infra/devices", this::gridCodeDevices);
        server.route("GET", "services/m/installer-infra/grid-codes-by-configuration", this::gridCodeDevice);
        server.route("GET", "services/m/setapp/cloud/inverter/{sn}/qr", this::qrData);
        server.route("GET", "services/m/setapp/cloud/inverter/{sn}/activation", this::activationData);
        server.route("WRITE", "services/m/setapp/cloud/commissioning/upgrade/{sn}/postpone", this::upgradeEligibility);
        server.route("WRITE", "services/m/setapp/bi/audit-log", this::addAuditRecords);
        server.route("GET", "services/m/setapp/bi/audit-log", this::auditRecords);
        server.route("GET", "setapp-web/locales/version.json", this::portiaTranslationVersions);
        server.route("GET", "setapp-web/locales/{locale}/translation.tar.gz", this::portiaTranslation);
        server.route("GET", "vendor-web/p/version", this::version);
    }

    /* Firmware */

    private JsonObject mappingOf(String env) throws IOException {
        JsonElement mapping = BackendServer.isPlainName(env) ? server.readJson("mapping/" + env + ".json") : null;
        if (mapping == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> entry : mapping.getAsJsonObject().getAsJsonObject("sw_fw").entrySet()) {
            JsonObject firmware = entry.getValue().getAsJsonObject();
            Path file = server.data("firmware/" + firmware.get("upgradeFile").getAsString());
            if (Files.isRegularFile(file)) {
                firmware.addProperty("fileSize", Files.size(file));
            }
        }
        return mapping.getAsJsonObject();
    }

    /** The environment's mapping, with each firmware's fileSize measured on the file itself. */
    private Reply mapping(Req req) throws IOException {
        String env = req.param("env") == null ? DEFAULT_ENV : req.param("env");
        JsonObject mapping = mappingOf(env);
        return mapping == null ? BackendServer.error(404, "No mapping for environment " + env) : BackendServer.json(mapping);
    }

    /** The web server's version page: its environment, the one whose mapping it gives when none is asked. */
    private Reply version(Req req) {
        return BackendServer.bytes("text/plain; charset=utf-8", ("Environment: " + DEFAULT_ENV + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /** A zip of the requested firmware files that exist; 404 when none of them does. */
    private Reply firmwareFiles(Req req) throws IOException {
        String names = req.param("selectedFileNames");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        int found = 0;
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String name : names == null ? new String[0] : names.split(",")) {
                Path file = server.data("firmware/" + name.trim());
                if (BackendServer.isPlainName(name.trim()) && Files.isRegularFile(file)) {
                    out.putNextEntry(new ZipEntry(name.trim()));
                    out.write(Files.readAllBytes(file));
                    out.closeEntry();
                    found++;
                }
            }
            if (found == 0) {
                out.putNextEntry(new ZipEntry("none"));
            }
        }
        return found == 0 ? BackendServer.error(404, "None of the files exist: " + names) : BackendServer.bytes("application/zip", zip.toByteArray());
    }

    /* Grid codes */

    /** The device families with only their entries of the requested status. */
    private Reply gridCodeDevices(Req req) throws IOException {
        String status = req.param("status");
        JsonObject families = server.readJson("grid_codes/devices.json").getAsJsonObject().getAsJsonObject("devices");
        JsonObject devices = new JsonObject();
        for (Map.Entry<String, JsonElement> family : families.entrySet()) {
            JsonArray entries = new JsonArray();
            for (JsonElement entry : family.getValue().getAsJsonArray()) {
                if (entry.getAsJsonObject().get("status").getAsString().equalsIgnoreCase(status)) {
                    entries.add(entry);
                }
            }
            if (entries.size() > 0) {
                devices.add(family.getKey(), entries);
            }
        }
        JsonObject body = new JsonObject();
        body.add("devices", devices);
        return BackendServer.json(body);
    }

    /** One configuration's grid codes, for the map entry of that configuration and status. */
    private Reply gridCodeDevice(Req req) throws IOException {
        String configurationId = req.param("configurationId");
        String status = req.param("status");
        JsonObject families = server.readJson("grid_codes/devices.json").getAsJsonObject().getAsJsonObject("devices");
        for (Map.Entry<String, JsonElement> family : families.entrySet()) {
            for (JsonElement element : family.getValue().getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                if (entry.get("configurationId").getAsString().equals(configurationId) && entry.get("status").getAsString().equalsIgnoreCase(status)) {
                    JsonObject configuration = server.readJson("grid_codes/configurations/" + configurationId + ".json").getAsJsonObject();
                    JsonObject device = new JsonObject();
                    device.add("configurationId", entry.get("configurationId"));
                    device.add("configurationName", entry.get("configurationName"));
                    device.add("devices", configuration.get("devices"));
                    device.add("status", entry.get("status"));
                    device.add("version", entry.get("version"));
                    device.add("lastUpdated", entry.get("lastUpdated"));
                    device.addProperty("gridCodesCount", configuration.getAsJsonArray("gridCodes").size());
                    device.add("gridCodes", configuration.get("gridCodes"));
                    return BackendServer.json(device);
                }
            }
        }
        return BackendServer.error(404, "No configuration " + configurationId + " with status " + status);
    }

    /* Inverters */

    private JsonObject inverter(String sn) throws IOException {
        JsonElement inverter = server.readJson("inverters.json").getAsJsonObject().get(sn);
        return inverter == null ? null : inverter.getAsJsonObject();
    }

    /** The activation hash of an inverter: an HMAC of its serial and part number with the data folder's key. */
    private String hmac(String sn, String pn) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Files.readString(server.data("activation_key.txt")).trim().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal((sn + ":" + pn).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.substring(0, 32);
    }

    private Reply qrData(Req req) throws Exception {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        String sn = req.var("sn");
        JsonObject inverter = inverter(sn);
        if (inverter == null) {
            return BackendServer.error(404, "Unknown inverter " + sn);
        }
        JsonObject qr = new JsonObject();
        qr.addProperty("sn", sn);
        qr.add("pn", inverter.get("pn"));
        qr.addProperty("hmac", hmac(sn, inverter.get("pn").getAsString()));
        qr.add("ssid", inverter.get("ssid"));
        qr.add("authenticationType", inverter.get("authenticationType"));
        qr.add("pt", inverter.has("pt") ? inverter.get("pt") : JsonNull.INSTANCE);
        qr.add("password", inverter.get("password"));
        return BackendServer.json(qr);
    }

    /** The part number's activation file from the production mapping, with the inverter's activation hash. */
    private Reply activationData(Req req) throws Exception {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        String sn = req.var("sn");
        String pn = req.param("partNumber");
        JsonObject inverter = inverter(sn);
        if (inverter == null || !inverter.get("pn").getAsString().equals(pn)) {
            return BackendServer.error(404, "No activation data for " + sn + " / " + pn);
        }
        JsonElement partNumber = mappingOf(DEFAULT_ENV).getAsJsonObject("pns").get(pn);
        JsonArray files = partNumber == null ? null : partNumber.getAsJsonObject().getAsJsonArray("activationFile");
        if (files == null || files.size() == 0) {
            return BackendServer.error(404, "No activation file for " + pn);
        }
        JsonObject activation = new JsonObject();
        activation.addProperty("sn", sn);
        activation.addProperty("pn", pn);
        activation.add("activationFile", files.get(0));
        activation.addProperty("hmac", hmac(sn, pn));
        return BackendServer.json(activation);
    }

    /**
     * The first rule of data/cbu.json whose part-number prefix and countries fit the request gives
     * the program; none fitting means not eligible.
     */
    private Reply upgradeEligibility(Req req) throws Exception {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        String sn = req.var("sn");
        String pn = req.param("partNumber");
        String country = req.param("country");
        if (pn == null) {
            return BackendServer.error(400, "partNumber is required");
        }
        for (JsonElement element : server.readJson("cbu.json").getAsJsonObject().getAsJsonArray("rules")) {
            JsonObject rule = element.getAsJsonObject();
            boolean pnFits = pn.startsWith(rule.get("partNumberPrefix").getAsString());
            boolean countryFits = !rule.has("countries") || (country != null && rule.getAsJsonArray("countries").contains(new JsonPrimitive(country)));
            if (pnFits && countryFits) {
                JsonObject answer = new JsonObject();
                answer.addProperty("eligible", true);
                answer.add("required", rule.get("required"));
                answer.add("questions", rule.get("questions"));
                JsonObject activation = rule.getAsJsonObject("activation").deepCopy();
                activation.addProperty("hmac", hmac(sn, pn));
                answer.add("activation", activation);
                return BackendServer.json(answer);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("eligible", false);
        answer.addProperty("reason", "No upgrade program for " + pn + (country == null ? "" : " in " + country));
        return BackendServer.json(answer);
    }

    /* BI audit */

    private Reply addAuditRecords(Req req) {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        JsonElement records = req.json();
        if (records == null || !records.isJsonArray()) {
            return BackendServer.error(400, "A JSON array of audit records is expected");
        }
        synchronized (auditLog) {
            for (JsonElement record : records.getAsJsonArray()) {
                JsonObject kept = new JsonObject();
                kept.addProperty("user", req.user);
                kept.add("record", record);
                auditLog.add(kept);
            }
        }
        return BackendServer.done("Stored " + records.getAsJsonArray().size() + " audit records");
    }

    /** The records that this user has sent. */
    private Reply auditRecords(Req req) {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        JsonArray records = new JsonArray();
        synchronized (auditLog) {
            for (JsonObject kept : auditLog) {
                if (kept.get("user").getAsString().equals(req.user)) {
                    records.add(kept.get("record"));
                }
            }
        }
        return BackendServer.json(records);
    }

    /* The inverter web app's translations */

    /** Each locale's version ("major.minor.build"), as data/portia_translations/version.json gives it. */
    private Reply portiaTranslationVersions(Req req) throws IOException {
        JsonElement versions = server.readJson("portia_translations/version.json");
        return versions == null ? BackendServer.error(404, "No translation versions") : BackendServer.json(versions);
    }

    /** A gzipped tar holding the locale's translation.json. */
    private Reply portiaTranslation(Req req) throws IOException {
        String locale = req.var("locale");
        Path file = server.data("portia_translations/" + locale + ".json");
        if (!BackendServer.isPlainName(locale) || !Files.isRegularFile(file)) {
            return BackendServer.error(404, "No translations for " + locale);
        }
        byte[] content = Files.readAllBytes(file);
        byte[] header = new byte[512];
        putTarField(header, 0, 100, "translation.json");
        putTarField(header, 100, 8, "0000644");
        putTarField(header, 108, 8, "0000000");
        putTarField(header, 116, 8, "0000000");
        putTarField(header, 124, 12, String.format("%011o", content.length));
        putTarField(header, 136, 12, String.format("%011o", Files.getLastModifiedTime(file).toMillis() / 1000));
        header[156] = '0';
        putTarField(header, 257, 6, "ustar");
        putTarField(header, 263, 2, "00");
        Arrays.fill(header, 148, 156, (byte) ' ');
        int checksum = 0;
        for (byte b : header) {
            checksum += b & 0xff;
        }
        putTarField(header, 148, 8, String.format("%06o", checksum) + "\0 ");
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(header);
            out.write(content);
            out.write(new byte[(512 - content.length % 512) % 512 + 1024]);
        }
        return BackendServer.bytes("application/gzip", gz.toByteArray());
    }

    private static void putTarField(byte[] header, int offset, int length, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, header, offset, Math.min(bytes.length, length));
    }
}
