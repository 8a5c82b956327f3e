package app.glide.okhttp;

import a1.h;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import q1.c_2;
import q1.k_2;

import app.http.b0_2;
import app.http.d0_2;
import app.http.e0_2;
import app.http.e_2;
import app.http.f;

/**
 * 基于 {@link e_2} 的实现 Glide加载通道
 */
public class OkHttpFetcher implements DataFetcher<InputStream>, f {
    private static final String TAG = "OkHttpFetcher";

    public final h glideUrl;
    public final e_2.a_2 callFactory;
    /**
     * Volatile because cancel() may run on a different thread from loadData() and must see the
     * call it created.
     */
    public volatile e_2 call;

    public InputStream stream;
    public e0_2 responseBody;
    public DataFetcher.DataCallback<? super InputStream> callback;

    public OkHttpFetcher(e_2.a_2 callFactory, h glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public u0.a_2 getDataSource() {
        return u0.a_2.REMOTE;
    }

    @Override
    public void cleanup() {
        // A failed stream close is ignored so the response body is still closed and the callback
        // still cleared.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        // Cleared so this fetcher keeps no reference to the requester after cleanup.
        callback = null;
    }

    @Override
    public void cancel() {
        // Read once into a local so the null check and the cancel act on the same call.
        e_2 local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        b0_2.a_2 requestBuilder = new b0_2.a_2().j(glideUrl.h());
        // Every header carried by the Glide URL is copied onto the request.
        for (Map.Entry<String, String> headerEntry : glideUrl.e().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.a(key, headerEntry.getValue());
        }
        b0_2 request = requestBuilder.b();

        // Stored before the call starts, because the response handlers report through it.
        this.callback = callback;

        call = callFactory.a(request);
        call.c(this);
    }

    // region Callback

    @Override
    public void onFailure(@NonNull e_2 call, @NonNull IOException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e);
        }

        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull e_2 call, @NonNull d0_2 response) {
        // The body is kept even for unsuccessful responses so cleanup() can close it.
        responseBody = response.a();
        if (response.s()) {
            long contentLength = k_2.e(responseBody).h();
            stream = c_2.c(responseBody.a(), contentLength);
            // The stream stays open after being handed over, until cleanup() closes it.
            callback.onDataReady(stream);
        } else {
            // Unsuccessful responses report an HttpException instead of delivering a stream.
            callback.onLoadFailed(new HttpException(response.w(), response.h()));
        }
    }

    // endregion
}
