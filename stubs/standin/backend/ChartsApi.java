/*
 * Backend stand-in, charts side (the services environment's charts API): a site's data span and
 * its measurements for a day, week, month or year, computed from the energy that each site of
 * data/charts/sites.json produced and consumed per day (Wh, from its firstDay on). A day's series
 * spreads that energy over quarter hours: production on a sine from 06:00 to 18:00, consumption
 * evenly. A billing period that the app saves is kept per site.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.backend.BackendServer.Reply;
import standin.backend.BackendServer.Req;

final class ChartsApi {
    private static final DateTimeFormatter SPAN_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final DateTimeFormatter POINT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final int QUARTERS = 96;

    private final BackendServer server;
    private final Map<String, JsonElement> billingPeriods = new ConcurrentHashMap<>();

    ChartsApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "services/charts/sites/{siteId}/data-availability", this::dataAvailability);
        server.route("GET", "services/charts/sites/{siteId}/measurements", this::measurements);
        server.route("GET", "services/charts/sites/{siteId}/billing-measurements", this::billingMeasurements);
        server.route("POST", "site/{siteId}/fieldOverview/billingPeriod", this::saveBillingPeriod);
    }

    /** The site's entry of data/charts/sites.json, or null. */
    private JsonObject site(String siteId) throws Exception {
        JsonElement data = server.readJson("charts/sites.json");
        if (data != null) {
            for (JsonElement site : data.getAsJsonObject().getAsJsonArray("sites")) {
                if (site.getAsJsonObject().get("siteId").getAsString().equals(siteId)) {
                    return site.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** First and last time of the site's data, in the site's zone. */
    private Reply dataAvailability(Req req) throws Exception {
        JsonObject site = site(req.var("siteId"));
        if (site == null) {
            return BackendServer.error(404, "No such site: " + req.var("siteId"));
        }
        ZoneId zone = ZoneId.of(site.get("timeZone").getAsString());
        LocalDate first = LocalDate.parse(site.get("firstDay").getAsString());
        LocalDate last = first.plusDays(site.getAsJsonArray("production").size() - 1);
        JsonObject span = new JsonObject();
        span.addProperty("startDate", first.atStartOfDay(zone).format(SPAN_TIME));
        span.addProperty("endDate", last.atStartOfDay(zone).plusMinutes(15 * (QUARTERS - 1)).format(SPAN_TIME));
        return BackendServer.json(span);
    }

    /**
     * ?time-unit=DAY|WEEK|MONTH|YEAR&end-date=yyyy-MM-dd&energy-unit=WATT|WATT_HOUR: the end date's
     * day by quarter hours, the seven days up to it, its month by days or its year by months, with
     * the period's totals (Wh). Times are UTC; days without data have no values.
     */
    private Reply measurements(Req req) throws Exception {
        JsonObject site = site(req.var("siteId"));
        if (site == null) {
            return BackendServer.error(404, "No such site: " + req.var("siteId"));
        }
        String timeUnit = String.valueOf(req.param("time-unit"));
        String energyUnit = req.param("energy-unit") == null ? "WATT_HOUR" : req.param("energy-unit");
        LocalDate end;
        try {
            end = LocalDate.parse(String.valueOf(req.param("end-date")));
        } catch (DateTimeParseException e) {
            return BackendServer.error(400, "end-date must be yyyy-MM-dd");
        }
        ZoneId zone = ZoneId.of(site.get("timeZone").getAsString());
        JsonArray list = new JsonArray();
        double[] total = new double[2];
        switch (timeUnit) {
            case "DAY":
                double[] day = dayEnergy(site, end);
                for (int q = 0; q < QUARTERS && day != null; q++) {
                    double hour = q / 4.0;
                    double production = hour < 6 || hour > 18 ? 0 : day[0] * Math.PI / 24 * Math.sin(Math.PI * (hour - 6) / 12);
                    double consumption = day[1] / 24;
                    double factor = energyUnit.equals("WATT") ? 1 : 0.25;
                    list.add(point(end.atStartOfDay(zone).plusMinutes(15L * q), new double[]{production * factor, consumption * factor}));
                }
                add(total, day);
                break;
            case "WEEK":
            case "MONTH":
                LocalDate from = timeUnit.equals("WEEK") ? end.minusDays(6) : end.withDayOfMonth(1);
                LocalDate to = timeUnit.equals("WEEK") ? end : end.withDayOfMonth(end.lengthOfMonth());
                for (LocalDate date = from; !date.isAfter(to); date = date.plusDays(1)) {
                    double[] energy = dayEnergy(site, date);
                    list.add(point(date.atStartOfDay(zone), energy));
                    add(total, energy);
                }
                break;
            case "YEAR":
                for (int month = 1; month <= 12; month++) {
                    LocalDate first = LocalDate.of(end.getYear(), month, 1);
                    double[] sum = monthEnergy(site, first);
                    list.add(point(first.atStartOfDay(zone), sum));
                    add(total, sum);
                }
                break;
            default:
                return BackendServer.error(400, "time-unit must be DAY, WEEK, MONTH or YEAR");
        }
        return reply(list, total, energyUnit);
    }

    /**
     * ?billing-cycle-type=calendarMonths|rollingMonths|rollingDays&duration=&start-date=yyyy-MM-dd&end-date=yyyy-MM-dd&energy-unit=:
     * the cycles of duration months (rollingDays: days) follow each other from the start date; the
     * one that holds the end date comes by months (calendarMonths) or days, with its totals (Wh).
     */
    private Reply billingMeasurements(Req req) throws Exception {
        JsonObject site = site(req.var("siteId"));
        if (site == null) {
            return BackendServer.error(404, "No such site: " + req.var("siteId"));
        }
        String type = String.valueOf(req.param("billing-cycle-type"));
        int duration = Integer.parseInt(req.param("duration"));
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(String.valueOf(req.param("start-date")));
            end = LocalDate.parse(String.valueOf(req.param("end-date")));
        } catch (DateTimeParseException e) {
            return BackendServer.error(400, "start-date and end-date must be yyyy-MM-dd");
        }
        int cycle = 0;
        while (cycleStart(type, start, duration, cycle).isAfter(end)) {
            cycle--;
        }
        while (!cycleStart(type, start, duration, cycle + 1).isAfter(end)) {
            cycle++;
        }
        LocalDate to = cycleStart(type, start, duration, cycle + 1).minusDays(1);
        boolean months = type.equals("calendarMonths");
        ZoneId zone = ZoneId.of(site.get("timeZone").getAsString());
        JsonArray list = new JsonArray();
        double[] total = new double[2];
        for (LocalDate date = cycleStart(type, start, duration, cycle); !date.isAfter(to); date = months ? date.plusMonths(1) : date.plusDays(1)) {
            double[] energy = months ? monthEnergy(site, date) : dayEnergy(site, date);
            list.add(point(date.atStartOfDay(zone), energy));
            add(total, energy);
        }
        return reply(list, total, req.param("energy-unit") == null ? "WATT_HOUR" : req.param("energy-unit"));
    }

    /** The site's billing period as the app sends it (BillingPeriodFieldOverview), kept for that site. */
    private Reply saveBillingPeriod(Req req) throws Exception {
        if (site(req.var("siteId")) == null) {
            return BackendServer.error(404, "No such site: " + req.var("siteId"));
        }
        billingPeriods.put(req.var("siteId"), req.json());
        return new Reply(204, null, new byte[0]);
    }

    /** The start of the cycle that many cycles from the start date: rollingDays count days, the others months. */
    private static LocalDate cycleStart(String type, LocalDate start, int duration, int cycle) {
        return type.equals("rollingDays") ? start.plusDays((long) cycle * duration) : start.plusMonths((long) cycle * duration);
    }

    /** The points with the period's totals (Wh), as MeasurementsResponse reads them. */
    private static Reply reply(JsonArray list, double[] total, String energyUnit) {
        JsonObject summary = new JsonObject();
        summary.addProperty("measurementUnit", "WATT_HOUR");
        if (hasData(list)) {
            summary.addProperty("production", total[0]);
            summary.addProperty("consumption", total[1]);
        }
        JsonObject measurements = new JsonObject();
        measurements.addProperty("measurementUnit", energyUnit);
        measurements.add("measurementsList", list);
        JsonObject body = new JsonObject();
        body.add("summary", summary);
        body.add("measurements", measurements);
        return BackendServer.json(body);
    }

    /** The day's production and consumption (Wh), or null outside the site's data. */
    private static double[] dayEnergy(JsonObject site, LocalDate date) {
        long index = date.toEpochDay() - LocalDate.parse(site.get("firstDay").getAsString()).toEpochDay();
        JsonArray production = site.getAsJsonArray("production");
        if (index < 0 || index >= production.size()) {
            return null;
        }
        return new double[]{production.get((int) index).getAsDouble(), site.getAsJsonArray("consumption").get((int) index).getAsDouble()};
    }

    /** The production and consumption (Wh) from that day to the end of its month, or null without data. */
    private static double[] monthEnergy(JsonObject site, LocalDate first) {
        double[] sum = null;
        for (LocalDate date = first; date.getMonth() == first.getMonth(); date = date.plusDays(1)) {
            double[] energy = dayEnergy(site, date);
            if (energy != null) {
                sum = sum == null ? new double[2] : sum;
                add(sum, energy);
            }
        }
        return sum;
    }

    private static void add(double[] total, double[] values) {
        if (values != null) {
            total[0] += values[0];
            total[1] += values[1];
        }
    }

    private static boolean hasData(JsonArray list) {
        for (JsonElement point : list) {
            if (point.getAsJsonObject().has("production")) {
                return true;
            }
        }
        return false;
    }

    /** One point at that time (written in UTC), with its values if it has any. */
    private static JsonObject point(ZonedDateTime time, double[] values) {
        JsonObject point = new JsonObject();
        point.addProperty("measurementTime", time.withZoneSameInstant(ZoneOffset.UTC).format(POINT_TIME));
        if (values != null) {
            point.addProperty("production", Math.round(values[0] * 100) / 100.0);
            point.addProperty("consumption", Math.round(values[1] * 100) / 100.0);
        }
        return point;
    }
}
