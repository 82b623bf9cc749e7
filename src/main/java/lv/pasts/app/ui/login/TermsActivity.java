package lv.pasts.app.ui.login;

import lv.pasts.app.R;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseActivity;

/**
 * Shows the terms of service that the login screen asks the user to accept.
 */
public class TermsActivity extends BaseActivity {

    /**
     * Nothing to inject: the screen only shows text.
     */
    @Override
    public void injecting(ActivityComponent component) {
    }

    /**
     * Layout for this screen; nothing else is set up here, since there is nothing to inject.
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_terms;
    }
}
