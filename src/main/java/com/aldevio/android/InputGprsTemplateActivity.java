/*
 * Collects a title and a message for a new GPRS template and posts them to the server. The post
 * goes through API.addUserGprsTemplate, together with the stored "api_key" and the current
 * language. If the server returns a body, the created item goes back to the calling screen as JSON
 * under the "item" extra with RESULT_OK, and the activity finishes. Empty input, a non-2xx status,
 * a missing body or a network failure each show a toast and leave the screen open, so the user can
 * edit the fields and press the button again. The back view only triggers normal back navigation.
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
import com.aldevio.android.api.responses.AddUserGprsTemplateResult;
import com.aldevio.android.base.BaseActivity;
import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.LanguageHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputGprsTemplateActivity extends BaseActivity {

    private static final String TAG = InputGprsTemplateActivity.class.getSimpleName();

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

        setContentView(R.layout.activity_input_gprs_template);
        // Binding has to follow setContentView, because the generated binding searches the
        // window's decor view and throws if a required id is not yet inflated; the listeners below
        // rely on these fields being non-null.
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
                Log.d(TAG, "onClick: ");
                String t = title.getText().toString();
                String m = message.getText().toString();

                // Title is checked before message, so with both fields empty only the title toast
                // appears. The text is not trimmed, so a title of a single space counts as filled
                // and is sent unchanged.
                if (t.equals("")) {
                    Toast.makeText(InputGprsTemplateActivity.this, R.string.titleFieldRequired, Toast.LENGTH_SHORT).show();
                } else if (m.equals("")) {
                    Toast.makeText(InputGprsTemplateActivity.this, R.string.messageFieldRequired, Toast.LENGTH_SHORT).show();
                } else {
                    // The call is enqueued asynchronously and its callbacks run later. The
                    // activity stays interactive in the meantime, and the result is only set once
                    // the server answers.
                    API.get(InputGprsTemplateActivity.this).addUserGprsTemplate(
                            (String) DataSaver.getInstance(InputGprsTemplateActivity.this).load("api_key"),
                            LanguageHelper.getLanguage(InputGprsTemplateActivity.this),
                            t, m
                    ).enqueue(new Callback<AddUserGprsTemplateResult>() {
                        @Override
                        public void onResponse(Call<AddUserGprsTemplateResult> call, Response<AddUserGprsTemplateResult> response) {
                            Log.d(TAG, "onResponse: ");
                            // isSuccessful covers 2xx status codes only; any other status takes
                            // the else branch, which logs the code and error body.
                            if (response.isSuccessful()) {
                                AddUserGprsTemplateResult result = response.body();
                                // A 2xx response with no parseable body gives a null body here and
                                // is reported to the user as a generic error, the same as a failed
                                // status.
                                if (result != null) {
                                    Intent additionDataIntent = new Intent();
                                    // Only result.item is returned, re-serialized with a fresh
                                    // Gson, so the caller has to parse the "item" string back into
                                    // the same item type.
                                    additionDataIntent.putExtra("item", new Gson().toJson(result.item));
                                    setResult(Activity.RESULT_OK, additionDataIntent);
                                    finish();
                                } else {
                                    Log.d(TAG, "onResponse: result=null");
                                    Toast.makeText(InputGprsTemplateActivity.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Log.e(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());
                                Toast.makeText(InputGprsTemplateActivity.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<AddUserGprsTemplateResult> call, Throwable t) {
                            Log.e(TAG, "onFailure: ");
                            Toast.makeText(InputGprsTemplateActivity.this, getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

}
