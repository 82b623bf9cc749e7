/*
 * Shows a filterable list of addresses handed over by the caller and returns the one the user
 * taps. The launching Intent must carry a nonzero type, a title and a parcelable address list, or
 * the screen closes at once. Text typed in the search field is passed to the adapter's filter. A
 * tap returns RESULT_OK with the chosen address and the same type, so the caller can tell which
 * request the answer belongs to.
 */
package lv.pasts.app.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;
import java.util.List;

import lv.pasts.app.R;
import lv.pasts.app.data.model.AddressEntity;
import lv.pasts.app.di.ActivityComponent;
import lv.pasts.app.mvp.BaseActivity;

public class SearchAddressActivity extends BaseActivity {

    public static final String ARG_TYPE = "ARG_TYPE";
    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_ITEMS = "ARG_ITEMS";

    public static final String RESULT_ADDRESS = "RESULT_ADDRESS";
    public static final String RESULT_TYPE = "RESULT_TYPE";

    @BindView(R.id.sectionTitle)
    public TextView sectionTitle;
    @BindView(R.id.search_results)
    RecyclerView searchResultsView;
    @BindView(R.id.search)
    EditText searchView;
    SearchAddressAdapter adapter;
    String title = "";
    int type = 0;

    List<AddressEntity> list = new ArrayList<>();

    @Override public void injecting(ActivityComponent component) {
        component.inject(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showActionBar(R.id.custom_toolbar);
        if (getActionBar() != null)
            getActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent() == null) {
            finish();
            return;
        }

        // A missing ARG_TYPE reads as 0, which the check below treats like a missing title or
        // list.
        type = getIntent().getIntExtra(ARG_TYPE, 0);
        title = getIntent().getStringExtra(ARG_TITLE);
        list = getIntent().getParcelableArrayListExtra(ARG_ITEMS);

        if (type == 0 || title == null || list == null) {
            finish();
            return;
        }

        sectionTitle.setText(title);

        searchResultsView.setLayoutManager(new LinearLayoutManager(this));
        searchResultsView.setHasFixedSize(false);

        // The adapter keeps this list as its unfiltered source. The click callback echoes the
        // request type back along with the address.
        adapter = new SearchAddressAdapter(list, new SearchAddressAdapter.ItemClickListener() {
            @Override public void onAddressSelected(AddressEntity address) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(RESULT_TYPE, type);
                resultIntent.putExtra(RESULT_ADDRESS, address);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        searchResultsView.setAdapter(adapter);
    }

    @Override public int getContentLayout() {
        return R.layout.activity_search_address;
    }

    /**
     * Runs on every change of the search text. The adapter's filter then shows only names that
     * contain the text, ignoring case and diacritics.
     */
    @OnTextChanged(R.id.search)
    void onFilter() {
        adapter.getFilter().filter(searchView.getText());
    }

    @OnClick(R.id.backButton)
    void onBack() {
        finish();
    }
}
