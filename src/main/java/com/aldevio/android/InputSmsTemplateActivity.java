/*
 * Handles the SMS version of template entry. It reads a title and a message, rejects either if
 * empty, and sends both with the stored "api_key" and the current language to
 * API.addUserSmsTemplate. A returned item is handed back to the caller as JSON in the "item" extra
 * with RESULT_OK, and the activity then closes. Any error or network failure only shows a toast,
 * so the form stays filled for another attempt.
 */
package com.aldevio.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.aldevio.android.api.API;
import com.aldevio.android.api.responses.AddUserSmsTemplateResult;
import com.aldevio.android.base.BaseActivity;
import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.LanguageHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputSmsTemplateActivity extends BaseActivity {

    private static final String TAG = InputSmsTemplateActivity.class.getSimpleName();

    @BindView(R.id.imageView_back)
    View back;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.message)
    EditText message;
    @BindView(R.id.addNew)
    View addNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_input_sms_template);
        // Must come after setContentView, since the binding resolves ids in the inflated layout
        // and throws on a missing view; the listeners below assume the fields are set.
        ButterKnife.bind(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        addNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t = title.getText().toString();
                String m = message.getText().toString();

                // Message validation only runs once the title is non-empty, so one toast appears
                // at a time. Text is compared without trimming, so whitespace-only input is
                // accepted.
                if (t.equals("")) {
                    Toast.makeText(InputSmsTemplateActivity.this, R.string.titleFieldRequired, Toast.LENGTH_SHORT).show();
                } else if (m.equals("")) {
                    Toast.makeText(InputSmsTemplateActivity.this, R.string.messageFieldRequired, Toast.LENGTH_SHORT).show();
                } else {
                    // The api key is loaded from DataSaver and cast to String, then the request is
                    // enqueued so the UI thread is not blocked while it runs.
                    API.get(InputSmsTemplateActivity.this).addUserSmsTemplate(
                            (String) DataSaver.getInstance(InputSmsTemplateActivity.this).load("api_key"),
                            LanguageHelper.getLanguage(InputSmsTemplateActivity.this),
                            t, m
                    ).enqueue(new Callback<AddUserSmsTemplateResult>() {
                        @Override
                        public void onResponse(Call<AddUserSmsTemplateResult> call, Response<AddUserSmsTemplateResult> response) {
                            Log.d(TAG, "onResponse: ");
                            // Non-2xx statuses skip body parsing and fall to the else branch,
                            // which logs the status code and error body.
                            if (response.isSuccessful()) {
                                AddUserSmsTemplateResult result = response.body();
                                // A successful status can still come with a null body, which is
                                // treated like a server error.
                                if (result != null) {
                                    Intent additionDataIntent = new Intent();
                                    // Only the item field is forwarded, re-encoded by Gson as a
                                    // string extra that the caller must decode into the same type.
                                    additionDataIntent.putExtra("item", new Gson().toJson(result.item));
                                    setResult(Activity.RESULT_OK, additionDataIntent);
                                    finish();
                                } else {
                                    Log.d(TAG, "onResponse: result=null");
                                    Toast.makeText(InputSmsTemplateActivity.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Log.e(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());
                                Toast.makeText(InputSmsTemplateActivity.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<AddUserSmsTemplateResult> call, Throwable t) {
                            Log.e(TAG, "onFailure: ");
                            Toast.makeText(InputSmsTemplateActivity.this, getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
