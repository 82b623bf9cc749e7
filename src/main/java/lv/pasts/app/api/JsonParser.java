/*
 * Turns response bodies from the postal service into app objects (map points, parcel machines,
 * user packages and delivery events) and builds the JSON request strings sent to it. Most parsers
 * read the body once with ResponseBody.string() and return an empty list when reading or top-level
 * parsing fails. Package data is filled in stages: parseUserPackageItems creates PackageItem
 * objects, fillPackageWithDeliveryInfo stores each package's raw event array on the matching item,
 * and parseEvents later turns that stored string into DeliveryEvent objects. parseInout updates
 * the MapItem list that parseMapItems produces and returns that same list.
 */
package lv.pasts.app.api;

import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.data.model.DeliveryEvent;
import lv.pasts.app.data.model.MapItem;
import lv.pasts.app.data.model.Place;
import lv.pasts.app.utils.DateAndTimeUtil;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class JsonParser {

    /**
     * Reads the "nearby" object and turns each entry of its "items" array into a MapItem with id,
     * type, name, address and coordinates. A non-empty "error" string under "nearby" gives an
     * empty list.
     */
    public static ArrayList<MapItem> parseMapItems(ResponseBody rawResponse) {
        ArrayList<MapItem> items = new ArrayList<>();
        String itemsJsonString;
        JSONObject itemsJson;
        try {
            // ResponseBody.string() consumes the body, so each response can be read only once.
            itemsJsonString = rawResponse.string();
        } catch (IOException e) {
            return items;
        }
        try {
            itemsJson = new JSONObject(itemsJsonString);
        } catch (JSONException e) {
            return items;
        }
        JSONObject nearby = itemsJson.optJSONObject("nearby");
        String error = nearby.optString("error");
        if (!error.isEmpty()) return items;
        JSONArray nearbyItems = nearby.optJSONArray("items");
        int count = nearbyItems.length();
        for (int i = 0; i < count; ++i) {
            JSONObject place = nearbyItems.optJSONObject(i);
            JSONObject jsonLocation = place.optJSONObject("location");
            Location location = new Location("");
            location.setLatitude(jsonLocation.optDouble("lat"));
            location.setLongitude(jsonLocation.optDouble("lng"));
            MapItem item = new MapItem(place.optInt("id"),
                place.optInt("type"),
                place.optString("name"),
                place.optString("address"),
                jsonLocation.optDouble("lat"),
                jsonLocation.optDouble("lng"));
            String inoutId = place.optString("inoutid");
            int inoutIdInt;
            // A missing inoutid gives an empty string, and a JSON null can come back as the text
            // "null"; both map to -1, which marks an item without an inout point. Example: "17"
            // gives 17 and hasInout true, while "" gives -1 and hasInout false.
            if (TextUtils.isEmpty(inoutId) || inoutId.equals("null")) inoutIdInt = -1;
            else inoutIdInt = Integer.parseInt(inoutId);
            item.setInoutId(inoutIdInt);
            item.setHasInout(inoutIdInt != -1);
            items.add(item);
        }
        return items;
    }

    /**
     * Turns the top-level "data" array into Place objects. Unlike parseMapItems, id, coordinates
     * and address come from each entry's nested "ais" object, while the label and busy flag come
     * from the entry itself.
     */
    public static ArrayList<Place> parseMachines(ResponseBody rawResponse) {
        ArrayList<Place> items = new ArrayList<>();
        String itemsJsonString;
        JSONObject itemsJson;
        try {
            itemsJsonString = rawResponse.string();
        } catch (IOException e) {
            return items;
        }
        try {
            itemsJson = new JSONObject(itemsJsonString);
        } catch (JSONException e) {
            return items;
        }
        // The try lets a response without a "nearby" object skip the error check instead of
        // failing, so only a non-empty error string returns early.
        try {
            JSONObject nearby = itemsJson.optJSONObject("nearby");
            String error = nearby.optString("error");
            if (!error.isEmpty()) return items;
        } catch (NullPointerException ex) {
        }
        JSONArray locations = itemsJson.optJSONArray("data");
        int length = locations.length();
        for (int i = 0; i < length; ++i) {
            JSONObject place = locations.optJSONObject(i);
            JSONObject ais = place.optJSONObject("ais");
            // Some items may not be available.
            // Catch NPE to fall through - better an empty item than no items at all.
            String id = "";
            // When an entry has no "ais" object, ais is null and each lookup keeps the default set
            // just above it. The Place is still created, with an empty id and address and 0,0
            // coordinates.
            try {
                id = ais.optString("id", "");
            } catch (NullPointerException e) {
            }
            double latitude = 0;
            try {
                latitude = ais.optDouble("lat", 0);
            } catch (NullPointerException e) {
            }
            double longitude = 0;
            try {
                longitude = ais.optDouble("long", 0);
            } catch (NullPointerException e) {
            }
            String address = "";
            try {
                address = ais.optString("text", "");
            } catch (NullPointerException e) {
            }
            String name = "";
            try {
                name = place.optString("label", "");
            } catch (NullPointerException e) {
            }
            int busy = 0;
            try {
                busy = place.optInt("busy", 0);
            } catch (NullPointerException e) {
            }
            // Any non-zero busy value counts as busy: 2 gives true and 0 gives false.
            items.add(new Place(id, name, address,
                    new LatLng(latitude, longitude), busy != 0));
        }
        return items;
    }

    /**
     * Sets hasInout to true on each given MapItem whose id equals some server entry's
     * "externalId", and returns the same list object. If reading or parsing fails, a new empty
     * list is returned instead of the input list.
     */
    public static List<MapItem> parseInout(ResponseBody rawResponse, List<MapItem> items) {
        String itemsJsonString;
        JSONArray itemsJson;
        try {
            itemsJsonString = rawResponse.string();
        } catch (IOException e) {
            return new ArrayList<>();
        }
        try {
            itemsJson = new JSONArray(itemsJsonString);
        } catch (JSONException e) {
            return new ArrayList<>();
        }
        for (MapItem item : items) {
            // Every item is compared with every server entry, so the work grows as items times
            // entries. A non-match leaves the flag as it was, so a true value set by parseMapItems
            // stays.
            for (int i = 0; i < itemsJson.length(); ++i) {
                JSONObject serverItem = itemsJson.optJSONObject(i);
                if (item.getId() == serverItem.optInt("externalId"))
                    item.setHasInout(true);
            }
        }
        return items;
    }

    /**
     * Builds user-owned PackageItems from the "data" array using strict getters. A missing
     * required field such as "id" or "isSubscribed" throws, the error is logged, and the items
     * parsed before it are returned.
     */
    public static List<PackageItem> parseUserPackageItems(ResponseBody rawResponse) {
        List<PackageItem> items = new ArrayList<>();
        try {
            String itemsJsonString = rawResponse.string();
            JSONObject rootJson = new JSONObject(itemsJsonString);
            JSONArray data = rootJson.optJSONArray("data");

            for (int i = 0; i < data.length(); i++) {
                JSONObject serverItem = data.getJSONObject(i);
                PackageItem item = new PackageItem(serverItem.getString("id"));
                item.setNumber(serverItem.getString("number"));
                // lastLocation is optional. Its "date" sets both the location update time and the
                // last event timestamp, and fillPackageWithDeliveryInfo may later overwrite the
                // timestamp.
                if (serverItem.has("lastLocation")) {
                    JSONObject latestLoc = serverItem.getJSONObject("lastLocation");
                    item.setLatestLocationStatus(latestLoc.getString("statuss"));
                    item.setLatestLocationAddress(latestLoc.getString("address"));
                    item.setLatestLocationUpdatedAt(latestLoc.getLong("date"));
                    item.setLastEventTimestampSec(latestLoc.getLong("date"));
                }
                item.setSubscribed(serverItem.getBoolean("isSubscribed"));
                item.setRedirectable(serverItem.getBoolean("isRedirectable"));
                item.setTrackable(serverItem.getBoolean("isTrackable"));
                item.setUserPackage(true);
                items.add(item);
            }
        } catch (JSONException | IOException e) {
            Timber.e(e);
        }
        return items;
    }

    /**
     * Reads the "findPackage" object, which is keyed by package id, and copies each key's event
     * array onto the item with the same id. Keys whose value is not an array, or whose array has
     * no first object, are skipped. A read or parse failure returns silently and can leave items
     * partly updated.
     */
    public static void fillPackageWithDeliveryInfo(ResponseBody rawResponse, List<PackageItem> items) {
        String itemsJsonString;
        try {
            itemsJsonString = rawResponse.string();
            JSONObject itemsJson = new JSONObject(itemsJsonString);
            JSONObject findPackage = itemsJson.optJSONObject("findPackage");
            if (findPackage == null) return;
            for (Iterator<String> it = findPackage.keys(); it.hasNext();) {
                String packageId = it.next();
                JSONArray eventsArray = findPackage.optJSONArray(packageId);
                if (eventsArray == null) continue;
                JSONObject latestEvent;
                JSONObject earliestEvent;
                JSONObject jOffice;
                boolean isDelivered;
                if (findPackage.optJSONObject(packageId) != null && findPackage.optJSONObject(packageId).has("error"))
                    continue;
                // The last element supplies the delivered flag, and the first element supplies the
                // timestamp and the office address stored as the last event. In a one-element
                // array both are the same object.
                latestEvent = eventsArray.optJSONObject(eventsArray.length() - 1);
                earliestEvent = eventsArray.optJSONObject(0);
                if (earliestEvent == null) continue;
                for (PackageItem item : items) {
                    if (item.getId().equals(packageId)) {
                        // The raw array is kept as a string, so parseEvents can rebuild the events
                        // from the item alone.
                        item.setDeliveryEvents(eventsArray.toString());
                        item.setLastEventTimestampSec(earliestEvent.optLong("local_dt"));
                        jOffice = earliestEvent.optJSONObject("local_office");
                        item.setLastEventTitle(jOffice.optString("address"));
                        isDelivered = latestEvent.optBoolean("delivered");
                        item.setDelivered(isDelivered);
                    }
                }
            }
        } catch (JSONException | IOException e) {
            return;
        }
    }

    /**
     * Parses a JSON string whose "data" array holds events with "eventTimestamp" text, parsed in
     * the default locale and stored in whole seconds. For example, a Calendar at 1500000000123 ms
     * gives 1500000000. A string that is not a JSON object gives an empty list.
     */
    public static ArrayList<DeliveryEvent> parseUserEvents(final String pId, final String pEventsJsonString) {
        ArrayList<DeliveryEvent> events = new ArrayList<>();
        JSONObject eventsJsonRoot;
        JSONArray eventsJson;
        try {
            eventsJsonRoot = new JSONObject(pEventsJsonString);
            eventsJson = eventsJsonRoot.optJSONArray("data");
            if (eventsJson == null) return events;
            for (int i = 0; i <= eventsJson.length() - 1; ++i) {
                JSONObject eventJson = eventsJson.optJSONObject(i);
                Calendar parsed = DateAndTimeUtil.parseDateAndTime(eventJson.optString("eventTimestamp"), Locale.getDefault());

                DeliveryEvent event = new DeliveryEvent(pId,
                        null,
                        eventJson.optString("office", ""),
                        eventJson.optString("eventText", ""),
                        null,
                        null,
                        eventJson.optBoolean("isDelivered", false),
                        parsed.getTimeInMillis() / 1000L,
                        null);
                events.add(event);
            }
        } catch (JSONException e) {
            return events;
        }
        return events;
    }

    /**
     * Rebuilds DeliveryEvents from the array string stored by fillPackageWithDeliveryInfo. An
     * array with zero or one elements gives an empty list, and every resulting event carries the
     * same delivered value.
     */
    public static ArrayList<DeliveryEvent> parseEvents(final PackageItem packageItem) {
        ArrayList<DeliveryEvent> events = new ArrayList<>();
        // the last array element only supplies the delivered flag and is not listed as an event
        JSONArray jEvents;
        try {
            jEvents = new JSONArray(packageItem.getDeliveryEvents());
        } catch (JSONException e) {
            return new ArrayList<>();
        }
        // Example: three elements give two events, built from indexes 0 and 1.
        if (jEvents.length() <= 1) return new ArrayList<>();
        JSONObject jLatestEvent = jEvents.optJSONObject(jEvents.length() - 1);
        JSONObject jEvent;
        JSONObject jOffice;
        LatLng latLng;
        double latitude, longitude;
        for (int i = 0; i <= jEvents.length() - 2; ++i) {
            jEvent = jEvents.optJSONObject(i);
            jOffice = jEvent.optJSONObject("local_office");
            latitude = jOffice.optDouble("lat", 0);
            longitude = jOffice.optDouble("lng", 0);
            // A coordinate of exactly 0 on either axis, including a missing lat or lng, leaves the
            // event without a map position.
            if (latitude != 0 && longitude != 0) latLng = new LatLng(latitude, longitude);
            else latLng = null;
            DeliveryEvent ev = new DeliveryEvent(packageItem.getId(),
                    jEvent.optString("nondel_reason"),
                    jOffice.optString("address"),
                    jEvent.optString("local_event"),
                    jEvent.optString("nondel_action"),
                    jEvent.optString("country"),
                    jLatestEvent.optBoolean("delivered"),
                    jEvent.optLong("local_dt"),
                    latLng);
            events.add(ev);
        }
        return events;
    }

    /**
     * Wraps the single package in a list so the shared fill logic updates it in place.
     */
    public static void saveDeliveryEventsStringFromResponseBody(final PackageItem pPackage,
                                                                final ResponseBody pDetailJson) {
        fillPackageWithDeliveryInfo(pDetailJson, Arrays.asList(pPackage));
    }

    /**
     * Returns a new item with the id plus whatever delivery data the response holds under that id.
     * If no findPackage key equals pId, the item keeps only its id.
     */
    public static PackageItem createPackageItemFromResponseBody(final String pId,
                                                                final ResponseBody pDetailJson) {
        PackageItem item = new PackageItem(pId);
        saveDeliveryEventsStringFromResponseBody(item, pDetailJson);
        return item;
    }

    /**
     * Wraps the parameters as {"method":{pMethod:pParam}}. For example, "findPackage" with
     * {"number":["A1"]} gives {"method":{"findPackage":{"number":["A1"]}}}. Any failure yields an
     * empty string.
     */
    public static String buildPastsRequest(String pMethod, JSONObject pParam) {
        try {
            return new JSONObject()
                    .put("method", new JSONObject()
                            .put(pMethod, pParam))
                    .toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds a {"number":[...]} object from the id list, for example ["A1","B2"] gives
     * {"number":["A1","B2"]}. On failure it returns an empty object.
     */
    public static JSONObject buildGetRequestParam(final List<String> ids) {
        try {
            return new JSONObject()
                    .put("number", new JSONArray(ids));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
