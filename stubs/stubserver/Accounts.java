/*
 * Stand-in for the account part of the app's API server (api.example/api/...): sign-in by SMS code
 * (user/login prints the code to System.out in place of sending an SMS, user/verify accepts only
 * that code), tokens (refresh, persist, logout, the test login POST user), the user's profile and
 * saved card, redirects and their destinations, menu, settings, notifications read, and the payment
 * page (billing: it always answers unpaid).
 */
package stubserver;

import static stubserver.StubServer.data;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

final class Accounts {
    private static final long ACCESS_TTL_MS = 60 * 60 * 1000L;

    private final JsonObject seed;
    private final MapData map;
    private final JsonArray users;
    private final JsonArray redirects;
    private final SecureRandom random = new SecureRandom();
    /** login token -> {userId, code} */
    private final Map<String, String[]> logins = new HashMap<>();
    /** access token -> {userId, expiry millis} */
    private final Map<String, Object[]> access = new HashMap<>();
    /** refresh token -> userId */
    private final Map<String, String> refresh = new HashMap<>();
    String lastCode;

    Accounts(JsonObject seed, MapData map) {
        this.seed = seed;
        this.map = map;
        users = seed.getAsJsonArray("users");
        redirects = seed.getAsJsonArray("redirects");
    }

    MockResponse handle(StubServer.Req r) {
        if (r.is("POST", "/api/user/login")) return login(r.json());
        if (r.is("POST", "/api/user/verify")) return verify(r);
        if (r.is("POST", "/api/user/refresh")) {
            String userId = r.bearer() == null ? null : refresh.remove(r.bearer());
            if (userId == null) throw unauthorized();
            return data(tokens(userId));
        }
        if (r.is("POST", "/api/user")) return data(tokens(str(users.get(0).getAsJsonObject(), "id")));
        if (r.is("GET", "/api/menu")) return data(seed.get("menu"));
        if (r.is("GET", "/api/settings")) return data(seed.get("settings"));
        if (r.is("PUT", "/api/me/notifications/read")) return data(new JsonObject());

        JsonObject user = user(r);
        String userId = str(user, "id");
        if (r.is("GET", "/api/user")) return data(userJson(user));
        if (r.is("PATCH", "/api/user")) return data(userJson(patch(user, r.json())));
        if (r.is("POST", "/api/user/persist")) return data(tokens(userId));
        if (r.is("POST", "/api/user/logout")) {
            access.remove(r.bearer());
            refresh.values().removeIf(userId::equals);
            return data(new JsonObject());
        }
        if (r.is("PUT", "/api/user/savePaymentCard")) {
            String card = str(r.json(), "id");
            if (card == null || card.length() < 4) throw fail(400, 400, "Nederīga karte");
            user.addProperty("paymentCard", "**** " + card.substring(card.length() - 4));
            return data(new JsonObject());
        }
        if (r.is("DELETE", "/api/user/paymentCard")) {
            user.add("paymentCard", null);
            return data(new JsonObject());
        }
        if (r.is("GET", "/api/redirects/active")) return data(redirectList(userId, true));
        if (r.is("GET", "/api/redirects/inactive")) return data(redirectList(userId, false));
        if (r.is("POST", "/api/redirects")) return data(redirectJson(addRedirect(userId, str(r.json(), "parcelNumber"), str(r.json(), "phone"))));
        if (r.at("PUT", 4, "/api/redirects/") && r.seg(3).equals("destination")) {
            JsonElement d = r.json().get("destination");
            if (d == null || !d.isJsonObject()) throw fail(400, 400, "Nav galamērķa");
            return data(redirectJson(setDestination(userId, r.seg(2), d.getAsJsonObject())));
        }
        if (r.at("GET", 3, "/api/payments/")) {
            if (ownRedirect(userId, r.seg(2)) == null) throw fail(404, 602, "Pārvirzīšana nav atrasta");
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                    "<!DOCTYPE html><html lang=\"lv\"><head><meta charset=\"utf-8\"><title>Maksājums</title></head>"
                            + "<body><p>Maksājums nav veikts.</p>"
                            + "<script>if (window.Android) Android.payment(false, 'Maksājums nav veikts');</script>"
                            + "</body></html>");
        }
        throw StubServer.notFound(r);
    }

    private MockResponse login(JsonObject body) {
        String phone = str(body, "phone");
        if (phone == null || phone.isEmpty()) throw fail(400, 400, "Nav tālruņa numura");
        JsonObject user = find(users, "phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", String.valueOf(users.size() + 1));
            user.addProperty("name", "");
            user.addProperty("surname", "");
            user.addProperty("phone", phone);
            users.add(user);
        }
        String token = UUID.randomUUID().toString();
        lastCode = String.format("%05d", random.nextInt(100000));
        logins.put(token, new String[]{str(user, "id"), lastCode});
        System.out.println("[stand-in SMS] to " + phone + ": code " + lastCode);
        JsonObject out = new JsonObject();
        out.addProperty("accessToken", token);
        return data(out);
    }

    private MockResponse verify(StubServer.Req r) {
        String[] login = r.bearer() == null ? null : logins.get(r.bearer());
        if (login == null) throw unauthorized();
        if (!login[1].equals(str(r.json(), "pinCode"))) throw fail(400, 400, "Nepareizs kods");
        logins.remove(r.bearer());
        return data(tokens(login[0]));
    }

    /** A new pair {accessToken, refreshToken} for the user. */
    private JsonObject tokens(String userId) {
        String a = UUID.randomUUID().toString();
        String f = UUID.randomUUID().toString();
        access.put(a, new Object[]{userId, System.currentTimeMillis() + ACCESS_TTL_MS});
        refresh.put(f, userId);
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", a);
        o.addProperty("refreshToken", f);
        return o;
    }

    /** The menu answer's entry for the item (1: parcel machines) shows or hides it. */
    void setMenuVisible(int item, boolean visible) {
        for (JsonElement e : seed.getAsJsonArray("menu")) {
            if (e.getAsJsonObject().get("item").getAsInt() == item) e.getAsJsonObject().addProperty("visible", visible);
        }
    }

    void expireAccessTokens() {
        for (Object[] s : access.values()) s[1] = 0L;
    }

    /** The user of the request's bearer access token; 401 when it is missing, unknown or expired. */
    JsonObject user(StubServer.Req r) {
        Object[] s = r.bearer() == null ? null : access.get(r.bearer());
        if (s == null || (Long) s[1] < System.currentTimeMillis()) throw unauthorized();
        return find(users, "id", (String) s[0]);
    }

    private static StubServer.Fail unauthorized() {
        return fail(401, 401, "Nav autorizēts");
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "surname", "phone", "paymentCard"}) o.add(k, user.get(k));
        o.add("address", map.address(str(user, "addressId")));
        return o;
    }

    private JsonObject patch(JsonObject user, JsonObject body) {
        String addressId = str(body, "addressID");
        if (addressId != null && map.address(addressId) == null) throw fail(404, 604, "Adrese nav atrasta");
        for (String k : new String[]{"name", "surname", "phone"}) {
            if (str(body, k) != null) user.addProperty(k, str(body, k));
        }
        if (addressId != null) user.addProperty("addressId", addressId);
        return user;
    }

    private static boolean active(JsonObject redirect) {
        String s = str(redirect, "status");
        return !"completed".equals(s) && !"cancelled".equals(s);
    }

    private JsonArray redirectList(String userId, boolean active) {
        JsonArray out = new JsonArray();
        for (JsonElement e : redirects) {
            JsonObject d = e.getAsJsonObject();
            if (userId.equals(str(d, "userId")) && active(d) == active) out.add(redirectJson(d));
        }
        return out;
    }

    private JsonObject redirectJson(JsonObject d) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "price", "packageId", "status", "createdAt", "destination"}) o.add(k, d.get(k));
        JsonObject parcel = find(seed.getAsJsonArray("parcels"), "number", str(d, "packageId"));
        o.add("originalDestinationAddress", parcel == null ? null : map.address(str(parcel, "addressId")));
        return o;
    }

    private JsonObject ownRedirect(String userId, String id) {
        JsonObject d = find(redirects, "id", id);
        return d != null && userId.equals(str(d, "userId")) ? d : null;
    }

    /** 604: not a parcel number (2 letters, 9 digits, 2 letters); 600: unknown; 602: another phone's parcel; 603: not offered. */
    private JsonObject addRedirect(String userId, String number, String phone) {
        if (number == null || !Tracking.normalize(number).matches("[A-Z]{2}[0-9]{9}[A-Z]{2}")) {
            throw fail(400, 604, "Nederīgs sūtījuma numurs");
        }
        JsonObject parcel = find(seed.getAsJsonArray("parcels"), "number", Tracking.normalize(number));
        if (parcel == null) throw fail(404, 600, "Sūtījums nav atrasts");
        if (!str(parcel, "phone").equals(phone)) throw fail(404, 602, "Sūtījums šim tālrunim nav atrasts");
        if (!parcel.get("redirectable").getAsBoolean() || Tracking.delivered(parcel)) {
            throw fail(400, 603, "Sūtījumam pārvirzīšana nav pieejama");
        }
        for (JsonElement e : redirects) {
            JsonObject d = e.getAsJsonObject();
            if (userId.equals(str(d, "userId")) && str(parcel, "number").equals(str(d, "packageId")) && active(d)) return d;
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(redirects.size() + 1));
        d.addProperty("userId", userId);
        d.addProperty("packageId", str(parcel, "number"));
        d.addProperty("status", "new");
        d.addProperty("price", 0);
        d.addProperty("createdAt", StubServer.now());
        d.add("destination", null);
        redirects.add(d);
        return d;
    }

    /** destination {type: 1 address, 2 filling station, 3 post office, 4 parcel machine; placeID | addressID}. */
    private JsonObject setDestination(String userId, String id, JsonObject dest) {
        JsonObject d = ownRedirect(userId, id);
        if (d == null) throw fail(404, 602, "Pārvirzīšana nav atrasta");
        if (!active(d)) throw fail(400, 603, "Pārvirzīšana vairs nav pieejama");
        int type = dest.get("type").getAsInt();
        String text;
        if (type == 1) {
            JsonObject address = map.address(str(dest, "addressID"));
            text = address == null ? null : str(address, "fullAddress");
        } else {
            String kind = type == 2 ? "dus" : type == 3 ? "offices" : type == 4 ? "parcelMachines" : null;
            JsonObject place = kind == null ? null : map.place(kind, str(dest, "placeID"));
            text = place == null ? null : str(place, "name") + ", " + str(place, "address");
        }
        if (text == null) throw fail(404, 604, "Galamērķis nav atrasts");
        d.addProperty("destination", text);
        d.addProperty("price", seed.getAsJsonObject("prices").get(String.valueOf(type)).getAsInt());
        d.addProperty("status", "pending_payment");
        return d;
    }
}
