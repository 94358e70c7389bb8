package com.aldevio.android;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//COMMAND FAIL AND SUCCESS CALLBACKS!
class GpsSendActivityClosure6 implements Callback<Void> {
   final GpsSendActivity activity;

   GpsSendActivityClosure6(final GpsSendActivity activity) {
      super();
      this.activity = activity;
   }
   
   @Override
   public void onResponse(final Call<Void> call, final Response<Void> response) {
      Log.d("RESPON SEND onResponse", response.message());
      if (response.isSuccessful()) {
         activity.showSnackbar(activity.getString(R.string.gprsCommandSent), activity.mainLayout);
         return;
      }
      if (response.code() == 400) {
         activity.showSnackbar(activity.getString(R.string.deviceOffline), activity.mainLayout);
         return;
      }
      activity.showSnackbar(activity.getString(R.string.errorHappened), activity.mainLayout);
   }
   
   @Override
   public void onFailure(final Call<Void> call, final Throwable t) {
      Log.d("RESPON SEND onFailure", String.valueOf(t.getMessage()));
      activity.showSnackbar(activity.getString(R.string.check_network_connection), activity.mainLayout);
   }
}
