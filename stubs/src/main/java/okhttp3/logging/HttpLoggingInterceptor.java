// Stand-in for com.squareup.okhttp3:logging-interceptor:4.12.0 (served on Maven Central, not yet
// in build/libs.txt): the members ApiClient calls. Delete this file when that library is added.
package okhttp3.logging;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        System.out.println("<-- " + response.code() + " " + request.method() + " " + request.url()
                + " (" + (System.nanoTime() - start) / 1_000_000 + "ms)");
        return response;
    }
}
