package lv.pasts.app.app;

import android.os.Bundle;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's WebView as a device has it: restoreState with no saved state restores nothing and
 * returns null, where Robolectric's shadow throws.
 */
@Implements(WebView.class)
public class TestWebView extends ShadowWebView {

    @Implementation
    @Override
    protected WebBackForwardList restoreState(Bundle inState) {
        // Only a null bundle is handled here. Any real bundle still goes to Robolectric's shadow
        // unchanged.
        return inState == null ? null : super.restoreState(inState);
    }
}
