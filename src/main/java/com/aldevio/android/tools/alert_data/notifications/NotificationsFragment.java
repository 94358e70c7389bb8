/*
 * Hosts the notifications list screen. It receives the Notification list as a JSON string
 * argument, parses it in onCreate and passes it to the presenter. Whenever setData or updateUi is
 * called, it builds a new NotificationAdapter over the presenter's list. As the adapter's
 * listener, it forwards each toggle and text edit to the matching presenter method. The presenter
 * must be set through setPresenter before onCreate, because onCreate calls it without a check.
 */
package com.aldevio.android.tools.alert_data.notifications;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.common.internal.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldevio.android.R;
import com.aldevio.android.base.BaseFragment;
import com.aldevio.android.tools.alert_data.model.add_alert.Notification;
import com.aldevio.android.tools.alert_data.notifications.model.SelectedNotifications;

import java.util.ArrayList;

public class NotificationsFragment extends BaseFragment implements NotificationsContract.View,
                                                                   NotificationsContract.AdapterView {

    private static final String TAG = NotificationsFragment.class.getSimpleName();

    private static final String ARGUMENT_NOTIFICATIONS = "notifications";

    private NotificationsContract.Presenter mPresenter;

    private RecyclerView rvList;

    /**
     * The list travels as a Gson string in the arguments bundle. onCreate turns it back into
     * objects with a parameterized TypeToken.
     */
    public static NotificationsFragment newInstance(ArrayList<Notification> notifications) {
        String notificationsJson = new Gson().toJson(notifications);

        NotificationsFragment fragment = new NotificationsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_NOTIFICATIONS, notificationsJson);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void setPresenter(NotificationsContract.Presenter presenter) {
        // checkNotNull throws on null, so mPresenter is non-null once this returns.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onError(int errorResourceId) {
        // -1 stands for no resource. In that case, or when the view is gone, the error is only
        // logged.
        if (getView() != null && errorResourceId != -1) {
            Snackbar.make(getView(), errorResourceId, Snackbar.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "onError: getView() == null ||                 errorResourceId == null");
        }
    }

    @Override
    public void onError(String error) {
        // "-" is the same no-value marker used for inputs, so it is never shown.
        if (getView() != null && error != null && !error.equals("-")) {
            Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "onError: getView() == null ||                 errorMessage == null");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mPresenter must already be set, which the presenter's constructor does by calling
        // setPresenter. Otherwise this throws.
        mPresenter.onCreate();

        if (getArguments() != null && getArguments().containsKey(ARGUMENT_NOTIFICATIONS)) {
            // The parameterized type makes Gson build Notification objects inside the ArrayList,
            // not generic maps.
            ArrayList<Notification> list = new Gson().fromJson(getArguments().getString(ARGUMENT_NOTIFICATIONS),
                    TypeToken.getParameterized(ArrayList.class, Notification.class).getType());

            // No adapter is attached here. setData and updateUi attach one, and both need the
            // rvList created in onCreateView.
            mPresenter.setData(list);
        } else {
            Log.e(TAG, "onCreate: getArguments() == null || ARGUMENT_NOTIFICATIONS need to be passed " +
                    "as argument");
            onError(R.string.errorHappened);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Pan mode keeps the focused text field above the soft keyboard without resizing the list.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        rvList = root.findViewById(R.id.notification_rv);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        return root;
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingFinished() {
        hideLoading();
    }

    @Override
    public void setData(ArrayList<Notification> list) {
        if (list != null) {
            // Passing the list to the presenter rebuilds its flags. The adapter then reads the
            // same list object the presenter now holds.
            mPresenter.setData(list);

            NotificationAdapter mAdapter = new NotificationAdapter(getContext(),
                    mPresenter.getNotifications(), this);

            rvList.setAdapter(mAdapter);
        } else {
            Log.e(TAG, "setData: list == null");
        }
    }

    @Override
    public SelectedNotifications getSelectedNotifications() {
        return mPresenter.getSelectedNotifications();
    }

    @Override
    public NotificationsContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void updateUi() {

        // The edit data is merged into the presenter's list first. Then a new adapter rebinds
        // every row with the updated checkbox and input values.
        mPresenter.updateNotifications();

        NotificationAdapter mAdapter = new NotificationAdapter(getContext(),
                mPresenter.getNotifications(), this);

        rvList.setAdapter(mAdapter);
    }

    /**
     * This and the callbacks below pass the event to the presenter unchanged.
     */
    @Override
    public void onSoundToggled() {
        mPresenter.toggleSound();
    }

    @Override
    public void onPushToggled() {
        mPresenter.togglePush();
    }

    @Override
    public void onEmailToggled() {
        mPresenter.toggleEmail();
    }

    @Override
    public void onSmsToggled() {
        mPresenter.toggleSms();
    }

    @Override
    public void onWebhookToggled() {
        mPresenter.toggleWebhook();
    }

    @Override
    public void onEmailEntered(String email) {
        mPresenter.setEmail(email);
    }

    @Override
    public void onPhoneNumberEntered(String number) {
        mPresenter.setPhoneNumber(number);
    }

    @Override
    public void onWebhookUrlEntered(String url) {
        mPresenter.setWebhookUrl(url);
    }
}
