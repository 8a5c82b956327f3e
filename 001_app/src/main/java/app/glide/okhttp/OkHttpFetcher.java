/*
 * Fetches remote image bytes for Glide over OkHttp. loadData builds a request from the GlideUrl's
 * string URL and headers, then enqueues it with this object as the OkHttp callback. onResponse and
 * onFailure then report to the Glide callback stored in loadData. A successful body is wrapped in
 * a ContentLengthInputStream using its declared length, and a non-successful response becomes an
 * HttpException carrying its message and code. cancel may run on another thread and works through
 * the volatile call. cleanup closes the stream and the body and drops the callback.
 */
package app.glide.okhttp;

import com.bumptech.glide.load.model.GlideUrl;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 基于 {@link Call} 的实现 Glide加载通道
 */
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    private static final String TAG = "OkHttpFetcher";

    public final GlideUrl glideUrl;
    public final Call.Factory callFactory;
    /**
     * Volatile because cancel can be called from a thread other than the one that assigned the
     * call in loadData.
     */
    public volatile Call call;

    public InputStream stream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback<? super InputStream> callback;

    public OkHttpFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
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
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @Override
    public void cleanup() {
        // A failed close is ignored so the response body is still closed and the callback still
        // cleared.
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
        callback = null;
    }

    @Override
    public void cancel() {
        // Reads the field once, so the null check and the cancel act on the same Call.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();

        // Stored before enqueue, because the response may arrive on another thread as soon as the
        // call is queued.
        this.callback = callback;

        call = callFactory.newCall(request);
        call.enqueue(this);
    }

    // region Callback

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e);
        }

        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Kept before the success check so cleanup also closes the body when the load fails.
        responseBody = response.body();
        if (response.isSuccessful()) {
            // checkNotNull throws if a successful response carries no body.
            long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    // endregion
}
