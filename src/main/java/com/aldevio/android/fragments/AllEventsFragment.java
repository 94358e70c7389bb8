/*
 * Fragment that downloads the event list and shows it in a RecyclerView with loading, empty and
 * failure states. onCreateView binds the views, builds an empty adapter and wires the indicators.
 * getData, called by the host or by swipe-to-refresh, requests events and routes the Retrofit
 * callback to onLoadingFinished, which toggles views by a numeric result code. A download type
 * picks the progress bar or the refresh spinner, and mIsDataDownloaded lets type 3 choose between
 * them.
 */
package com.aldevio.android.fragments;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aldevio.android.R;
import com.aldevio.android.adapters.AllEventsAdapter;
import com.aldevio.android.api.API;
import com.aldevio.android.api.responses.GetEventsResult;
import com.aldevio.android.models.Event;
import com.aldevio.android.utils.LanguageHelper;
import com.aldevio.android.utils.MainApplication;
import com.aldevio.android.utils.MyPreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllEventsFragment extends Fragment {

    public static final String TAG = AllEventsFragment.class.getSimpleName();

    /**
     * These are assigned by the generated binding during ButterKnife.bind. They are
     * package-private so that class can set them.
     */
    RecyclerView rvList;
    SwipeRefreshLayout srlContainer;
    ProgressBar pbLoading;
    TextView tvNoData, tvFailedToDownloadData;

    /**
     * Cast from the host in onAttach and handed to the adapter, so row taps reach the activity.
     */
    private IEventClickListener mCallback;
    private AllEventsAdapter mAdapter;
    /**
     * On success this is reassigned to the server's list, while the adapter is refilled through
     * clear and addAll.
     */
    private ArrayList<Event> mList;
    /**
     * Set when any download finishes, including failed ones; handleType reads it.
     */
    private boolean mIsDataDownloaded = false;
    private MyPreferenceManager prefs;

    public interface IEventClickListener {
        void onEventClick(Event event);
    }

    /**
     * A host that does not implement IEventClickListener fails immediately with a
     * ClassCastException naming the activity.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (IEventClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IEventClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because getData needs the API key from it for every request.
        prefs = MainApplication.get().getPrefManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.all_events_fragment_layout, container, false);
        ButterKnife.bind(this, v);

        // The adapter has to exist before any load, because the response callback calls clear and
        // addAll on it.
        setupLoadingIndicators();
        setupRecyclerView();
        onLoadingStarted(1);

        return v;
    }

    private void setupLoadingIndicators() {
        if (isAdded()) {
            // Before Lollipop, the progress bar is tinted through a color filter on its
            // indeterminate drawable; newer versions skip this.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                pbLoading.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.primary), PorterDuff.Mode.SRC_IN);
            }
            // A swipe starts a quiet reload (type 2), which keeps the current list on screen while
            // the swipe spinner runs.
            srlContainer.setOnRefreshListener(() -> getData(2));
            srlContainer.setColorSchemeResources(R.color.primary);
        }
    }

    private void setupRecyclerView() {
        mList = new ArrayList<>();
        mAdapter = new AllEventsAdapter(mList, mCallback);
        rvList.setAdapter(mAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        //horizontal divider decoration
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rvList.addItemDecoration(itemDecoration);
    }

    // downloadType: 1 = with progress bar, 2 = quiet (swipe refresh)
    private void onLoadingStarted(int downloadType) {
        // Returns early unless the fragment is visible, so no view is touched while it is hidden.
        if (!isVisible())
            return;

        switch (downloadType) {
            // A full load shows only the progress bar and hides the list and both messages.
            case 1:
                pbLoading.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                tvFailedToDownloadData.setVisibility(View.GONE);
                rvList.setVisibility(View.GONE);
                break;
            case 2:
                // A quiet load hides only the progress bar and leaves the other views as they are.
                pbLoading.setVisibility(View.GONE);
                break;
        }
    }

    // resultType: 1 = successful, 2 = failed, 3 = network error, 4 = no data
    private void onLoadingFinished(int resultType, int downloadType) {
        // A callback that arrives while the fragment is not visible is dropped, and
        // mIsDataDownloaded stays unchanged.
        if (!isVisible())
            return;

        mIsDataDownloaded = true;

        // Each download type stops only its own indicator: type 1 the progress bar, type 2 the
        // refresh spinner.
        if (downloadType == 1)
            pbLoading.setVisibility(View.GONE);

        if (downloadType == 2)
            srlContainer.setRefreshing(false);

        // Exactly one of the list, the no-data text and the failure text ends up visible. Codes 2
        // and 3 also show a toast.
        switch (resultType) {
            case 1:
                tvFailedToDownloadData.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvFailedToDownloadData.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                break;
            case 2:
                tvNoData.setVisibility(View.GONE);
                tvFailedToDownloadData.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                Toast.makeText(getContext(), getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                tvFailedToDownloadData.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                rvList.setVisibility(View.GONE);
                Toast.makeText(getContext(), getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * type takes 1, 2 or 3, and handleType resolves 3; for example, type 3 after a finished
     * download becomes 2.
     */
    public void getData(int type) {

        if (!isVisible())
            return;

        // downloadType is never reassigned, so the anonymous callback below can capture it.
        int downloadType = handleType(type);

        onLoadingStarted(downloadType);

        // Requests events with the stored API key, the current language and 0 as the last
        // argument.
        API.get(getContext())
                .getEvents(prefs.getAPIKey(), LanguageHelper.getLanguage(getActivity()), 0)
                .enqueue(new Callback<GetEventsResult>() {
                    @Override
                    public void onResponse(Call<GetEventsResult> call, Response<GetEventsResult> response) {
                        Log.d(TAG, "onResponse: ");
                        if (response.isSuccessful()) {
                            GetEventsResult result = response.body();
                            if (result != null) {
                                // A null items or items.data is reported as a failure (code 2),
                                // not as an empty list.
                                if (result.items != null && result.items.data != null) {
                                    mList = result.items.data;

                                    mAdapter.clear();
                                    mAdapter.addAll(mList);

                                    // An empty but present list gives code 4, which shows the
                                    // no-data text.
                                    if (mList.size() > 0)
                                        onLoadingFinished(1, downloadType);
                                    else
                                        onLoadingFinished(4, downloadType);

                                } else {
                                    Log.d(TAG, "onResponse: result=null");
                                    onLoadingFinished(2, downloadType);
                                }
                            } else {
                                Log.d(TAG, "onResponse: result=null");
                                onLoadingFinished(2, downloadType);
                            }
                        } else {
                            // A non-successful HTTP status also maps to code 2, after logging the
                            // status and error body.
                            Log.e(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());
                            onLoadingFinished(2, downloadType);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetEventsResult> call, Throwable t) {
                        Log.e(TAG, "onFailure: ");
                        onLoadingFinished(3, downloadType);
                    }
                });
    }

    // type 3: quiet if data was already downloaded, otherwise with progress bar
    private int handleType(int type) {
        int downloadType;

        if (type == 3) {
            if (mIsDataDownloaded)
                downloadType = 2;
            else
                downloadType = 1;
        } else {
            downloadType = type;
        }

        return downloadType;
    }

    /**
     * Lets the host ask whether a download has finished yet, failed ones included.
     */
    public boolean isDataDownloaded() {
        return mIsDataDownloaded;
    }
}
