/*
 * Lists a package's delivery events in a RecyclerView whose row kinds depend only on position: row
 * 0 is the highlighted last event, row 1 a section title, and later rows the remaining events.
 * setPackageEventsItems inserts a placeholder event at index 1 so list indexes match those rows.
 * When both the latest location status and address are set, they replace row 0's title.
 * onBindViewHolder fills text and date for event rows and recomputes border visibility on every
 * bind.
 */
package lv.pasts.app.ui.packageevents;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import lv.pasts.app.R;
import lv.pasts.app.data.model.DeliveryEvent;
import lv.pasts.app.utils.DateUtils;

public class PackageEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<DeliveryEvent> packageEventsItems = new ArrayList<>();
  String latestLocationStatus;
  String latestLocationAddress;
  public static final int VIEW_TYPE_CATEGORY = 2;
  public static final int VIEW_TYPE_EVENT = 0;
  public static final int VIEW_TYPE_LAST_EVENT = 1;

  @Override
  public int getItemViewType(int position) {
    super.getItemViewType(position);

    // Position 1 is the title row that holds the placeholder event; position 0 is the highlighted
    // last event.
    if (position == 1) {
      return VIEW_TYPE_CATEGORY;
    } else if (position == 0) {
      return VIEW_TYPE_LAST_EVENT;
    } else {
      return VIEW_TYPE_EVENT;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

    switch (viewType) {
      case VIEW_TYPE_LAST_EVENT:
        return new PackageEventViewHolder(layoutInflater
            .inflate(R.layout.row_delivery_event, parent, false));
      case VIEW_TYPE_EVENT:
        return new PackageEventViewHolder(layoutInflater
            .inflate(R.layout.row_delivery_event, parent, false));
      // The title row gets an anonymous ViewHolder with no bound fields, so onBindViewHolder
      // returns at once for it.
      default:
        return new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.row_delivery_event_title, parent,
            false)) {};
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (!(viewHolder instanceof PackageEventViewHolder)) return;
    PackageEventViewHolder holder = (PackageEventViewHolder) viewHolder;
    DeliveryEvent deliveryEvent = packageEventsItems.get(position);
    if (getItemViewType(position) == VIEW_TYPE_CATEGORY) {
      return;
    }
    if (getItemViewType(position) == VIEW_TYPE_LAST_EVENT
        && latestLocationStatus != null
        && latestLocationAddress != null) {
      // Example: address "Depot" and status "Sorted" give "Depot - Sorted"; if either is null the
      // event's own description is used.
      String description = latestLocationAddress + " - " + latestLocationStatus;
      holder.lastEventTitle.setText(description);
    } else {
      holder.lastEventTitle.setText(deliveryEvent.getEventDescription());
    }

    holder.lastEventPlace.setText(deliveryEvent.getLocationAddress());
    holder.lastEventDate.setText(DateUtils.show(deliveryEvent.getEventTimestamp(), true, holder.lastEventPlace.getContext(), DateUtils.CELEBRATION_FORMAT));

    // Reset border visibility
    if (holder.border1 != null) holder.border1.setVisibility(View.VISIBLE);
    // Holders are recycled from other positions, so each border's visibility is set on every bind
    // rather than only when it differs.
    if (holder.border2 != null) holder.border2.setVisibility(View.VISIBLE);
    if (holder.borderBottom != null) {
      if (getItemViewType(position) == VIEW_TYPE_LAST_EVENT) {
        holder.borderBottom.setVisibility(View.VISIBLE);
      } else {
        holder.borderBottom.setVisibility(View.GONE);
      }
    }
    if (holder.borderTop != null) {
      holder.borderTop.setVisibility(View.VISIBLE);
    }

    // A delivered last event becomes a banner: row background cleared, white text, the
    // package_sent drawable on the holder and all four borders hidden.
    if (deliveryEvent.isDelivered() && getItemViewType(position) == VIEW_TYPE_LAST_EVENT) {
      holder.itemView.setBackgroundResource(0);
      holder.lastEventTitle.setTextColor(Color.WHITE);
      holder.lastEventPlace.setTextColor(Color.WHITE);
      holder.lastEventDate.setTextColor(Color.WHITE);
      holder.lastEventHolder.setBackgroundResource(R.drawable.package_sent);

      // Change borders
      holder.border1.setVisibility(View.GONE);
      holder.border2.setVisibility(View.GONE);
      holder.borderBottom.setVisibility(View.GONE);
      holder.borderTop.setVisibility(View.GONE);

    } else {
      // Last event border
      if (position == packageEventsItems.size() - 1){
        // Example: after insertion a list of four rows ends at position 3, which gets the closing
        // bottom border.
        holder.borderBottom.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override public int getItemCount() {
    return packageEventsItems.size();
  }

  public void setLatestLocationStatus(String latestLocationStatus) {
    this.latestLocationStatus = latestLocationStatus;
  }

  public void setLatestLocationAddress(String latestLocationAddress) {
    this.latestLocationAddress = latestLocationAddress;
  }

  public void setPackageEventsItems(List<DeliveryEvent> packageEventsItems) {
    // Keeps and edits the caller's list itself, so the caller sees the placeholder too and the
    // list must support add; with one event or none nothing is inserted.
    this.packageEventsItems = packageEventsItems;

    if (packageEventsItems.size() > 1) {
      // Example: events [a, b, c] become [a, placeholder, b, c], four rows with b and c at
      // positions 2 and 3; the placeholder fills the title row's slot and is never bound.
      this.packageEventsItems.add(1, new DeliveryEvent("", "", "", "", "", "", true, 0L, new LatLng(0.0, 0.0)));
    }
    notifyDataSetChanged();
  }

  class PackageEventViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.lastEventTitle) TextView lastEventTitle;
    @BindView(R.id.lastEventPlace) TextView lastEventPlace;
    @BindView(R.id.lastEventDate) TextView lastEventDate;
    @BindView(R.id.lastEvent) LinearLayout lastEventHolder;
    @BindView(R.id.border1) View border1;
    @BindView(R.id.border2) View border2;
    @BindView(R.id.borderTop) View borderTop;
    @BindView(R.id.borderBottom) View borderBottom;

    public PackageEventViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
