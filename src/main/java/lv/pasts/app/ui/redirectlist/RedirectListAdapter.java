/*
 * Shows Redirect objects in a RecyclerView, one inflated row_redirect view per item, with the
 * package id and the full original destination address. setRedirects swaps in the caller's list
 * and redraws every row. Taps go to the optional listener.
 */
package lv.pasts.app.ui.redirectlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import lv.pasts.app.R;
import lv.pasts.app.data.model.Address;
import lv.pasts.app.data.model.Redirect;

/**
 * Redirect rows: the package number and the original destination. Rows are clickable only when
 * a listener is given.
 */
public class RedirectListAdapter extends RecyclerView.Adapter<RedirectListAdapter.RedirectViewHolder> {

    public interface RedirectClickListener {
        void onRedirectClick(Redirect redirect);
    }

    /**
     * Starts empty, so getItemCount is zero before setRedirects. Afterwards it is the caller's own
     * list object, not a copy, and later changes to that list show only after another notify.
     */
    private List<Redirect> redirects = new ArrayList<>();
    private final RedirectClickListener listener;

    public RedirectListAdapter(RedirectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RedirectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_redirect, parent, false);
        return new RedirectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RedirectViewHolder holder, int position) {
        Redirect redirect = redirects.get(position);
        holder.packageId.setText(redirect.getPackageId());
        Address address = redirect.getOriginalDestinationAddress();
        // A redirect without an original address gets an empty string, so a recycled row does not
        // keep the previous item's address.
        holder.address.setText(address != null ? address.getFullAddress() : "");
        // With a null listener no click handler is set at all. The listener is final, so the
        // adapter's rows are either all clickable or all not.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onRedirectClick(redirect));
        }
    }

    @Override
    public int getItemCount() {
        return redirects.size();
    }

    public void setRedirects(List<Redirect> redirects) {
        this.redirects = redirects;
        notifyDataSetChanged();
    }

    public static class RedirectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.package_id) TextView packageId;
        @BindView(R.id.redirect_address) TextView address;

        public RedirectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
