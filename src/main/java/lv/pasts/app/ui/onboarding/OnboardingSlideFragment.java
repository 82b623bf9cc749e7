/*
 * Shows one onboarding slide, an app picture and a text, both chosen by the position argument the
 * pager adapter sets.
 */
package lv.pasts.app.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lv.pasts.app.R;

public class OnboardingSlideFragment extends Fragment {
    /**
     * Parallel to mTextIds: index i of both arrays belongs to slide i, so the two must keep the
     * same length.
     */
    private int[] mBitmapIds = new int[]{ R.drawable.app_miniature1,
            R.drawable.app_miniature2,
            R.drawable.app_miniature3,
            R.drawable.app_miniature4
    };
    /**
     * Public and static because the pager adapter takes its page count from this array's length.
     */
    public static int[] mTextIds =  new int[]{ R.string.onboarding_text_1,
            R.string.onboarding_text_2,
            R.string.onboarding_text_3,
            R.string.onboarding_text_4
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_slide, container, false);
        Bundle args = getArguments();
        // Needs the arguments set by the adapter; a position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException at the lookups below.
        int position = args.getInt(OnboardingFragment.ARG_POSITION);
        ImageView appMiniature = rootView.findViewById(R.id.appMiniature);
        TextView onboardingText = rootView.findViewById(R.id.onboardingText);

        appMiniature.setImageResource(mBitmapIds[position]);
        onboardingText.setText(getResources().getString(mTextIds[position]));
        return rootView;
    }


}
