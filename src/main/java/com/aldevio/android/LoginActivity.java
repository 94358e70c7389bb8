/*
 * Runs the sign-in screen. onCreate fills the server spinner and the credential fields from values
 * DataSaver kept, sets the language flag and wires the flag, sign-in and demo views. Both sign-in
 * paths end in signIn, which stores the chosen server and posts the login request. On success it
 * saves the returned API hash, keeps or clears the credentials and opens MainActivity.
 */
package com.aldevio.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aldevio.android.api.API;
import com.aldevio.android.api.responses.LoginResult;
import com.aldevio.android.base.BaseActivity;
import com.aldevio.android.custom.SameSelectionSpinner;
import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.LanguageHelper;
import com.aldevio.android.utils.MainApplication;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    /**
     * These are the codes offered in the language picker: a language first, then an optional
     * region after an underscore.
     */
    static final String[] LOCALES = {"ar", "az_AZ", "de", "de_DE", "de_AT", "en_NZ", "en_US", "es_US", "fr_FR",
            "fa", "pt", "pt_PT", "pt_BR", "es", "es_ES", "es_DO", "es_MX", "en_GB"};

    ImageView ivBackground, flag, logoImage;
    EditText username, password;
    SameSelectionSpinner serversSpinner;
    Button signin, register, adminLoginButton;
    CheckBox rememberMeCheckBox;
    TextView support, demo, manual, flagClickzone, poweredBy, aldevio, rememberMeTextView;
    ProgressBar progress;
    ConstraintLayout mainLayout;

    private DataSaver dataSaver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        dataSaver = DataSaver.getInstance(this);

        // The default server always comes first. A saved server is appended only if it differs
        // from it, so the list never holds a duplicate.
        ArrayList<String> servers = new ArrayList<>();
        servers.add(API.DEFAULT_BASE_URL);
        String saved = (String) dataSaver.load("server");
        if (saved != null && !servers.contains(saved))
            servers.add(saved);
        serversSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, servers));
        // indexOf gives -1 for a null or missing value, and that is clamped to 0. With nothing
        // saved the default server is selected; with a saved custom server, entry 1 is selected.
        serversSpinner.setSelection(Math.max(0, servers.indexOf(saved)));

        // A username is saved only when remember-me was on, so its presence also restores the
        // password and checks the box.
        String kept = (String) dataSaver.load("username");
        if (kept != null) {
            username.setText(kept);
            password.setText((String) dataSaver.load("password"));
            rememberMeCheckBox.setChecked(true);
        }

        int flagResId = LanguageHelper.getCountryFlagResourceId(this);
        // A value of -1 means no flag resource was found, so the layout's image stays.
        if (flagResId != -1)
            flag.setImageResource(flagResId);

        flagClickzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(LoginActivity.this).setItems(LOCALES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Appending "_-" guarantees at least two parts: "de_AT" gives de and AT,
                        // while "ar" gives ar and "-".
                        String[] locale = (LOCALES[which] + "_-").split("_");
                        MainApplication.get().onLanguageChanged(LoginActivity.this, locale[0], locale[1]);
                        // recreate rebuilds the activity, running onCreate again after the
                        // language change.
                        recreate();
                    }
                }).show();
            }
        });

        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String u = username.getText().toString();
                String p = password.getText().toString();
                // Blank fields stop here with a toast. Spaces are not trimmed, so an entry of only
                // spaces still goes to the server.
                if (u.equals("") || p.equals("")) {
                    Toast.makeText(LoginActivity.this, R.string.fieldsRequired, Toast.LENGTH_SHORT).show();
                } else {
                    signIn((String) serversSpinner.getSelectedItem(), u, p, rememberMeCheckBox.isChecked());
                }
            }
        });

        demo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Demo login skips the blank check and passes remember as false. A successful demo
                // login therefore clears stored credentials and leaves the demo server saved as
                // the selection.
                signIn(API.DEFAULT_BASE_DEMO_URL, API.DEFAULT_BASE_DEMO_EMAIL, API.DEFAULT_BASE_DEMO_PASSWORD, false);
            }
        });
    }

    private void signIn(String server, final String u, final String p, final boolean remember) {
        // A changed server is saved and flagged for API regeneration before API.get is called
        // below.
        if (!server.equals(dataSaver.load("server"))) {
            dataSaver.save("server", server);
            MainApplication.setApiRegenerationNeeded(true);
        }
        progress.setVisibility(View.VISIBLE);

        API.get(this).login(LanguageHelper.getLanguage(this), u, p).enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                progress.setVisibility(View.GONE);
                // A 2xx reply with no body counts as an error, like any non-2xx reply.
                if (response.isSuccessful() && response.body() != null) {
                    // The hash is kept both in DataSaver and in the preference manager.
                    dataSaver.save("api_key", response.body().user_api_hash);
                    MainApplication.get().getPrefManager().setAPIKey(response.body().user_api_hash);
                    // Saving null when remember is off drops any credentials kept earlier.
                    dataSaver.save("username", remember ? u : null);
                    dataSaver.save("password", remember ? p : null);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, R.string.errorHappened, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                // Network errors and response conversion errors land here rather than in
                // onResponse.
                progress.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
