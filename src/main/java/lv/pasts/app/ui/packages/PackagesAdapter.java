/*
 * Shows tracked packages as a list, binding each PackageItem to a row. The row's look depends on
 * login state, delivery state, the age of the last event and whether the package belongs to the
 * user. Items come in through setPackageItems and are read by position in onBindViewHolder. Every
 * tap on a row or one of its buttons is handed to the PackageClickListener given at construction,
 * so the adapter changes no data itself. The login flag is set only in the constructor.
 */
package lv.pasts.app.ui.packages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lv.pasts.app.R;
import lv.pasts.app.data.database.PackageItem;
import lv.pasts.app.utils.DateUtils;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.PackageItemViewHolder> {

    /**
     * Starts empty so getItemCount returns zero before the first setPackageItems call.
     */
    private List<PackageItem> packageItems = new ArrayList<>();
    private PackageClickListener packageClickListener;
    private Boolean isLogged;

    public PackagesAdapter(PackageClickListener packageClickListener, Boolean isLogged) {
        this.packageClickListener = packageClickListener;
        this.isLogged = isLogged;
    }

    public static class PackageItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.packageId) TextView packageId;
        @BindView(R.id.lastAction) TextView lastEvent;
        @BindView(R.id.deliveryType) View deliveryType;
        @BindView(R.id.subscribe) Button subscribeButton;
        @BindView(R.id.deleteButton) Button deleteButton;
        @BindView(R.id.redirectPackage) Button redirectButton;
        @BindView(R.id.redirectPackageAuth) Button redirectPackageAuth;
        @BindView(R.id.dateAction) TextView eventDate;
        @BindView(R.id.button_container_auth) LinearLayout button_container_auth;
        @BindView(R.id.button_container) LinearLayout button_container;

        public PackageItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the row view through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public PackageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_package, parent, false);
        return new PackageItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PackageItemViewHolder holder, int position) {
        // Both containers are set on every bind because a recycled row keeps whatever visibility
        // the previous item left.
        if (isLogged) {
            holder.button_container_auth.setVisibility(View.VISIBLE);
            holder.button_container.setVisibility(View.GONE);
        } else {
            holder.button_container_auth.setVisibility(View.GONE);
            holder.button_container.setVisibility(View.VISIBLE);
        }
        PackageItem item = packageItems.get(position);
        Context context = holder.deliveryType.getContext();
        if (item.isDelivered()) {
            holder.deliveryType.setBackgroundResource(R.drawable.shape_delivered);
        } else {
            holder.deliveryType.setBackgroundResource(R.drawable.shape_undelivered);
        }

        // 180 days is 15,552,000 seconds. Ages are compared in seconds, so the current time is
        // divided down from milliseconds.
        long halfYearSec = TimeUnit.DAYS.toSeconds(180); // 180 days ~ half of the year
        boolean isArchived;
        long currentTimestampDelta = Calendar.getInstance().getTimeInMillis() / 1000 - item.getLastEventTimestampSec();

        // Example: an event 200 days old gives a delta of 17,280,000, which is above the limit, so
        // the row counts as archived.
        isArchived = currentTimestampDelta > halfYearSec;

        holder.subscribeButton.setVisibility(item.isUserPackage() ? View.VISIBLE : View.GONE);
        // Archived rows are disabled unless the package belongs to the user, so taps on old
        // entries that are not the user's do not reach the row's click listener.
        holder.itemView.setEnabled(!isArchived || item.isUserPackage());

        // User packages show the location address with its status and the raw number. Other
        // packages show the last event title, a spaced id and a highlight state.
        if (item.isUserPackage()) {
            holder.deleteButton.setVisibility(View.GONE);
            String status = item.getLatestLocationStatus();
            String lastEvent = item.getLatestLocationAddress() + " - " + status;
            holder.lastEvent.setText(lastEvent);
            holder.packageId.setText(item.getNumber());
            // Without a location time the date is left empty.
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
            if (item.getLatestLocationUpdatedAt() != null) {
                long timestamp = item.getLatestLocationUpdatedAt();
                String dateEvent = DateUtils.show(timestamp, true, context, DateUtils.STANDART);
                holder.eventDate.setText(dateEvent);
            } else {
                holder.eventDate.setText("");
            }
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.lastEvent.setText(item.getLastEventTitle());
            holder.packageId.setText(formatPackageId(item.getId()));
            String dateEvent = DateUtils.show(item.getLastEventTimestampSec(), true, context, DateUtils.STANDART);
            holder.eventDate.setText(dateEvent);
            // A row opened after its last event is plain white. Otherwise, including when the two
            // timestamps are equal, it gets the highlight colour for new items.
            if (item.getLastOpenedTimestampSec() > item.getLastEventTimestampSec()) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.package_bg_new));
            }
        }
        // Listeners are attached again on each bind so a recycled row reports the item now at its
        // position, not the one it showed before.
        holder.deleteButton.setOnClickListener(v -> packageClickListener.onDeleteClick(item));
        holder.redirectButton.setOnClickListener(v -> packageClickListener.onRedirect(item));
        holder.redirectPackageAuth.setOnClickListener(v -> {
            FirebaseAnalytics.getInstance(context).logEvent("redirects", null);
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            logger.logEvent("redirects");
            packageClickListener.onRedirect(item);
        });
        // The item is stored on the button so code holding only the view can tell which package it
        // stands for.
        holder.subscribeButton.setTag(item);
        showSubscriptionStatus(holder.subscribeButton, item.isSubscribed());
        // isSubscribed is read when the button is tapped, not when the row is bound, so it
        // reflects any change made to the item after binding.
        holder.subscribeButton.setOnClickListener(v -> packageClickListener.onSubscribeClick(item, item.isSubscribed()));
        holder.itemView.setOnClickListener(v -> packageClickListener.onPackageClick(item));
    }

    @Override
    public int getItemCount() {
        return packageItems.size();
    }

    /**
     * A subscribed package gets a red background and the unsubscribe label; otherwise the button
     * is blue with the short subscribe label.
     */
    private void showSubscriptionStatus(Button button, boolean isSubscribed) {
        if(isSubscribed) {
            button.setBackground(button.getContext().getResources().getDrawable(R.drawable.shape_button_gradient_red));
            button.setText(button.getContext().getResources().getString(R.string.unsubscribePackage));
        }
        else {
            button.setBackground(button.getContext().getResources().getDrawable(R.drawable.shape_button_gradient_blue));
            button.setText(button.getContext().getResources().getString(R.string.subscribePackageShort));
        }
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it appear on the next
     * bind; notifyDataSetChanged redraws every row.
     */
    public void setPackageItems(List<PackageItem> packageItems) {
        this.packageItems = packageItems;
        notifyDataSetChanged();
    }

    /**
     * Only 13-character ids are spaced, and the second insert index already counts the first
     * inserted character. Example: AB123456789LV becomes AB, thin space, 123456789, thin space,
     * LV. Ids of any other length are returned unchanged.
     */
    private String formatPackageId(String id) {
        StringBuilder idBuilder = new StringBuilder(id);
        if(id.length() == 13) {
            idBuilder.insert(2, "\u2009");
            idBuilder.insert(12, "\u2009");
        }
        return idBuilder.toString();
    }

    /**
     * Implemented by the screen that owns the list; each method receives the item of the row that
     * was tapped.
     */
    interface PackageClickListener {
        void onPackageClick(PackageItem item);
        void onSubscribeClick(PackageItem item, boolean subscribe);
        void onDeleteClick(PackageItem item);
        void onRedirect(PackageItem item);
    }
}
