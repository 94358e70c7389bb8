/*
 * Activity that hosts the history detail screen. It binds its views with ButterKnife, creates a
 * DetailPresenter and starts the search from its own launch Intent. It then maps the
 * bottom-navigation tabs to the presenter's display calls. As the presenter's view, it shows a
 * toast and closes itself on every error or empty outcome. It also relays map requests from
 * HistoryDetailFragment, toggles the progress bar through ProgressDisplay, and cancels the pending
 * request in onDestroy.
 */
package com.aldevio.android.history.details;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldevio.android.R;
import com.aldevio.android.history.fragment_route.HistoryDetailFragment;
import com.aldevio.android.models.HistoryItem;

public class HistoryDetail extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, DetailContract.MainView, HistoryDetailFragment.OpenMap, ProgressDisplay {

    private DetailPresenter mDetailPresenter;

    /**
     * Static, so it is reassigned on each onCreate and can be reached without an activity
     * reference.
     */
    public static Resources mResources;

    @BindView(R.id.progress_bar) ProgressBar progressBar;

    @BindView(R.id.navigation) BottomNavigationView navigation;
    @BindView(R.id.image_back)
    ImageView mBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);

        // Must come after setContentView so the bound views exist, and before they are used below.
        ButterKnife.bind(this);

        mResources = getResources();

        // This activity serves as both the Context and the MainView.
        mDetailPresenter = new DetailPresenter(this, HistoryDetail.this, getSupportFragmentManager());

        mDetailPresenter.getIntentExtras(getIntent());
        // A tab tapped before the result arrives hits the presenter's null check, and the screen
        // closes.
        navigation.setOnNavigationItemSelectedListener(this);

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the request stops while the activity is going away.
        mDetailPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Returning true marks the tab as selected; an unknown id returns false and the selection
        // does not change.
        switch (item.getItemId()) {
            case R.id.navigation_history_log:
                mDetailPresenter.displayHistoryStatisticsFragment();
                return true;
            case R.id.navigation_route:
                mDetailPresenter.displayDetailFragment();
                return true;
            case R.id.navigation_map:
                // No item is chosen from the tab, so the map fragment gets null under
                // HISTORY_ITEM.
                mDetailPresenter.displayMapFragment(null);
                return true;
            case R.id.navigation_graph:
                mDetailPresenter.displayGraphFragment();
                return true;
            default:break;
        }
        return false;
    }

    @Override
    public void showSearchError() {
        Toast.makeText(this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
        // Every error path toasts and then leaves the screen rather than showing an empty view.
        finish();
    }

    @Override
    public void showInterentError() {
        Toast.makeText(this, getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showNoData() {
        Toast.makeText(this, "No data", Toast.LENGTH_SHORT).show();
        finish();
    }


    @Override
    public void displayMap(HistoryItem item) {
        mDetailPresenter.displayMapFragment(item);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE keeps the bar's layout space, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);
    }
}
