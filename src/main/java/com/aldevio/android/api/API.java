/*
 * Builds and caches a shared Retrofit instance and the two service interfaces created from it, one
 * for the main API and one for the alerts API. Both getters rebuild Retrofit when none exists yet
 * or when MainApplication reports that regeneration is needed. The base URL comes from the
 * "server" value stored in DataSaver, so a rebuild picks up a changed server. Only get() clears
 * the flag, and only after it has recreated its interface. The client uses HTTP/1.1, 30-second
 * timeouts and a disk cache under the app cache directory.
 */
package com.aldevio.android.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.aldevio.android.api.typeadapters.SensorsListTypeAdapter;
import com.aldevio.android.api.typeadapters.ServicesListTypeAdapter;
import com.aldevio.android.api.typeadapters.TailItemsListTypeAdapter;
import com.aldevio.android.models.Sensor;
import com.aldevio.android.models.Service;
import com.aldevio.android.models.TailItem;
import com.aldevio.android.tools.alert_data.model.add_alert.Default;
import com.aldevio.android.tools.alert_data.network.AlertsApiInterface;
import com.aldevio.android.tools.alert_data.network.DefaultTypeAdapter;
import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.MainApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class API {

    public static final String DEFAULT_BASE_URL = "https://www.tracker.example/";
    public static final String DEFAULT_BASE_DEMO_URL = "https://demo.tracker.example/";

    public static final String DEFAULT_BASE_DEMO_EMAIL = "demo@tracker.example";
    public static final String DEFAULT_BASE_DEMO_PASSWORD = "<DEMO_PASSWORD>";

    /**
     * Shared by both getters and replaced on every createRetrofit call; interfaces created from an
     * older instance keep using that older instance.
     */
    private static Retrofit sRetrofit;
    private static ApiInterface apiInterface;

    private static AlertsApiInterface sAlertsApiInterface;

    private static final long HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 1024L;

    private static final long CONNECTION_TIMEOUT_IN_SECONDS = 30;

    public static ApiInterface get(Context context) {
        // The flag is read twice in this method, once to rebuild Retrofit and once to recreate the
        // interface, so it must stay set until after the second check.
        if (sRetrofit == null || MainApplication.isApiRegenerationNeeded()) {
            createRetrofit(context);
        }

        if (apiInterface == null || MainApplication.isApiRegenerationNeeded()) {
            // The flag is cleared only here. When getAlertsApi triggers a rebuild, the flag stays
            // set, so the next get() rebuilds Retrofit once more.
            MainApplication.setApiRegenerationNeeded(false);
            apiInterface = sRetrofit.create(ApiInterface.class);
        }
        return apiInterface;
    }

    public static AlertsApiInterface getAlertsApi(Context context) {
        if (sRetrofit == null || MainApplication.isApiRegenerationNeeded()) {
            createRetrofit(context);
        }

        // No flag check is needed here because createRetrofit nulls this field, so any rebuild
        // forces a fresh interface on the next line.
        if (sAlertsApiInterface == null) {
            sAlertsApiInterface = sRetrofit.create(AlertsApiInterface.class);
        }
        return sAlertsApiInterface;
    }

    private static OkHttpClient getOkHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE the interceptor stays in the chain but logs no requests or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        builder
                .addInterceptor(logging)
                .retryOnConnectionFailure(true)
                // Ask the server to close the connection after each request
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request().newBuilder()
                                .addHeader("Connection:", "close")
                                .build());
                    }
                })
                .connectTimeout(CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .readTimeout(CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .writeTimeout(CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
        // Without a context or a cache directory, the client is built with no HTTP cache.
        if (context != null) {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null) {
                File httpCacheDirectory = new File(cacheDir, "HttpResponseCache");
                // The size is in bytes, so the cache holds at most 1024 bytes.
                final Cache cache = new Cache(httpCacheDirectory, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
                builder.cache(cache);
            }
        }

        return builder.build();
    }

    private static void createRetrofit(Context context) {
        // Lenient parsing accepts malformed JSON. The Sensor, Service and TailItem lists and the
        // Default type are read through custom adapters, registered by exact parameterized type,
        // so only fields declared as ArrayList of that element type use them.
        Gson gson = new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(TypeToken.getParameterized(ArrayList.class, Sensor.class)
                        .getType(), new SensorsListTypeAdapter())
                .registerTypeAdapter(TypeToken.getParameterized(ArrayList.class, Service.class)
                        .getType(), new ServicesListTypeAdapter())
                .registerTypeAdapter(TypeToken.getParameterized(ArrayList.class, TailItem.class)
                        .getType(), new TailItemsListTypeAdapter())
                .registerTypeAdapter(TypeToken.get(Default.class).getType(),
                        new DefaultTypeAdapter())
                .create();

        // This is cleared so getAlertsApi recreates it against the new Retrofit. The apiInterface
        // field is not cleared here and relies on the regeneration flag instead.
        sAlertsApiInterface = null;
        // The cast assumes DataSaver stored the "server" entry as a String.
        sRetrofit = new Retrofit.Builder()
                .baseUrl((String) DataSaver.getInstance(context).load("server"))
                .client(getOkHttpClient(context))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
