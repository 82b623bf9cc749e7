/*
 * Stand-in for the queue server of the post offices (queue.example): binary/offices (offices with a
 * queue), binary/offices/{id} (hours and services), binary/tickets (take and cancel a ticket),
 * inout/api/get-tickets, and the ticket WebSocket /socket, which takes the app's auth and subscribe
 * messages and sends "ticket:queue" and "ticket:status" events when a queue changes.
 * What a desk's operator does: POST binary/tickets/{id}/{servicing|postponed|closed} (form: desk).
 * Each service of a queue office starts with its "waiting" tickets from data.json.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.json;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class Queue {
    private static final String[] WEEKDAYS = {"1", "2", "3", "4", "5", "6", "7"};

    private static final class Ticket {
        int id;
        JsonObject office;
        JsonObject service;
        String number;
        String status = "waiting";
        String desk;
        long callTime;
    }

    private final JsonArray offices;
    /** ticket id = index + 1 */
    private final List<Ticket> tickets = new ArrayList<>();
    /** "officeId/serviceId" -> last ticket number given */
    private final Map<String, Integer> lastNumber = new HashMap<>();
    private final Map<Integer, Set<WebSocket>> subscribers = new HashMap<>();

    Queue(JsonObject seed) {
        offices = seed.getAsJsonArray("offices");
        for (JsonElement e : offices) {
            JsonObject office = e.getAsJsonObject();
            if (str(office, "inoutId") == null) continue;
            for (JsonElement s : office.getAsJsonArray("services")) {
                for (int i = s.getAsJsonObject().get("waiting").getAsInt(); i > 0; i--) take(office, s.getAsJsonObject());
            }
        }
    }

    MockResponse upgrade(StubServer.Req r) {
        if (!"websocket".equalsIgnoreCase(r.raw.getHeader("Upgrade"))) throw fail(400, 400, "Gaidīts WebSocket");
        return new MockResponse().withWebSocketUpgrade(new Connection());
    }

    MockResponse handle(StubServer.Req r) {
        if (r.is("GET", "/binary/offices")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : offices) {
                if (str(e.getAsJsonObject(), "inoutId") == null) continue;
                JsonObject o = new JsonObject();
                o.add("externalId", e.getAsJsonObject().get("id"));
                out.add(o);
            }
            return json(200, out);
        }
        if (r.at("GET", 3, "/binary/offices/")) return json(200, officeJson(office(r.seg(2))));
        if (r.is("POST", "/binary/tickets")) {
            JsonObject office = office(r.form("companyId"));
            JsonObject service = find(office.getAsJsonArray("services"), "id", r.form("serviceId"));
            if (service == null) throw fail(404, 404, "Pakalpojums nav atrasts");
            Ticket t = take(office, service);
            changed(office, service);
            return json(200, ticketJson(t));
        }
        if (r.at("DELETE", 3, "/binary/tickets/")) {
            Ticket t = ticket(Integer.parseInt(r.seg(2)));
            if (t == null) throw fail(404, 404, "Biļete nav atrasta");
            if (!t.status.equals("waiting")) throw fail(400, 400, "Biļete vairs nav rindā");
            t.status = "cancelled";
            send(t.id, statusEvent(t));
            changed(t.office, t.service);
            return json(200, ticketJson(t));
        }
        if (r.at("POST", 4, "/binary/tickets/")) {
            Ticket t = ticket(Integer.parseInt(r.seg(2)));
            if (t == null) throw fail(404, 404, "Biļete nav atrasta");
            t.status = r.seg(3);
            t.desk = r.form("desk");
            if (t.status.equals("servicing")) t.callTime = System.currentTimeMillis() / 1000;
            send(t.id, statusEvent(t));
            changed(t.office, t.service);
            return json(200, ticketJson(t));
        }
        if (r.is("POST", "/inout/api/get-tickets")) {
            JsonArray out = new JsonArray();
            if (r.q("ids") != null) {
                for (String id : r.q("ids").split(",")) {
                    Ticket t = ticket(Integer.parseInt(id.trim()));
                    if (t != null) out.add(ticketJson(t));
                }
            }
            JsonObject o = new JsonObject();
            o.add("data", out);
            return json(200, o);
        }
        throw StubServer.notFound(r);
    }

    /** A queue office by its queue id (inoutId) or its office id. */
    private JsonObject office(String id) {
        JsonObject o = find(offices, "inoutId", id);
        if (o == null) o = find(offices, "id", id);
        if (o == null || str(o, "inoutId") == null) throw fail(404, 404, "Nodaļa ar rindu nav atrasta");
        return o;
    }

    /** OfficeResponse {name, phone, address, workdays: [7 WorkDay, Monday first], holidays, services}. */
    private static JsonObject officeJson(JsonObject office) {
        JsonObject o = new JsonObject();
        o.add("name", office.get("name"));
        o.add("phone", office.get("phone"));
        o.add("address", office.get("address"));
        JsonArray workdays = new JsonArray();
        JsonArray hours = office.getAsJsonArray("hours");
        for (int i = 0; i < 7; i++) {
            String[] h = hours.get(i).isJsonNull() ? new String[]{"", ""} : hours.get(i).getAsString().split("-");
            JsonObject d = new JsonObject();
            d.addProperty("weekday", WEEKDAYS[i]);
            d.addProperty("day_start", h[0]);
            d.addProperty("day_end", h[1]);
            d.add("break_start", null);
            d.add("break_end", null);
            d.addProperty("is_break_enabled", false);
            d.addProperty("is_day_off", hours.get(i).isJsonNull());
            workdays.add(d);
        }
        o.add("workdays", workdays);
        o.add("holidays", new JsonArray());
        JsonArray services = new JsonArray();
        for (JsonElement e : office.getAsJsonArray("services")) {
            JsonObject s = new JsonObject();
            s.add("id", e.getAsJsonObject().get("id"));
            s.add("name", e.getAsJsonObject().get("name"));
            services.add(s);
        }
        o.add("services", services);
        return o;
    }

    private Ticket take(JsonObject office, JsonObject service) {
        String key = str(office, "id") + "/" + str(service, "id");
        Integer last = lastNumber.get(key);
        int n = last == null ? 1 : last + 1;
        lastNumber.put(key, n);
        Ticket t = new Ticket();
        t.id = tickets.size() + 1;
        t.office = office;
        t.service = service;
        t.number = String.format("%s%03d", str(service, "prefix"), n);
        tickets.add(t);
        return t;
    }

    private Ticket ticket(int id) {
        return id >= 1 && id <= tickets.size() ? tickets.get(id - 1) : null;
    }

    /** Waiting tickets ahead of t in its queue. */
    private int before(Ticket t) {
        int n = 0;
        if (!t.status.equals("waiting")) return 0;
        for (Ticket o : tickets) {
            if (o.id < t.id && o.office == t.office && o.service == t.service && o.status.equals("waiting")) n++;
        }
        return n;
    }

    private JsonObject ticketJson(Ticket t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("number", t.number);
        o.addProperty("status", t.status);
        o.add("serviceName", t.service.get("name"));
        o.addProperty("callTime", t.callTime);
        o.addProperty("ticketsBefore", before(t));
        o.addProperty("desk", t.desk);
        return o;
    }

    private JsonObject queueEvent(Ticket t) {
        JsonObject d = new JsonObject();
        d.addProperty("ticketId", t.id);
        d.addProperty("ticketsInQueue", before(t));
        d.addProperty("waitingTimeSec", before(t) * t.service.get("avgSec").getAsInt());
        return event("ticket:queue", d);
    }

    private static JsonObject statusEvent(Ticket t) {
        JsonObject d = new JsonObject();
        d.addProperty("id", t.id);
        d.addProperty("status", t.status);
        d.addProperty("windowNumber", t.desk);
        return event("ticket:status", d);
    }

    private static JsonObject event(String name, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("event", name);
        o.add("data", data);
        return o;
    }

    /** Sends the new queue position to every subscribed waiting ticket of the queue. */
    private void changed(JsonObject office, JsonObject service) {
        for (Ticket t : tickets) {
            if (t.office == office && t.service == service && t.status.equals("waiting")) send(t.id, queueEvent(t));
        }
    }

    private void send(int ticketId, JsonObject event) {
        Set<WebSocket> sockets = subscribers.get(ticketId);
        if (sockets == null) return;
        for (WebSocket ws : sockets) ws.send(event.toString());
    }

    /** One socket connection: "auth" first, then "subscribe" per ticket. */
    private final class Connection extends WebSocketListener {
        private boolean authorized;

        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (StubServer.LOCK) {
                JsonObject m;
                try {
                    m = new JsonParser().parse(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    return;
                }
                String event = str(m, "event");
                if ("auth".equals(event)) {
                    authorized = str(m, "secret") != null && !str(m, "secret").isEmpty();
                } else if ("subscribe".equals(event) && authorized && m.has("ticketId")) {
                    Ticket t = ticket(m.get("ticketId").getAsInt());
                    if (t == null) return;
                    Set<WebSocket> sockets = subscribers.get(t.id);
                    if (sockets == null) subscribers.put(t.id, sockets = new HashSet<>());
                    sockets.add(ws);
                    ws.send((t.status.equals("waiting") ? queueEvent(t) : statusEvent(t)).toString());
                }
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            drop(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            drop(ws);
        }

        private void drop(WebSocket ws) {
            synchronized (StubServer.LOCK) {
                for (Set<WebSocket> sockets : subscribers.values()) sockets.remove(ws);
            }
        }
    }
}
