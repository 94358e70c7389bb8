/*
 * Shows every coordinate point of a history result in one list and opens a detail dialog for a
 * tapped point. The view binds its list first. A StatisticsPresenter then reads the arguments and
 * calls displayList or showSearchError. Taps are sent back to the presenter by position.
 */
package com.aldevio.android.history.fragment_statistics;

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

import com.google.gson.Gson;
import com.aldevio.android.R;
import com.aldevio.android.adapters.ItemHistoryAdapter;
import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.models.HistoryItemCoord;

import java.util.ArrayList;

public class HistoryStatisticsFragment extends Fragment implements StatisticsContract.MainView, ItemHistoryAdapter.ItemPositionClickListener {
    RecyclerView itemList;

    private StatisticsPresenter mStatisticslPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);

        ButterKnife.bind(this, view);

        // The presenter is kept in a field because later taps call it; it also receives the
        // fragment manager that shows the dialog.
        mStatisticslPresenter = new StatisticsPresenter(getContext(), this, getActivity(), getFragmentManager());
        mStatisticslPresenter.getBundle(getArguments(), getActivity().getIntent());

        // Returns the View for the fragment to display
        return view;
    }

    @Override
    public void showSearchError() {
        Toast.makeText(getContext(), getContext().getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
        // Unlike the route screen, an error here closes the whole host activity.
        getActivity().finish();
    }

    @Override
    public void displayList(GetHistoryResult getHistoryResult, ArrayList<HistoryItemCoord> historyItemCoords) {
        // Gson serializes the sensors of the whole result to a JSON string, which the adapter
        // receives together with the flat list of points.
        ItemHistoryAdapter adapter = new ItemHistoryAdapter(getContext(), historyItemCoords, new Gson().toJson(getHistoryResult.sensors));
        adapter.setItemClickLiistener(this);
        itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        itemList.setItemAnimator(new DefaultItemAnimator());
        itemList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        // The position is the adapter index, which matches the presenter's flattened list of
        // points.
        mStatisticslPresenter.openDialogFragment(position);
    }
}
