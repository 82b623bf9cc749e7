/*
 * Connects SearchAddressActivity's views and handlers. The constructor looks up the title, the
 * results list, the search field and the back button in the given root view and stores them in the
 * activity's fields. It also attaches a text watcher that forwards to onFilter and a click
 * listener that forwards to onBack. unbind reverses this once, detaching both listeners and
 * clearing every stored reference.
 */
package lv.pasts.app.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  private View view7f09018a;

  private TextWatcher view7f09018aTextWatcher;

  private View view7f090051;

  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    // Without an explicit root it binds against the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    this.target = target;

    View view;
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'sectionTitle'", TextView.class);
    target.searchResultsView = Utils.findRequiredViewAsType(source, R.id.search_results, "field 'searchResultsView'", RecyclerView.class);
    // A required lookup throws if the id is absent from the layout, so a layout that lacks the
    // view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.search, "field 'searchView' and method 'onFilter'");
    target.searchView = Utils.castView(view, R.id.search, "field 'searchView'", EditText.class);
    view7f09018a = view;
    // Only onTextChanged forwards, so filtering runs once per text change callback.
    view7f09018aTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onFilter();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09018aTextWatcher);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBack'");
    view7f090051 = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap reaches onBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SearchAddressActivity target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared and the listeners removed so that the views no longer hold references
    // back to the activity.
    target.sectionTitle = null;
    target.searchResultsView = null;
    target.searchView = null;

    ((TextView) view7f09018a).removeTextChangedListener(view7f09018aTextWatcher);
    view7f09018aTextWatcher = null;
    view7f09018a = null;

    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
