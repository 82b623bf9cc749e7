/*
 * Connects OnboardingFragment's view fields to the views in its inflated layout and releases them
 * again. The constructor looks up each ID in the source view and assigns it, cast to the field's
 * type, to the matching field. unbind sets those fields and its own target to null, so it works
 * once; a second call throws IllegalStateException.
 */
package lv.pasts.app.ui.onboarding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class OnboardingFragment_ViewBinding implements Unbinder {
  private OnboardingFragment target;

  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    this.target = target;

    target.mCpi = Utils.findRequiredViewAsType(source, R.id.paginator, "field 'mCpi'", CirclePageIndicator.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.onboarding_slide_pager, "field 'mPager'", ViewPager.class);
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'mNextButton'", ImageButton.class);
    target.mPrevButton = Utils.findRequiredViewAsType(source, R.id.prevBtn, "field 'mPrevButton'", ImageButton.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.buttonSkip, "field 'skipButton'", TextView.class);
  }

  @Override
  public void unbind() {
    OnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCpi = null;
    target.mPager = null;
    target.mNextButton = null;
    target.mPrevButton = null;
    target.skipButton = null;
  }
}
