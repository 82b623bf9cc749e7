/*
 * Checks that TicketStatus.fromString reads names in any letter case with WAITING as the fallback,
 * and that Utils.readableTime keeps only the largest whole unit of a number of seconds.
 */
package io.inout;

import static org.junit.Assert.assertEquals;

import io.inout.models.TicketStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicketRulesTest {

    @Test
    public void statusNamesAnyCaseAndUnknownOrMissingIsWaiting() {
        assertEquals(TicketStatus.SERVICING, TicketStatus.fromString("servicing"));
        assertEquals(TicketStatus.POSTPONED, TicketStatus.fromString("Postponed"));
        assertEquals(TicketStatus.CLOSED, TicketStatus.fromString("CLOSED"));
        // A name outside the enum and null both give WAITING instead of failing.
        assertEquals(TicketStatus.WAITING, TicketStatus.fromString("called"));
        assertEquals(TicketStatus.WAITING, TicketStatus.fromString(null));
    }

    @Test
    public void readableTimeGivesOnlyTheLargestWholeUnit() {
        Utils.initTexts(RuntimeEnvironment.getApplication());
        // 90061 is 86400 + 3600 + 60 + 1 seconds, so only the one day shows; the boolean switches
        // only the word form.
        assertEquals("1 dienas", Utils.readableTime(90061, false));
        assertEquals("1 diena", Utils.readableTime(90061, true));
        assertEquals("2 stundas", Utils.readableTime(7500, false));
        assertEquals("1 stunda", Utils.readableTime(3600, true));
        assertEquals("2 minūtes", Utils.readableTime(179, false));
        assertEquals("1 minūte", Utils.readableTime(60, true));
        assertEquals("0 minūtes", Utils.readableTime(59, false));
        // Negative input counts as zero minutes.
        assertEquals("0 minūte", Utils.readableTime(-5, true));
    }
}
