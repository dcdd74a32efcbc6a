/*
 * Backend stand-in, charger side: virtual chargers (data/virtual_chargers.json) whose batteries,
 * sessions, battery-removal flow and uploaded images live in memory; CSIP utilities, registrations
 * and permissions (data/csip_utilities.json, users.json); EV charger firmware updates
 * (data/ev_chargers.json) that advance with the time since the first status request.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.backend.BackendServer.Reply;
import standin.backend.BackendServer.Req;

final class ChargerApi {
    private final BackendServer server;
    private final Map<String, Charger> chargers = new HashMap<>();
    /** Upload URLs handed out and not yet used, by image uuid, with the charger they belong to. */
    private final Map<String, Charger> pendingImages = new HashMap<>();
    /** CSIP registrations sent, by inverter serial. */
    private final Map<String, JsonObject> csipRegistrations = new HashMap<>();
    /** When each EV charger's firmware update was first asked about, and its transaction id. */
    private final Map<String, Long> evUpdateStarts = new HashMap<>();
    private final Map<String, String> evTransactions = new HashMap<>();

    /** A virtual charger's state; sessions and flow change through the API. */
    private static final class Charger {
        JsonObject data;
        List<String> batteries = new ArrayList<>();
        long sessionStart;
        String sessionBattery;
        JsonArray sessions = new JsonArray();
        String flowStatus = "no_active_flow";
        String flowBattery = "";
        String lastSessionId = "";
        long lastConnection = System.currentTimeMillis();
        Map<String, byte[]> images = new HashMap<>();
    }

    ChargerApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        String charger = "services/m/virtual-charger/chargers/{serial}";
        server.route("GET", "services/m/virtual-charger/feature-flag", this::userFeatureFlag);
        server.route("GET", "services/m/virtual-charger/chargers", this::list);
        server.route("GET", charger + "/feature-flag", this::serialFeatureFlag);
        server.route("GET", charger + "/status", this::status);
        server.route("GET", charger + "/sessions", this::sessions);
        server.route("WRITE", charger + "/sessions", this::startSession);
        server.route("DELETE", charger + "/sessions", this::abortSession);
        server.route("GET", charger + "/flow/status", this::flowStatus);
        server.route("DELETE", charger + "/flow/remove-battery", this::removeBattery);
        server.route("WRITE", charger + "/flow/remove-battery", this::removeBattery);
        server.route("GET", charger + "/flow/upload-image/url", this::imageUrl);
        server.route("WRITE", charger + "/flow/upload-image/{uuid}/done", this::imageUploaded);
        server.route("WRITE", charger + "/force-refresh-status", this::forceRefresh);
        server.route("PUT", "uploads/{file}", this::upload);
        server.route("GET", "services/m/site-admin/utilities", this::utilities);
        server.route("WRITE", "services/m/site-admin/utility", this::registerUtility);
        server.route("GET", "services/m/site-admin/csip/featureEnable", this::csipPermission);
        server.route("GET", "services/m/so/csms/firmwareUpdateStatus", this::evUpdateStatus);
    }

    /* Virtual chargers */

    private boolean userFlag(String email, String flag) throws IOException {
        JsonObject user = server.findUser(email);
        return user != null && user.has(flag) && user.get(flag).getAsBoolean();
    }

    /** The signed-in user's charger of this serial (short or long), or null. */
    private Charger charger(Req req) throws IOException {
        for (JsonElement element : server.readJson("virtual_chargers.json").getAsJsonArray()) {
            JsonObject data = element.getAsJsonObject();
            String serial = req.var("serial");
            if ((data.get("serial").getAsString().equals(serial) || data.get("longSerial").getAsString().equals(serial))
                    && data.getAsJsonArray("owners").contains(new JsonPrimitive(req.user))) {
                return chargers.computeIfAbsent(data.get("serial").getAsString(), key -> {
                    Charger charger = new Charger();
                    charger.data = data;
                    data.getAsJsonArray("batteries").forEach(battery -> charger.batteries.add(battery.getAsString()));
                    charger.sessions = data.getAsJsonArray("sessions").deepCopy();
                    return charger;
                });
            }
        }
        return null;
    }

    private static String time(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }

    /** Ends the running session once its time is up: a full charge asks for the battery to be removed. */
    private static void advance(Charger charger, long now) {
        long duration = charger.data.get("sessionSeconds").getAsLong() * 1000;
        if (charger.sessionStart != 0 && now >= charger.sessionStart + duration) {
            endSession(charger, charger.sessionStart + duration, "completed");
            charger.flowStatus = "waiting_for_remove_battery";
        }
    }

    private static void endSession(Charger charger, long end, String reason) {
        long seconds = (end - charger.sessionStart) / 1000;
        long full = charger.data.get("sessionSeconds").getAsLong();
        JsonObject session = new JsonObject();
        session.add("chargerName", charger.data.get("name"));
        session.add("chargerSerial", charger.data.get("serial"));
        session.add("chargerLongSerial", charger.data.get("longSerial"));
        session.addProperty("batterySerial", charger.sessionBattery);
        session.addProperty("sessionEndReason", reason);
        session.addProperty("sessionEndTime", time(end));
        session.addProperty("sessionDurationSeconds", seconds);
        session.addProperty("actualChargingTimeSeconds", seconds);
        session.addProperty("soeOnStart", 20.0);
        session.addProperty("soeOnEnd", 20.0 + 80.0 * Math.min(seconds, full) / full);
        session.addProperty("voltageOnStart", 48.0);
        session.addProperty("voltageOnEnd", 48.0 + 6.0 * Math.min(seconds, full) / full);
        session.addProperty("sessionUuid", charger.lastSessionId);
        charger.sessions.add(session);
        charger.sessionStart = 0;
    }

    private static String batteryStatus(Charger charger) {
        if (!charger.data.get("online").getAsBoolean()) {
            return "not_connected";
        }
        if (charger.sessionStart != 0) {
            return "session_running";
        }
        if (charger.batteries.isEmpty()) {
            return "no_battery";
        }
        if (charger.batteries.size() > 1) {
            return "multiple_batteries";
        }
        return charger.flowStatus.equals("waiting_for_remove_battery") ? "session_ended" : "ready_for_session";
    }

    private Reply userFeatureFlag(Req req) throws IOException {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        JsonObject flag = new JsonObject();
        flag.addProperty("enabled", userFlag(req.user, "virtualCharger"));
        return BackendServer.json(flag);
    }

    private Reply serialFeatureFlag(Req req) throws IOException {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        JsonObject flag = new JsonObject();
        flag.addProperty("enabled", userFlag(req.user, "virtualCharger") && charger(req) != null);
        return BackendServer.json(flag);
    }

    private synchronized Reply list(Req req) throws IOException {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : server.readJson("virtual_chargers.json").getAsJsonArray()) {
            JsonObject data = element.getAsJsonObject();
            if (data.getAsJsonArray("owners").contains(new JsonPrimitive(req.user))) {
                Charger known = chargers.get(data.get("serial").getAsString());
                JsonObject item = new JsonObject();
                item.add("name", data.get("name"));
                item.add("serial", data.get("serial"));
                item.add("longSerial", data.get("longSerial"));
                item.addProperty("lastConnectionTime", time(known == null ? System.currentTimeMillis() : known.lastConnection));
                list.add(item);
            }
        }
        return BackendServer.json(list);
    }

    private synchronized Reply status(Req req) throws IOException {
        Charger charger = req.user == null ? null : charger(req);
        if (charger == null) {
            return req.user == null ? BackendServer.unauthorized() : BackendServer.error(404, "No charger " + req.var("serial"));
        }
        advance(charger, System.currentTimeMillis());
        JsonObject status = new JsonObject();
        status.add("chargerName", charger.data.get("name"));
        status.add("chargerSerial", charger.data.get("serial"));
        status.add("chargerLongSerial", charger.data.get("longSerial"));
        status.addProperty("lastConnectionTime", time(charger.lastConnection));
        status.addProperty("connectedBatterySerial", charger.batteries.size() == 1 ? charger.batteries.get(0) : "");
        status.addProperty("batteryStatusType", batteryStatus(charger));
        boolean running = charger.sessionStart != 0;
        status.addProperty("sessionStartTime", running ? time(charger.sessionStart) : "");
        status.addProperty("estimatedSessionEndTime", running ? time(charger.sessionStart + charger.data.get("sessionSeconds").getAsLong() * 1000) : "");
        status.addProperty("batteryLastChargerIsCurrentCharger", charger.batteries.size() == 1);
        status.addProperty("lastSessionId", charger.lastSessionId);
        return BackendServer.json(status);
    }

    /** Sessions, newest first. */
    private synchronized Reply sessions(Req req) throws IOException {
        Charger charger = req.user == null ? null : charger(req);
        if (charger == null) {
            return req.user == null ? BackendServer.unauthorized() : BackendServer.error(404, "No charger " + req.var("serial"));
        }
        advance(charger, System.currentTimeMillis());
        JsonArray newestFirst = new JsonArray();
        for (int i = charger.sessions.size() - 1; i >= 0; i--) {
            newestFirst.add(charger.sessions.get(i));
        }
        return BackendServer.json(newestFirst);
    }

    private synchronized Reply startSession(Req req) throws IOException {
        Charger charger = req.user == null ? null : charger(req);
        if (charger == null) {
            return req.user == null ? BackendServer.unauthorized() : BackendServer.error(404, "No charger " + req.var("serial"));
        }
        advance(charger, System.currentTimeMillis());
        String status = batteryStatus(charger);
        if (!status.equals("ready_for_session")) {
            return BackendServer.error(409, "Cannot start a session: " + status);
        }
        charger.sessionStart = System.currentTimeMillis();
        charger.sessionBattery = charger.batteries.get(0);
        charger.lastSessionId = UUID.randomUUID().toString();
        charger.flowStatus = "waiting_for_successful_charge_session";
        charger.flowBattery = charger.sessionBattery;
        return BackendServer.done("Session " + charger.lastSessionId + " started");
    }

    private synchronized Reply abortSession(Req req) throws IOException {
        Charger charger = req.user == null ? null : charger(req);
        if (charger == null) {
            return req.user == null ? BackendServer.unauthorized() : BackendServer.error(404, "No charger " + req.var("serial"));
        }
        advance(charger, System.currentTimeMillis());
        if (charger.sessionStart == 0) {
            return BackendServer.error(409, "No session is running");
        }
        endSession(charger, System.currentTimeMillis(), "aborted");
        return BackendServer.done("Session " + charger.lastSessionId + " aborted");
    }

    private JsonObject flowJson(Charger charger) {
        JsonObject flow = new JsonObject();
        flow.add("chargerName", charger.data.get("name"));
        flow.add("chargerSerial", charger.data.get("serial"));
        flow.add("chargerLongSerial", charger.data.get("longSerial"));
        flow.addProperty("batterySerial", charger.flowBattery);
        flow.addProperty("flowStatus", charger.flowStatus);
        flow.addProperty("lastSessionId", charger.lastSessionId);
        return flow;
    }

    private synchronized Reply flowStatus(Req req) throws IOException {
        Charger charger = req.user == null ? null : charger(req);
        if (charger == null) {
            return req.user == null ? BackendServer.unauthorized() : BackendServer.error(404, "No charger " + req.var("serial"));
        }
        advance(charger, System.currentTimeMillis());
        return BackendServer.json(flowJson(charger));
    }

    private synchronized Reply removeBattery(Req req) throws IOException {
        Charger charger = req.user == null ? null : charger(req);
        if (charger == null) {
            return req.user == null ? BackendServer.unauthorized() : BackendServer.error(404, "No charger " + req.var("serial"));
        }
        advance(charger, System.currentTimeMillis());
        if (!charger.flowStatus.equals("waiting_for_remove_battery")) {
            return BackendServer.error(409, "No battery waits for removal: " + charger.flowStatus);
        }
        charger.batteries.remove(charger.flowBattery);
        charger.flowStatus = "waiting_for_image_upload";
        return BackendServer.done("Battery " + charger.flowBattery + " removed");
    }

    /** A one-time upload URL on this server; the image is PUT there. */
    private synchronized Reply imageUrl(Req req) throws IOException {
        Charger charger = req.user == null ? null : charger(req);
        if (charger == null) {
            return req.user == null ? BackendServer.unauthorized() : BackendServer.error(404, "No charger " + req.var("serial"));
        }
        String suffix = req.param("file-suffix") == null ? "" : req.param("file-suffix");
        String uuid = UUID.randomUUID().toString();
        pendingImages.put(uuid, charger);
        JsonObject url = new JsonObject();
        url.add("chargerName", charger.data.get("name"));
        url.add("chargerSerial", charger.data.get("serial"));
        url.add("chargerLongSerial", charger.data.get("longSerial"));
        url.addProperty("httpMethod", "PUT");
        url.addProperty("imageUuid", uuid);
        url.addProperty("url", server.baseUrl() + "uploads/" + uuid + suffix);
        return BackendServer.json(url);
    }

    private synchronized Reply upload(Req req) {
        String file = req.var("file");
        String uuid = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
        Charger charger = pendingImages.remove(uuid);
        if (charger == null || req.body.length == 0) {
            return BackendServer.error(charger == null ? 404 : 400, "No upload expected at " + file);
        }
        charger.images.put(uuid, req.body);
        return new Reply(200, "text/plain", ("Stored " + req.body.length + " bytes\n").getBytes());
    }

    private synchronized Reply imageUploaded(Req req) throws IOException {
        Charger charger = req.user == null ? null : charger(req);
        if (charger == null) {
            return req.user == null ? BackendServer.unauthorized() : BackendServer.error(404, "No charger " + req.var("serial"));
        }
        if (!charger.images.containsKey(req.var("uuid"))) {
            return BackendServer.error(404, "No image " + req.var("uuid") + " was uploaded");
        }
        if (charger.flowStatus.equals("waiting_for_image_upload")) {
            charger.flowStatus = "no_active_flow";
        }
        return BackendServer.json(flowJson(charger));
    }

    private synchronized Reply forceRefresh(Req req) throws IOException {
        Charger charger = req.user == null ? null : charger(req);
        if (charger == null) {
            return req.user == null ? BackendServer.unauthorized() : BackendServer.error(404, "No charger " + req.var("serial"));
        }
        charger.lastConnection = System.currentTimeMillis();
        return BackendServer.done("Status of " + charger.data.get("serial").getAsString() + " refreshed");
    }

    /* CSIP */

    private Reply utilities(Req req) throws IOException {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        boolean compliantOnly = "true".equalsIgnoreCase(req.param("compliant-only"));
        JsonArray utilities = new JsonArray();
        for (JsonElement utility : server.readJson("csip_utilities.json").getAsJsonArray()) {
            if (!compliantOnly || utility.getAsJsonObject().get("compliant").getAsBoolean()) {
                utilities.add(utility);
            }
        }
        return BackendServer.json(utilities);
    }

    /** Registers an inverter with a compliant utility and its NMI; the latest registration is kept. */
    private synchronized Reply registerUtility(Req req) throws IOException {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        String sn = req.param("inverter-sn");
        String utilityId = req.param("utility-id");
        if (sn == null || sn.isEmpty()) {
            return BackendServer.error(400, "inverter-sn is required");
        }
        if (utilityId != null) {
            boolean known = false;
            for (JsonElement utility : server.readJson("csip_utilities.json").getAsJsonArray()) {
                known |= utility.getAsJsonObject().get("id").getAsString().equals(utilityId) && utility.getAsJsonObject().get("compliant").getAsBoolean();
            }
            if (!known) {
                return BackendServer.error(400, "Unknown or non-compliant utility " + utilityId);
            }
        }
        JsonObject registration = csipRegistrations.computeIfAbsent(sn, key -> new JsonObject());
        registration.addProperty("user", req.user);
        if (utilityId != null) {
            registration.addProperty("utility-id", utilityId);
        }
        if (req.param("nmi") != null) {
            registration.addProperty("nmi", req.param("nmi"));
        }
        return BackendServer.done("Inverter " + sn + " registered with utility "
                + (registration.has("utility-id") ? registration.get("utility-id").getAsString() : "(none)")
                + ", NMI " + (registration.has("nmi") ? registration.get("nmi").getAsString() : "(none)"));
    }

    private Reply csipPermission(Req req) throws IOException {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        return BackendServer.json(new JsonPrimitive(userFlag(req.user, "csip")));
    }

    /* EV chargers */

    /**
     * The update runs through the charger's steps of data/ev_chargers.json, stepSeconds each, from
     * the first request on: downloading the first half of a step, installing the second, then
     * installed (or InstallationFailed at failAtStep).
     */
    private synchronized Reply evUpdateStatus(Req req) throws IOException {
        if (req.user == null) {
            return BackendServer.unauthorized();
        }
        String id = req.param("chargePointIdentifier");
        JsonElement element = id == null ? null : server.readJson("ev_chargers.json").getAsJsonObject().get(id);
        if (element == null) {
            return BackendServer.error(404, "Unknown charge point " + id);
        }
        JsonObject charger = element.getAsJsonObject();
        long now = System.currentTimeMillis();
        long start = evUpdateStarts.computeIfAbsent(id, key -> now);
        String tid = evTransactions.computeIfAbsent(id, key -> UUID.randomUUID().toString());
        JsonArray steps = charger.getAsJsonArray("steps");
        long stepMillis = charger.get("stepSeconds").getAsLong() * 1000;
        int step = (int) Math.min((now - start) / stepMillis, steps.size());
        int failAt = charger.has("failAtStep") ? charger.get("failAtStep").getAsInt() : -1;
        boolean failed = failAt >= 0 && step >= failAt;
        if (failed) {
            step = failAt;
        }
        String current = step == 0 ? charger.get("firmwareVersion").getAsString() : steps.get(step - 1).getAsString();
        String status;
        if (failed) {
            status = "InstallationFailed";
        } else if (step == steps.size()) {
            status = "Installed";
        } else {
            status = (now - start) % stepMillis < stepMillis / 2 ? "Downloading" : "Installing";
        }
        JsonObject data = new JsonObject();
        data.addProperty("tid", tid);
        data.addProperty("response", "Accepted");
        data.addProperty("startTimeInMs", start);
        data.addProperty("currentFirmwareVersion", current);
        data.addProperty("targetFirmwareVersion", step < steps.size() ? steps.get(step).getAsString() : current);
        data.add("finalFirmwareVersion", steps.get(steps.size() - 1));
        data.addProperty("status", status);
        data.add("deviceStatus", charger.get("deviceStatus"));
        data.addProperty("lastUpdatedTimeInMs", now);
        data.add("isRegistered", charger.get("isRegistered"));
        data.addProperty("requiredSteps", steps.size() - step);
        return BackendServer.json(data);
    }
}
