/*
 * Runs one Retrofit history request for the device and date/time range fixed at construction.
 * getHistoryResult loads the stored api_key, builds the call with the current language and
 * enqueues it. The callback sends a successful body to onFinished and any HTTP error or transport
 * failure to onFailure. The call is kept for cancel, so getHistoryResult has to run before cancel.
 */
package com.aldevio.android.history.details;

import android.content.Context;
import android.util.Log;

import com.aldevio.android.api.API;
import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.LanguageHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GetDeviceDataImpl implements DetailContract.GetNoticeIntractor {

    private static final String TAG = GetDeviceDataImpl.class.getSimpleName();

    private Context mContext;
    private int deviceId;
    private String fromDate;
    private String fromTime;
    private String toDate;
    private String toTime;
    private Call<GetHistoryResult> call;

    public GetDeviceDataImpl(Context context, int deviceId, String fromDate, String fromTime, String toDate, String toTime) {

        this.mContext = context;
        this.deviceId = deviceId;
        this.fromDate = fromDate;
        this.fromTime = fromTime;
        this.toDate = toDate;
        this.toTime = toTime;
    }

    /**
     * Start custom device data request
     * @param onFinishedListener result callback
     */
    @Override
    public void getHistoryResult(OnFinishedListener onFinishedListener) {


        String userApiHash = (String) DataSaver.getInstance(mContext).load("api_key");

        call = API.get(mContext).getHistory(userApiHash, LanguageHelper.getLanguage(mContext), deviceId, fromDate, fromTime, toDate, toTime, false);

        Log.wtf("URL Called", "" + call.request().url());

        call.enqueue(new Callback<GetHistoryResult>() {
            @Override
            public void onResponse(Call<GetHistoryResult> call, Response<GetHistoryResult> response) {
                if (response.isSuccessful()) {
                    // A successful response may still have a null body, which DetailPresenter
                    // treats as no data.
                    onFinishedListener.onFinished(response.body());
                } else {
                    // Status codes outside 200–299 become an HttpException, so the listener
                    // handles every failure through onFailure.
                    onFinishedListener.onFailure(new HttpException(response));
                }
                Log.d(TAG, "GetHistoryResult onResponse: statusCode="+response.code()+", errorBody="+response.errorBody());
            }

            @Override
            public void onFailure(Call<GetHistoryResult> call, Throwable t) {
                // Cancellation also arrives in onFailure; it is dropped so a screen that is
                // closing is not told about an error.
                if (!call.isCanceled()) {
                    onFinishedListener.onFailure(t);
                }
            }
        });
    }

    /**
     * Cancel the request; a cancelled request reports nothing
     */
    public void cancel() {
        call.cancel();
    }
}
