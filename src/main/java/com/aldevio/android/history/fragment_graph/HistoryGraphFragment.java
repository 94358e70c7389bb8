/*
 * Shows a trip's summary figures and a line chart of one sensor at a time. On view creation it
 * builds a presenter that reads the fragment arguments and later calls displayGraph with the
 * history result and the per-sensor series it has computed. displayGraph fills the summary, stores
 * the series, loads the sensor list into a spinner and wires the zoom buttons; each spinner
 * selection looks up the matching series and rebuilds the chart through updateChart.
 */
package com.aldevio.android.history.fragment_graph;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.aldevio.android.R;
import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.models.HistoryItemCoord;
import com.aldevio.android.models.HistorySensor;
import com.aldevio.android.models.PrecalculatedGraphData;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryGraphFragment extends Fragment implements GraphContract.MainView {
    private View mView;
    private GetHistoryResult mGetHistoryResult;
    /**
     * Per-sensor series from the presenter; it stays null until displayGraph runs, and updateChart
     * draws nothing while it is null.
     */
    private ArrayList<PrecalculatedGraphData> precalculatedGraphDatas;

    public HistoryGraphFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_history_graph, container, false);
        ButterKnife.bind(this, mView);
        // A new presenter is made on each view creation. getBundle may call showSearchError at
        // once, which finishes the activity, but the inflated view is still returned.
        GraphContract.HistoryGraphPresenter presenter
                = new HistoryGraphPresenter(getContext(), this, getActivity());
        presenter.getBundle(getArguments(), getActivity().getIntent());
        return mView;
    }

    @Override
    public void displayGraph(final GetHistoryResult getHistoryResult, ArrayList<HistoryItemCoord> historyItemCoords, ArrayList<PrecalculatedGraphData> data) {
        setupSummaryWindow(getHistoryResult);
        this.mGetHistoryResult = getHistoryResult;
        precalculatedGraphDatas = data;
        final Spinner dataSpinner = (Spinner) mView.findViewById(R.id.dataSpinner);
        // The adapter is only attached while the fragment has an activity; without it the spinner
        // stays empty and no chart is drawn.
        if (getActivity() != null){
            ArrayAdapter<HistorySensor> myAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, getHistoryResult.sensors);
            dataSpinner.setAdapter(myAdapter);
        }
        final LineChart chart = (LineChart) mView.findViewById(R.id.chart);

        // Spinner fires this for the initially selected item once it lays out with an adapter, so
        // the first sensor is charted without user action.
        dataSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                final HistorySensor selectedSensor = (HistorySensor) dataSpinner.getItemAtPosition(i);
                updateChart(chart, selectedSensor);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Colors here and below are packed ARGB ints; updateChart later turns grid background
        // drawing off again.
        chart.setGridBackgroundColor(-657931);

        chart.setDrawGridBackground(true);
        chart.setDescription("");


        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        mView.findViewById(R.id.chart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The zoom buttons step the chart's scale, while pinch zoom and drag stay available
        // alongside them.
        mView.findViewById(R.id.graph_zoom_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chart.zoomIn();
            }
        });
        mView.findViewById(R.id.graph_zoom_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chart.zoomOut();
            }
        });

    }

    private void setupSummaryWindow(GetHistoryResult item){
        ((TextView) mView.findViewById(R.id.tvDistanceSum)).setText(item.distance_sum);
        ((TextView) mView.findViewById(R.id.tvTopSpeed)).setText(item.top_speed);
        ((TextView) mView.findViewById(R.id.tvMoveDuration)).setText(item.move_duration);
        ((TextView) mView.findViewById(R.id.tvStopDuration)).setText(item.stop_duration);
        ((TextView) mView.findViewById(R.id.tvFuelConsumption)).setText(item.fuel_consumption);
    }

    @Override
    public void showSearchError() {
        Toast.makeText(getContext(), getContext().getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    /**
     * Finds the series whose sensor_id equals the selected sensor's id and redraws the chart from
     * it. The scan continues after a hit, so with duplicate ids the last match wins, and null ids
     * are skipped. With no match, or before data arrives, it returns and leaves the current chart
     * as it is.
     */
    private void updateChart(final LineChart chart, final HistorySensor selectedSensor) {
        PrecalculatedGraphData data = null;
        if (precalculatedGraphDatas != null) {
            for (PrecalculatedGraphData precalculatedGraphData : precalculatedGraphDatas) {
                if (precalculatedGraphData.sensor_id != null) {
                    if (precalculatedGraphData.sensor_id.equals(selectedSensor.id)) {
                        data = precalculatedGraphData;
                    }
                }
            }
        }
        if (data == null) {
            return;
        }
        // Old data is cleared first so each selection shows only one series.
        chart.clear();

        chart.setHighlightPerTapEnabled(false);

        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(-657931);
        final YAxis yAxis = chart.getAxisLeft();
        // Lets the axis start away from zero; the minimum is set explicitly below.
        yAxis.setStartAtZero(false);

        // Labels round to the nearest whole number and append the sensor's sufix, so 12.6 with
        // sufix "x" gives "13x".
        YAxisValueFormatter yAxisValueFormatter = new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                return String.valueOf(Math.round(v)) +  selectedSensor.sufix ;
            }
        };
        yAxis.setValueFormatter(yAxisValueFormatter);

        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setTextColor(-5066062); // left y-axis
        chart.getXAxis().setTextColor(-5066062);
        chart.getXAxis().setGridColor(-1381654);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getAxisLeft().setGridColor(-1381654);
        // Passing true forces exactly four evenly spaced labels on the left axis.
        chart.getAxisLeft().setLabelCount(4, true);
        // The axis floor is zero unless a value is negative: {3, 5} gives 0 and {3, -2, 5} gives
        // -2. An empty series also gives 0, which avoids Collections.min throwing on an empty
        // list.
        chart.getAxisLeft().setAxisMinValue(data.sensorDataValues.isEmpty() ? 0f : Math.min(0f, Collections.min(data.sensorDataValues)));

        // Each entry's x index points into data.xVals, so the two lists must match in length and
        // order, as the presenter builds them.
        LineDataSet elemntSet = new LineDataSet(data.yVals, selectedSensor.name);
        elemntSet.setColor(-6381922);
        elemntSet.setDrawCircles(false);
        elemntSet.setLineWidth(1f);
        elemntSet.setDrawValues(false);
        elemntSet.setFillAlpha(100);
        elemntSet.setFillColor(-2236963);
        elemntSet.setDrawFilled(true);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(elemntSet);

        chart.setData(new LineData(data.xVals, dataSets));
    }
}
