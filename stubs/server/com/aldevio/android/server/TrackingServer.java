// Stand-in for the GPS tracking server: a local HTTP server (okhttp's MockWebServer on 127.0.0.1) that answers each
// path the app calls with the JSON a run gives it and keeps the requests it received. It computes no tracking data.
package com.aldevio.android.server;

import android.content.Context;
import android.os.Looper;

import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.MainApplication;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

public class TrackingServer implements Closeable {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final AtomicInteger answered = new AtomicInteger();

    public TrackingServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                MockResponse response = answers.get(pathOf(request));
                answered.incrementAndGet();
                return response != null ? response : new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return server.url("/api/").toString();
    }

    /** Points the app at this server, as a sign-in on it would: DataSaver "server" and "api_key", and the kept API key. */
    public TrackingServer useFor(Context context) {
        DataSaver.getInstance(context).save("server", url());
        DataSaver.getInstance(context).save("api_key", "key");
        MainApplication.get().getPrefManager().setAPIKey("key");
        MainApplication.setApiRegenerationNeeded(true);
        return this;
    }

    public TrackingServer answer(String path, String json) {
        return answer(path, 200, json);
    }

    public TrackingServer answer(String path, int code, String json) {
        answers.put(path, new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json").setBody(json));
        return this;
    }

    /** As {@link #answer(String, String)}, with the body sent only after the given delay. */
    public TrackingServer answerLate(String path, String json, long millis) {
        answer(path, json).answers.get(path).setBodyDelay(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    /** Waits until every request has been answered and the main looper has stayed idle for a while. */
    public void settle() {
        long deadline = System.currentTimeMillis() + 15000;
        long quietSince = System.currentTimeMillis();
        int seen = -1;
        while (System.currentTimeMillis() < deadline) {
            boolean ran = !shadowOf(Looper.getMainLooper()).isIdle();
            if (ran) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            int received = requests.size();
            if (ran || received != seen || answered.get() < received || callInFlight()) {
                seen = received;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** OkHttp names the thread of an enqueued call after its URL while the call runs. */
    private static boolean callInFlight() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    public RecordedRequest last(String path) {
        RecordedRequest last = null;
        for (RecordedRequest request : requests) {
            if (pathOf(request).equals(path)) {
                last = request;
            }
        }
        return last;
    }

    public int count(String path) {
        int count = 0;
        for (RecordedRequest request : requests) {
            if (pathOf(request).equals(path)) {
                count++;
            }
        }
        return count;
    }

    /** The query and form-body parameters of a request, decoded, in the order sent. */
    public Map<String, List<String>> params(RecordedRequest request) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).addAll(url.queryParameterValues(name));
        }
        String body = request.getBody().clone().readUtf8();
        if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                params.computeIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), k -> new ArrayList<>())
                        .add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String pathOf(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        return path.startsWith("/api/") ? path.substring("/api/".length()) : path;
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
