/*
 * Stand-in for the map and address part of the app's servers: api.example/api/places/... (parcel
 * machines, filling stations, post offices), api.example/api/address/... (the address registry:
 * county -> parish or city -> village -> street -> house -> apartment, postcodes, address ids) and the
 * "nearby", "open_office" and "open_box" methods of the info RPC (offices and post boxes with hours).
 */
package stubserver;

import static stubserver.StubServer.data;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

final class MapData {
    private static final String[] LEVELS = {"county", "parish", "city", "village", "street", "house", "apartment"};
    private static final List<String> LISTS = Arrays.asList("counties", "parishes", "cities", "villages", "streets", "houses", "apartments");

    private final JsonObject places;
    private final JsonArray offices;
    private final JsonArray boxes;
    private final JsonArray addresses;

    MapData(JsonObject seed) {
        places = seed.getAsJsonObject("places");
        offices = seed.getAsJsonArray("offices");
        boxes = seed.getAsJsonArray("boxes");
        addresses = seed.getAsJsonArray("addresses");
    }

    MockResponse handle(StubServer.Req r) {
        if (r.at("GET", 3, "/api/places/") && places.has(r.seg(2))) return data(places.get(r.seg(2)));
        if (r.is("GET", "/api/address")) {
            JsonObject a = address(r.q("id"));
            if (a == null) throw fail(404, 604, "Adrese nav atrasta");
            return data(a);
        }
        if (r.is("GET", "/api/address/zip")) {
            JsonObject house = node("house", r.q("house"));
            if (house == null) throw fail(404, 604, "Adrese nav atrasta");
            return data(entity(str(house, "postcode"), str(house, "postcode")));
        }
        if (r.is("GET", "/api/address/identifier")) {
            JsonObject n = r.q("apartment") != null ? node("apartment", r.q("apartment")) : node("house", r.q("house"));
            JsonObject o = new JsonObject();
            if (n != null) o.add("id", n.get("addressId"));
            return data(o);
        }
        if (r.at("GET", 3, "/api/address/") && LISTS.contains(r.seg(2))) {
            String type = LEVELS[LISTS.indexOf(r.seg(2))];
            // The parent is the deepest level given: cities of a county, villages of a parish,
            // streets of a village or else of a city, houses of a street, apartments of a house.
            String parent = null;
            for (String level : LEVELS) {
                if (r.q(level) != null) parent = r.q(level);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : addresses) {
                JsonObject n = e.getAsJsonObject();
                if (type.equals(str(n, "type")) && (parent == null ? str(n, "parent") == null : parent.equals(str(n, "parent")))) {
                    out.add(entity(str(n, "id"), str(n, "name")));
                }
            }
            return data(out);
        }
        throw StubServer.notFound(r);
    }

    private static JsonObject entity(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private JsonObject node(String type, String id) {
        JsonObject n = find(addresses, "id", id);
        return n != null && type.equals(str(n, "type")) ? n : null;
    }

    /** The Address JSON {county..apartment, postcode: {id,name}, fullAddress, id} of an address id, or null. */
    JsonObject address(String addressId) {
        JsonObject n = find(addresses, "addressId", addressId);
        if (n == null) return null;
        JsonObject out = new JsonObject();
        String postcode = null;
        for (; n != null; n = find(addresses, "id", str(n, "parent"))) {
            out.add(str(n, "type"), entity(str(n, "id"), str(n, "name")));
            if (str(n, "postcode") != null) postcode = str(n, "postcode");
        }
        // "Brīvības iela 32-5, Rīga, LV-1011": street with house and apartment, then the places above.
        StringBuilder full = new StringBuilder();
        for (String level : new String[]{"street", "house", "apartment", "village", "parish", "city", "county"}) {
            if (!out.has(level)) continue;
            String name = out.getAsJsonObject(level).get("name").getAsString();
            if (level.equals("house")) full.append(out.has("street") ? " " : "").append(name);
            else if (level.equals("apartment")) full.append("-").append(name);
            else if (level.equals("county") && out.has("city") && str(out.getAsJsonObject("city"), "name").equals(name)) continue;
            else full.append(full.length() > 0 ? ", " : "").append(name);
        }
        out.add("postcode", entity(postcode, postcode));
        out.addProperty("fullAddress", full + ", " + postcode);
        out.addProperty("id", addressId);
        return out;
    }

    JsonObject place(String kind, String id) {
        return places.has(kind) ? find(places.getAsJsonArray(kind), "id", id) : null;
    }

    /** nearby {query, lat, lng, officesOnly|boxesOnly, limit} -> {error, items:[...]} nearest first. */
    JsonObject nearby(JsonObject p) {
        JsonObject out = new JsonObject();
        JsonArray items = new JsonArray();
        out.add("items", items);
        if (!p.has("lat") || !p.has("lng")) {
            out.addProperty("error", "Nav norādīta atrašanās vieta");
            return out;
        }
        out.addProperty("error", "");
        final double lat = p.get("lat").getAsDouble();
        final double lng = p.get("lng").getAsDouble();
        String query = p.has("query") ? p.get("query").getAsString().toLowerCase(Locale.ROOT) : "";
        boolean officesOnly = p.has("officesOnly") && p.get("officesOnly").getAsBoolean();
        boolean boxesOnly = p.has("boxesOnly") && p.get("boxesOnly").getAsBoolean();
        List<JsonObject> found = new ArrayList<>();
        if (!boxesOnly) addMatches(found, offices, 1, query);
        if (!officesOnly) addMatches(found, boxes, 2, query);
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
            }
        });
        int limit = p.has("limit") ? p.get("limit").getAsInt() : 0;
        for (JsonObject o : found) {
            if (limit > 0 && items.size() >= limit) break;
            items.add(o);
        }
        return out;
    }

    private static void addMatches(List<JsonObject> found, JsonArray from, int type, String query) {
        for (JsonElement e : from) {
            JsonObject s = e.getAsJsonObject();
            if (!(str(s, "name") + " " + str(s, "address")).toLowerCase(Locale.ROOT).contains(query)) continue;
            JsonObject o = new JsonObject();
            o.add("id", s.get("id"));
            o.addProperty("type", type);
            o.add("name", s.get("name"));
            o.add("address", s.get("address"));
            o.add("location", location(s));
            o.addProperty("inoutid", str(s, "inoutId") == null ? "" : str(s, "inoutId"));
            found.add(o);
        }
    }

    private static JsonObject location(JsonObject s) {
        JsonObject l = new JsonObject();
        l.add("lat", s.get("lat"));
        l.add("lng", s.get("lng"));
        return l;
    }

    private static double distance(JsonObject item, double lat, double lng) {
        JsonObject l = item.getAsJsonObject("location");
        double dLat = l.get("lat").getAsDouble() - lat;
        double dLng = (l.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    /** {name, phone, address, location, working:[{time} x 7, Monday first]} */
    JsonObject openOffice(int id) {
        JsonObject s = find(offices, "id", String.valueOf(id));
        if (s == null) throw fail(404, 404, "Nodaļa nav atrasta");
        JsonObject o = new JsonObject();
        o.add("name", s.get("name"));
        o.add("phone", s.get("phone"));
        o.add("address", s.get("address"));
        o.add("location", location(s));
        JsonArray working = new JsonArray();
        for (JsonElement h : s.getAsJsonArray("hours")) {
            JsonObject day = new JsonObject();
            day.addProperty("time", h.isJsonNull() ? "Slēgts" : h.getAsString());
            working.add(day);
        }
        o.add("working", working);
        return o;
    }

    /** {name, address, location, pickup:[{day: "Dd"|"S"|"Sv", time}]} */
    JsonObject openBox(int id) {
        JsonObject s = find(boxes, "id", String.valueOf(id));
        if (s == null) throw fail(404, 404, "Pastkaste nav atrasta");
        JsonObject o = new JsonObject();
        o.add("name", s.get("name"));
        o.add("address", s.get("address"));
        o.add("location", location(s));
        o.add("pickup", s.get("pickup"));
        return o;
    }
}
