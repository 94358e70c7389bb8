/*
 * Shows a history result on a Google map: the route through all recorded coordinates as one
 * polyline, a camera view fitted to a chosen item or to every point, and icon markers for items.
 * Control runs from onCreateView, where the presenter reads the arguments, through getMapAsync to
 * onMapReady, which waits DELAY_MS and then asks the presenter to start, and the presenter calls
 * initMap back on this view. initMap frames the camera, orders and deduplicates the points by
 * timestamp and hands them to the presenter, whose polyline comes back through setPolylineOptions.
 * That adds the line and starts parallel Picasso icon loads whose callbacks share a pending
 * counter, and the last one to finish adds all ready markers.
 */
package com.aldevio.android.history.fragment_map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.aldevio.android.R;
import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.models.HistoryItem;
import com.aldevio.android.models.HistoryItemClass;
import com.aldevio.android.models.HistoryItemCoord;
import com.aldevio.android.utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public class HistoryMapFragment extends Fragment implements MapContract.MainView, OnMapReadyCallback {
    private static final String TAG = "HistoryMapFragment";
    /**
     * Wait after the map is ready before the presenter starts drawing onto it.
     */
    private static final long DELAY_MS = 500;
    /**
     * Counts icon loads started in the current prepareMarkers run; handlePreparedMarkers compares
     * it with the markers actually built.
     */
    private static int markersPrepared = 0;
    // icon loads not finished yet, plus one until all of them are started
    private int markersPending;

    private HistoryMapPresenter mHistoryMapPresenter;
    /**
     * Marker options filled by the Picasso callbacks and added to the map all at once by
     * handlePreparedMarkers.
     */
    private ArrayList<MarkerOptions> mMarkers;
    // Picasso keeps only a weak reference to a Target: hold them here, or a GC loses the markers
    private final List<Target> mTargets = new ArrayList<>();
    private GetHistoryResult mGetHistoryResult;
    private PolylineOptions mPolylineOptions;
    /**
     * Icon box side in pixels (25dp), set in prepareMarkers; stays 0 if there was no context.
     */
    private int mMarkerSize;
    /**
     * Set in onMapReady; the drawing methods run after it, since the presenter is only started
     * from there.
     */
    private GoogleMap map;
    private final Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history_map, container, false);

        mHistoryMapPresenter = new HistoryMapPresenter(getContext(), this, getActivity());
        mHistoryMapPresenter.getBundleData(getArguments());

        setMap();

        return root;
    }

    private void setMap() {
        SupportMapFragment mapFragment =
                (SupportMapFragment) getChildFragmentManager()
                        .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;

        // startInitMap is posted rather than called directly, so it runs DELAY_MS later on the
        // main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHistoryMapPresenter.startInitMap();
            }
        }, DELAY_MS);
    }

    @Override
    public void onDestroyView() {
        // Drops every pending post on mHandler, such as the delayed start or a camera animation,
        // so none touches the map after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void showSearchError() {
        // The error ends this screen: after the toast the hosting activity is closed.
        Toast.makeText(getContext(), getContext().getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Override
    public void initMap(final ArrayList<HistoryItem> items,
                        GetHistoryResult getHistoryResult,
                        HistoryItem historyItem) {
        mGetHistoryResult = getHistoryResult;

        final ArrayList<HistoryItemClass> itemScheme = getHistoryResult.item_class;
        final ArrayList<HistoryItemCoord> coordItems = new ArrayList<>();

        // We need to add all coordinates in array list in order to add into polyline.
        for (HistoryItem item : items) {
            // Flattens every item's coordinates into one list for the overall camera bounds and
            // the route polyline.
            coordItems.addAll(item.items);
        }

        // No coordinates means nothing to draw; returning here also keeps coordItems.get(0) below
        // from running on an empty list.
        if (coordItems.isEmpty()) {
            return;
        }

        // Without a selected item the camera is fitted to every coordinate with 10px padding.
        if (historyItem == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    for (HistoryItemCoord coordItem : coordItems) {
                        // Coordinates arrive as strings and are parsed here.
                        double lat = Double.valueOf(coordItem.lat);
                        double lng = Double.valueOf(coordItem.lng);
                        builder.include(new LatLng(lat, lng));
                    }

                    map.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                    builder.build(),
                                    10
                            )
                    );
                }
            });
        } else {
            // The item's hint, looked up against the item classes, picks the view: a driving item
            // gets its own route drawn, anything else a single ruler marker.
            String message = historyItem.getHint(itemScheme);

            if (message.equals("Driving")) {
                final PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.parseColor("#819afc"));
                polylineOptions.width(Utils.dpToPx(getContext(), 3));

                final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (HistoryItemCoord itemCoord : historyItem.items) {
                    LatLng point = new LatLng(Double.valueOf(itemCoord.lat), Double.valueOf(itemCoord.lng));
                    polylineOptions.add(point);
                    builder.include(point);
                }

                map.addPolyline(polylineOptions);

                // Fits the camera to the drive's points with 5dp padding, posted 100ms later.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        map.animateCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                        builder.build(),
                                        Utils.dpToPx(getContext(), 5)
                                )
                        );
                    }
                }, 100);
            } else {
                // Only the item's first coordinate is used; the camera centres there at zoom 14.
                LatLng latLng = new LatLng(Double.valueOf(historyItem.items.get(0).lat), Double.valueOf(historyItem.items.get(0).lng));

                map.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                                CameraPosition.fromLatLngZoom(latLng, 14.0f)
                        )
                );

                Drawable drawable = getResources().getDrawable(R.drawable.ruler_marker);
                Bitmap icon= ((BitmapDrawable) drawable).getBitmap();

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);

                // The ruler icon is shrunk to a 15dp square before it becomes the marker icon.
                Bitmap smallMarker = Bitmap.createScaledBitmap(icon, Utils.dpToPx(getContext(), 15), Utils.dpToPx(getContext(), 15), true);

                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));

                map.addMarker(markerOptions);
            }
        }

        // Sort items by timestamp, newest first
        Collections.sort(coordItems, new Comparator<HistoryItemCoord>() {
            @Override
            public int compare(HistoryItemCoord lhs, HistoryItemCoord rhs) {
                long lhsTimestamp = lhs.getTimestamp();
                long rhsTimestamp = rhs.getTimestamp();

                if (rhsTimestamp > lhsTimestamp)
                    return 1;

                if (lhsTimestamp > rhsTimestamp)
                    return -1;

                return 0;
            }
        });

        // aggregating points for polyline
        final List<GeoPoint> geoPoints = new ArrayList<>();
        // The final order is oldest first, so the route polyline follows time.
        Collections.sort(coordItems, new Comparator<HistoryItemCoord>(){
            public int compare(HistoryItemCoord s1, HistoryItemCoord s2) {
                if (s1.getTimestamp() == s2.getTimestamp()) {
                    return 0;
                } else if (s1.getTimestamp() < s2.getTimestamp()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        int index = 0;
        long prevTimestamp = coordItems.get(0).getTimestamp();
        for (HistoryItemCoord coordItem : coordItems) {
            // Keeps a point only when its timestamp differs from the one before it; for timestamps
            // 5, 5, 7 the points kept are the first 5 and the 7.
            if (index == 0 || (index > 0 && prevTimestamp != coordItem.getTimestamp())) {
                geoPoints.add(new GeoPoint(Double.parseDouble(coordItem.lat), Double.parseDouble(coordItem.lng)));
            }

            prevTimestamp = coordItem.getTimestamp();
            index++;
        }

        // The presenter turns the points into styled polyline options and calls setPolylineOptions
        // back.
        mHistoryMapPresenter.getPolylineOptions(geoPoints);
    }

    @Override
    public void setPolylineOptions(PolylineOptions polylineOptions) {
        mPolylineOptions = polylineOptions;

        map.addPolyline(polylineOptions);
        // Markers are prepared only after the route line is on the map.
        prepareMarkers();
    }

    /**
     * Download icons and add all markers to list
     * after finish - add markers to map.
     * All operations (marker downloads) running in parallel,
     * and handling depending of its result
     */
    private void prepareMarkers() {
        mMarkers = new ArrayList<>();
        markersPrepared = 0;
        // Starts at 1 so loads that finish while the loop is still starting others cannot bring it
        // to 0 early; the decrement after the loop removes that extra 1.
        markersPending = 1;

        if (getContext() != null) {
            mMarkerSize = Utils.dpToPx(getContext(), 25);
        }

        // Items with status 1 get no marker.
        for (int i = 0; i < mGetHistoryResult.items.size(); i++) {
            final HistoryItem item = mGetHistoryResult.items.get(i);
            if (item.status == 1) {
                continue;
            }
            final Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    try {
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();

                        // Squashes the icon to a mMarkerSize square, then rescales that square
                        // back to the source aspect ratio inside the box: a 50x100 source with a
                        // 25px box becomes 25x25, scaleSize is min(0.5, 0.25) = 0.25, so the final
                        // icon is 12x25.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, mMarkerSize, mMarkerSize, true);
                        float scaleSize = Math.min(mMarkerSize / (float) width, mMarkerSize / (float) height);
                        width = (int)(width * scaleSize);
                        height = (int)(height * scaleSize);

                        bitmap = Bitmap.createScaledBitmap(scaledBitmap, width, height, true);

                        MarkerOptions markerOption = new MarkerOptions();
                        // The marker sits at the item's first coordinate.
                        markerOption.position(new LatLng(Double.valueOf(item.items.get(0).lat), Double.valueOf(item.items.get(0).lng)));
                        markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        mMarkers.add(markerOption);
                    }
                    catch (Exception e) {
                        // An exception here drops this one marker, but the load still counts as
                        // finished below.
                        e.printStackTrace();
                    }

                    // Handle markers once every icon has loaded or failed
                    if (--markersPending == 0) {
                        handlePreparedMarkers();
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    // Handle markers once every icon has loaded or failed
                    if (--markersPending == 0) {
                        handlePreparedMarkers();
                    }
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {}
            };

            // Items without an image URL are skipped and not counted, so they never hold up
            // handlePreparedMarkers.
            if (!item.getImageUrl(mGetHistoryResult.images).equals("")) {
                markersPrepared++;
                markersPending++;
                mTargets.add(target);
                Picasso.with(getContext()).load(item.getImageUrl(mGetHistoryResult.images)).into(target);
            }
        }
        // Two icon loads raise the counter from 1 to 3; the two callbacks and this decrement each
        // take one off, and whichever of the three comes last reaches 0 and runs
        // handlePreparedMarkers. With no icons it goes from 1 to 0 here and the empty list is
        // handled at once.
        if (--markersPending == 0) {
            handlePreparedMarkers();
        }
    }

    /**
     * If downloads icons and add to markers fails or succeed,
     * users should have it in order to see.
     */
    private void handlePreparedMarkers() {
        // A mismatch means some icon loads failed or threw; it is only logged, and the markers
        // that were built are still shown.
        if (markersPrepared != mMarkers.size()) {
            Log.d(TAG, "handlePreparedMarkers: failed to download all markers!, markersPrepared=" + markersPrepared + ", mMarkers.size()=" + mMarkers.size());
        }
        for (MarkerOptions markersOption : mMarkers) {
            map.addMarker(markersOption);
        }

        Log.d(TAG, "onPostExecute: icons downloaded and added to map, total markers: " + mMarkers.size());
    }
}
