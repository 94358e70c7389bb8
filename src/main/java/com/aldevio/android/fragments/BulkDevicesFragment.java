/*
 * Fragment showing a searchable list of devices passed in its arguments, with a button that
 * removes it. onCreateView reads the device list and passes it, with this fragment, to
 * BulkDevicesAdapter. It then wires the close button and the search box, where both text changes
 * and submits call the adapter's filter. The adapter calls back into itemSelected, which forwards
 * the chosen device to MainActivity.
 */
package com.aldevio.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldevio.android.MainActivity;
import com.aldevio.android.R;
import com.aldevio.android.adapters.BulkDevicesAdapter;
import com.aldevio.android.models.Device;

import java.util.ArrayList;

public class BulkDevicesFragment extends Fragment {

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.close_drawer_button)
	ImageView closeDrawer;
	@BindView(R.id.search_view)
	SearchView searchView;

	/**
	 * This empty list is replaced in onCreateView by the list from the arguments.
	 */
	private ArrayList<Device> devicesArray = new ArrayList<Device>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.bulk_devices_fragment, container, false);
		ButterKnife.bind(this, v);

		// The fragment needs arguments holding a parcelable list under "devicesArray"; without
		// arguments, getArguments() returns null and this line throws.
		devicesArray = getArguments().getParcelableArrayList("devicesArray");

		final BulkDevicesAdapter bulkDevicesAdapter = new BulkDevicesAdapter(devicesArray, getActivity(), this);

		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
		if (layoutManager instanceof LinearLayoutManager) {
			((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
		}
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(bulkDevicesAdapter);

		closeDrawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes only this fragment, in its own transaction; the host activity stays.
				getActivity().getSupportFragmentManager().beginTransaction().remove(BulkDevicesFragment.this).commit(); // close fragment
			}
		});

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Submit and change both filter, so the list narrows on each keystroke, and
				// returning true marks the event as handled.
				bulkDevicesAdapter.filter(query);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				bulkDevicesAdapter.filter(newText);
				return true;
			}
		});

		return v;
	}

	/**
	 * Looks up the device in devicesArray by position, so the adapter has to pass an index into
	 * that list. The host must be a MainActivity, or the cast throws.
	 */
	public void itemSelected(int position) {
		((MainActivity) getActivity()).showDevice(devicesArray.get(position));
	}
}
