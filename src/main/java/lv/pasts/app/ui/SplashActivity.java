/*
 * Splash screen activity. BaseMvpActivity binds the injected presenter in onCreate, and when the
 * presenter calls onComplete this activity starts MainActivity and finishes itself.
 */
package lv.pasts.app.ui;

import android.content.Intent;

import javax.inject.Inject;

import lv.pasts.app.R;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseMvpActivity;
import lv.pasts.app.mvp.MvpPresenter;
import lv.pasts.app.ui.main.MainActivity;

/**
 * Launcher screen: shown while the presenter loads the server menu, then hands over to
 * MainActivity.
 */
public class SplashActivity extends BaseMvpActivity implements SplashContract.View {

    @Inject
    SplashContract.Presenter presenter;

    @Override
    public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void onComplete() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return to it.
        finish();
    }
}
