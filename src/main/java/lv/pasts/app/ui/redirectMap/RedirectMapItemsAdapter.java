/*
 * Shows a list of places as RecyclerView rows, one MapItemViewHolder per row, inflated from
 * row_redirect_place. updateItems and updateLocation replace the backing list or the user's
 * position and redraw every row. onBindViewHolder fills in the title, the busy label or the
 * address, a type icon chosen by the adapter's fixed type, and the distance to the user when both
 * positions are known. A tap on a row passes that row's Place to the listener given at
 * construction.
 */
package lv.pasts.app.ui.redirectMap;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import lv.pasts.app.R;
import lv.pasts.app.data.model.Place;

public class RedirectMapItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Place> placeItems = new ArrayList<>();
    private Location userLocation;
    private int type;
    private OnPlaceClickListener listener;

    public RedirectMapItemsAdapter(int type, OnPlaceClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    public void updateItems(List<Place> items) {
        // Keeps the caller's list itself rather than a copy. Passing null makes getItemCount
        // throw.
        this.placeItems = items;
        notifyDataSetChanged();
    }

    public void updateLocation(Location location) {
        this.userLocation = location;
        notifyDataSetChanged();
    }

    public Place getItem(int position) {
        return placeItems.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_redirect_place, parent, false);
        return new MapItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MapItemViewHolder itemViewHolder = (MapItemViewHolder) holder;

        Place item = placeItems.get(position);

        // An empty name falls back to the mailbox label. getName must not return null here.
        itemViewHolder.title.setText(item.getName().equals("") ?
                itemViewHolder.title.getContext().getString(R.string.map_fragment_mailbox) :
                item.getName());

        // A busy place shows the busy label instead of its address, never both.
        if (item.isBusy()) {
            itemViewHolder.busy.setVisibility(View.VISIBLE);
            itemViewHolder.address.setVisibility(View.GONE);
        } else {
            itemViewHolder.busy.setVisibility(View.GONE);
            itemViewHolder.address.setVisibility(View.VISIBLE);
            itemViewHolder.address.setText(item.getAddress());
        }

        // Visibility is reset first because a recycled holder may still be GONE from a parcel row.
        itemViewHolder.type.setVisibility(View.VISIBLE);

        // type sets only the icon: the circle for TYPE_CIRCLE, no icon for TYPE_PARCEL, and the
        // postal service icon for any other value.
        if (type == RedirectMapFragment.TYPE_CIRCLE) {
            itemViewHolder.type.setImageResource(R.drawable.circle);
        } else if (type == RedirectMapFragment.TYPE_PARCEL) {
            itemViewHolder.type.setVisibility(View.GONE);
        } else {
            itemViewHolder.type.setImageResource(R.drawable.postal_service);
        }

        if (userLocation != null && item.getLocation() != null) {
            itemViewHolder.distance.setVisibility(View.VISIBLE);

            float distance = userLocation.distanceTo(item.getLocation());

            // distanceTo returns metres. For example, 1534.7 becomes "1.53 km" (with a comma in
            // locales that use one, since format uses the default locale). 1000 or less shows
            // whole metres, so 999.8 shows as "999 m" because the cast truncates.
            if (distance > 1000) {
                itemViewHolder.distance.setText(String.format(
                        "%.2f km", (distance / 1000)));
            } else {
                itemViewHolder.distance.setText(String.format(
                        "%d m", (int) distance));
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's layout space.
            itemViewHolder.distance.setVisibility(View.INVISIBLE);
        }

        // The listener captures the bound position but reads placeItems only when tapped, so it
        // uses whatever list is current at that moment.
        itemViewHolder.itemView.setOnClickListener((v) -> {
            listener.onItemClick(placeItems.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return placeItems.size();
    }

    interface OnPlaceClickListener {
        void onItemClick(Place place);
    }

    public static class MapItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type)
        ImageView type;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.address)
        TextView address;

        @BindView(R.id.busy)
        TextView busy;

        @BindView(R.id.distance)
        TextView distance;

        public MapItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields above from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
