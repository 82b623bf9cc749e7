/*
 * Backs the address list with a RecyclerView adapter that keeps the full list and a filtered list.
 * Rows are drawn from the filtered list, and a tap on a row hands its AddressEntity to the
 * ItemClickListener. The single Filter builds matches off the UI thread and swaps them in during
 * publishResults, after which the whole list is redrawn. An empty query restores the full list.
 */
package lv.pasts.app.ui.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import lv.pasts.app.R;
import lv.pasts.app.data.model.AddressEntity;

public class SearchAddressAdapter extends RecyclerView.Adapter<SearchAddressAdapter.ViewHolder>
implements Filterable {

    private List<AddressEntity> list;
    private List<AddressEntity> listFiltered;
    private ItemClickListener listener;
    private Filter filter;

    /**
     * Both fields start as the same list object, so every entry is shown until a filter runs.
     */
    SearchAddressAdapter(List<AddressEntity> list, ItemClickListener listener) {
        this.list = list;
        this.listFiltered = list;
        this.listener = listener;
    }

    @Override
    public SearchAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A position past the end of the filtered list leaves the holder as it was instead of
        // throwing.
        if (listFiltered.size() <= position) return;

        final AddressEntity entity = listFiltered.get(position);
        holder.addressNameView.setText(entity.getName());
        // The listener is set again on every bind because holders are recycled, and it captures
        // the entity currently shown in that row.
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (listener != null) listener.onAddressSelected(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // One filter for the adapter, so each query replaces the one before it instead of racing it.
        if (filter != null) return filter;

        return filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // Built off the UI thread; only publishResults sets listFiltered.
                List<AddressEntity> result;

                // An empty query yields the source list itself, not a copy.
                if (charString.isEmpty()) {
                    result = list;
                } else {
                    List<AddressEntity> filteredList = new ArrayList<>();

                    // The whole source list is scanned every time, so narrowing a query filters
                    // from scratch rather than from the previous result.
                    for (AddressEntity entity : list) {

                        if (containsCaseIns(entity.getName(), charString)) {
                            filteredList.add(entity);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                listFiltered = (ArrayList<AddressEntity>) filterResults.values;
                // Any swap can change the item count, so the entire list is redrawn.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Matches if the lowercased name contains the lowercased query as it is, or if both do after
     * NFD decomposition with combining marks removed. For example, the name Rīga lowercases to
     * rīga, decomposes to i plus a combining macron and strips to riga, so the queries riga and
     * Riga both match.
     */
    private boolean containsCaseIns(String string, String compareWith) {
        string = string.toLowerCase();
        compareWith = compareWith.toLowerCase();

        String strippedCompare = Normalizer.normalize(compareWith, Normalizer.Form.NFD);
        strippedCompare = strippedCompare.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        String strippedString = Normalizer.normalize(string, Normalizer.Form.NFD);
        strippedString = strippedString.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        return string.contains(compareWith) || strippedString.contains(strippedCompare);
    }

    public interface ItemClickListener {
        void onAddressSelected(AddressEntity address);
    }

    /**
     * Holds the row's name text and its clickable container, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView addressNameView;
        LinearLayout containerView;

        ViewHolder(View itemView) {
            super(itemView);

            addressNameView = itemView.findViewById(R.id.addressName);
            containerView = itemView.findViewById(R.id.container);
        }
    }
}
