/*
 * Shows one history result as a scrolling list of items. When its view is created, it binds the
 * views and passes its arguments to a new HistoryDetailPresenter. That presenter calls back into
 * displayList or showSearchError. The fragment keeps the host activity as the OpenMap target for
 * item taps.
 */
package com.aldevio.android.history.fragment_route;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aldevio.android.R;
import com.aldevio.android.adapters.HistoryItemAdapter;
import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.models.HistoryItem;

public class HistoryDetailFragment extends Fragment implements HistoryDetailContract.MainView, ItemClickListener {

    RecyclerView recyclerViewDeviceList;
    View emptyDataView;

    private OpenMap listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_history_detail, container, false);
        // Binds this fragment to the XML layout
        ButterKnife.bind(this, view);
        // The presenter runs synchronously here, so the list or the error appears before the view
        // is returned; no field keeps the presenter.
        HistoryDetailPresenter presenter = new HistoryDetailPresenter(getContext(), this, getActivity());
        presenter.getBundleData(getArguments());
        // The host activity must implement OpenMap; otherwise this cast throws ClassCastException
        // and the screen fails to open.
        listener = (OpenMap) getActivity();
        // Returns the View for the fragment to display
        return view;
    }

    @Override
    public void showSearchError() {
        Toast.makeText(getContext(), getContext().getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
        getFragmentManager().popBackStack();
    }

    @Override
    public void displayList(GetHistoryResult getHistoryResult) {
        // A null result shows the empty-data layout instead of building an adapter, and the list
        // is left without one.
        if (getHistoryResult == null){
            emptyDataView.setVisibility(View.VISIBLE);
            return;
        }
        // The adapter gets both the item list and the whole result, and its taps come back to this
        // fragment's onClick.
        HistoryItemAdapter historyRecyclerViewAdapter = new HistoryItemAdapter(getContext(), getHistoryResult.items, getHistoryResult);
        historyRecyclerViewAdapter.setClickListener(this);

        recyclerViewDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewDeviceList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewDeviceList.setAdapter(historyRecyclerViewAdapter);

    }

    @Override
    public void onClick(HistoryItem historyItem) {
        listener.displayMap(historyItem);
    }

    /**
     * The host activity must implement this to receive the HistoryItem the user tapped; displayMap
     * is called once per tap.
     */
    public interface OpenMap {
        void displayMap(HistoryItem historyItem);
    }
}
