/*
 * Stand-in for the parcel tracking part of the app's API server (api.example/api/tracking/... and
 * packages/...) and for the "findPackage" method of the info RPC: search, event history, push
 * subscriptions, devices, and the signed-in user's packages. Parcels and their events (newest first)
 * come from data.json.
 */
package stubserver;

import static stubserver.StubServer.data;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

final class Tracking {
    private final JsonArray parcels;
    private final Accounts accounts;
    /** appId -> oneSignalId */
    private final Map<String, String> devices = new HashMap<>();
    /** subscription id -> parcel number */
    private final Map<String, String> subscriptions = new HashMap<>();
    private int lastSubscription;
    /** "userId/parcelId" of user packages with push subscription on */
    private final Set<String> subscribed = new HashSet<>();

    Tracking(JsonObject seed, Accounts accounts) {
        parcels = seed.getAsJsonArray("parcels");
        this.accounts = accounts;
        shiftToRecent();
    }

    /**
     * Moves the seeded event times by whole days so that the newest lies yesterday: the app leaves
     * out packages whose last event is older than half a year.
     */
    private void shiftToRecent() {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        LocalDate newest = LocalDate.MIN;
        for (JsonElement p : parcels) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("events")) {
                LocalDate day = LocalDateTime.parse(str(e.getAsJsonObject(), "time"), format).toLocalDate();
                if (day.isAfter(newest)) newest = day;
            }
        }
        long days = ChronoUnit.DAYS.between(newest, LocalDate.now()) - 1;
        for (JsonElement p : parcels) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("events")) {
                JsonObject ev = e.getAsJsonObject();
                ev.addProperty("time", LocalDateTime.parse(str(ev, "time"), format).plusDays(days).format(format));
            }
        }
    }

    static String normalize(String number) {
        return number == null ? null : number.replace(" ", "").trim().toUpperCase();
    }

    static boolean delivered(JsonObject parcel) {
        JsonObject last = newest(parcel);
        return last != null && last.has("delivered") && last.get("delivered").getAsBoolean();
    }

    private static JsonObject newest(JsonObject parcel) {
        JsonArray events = parcel.getAsJsonArray("events");
        return events.size() == 0 ? null : events.get(0).getAsJsonObject();
    }

    private JsonObject parcel(String number) {
        return find(parcels, "number", normalize(number));
    }

    MockResponse handle(StubServer.Req r) {
        if (r.is("GET", "/api/tracking/search")) {
            List<String> many = r.url.queryParameterValues("parcelNumber[]");
            if (many.isEmpty()) return data(search(r.q("parcelNumber")));
            JsonArray out = new JsonArray();
            for (String n : many) out.add(search(n));
            return data(out);
        }
        if (r.at("GET", 4, "/api/tracking/history/")) {
            String number = new String(Base64.getMimeDecoder().decode(r.seg(3)), StandardCharsets.UTF_8);
            JsonObject parcel = parcel(number);
            if (parcel == null) throw fail(404, 600, "Sūtījums nav atrasts");
            JsonArray out = new JsonArray();
            for (JsonElement e : parcel.getAsJsonArray("events")) {
                JsonObject ev = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("eventTimestamp", ev.get("time"));
                o.add("office", ev.get("office"));
                o.add("eventText", ev.get("text"));
                o.addProperty("isDelivered", ev.has("delivered") && ev.get("delivered").getAsBoolean());
                out.add(o);
            }
            return data(out);
        }
        if (r.is("POST", "/api/tracking")) {
            JsonObject parcel = parcel(str(r.json(), "parcelNumber"));
            if (parcel == null) throw fail(404, 600, "Sūtījums nav atrasts");
            String id = "S" + (++lastSubscription);
            subscriptions.put(id, str(parcel, "number"));
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            return data(o);
        }
        if (r.at("DELETE", 3, "/api/tracking/")) {
            if (subscriptions.remove(r.seg(2)) == null) throw fail(404, 404, "Abonements nav atrasts");
            return data(new JsonObject());
        }
        if (r.is("POST", "/api/tracking/devices") || r.is("PATCH", "/api/tracking/devices")) {
            JsonObject body = r.json();
            String appId = str(body, "appId");
            if (appId == null) throw fail(400, 400, "Nav appId");
            if (r.method.equals("PATCH") && !devices.containsKey(appId)) throw fail(404, 404, "Ierīce nav atrasta");
            devices.put(appId, str(body, "oneSignalId"));
            return data(body);
        }

        JsonObject user = accounts.user(r);
        String userId = str(user, "id");
        if (r.is("GET", "/api/packages/archive")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : parcels) {
                JsonObject p = e.getAsJsonObject();
                if (!str(user, "phone").equals(str(p, "phone"))) continue;
                JsonObject o = new JsonObject();
                o.add("id", p.get("id"));
                o.add("number", p.get("number"));
                JsonObject ev = newest(p);
                if (ev != null) {
                    JsonObject loc = new JsonObject();
                    loc.add("statuss", ev.get("text"));
                    loc.add("address", ev.get("office"));
                    loc.addProperty("date", StubServer.seconds(str(ev, "time")));
                    o.add("lastLocation", loc);
                }
                o.addProperty("isSubscribed", subscribed.contains(userId + "/" + str(p, "id")));
                o.addProperty("isRedirectable", p.get("redirectable").getAsBoolean() && !delivered(p));
                o.addProperty("isTrackable", true);
                out.add(o);
            }
            return data(out);
        }
        if ((r.at("PUT", 4, "/api/packages/")) && (r.seg(3).equals("subscribe") || r.seg(3).equals("unsubscribe"))) {
            JsonObject p = find(parcels, "id", r.seg(2));
            if (p == null || !str(user, "phone").equals(str(p, "phone"))) throw fail(404, 600, "Sūtījums nav atrasts");
            if (r.seg(3).equals("subscribe")) subscribed.add(userId + "/" + r.seg(2));
            else subscribed.remove(userId + "/" + r.seg(2));
            return data(new JsonObject());
        }
        throw StubServer.notFound(r);
    }

    /** {found, searchParcelNumber, eventTimestamp, office, isDelivered} of the newest event. */
    private JsonObject search(String number) {
        JsonObject o = new JsonObject();
        JsonObject parcel = parcel(number);
        o.addProperty("found", parcel != null);
        o.addProperty("searchParcelNumber", number);
        JsonObject ev = parcel == null ? null : newest(parcel);
        if (ev != null) {
            o.add("eventTimestamp", ev.get("time"));
            o.add("office", ev.get("office"));
            o.addProperty("isDelivered", delivered(parcel));
        }
        return o;
    }

    /** findPackage {number:[...]} -> {"<number>": [events newest first..., {delivered}]} or {"error"}. */
    JsonObject findPackage(JsonObject params) {
        JsonObject out = new JsonObject();
        for (JsonElement n : params.getAsJsonArray("number")) {
            JsonObject parcel = parcel(n.getAsString());
            if (parcel == null) {
                JsonObject err = new JsonObject();
                err.addProperty("error", "Sūtījums nav atrasts");
                out.add(n.getAsString(), err);
                continue;
            }
            JsonArray events = new JsonArray();
            for (JsonElement e : parcel.getAsJsonArray("events")) {
                JsonObject ev = e.getAsJsonObject();
                JsonObject office = new JsonObject();
                office.add("address", ev.get("office"));
                office.add("lat", ev.get("lat"));
                office.add("lng", ev.get("lng"));
                JsonObject o = new JsonObject();
                o.addProperty("local_dt", StubServer.seconds(str(ev, "time")));
                o.add("local_office", office);
                o.addProperty("nondel_reason", str(ev, "nondelReason") == null ? "" : str(ev, "nondelReason"));
                o.add("local_event", ev.get("text"));
                o.addProperty("nondel_action", str(ev, "nondelAction") == null ? "" : str(ev, "nondelAction"));
                o.add("country", ev.get("country"));
                events.add(o);
            }
            JsonObject last = new JsonObject();
            last.addProperty("delivered", delivered(parcel));
            events.add(last);
            out.add(n.getAsString(), events);
        }
        return out;
    }
}
