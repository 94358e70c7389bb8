/*
 * Handles Firebase instance-ID token refreshes by saving the new token in the shared preference
 * manager and, when the user already has an API key, sending it to the backend together with the
 * current language through Retrofit. Failures and empty responses are logged and shown as a toast.
 * With no API key there is no server call, and only a refreshed flag is stored.
 */
package com.aldevio.android.utils;

import android.util.Log;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.aldevio.android.R;
import com.aldevio.android.api.API;
import com.aldevio.android.api.responses.RefreshFCMTokenResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    private final String TAG = getClass().getSimpleName();

    MyPreferenceManager prefs;

    /**
     * Relies on the Application being created first so that MainApplication.get() is set.
     */
    public FirebaseInstanceIDService() {
        prefs = MainApplication.get().getPrefManager();
    }

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        prefs.setFCMToken(refreshedToken);

        Log.d(TAG, "Refreshed token: " + refreshedToken);

        String apiKey = prefs.getAPIKey();
        // The server call runs only for a logged-in state, meaning an API key stored in
        // preferences; enqueue runs it asynchronously and reports back through the callback.
        if (apiKey != null) {
            Call<RefreshFCMTokenResult> refreshFCMTokenResultCall = API.get(getBaseContext())
                    .refreshFCMToken(apiKey, LanguageHelper.getLanguage(this), refreshedToken);
            refreshFCMTokenResultCall.enqueue(new Callback<RefreshFCMTokenResult>() {
                @Override
                public void onResponse(Call<RefreshFCMTokenResult> call, Response<RefreshFCMTokenResult> response) {
                    Log.d(TAG, "onResponse: ");
                    if (response.isSuccessful()){
                        RefreshFCMTokenResult refreshFCMTokenResult = response.body();
                        // A successful HTTP status with an empty body counts as an error for the
                        // user.
                        if (refreshFCMTokenResult != null) {
                            Log.d(TAG, "Refresh token success:" + refreshFCMTokenResult);
                        } else {
                            Log.d(TAG, "onResponse: result=null");
                            Toast.makeText(FirebaseInstanceIDService.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.e(TAG, "Refresh token fail: statusCode=" + response.code() + ", errorBody=" + response.errorBody());
                        Toast.makeText(FirebaseInstanceIDService.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<RefreshFCMTokenResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ");
                    Toast.makeText(FirebaseInstanceIDService.this, getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The flag is set only in this branch, not after a successful upload.
            prefs.setIsFCMTokenRefreshed(true);
        }
    }

}
