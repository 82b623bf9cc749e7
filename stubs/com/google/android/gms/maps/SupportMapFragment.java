/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Play services maps), whose
 * map never becomes ready without Google Play services. Only the members that the app calls: its
 * map is ready at once, keeps its markers and camera, and shows as a plain placeholder.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout placeholder = new FrameLayout(inflater.getContext());
        placeholder.setBackgroundColor(Color.rgb(0xD8, 0xE6, 0xC8));
        TextView word = new TextView(inflater.getContext());
        word.setText("Karte");
        word.setTextColor(Color.rgb(0x33, 0x44, 0x33));
        placeholder.addView(word, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return placeholder;
    }

    /**
     * The map is ready at once: the callback runs before this returns, on the caller's (main)
     * thread, so no answer that the caller awaits can arrive before the map.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // No main-thread check here; the real one throws IllegalStateException off the main
        // thread.
        callback.onMapReady(map);
    }
}
