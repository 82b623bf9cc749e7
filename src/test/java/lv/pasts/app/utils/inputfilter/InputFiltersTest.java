package lv.pasts.app.utils.inputfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

    /** The phone's first digit is 2, 6 or 8, however the digits come in. */
    @Test
    public void phoneStartsWithTwoSixOrEight() {
        PhoneInputFilter filter = new PhoneInputFilter();
        // Null keeps the typed text, and any returned text replaces it. Here a pasted leading 1 is
        // cut.
        assertEquals("2345678", filter.filter("12345678", 0, 8, new SpannedString(""), 0, 0).toString());
        assertEquals("", filter.filter("1", 0, 1, new SpannedString("2345"), 0, 0).toString());
        // Only the first digit is checked, so a 1 typed at position 1 stays.
        assertNull(filter.filter("1", 0, 1, new SpannedString("2345"), 1, 1));
    }

    /** Typing over a selection is judged on the text it leaves. */
    @Test
    public void regexJudgesTheTextAfterTheEdit() {
        RegexInputFilter filter = new RegexInputFilter("^[0-9]{1,4}$");
        // Replacing all four digits with 5 leaves "5", which matches.
        assertNull(filter.filter("5", 0, 1, new SpannedString("1234"), 0, 4));
        assertEquals("", filter.filter("12345", 0, 5, new SpannedString(""), 0, 0).toString());
    }
}
