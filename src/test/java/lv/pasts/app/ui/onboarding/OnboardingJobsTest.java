/*
 * Runs a first launch through the splash and onboarding pages, then checks that the next launch
 * skips onboarding. The pager is stepped through a fixed list of target pages, clicking next or
 * previous as the target requires. settle from StartMenuJobsTest lets each page change finish
 * before the page index is checked.
 */
package lv.pasts.app.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static lv.pasts.app.ui.StartMenuJobsTest.settle;
import static lv.pasts.app.AppRunner.top;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lv.pasts.app.AppRunner;
import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.ui.StartMenuFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnboardingJobsTest {

    /**
     * First run: the splash stores the server's parcel flag, onboarding pages forward and back,
     * next on the last page opens the start menu, and the stored flag sends the next launch there.
     */
    @Test
    public void firstRunShowsOnboardingOnceThenTheStartMenu() throws Exception {
        Activity screen = AppRunner.launch();
        // The splash has already stored the server's parcel flag before the first screen appears.
        assertTrue(new Settings(screen).getParcelVisible());
        assertTrue(top(screen) instanceof OnboardingFragment);
        ViewPager pager = screen.findViewById(R.id.onboarding_slide_pager);
        View next = screen.findViewById(R.id.nextBtn);
        View prev = screen.findViewById(R.id.prevBtn);
        // On page 0 the previous button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, prev.getVisibility());

        // Each target picks next when it lies beyond the current page and previous otherwise,
        // giving 0→1→2→1→2→3, with 3 as the last page.
        int[] pages = {1, 2, 1, 2, 3};
        for (int page : pages) {
            (page > pager.getCurrentItem() ? next : prev).performClick();
            settle(screen);
            assertEquals(page, pager.getCurrentItem());
        }
        assertTrue(AppRunner.texts(screen).contains(screen.getString(R.string.onboarding_text_4)));
        assertEquals(View.VISIBLE, prev.getVisibility());

        // Next on the last page leaves onboarding instead of paging further.
        next.performClick();
        AppRunner.waitUntil(() -> top(screen) instanceof StartMenuFragment, 3000);
        assertTrue(AppRunner.texts(screen).contains(screen.getString(R.string.menu_trackPackages)));

        Activity again = AppRunner.relaunch();
        // The relaunch opens the start menu directly from the stored onboarding flag.
        assertTrue(top(again) instanceof StartMenuFragment);
    }
}
