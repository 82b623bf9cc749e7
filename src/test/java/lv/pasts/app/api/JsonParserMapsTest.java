/*
 * Checks how JsonParser turns a nearby-places answer into MapItems and then marks the places that
 * have a queue. Bodies are wrapped as OkHttp ResponseBody, as a server answer would be.
 */
package lv.pasts.app.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lv.pasts.app.data.model.MapItem;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class JsonParserMapsTest {

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * The inout argument is pasted in as raw JSON: a quoted string, the word null, or Java null to
     * leave the key out.
     */
    private static String place(int id, int type, String inout) {
        return "{\"id\":" + id + ",\"type\":" + type + ",\"name\":\"N" + id + "\",\"address\":\"A" + id
                + "\",\"location\":{\"lat\":56.9,\"lng\":24.1}" + (inout == null ? "" : ",\"inoutid\":" + inout) + "}";
    }

    @Test
    public void nearbyItemsWithQueueIdsOrNone() {
        // Only the first place has a queue id, the text 11; an empty string, JSON null and a
        // missing key each mean none, reported as -1.
        List<MapItem> items = JsonParser.parseMapItems(body("{\"nearby\":{\"error\":\"\",\"items\":["
                + place(1001, 1, "\"11\"") + "," + place(1002, 1, "\"\"") + "," + place(2001, 2, "null") + "," + place(1003, 1, null) + "]}}"));
        assertEquals(4, items.size());
        MapItem office = items.get(0);
        assertEquals(asList(1001, 1, "N1001", "A1001"), asList(office.getId(), office.getOfficeType(), office.getName(), office.getAddress()));
        assertEquals(56.9, office.getLocation().getLatitude(), 1e-9);
        assertEquals(24.1, office.getLocation().getLongitude(), 1e-9);
        assertTrue(office.isHasInout());
        assertEquals(11, office.getInoutId());
        for (MapItem none : items.subList(1, 4)) {
            assertFalse(none.isHasInout());
            assertEquals(-1, none.getInoutId());
        }
    }

    @Test
    public void nearbyErrorOrUnreadableAnswerGivesNoItems() {
        // A non-empty error field empties the result even with items present, and a body that is
        // not JSON gives an empty list rather than an exception.
        assertTrue(JsonParser.parseMapItems(body("{\"nearby\":{\"error\":\"Nav norādīta atrašanās vieta\",\"items\":[" + place(1, 1, "\"\"") + "]}}")).isEmpty());
        assertTrue(JsonParser.parseMapItems(body("<html>")).isEmpty());
    }

    @Test
    public void queueOfficesMarkTheItemsWithTheirIds() {
        List<MapItem> items = JsonParser.parseMapItems(body("{\"nearby\":{\"error\":\"\",\"items\":["
                + place(1001, 1, "\"\"") + "," + place(1002, 1, "\"\"") + "]}}"));
        // parseInout marks each place whose id equals an externalId and returns the same list; 5
        // matches no place.
        assertSame(items, JsonParser.parseInout(body("[{\"externalId\":1002},{\"externalId\":5}]"), items));
        assertFalse(items.get(0).isHasInout());
        assertTrue(items.get(1).isHasInout());

        // An answer that is not a list gives a new empty list.
        List<MapItem> unread = JsonParser.parseInout(body("{}"), items);
        assertNotSame(items, unread);
        assertTrue(unread.isEmpty());
    }
}
