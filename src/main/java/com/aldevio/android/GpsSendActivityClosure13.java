package com.aldevio.android;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.aldevio.android.api.API;
import com.aldevio.android.models.Attribute;
import com.aldevio.android.models.DeviceCommand;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GpsSendActivityClosure13 implements AdapterView.OnItemSelectedListener {
   final GpsSendActivity activity;
   final ArrayList<DeviceCommand> commandsList;
   
   GpsSendActivityClosure13(final GpsSendActivity activity, final ArrayList<DeviceCommand> commandsList) {
      super();
      this.activity = activity;
      this.commandsList = commandsList;
   }
   
   @Override
   public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
      for (int i = 0; i < commandsList.size(); ++i) {
         if (adapterView.getItemAtPosition(position).toString().equals(commandsList.get(i).getTitle())) {
            if (((DeviceCommand) commandsList.get(i)).getAttributes() == null) {
               activity.cleanLayout();
               final int index = i;
               activity.vSend.setOnClickListener((view1) -> {
                  API.get(activity).sendGprsCommand(activity.api_key, activity.getResources().getString(R.string.lang), activity.deviceId_GLOBAL, ((DeviceCommand) commandsList.get(index)).getType()).enqueue(new Callback<Void>() {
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
                  });
               });
            }
            else if (((Attribute) ((DeviceCommand) commandsList.get(i)).getAttributes().get(0)).getType().equals("select")) {
               activity.createSelectLayout((DeviceCommand) commandsList.get(i));
            }
            else if (((Attribute) ((DeviceCommand) commandsList.get(i)).getAttributes().get(0)).getType().equals("string")) {
               activity.createStringLayout((DeviceCommand) commandsList.get(i));
            }
            else if (((Attribute) ((DeviceCommand) commandsList.get(i)).getAttributes().get(0)).getType().equals("text")) {
               activity.createTextLayout((DeviceCommand) commandsList.get(i));
            }
         }
      }
   }
   
   @Override
   public void onNothingSelected(final AdapterView<?> adapterView) {
   }
}
