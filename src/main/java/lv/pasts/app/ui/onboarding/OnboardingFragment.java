/*
 * Hosts the onboarding slides in a ViewPager with a circle indicator, previous and next buttons
 * and a skip button. onCreate builds the Settings that remember onboarding was seen, and onAttach
 * keeps the host as MainActivity for navigation and the toolbar logo. onViewCreated logs a
 * tutorial event to Firebase and Facebook analytics, then wires the indicator, listeners and
 * adapter. Skipping, or pressing next on the last slide, stores the seen flag and opens
 * StartMenuFragment. Each page change redraws the indicator and shows or hides the previous
 * button.
 */
package lv.pasts.app.ui.onboarding;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import lv.pasts.app.R;
import lv.pasts.app.app.Settings;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseFragment;
import lv.pasts.app.ui.StartMenuFragment;
import lv.pasts.app.ui.main.MainActivity;

public class OnboardingFragment extends BaseFragment {
    @BindView(R.id.paginator) CirclePageIndicator mCpi;
    @BindView(R.id.onboarding_slide_pager) ViewPager mPager;
    @BindView(R.id.nextBtn) ImageButton mNextButton;
    @BindView(R.id.prevBtn) ImageButton mPrevButton;
    @BindView(R.id.buttonSkip) TextView skipButton;

    static final String ARG_POSITION = "position";
    static final String ARG_NUM_PAGES = "num_pages";

    private ScreenSlidePagerAdapter mPagerAdapter;
    private MainActivity mainActivity;
    private Settings prefs;

    /**
     * updatePreviousButtonVisibility hides this button on page 0, so it is only clickable from
     * page 1 onward.
     */
    View.OnClickListener listenerPrevSlide = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
        }
    };

    /**
     * Shared by the skip button and by next on the last slide; only a TextView sender, the skip
     * button, is made bold before leaving.
     */
    View.OnClickListener listenerCloseOnboarding = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof TextView){
                TextView button = (TextView) v;
                button.setTypeface(null, Typeface.BOLD);
            }
            prefs.setOnboardingSeenPref(true);
            openStartMenu();
        }

    };

    View.OnClickListener listenerNextSlide = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With four slides, next on index 3 gives 3 + 1 >= 4, so onboarding finishes instead
            // of moving on.
            if (mPager.getCurrentItem()+1 >=mPager.getAdapter().getCount()){
                listenerCloseOnboarding.onClick(v);
            } else {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
            }
        }
    };

    @Override
    public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to MainActivity; any other host throws ClassCastException
        // here.
        this.mainActivity  = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mainActivity  = null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_onboarding_slide_pager;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Firebase Analytics
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        firebaseAnalytics.logEvent("tutorial", null);

        // Facebook events. Log onboarding tutorial event
        AppEventsLogger logger = AppEventsLogger.newLogger(requireContext());
        logger.logEvent("tutorial");

        // Linked before the adapter is set; canDraw keeps the indicator blank until an adapter
        // with pages exists.
        mCpi.setViewPager(mPager);

        // Runs while the pager is still on item 0, so the previous button starts hidden.
        updatePreviousButtonVisibility();

        skipButton.setOnClickListener(listenerCloseOnboarding);

        mPrevButton.setOnClickListener(listenerPrevSlide);
        mNextButton.setOnClickListener(listenerNextSlide);
        mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator does not follow the pager by itself, so it is redrawn on each
                // selection.
                mCpi.invalidate();
                updatePreviousButtonVisibility();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new Settings(getContext());
    }
    private void updatePreviousButtonVisibility() {
        // INVISIBLE keeps the button's layout space, unlike GONE.
        mPrevButton.setVisibility(mPager.getCurrentItem()<=0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void openStartMenu() {
        mainActivity.openProperFragment(new StartMenuFragment());
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.showToolbarLogo();
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The page count comes from the slide text array, so adding a slide means extending both
         * arrays in OnboardingSlideFragment.
         */
        private final int NUM_PAGES = OnboardingSlideFragment.mTextIds.length;

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public OnboardingSlideFragment getItem(int position) {
            // Each slide receives its index and the total page count; the slide reads the index to
            // pick its image and text.
            Bundle args = new Bundle();
            args.putInt(ARG_POSITION, position);
            args.putInt(ARG_NUM_PAGES, getCount());
            OnboardingSlideFragment fragment = new OnboardingSlideFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        @Override
        public int getItemPosition(Object object){
            // POSITION_NONE makes the pager drop and recreate every page whenever the adapter
            // reports a data change.
            return POSITION_NONE;
        }
    }

}
