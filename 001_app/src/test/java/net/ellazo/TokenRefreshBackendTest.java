/*
 * Runs login, an authorised call, access token expiry with refresh, and a refused login against a
 * backend that is created fresh for each test. The local Api interface declares the backend paths
 * as Retrofit Calls, so the test can enqueue them. run enqueues one call and idles the main looper
 * until a callback fires. await turns a success into the response body, and awaitFailure expects a
 * Throwable. The one-second token lifetime is set as a system property before the server is
 * created and cleared after it stops.
 */
package net.ellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.api.AuthApi;
import app.net.AccountProviderImpl;
import app.net.TokenAuthenticator;
import app.res.AppStores;
import com.google.gson.Gson;
import com.dordenix.soda.net.ServerException;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * The app's network stack (ApiClient with its signing interceptor and call adapter,
 * TokenAuthenticator, AccountProviderImpl over the token store) against the stubs/ backend: login
 * by SMS code, an authorised call, and an expired access token refreshed and the call retried.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshBackendTest {

    /** The backend paths AuthApi and UserApi declare (there as suspend calls), as calls. */
    interface Api {
        @FormUrlEncoded
        @POST("/garvelor/v1/auth/sms/send")
        Call<ApiResponse<Object>> sendSms(@Field("mobile") String mobile, @Field("type") int type);

        @FormUrlEncoded
        @POST("/garvelor/v1/auth/login/code")
        Call<ApiResponse<Map<String, Object>>> loginByCode(@Field("mobile") String mobile, @Field("code") String code);

        @GET("/garvelor/v1/user/profile")
        Call<ApiResponse<Map<String, Object>>> getUserProfile();
    }

    private BackendServer server;
    private Store store;

    @Before
    public void startBackend() throws Exception {
        // With a lifetime of one second, the 1.5 s sleep later in the test outlasts the access
        // token.
        System.setProperty("backend.tokenTtlSeconds", "1");
        File dir = Files.createTempDirectory("backend").toFile();
        store = new Store(dir);
        server = new BackendServer(store);
        // Port 0 lets the server pick a free port, which is read back through server.port() when
        // the base URL is built.
        server.start(0);
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("backend.tokenTtlSeconds");
    }

    @Test
    public void loginThenExpiredTokenIsRefreshedAndCallRetried() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AccountProviderImpl account = new AccountProviderImpl(
                AppStores.INSTANCE.getNetTokenStore(context), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
        // These are one-element arrays so the lambdas can refer to them. authApi[0] is assigned
        // only after the client has been built with the authenticator, and the refresh lambda
        // reads it when a refresh happens, which is later.
        Api[] api = new Api[1];
        AuthApi[] authApi = new AuthApi[1];
        // As RetrofitVar does: the policy refreshes through AuthApi.refreshToken.
        TokenAuthenticator authenticator = new TokenAuthenticator(account, refresh -> authApi[0].refreshToken(refresh));
        // The option is set before createClient is called. The base URL ends in a slash, and
        // Retrofit resolves the interfaces' paths against it.
        ApiClient.INSTANCE.setOption(new ApiClient.ClientConfig(
                "http://127.0.0.1:" + server.port() + "/", Collections.emptyMap(), new Gson(), authenticator,
                null, false, HttpLoggingInterceptor.Level.BODY, false, false, 10_000L, false, null));
        retrofit2.Retrofit retrofit = ApiClient.INSTANCE.createClient();
        // Both interfaces come from the same Retrofit instance, so the refresh call goes through
        // the same client and authenticator.
        api[0] = retrofit.create(Api.class);
        authApi[0] = retrofit.create(AuthApi.class);

        String mobile = "13800000001";
        assertTrue(await(api[0].sendSms(mobile, 1)).isSuccess());
        // Reads the code directly from the backend's smsCodes store, taking the first record whose
        // mobile matches.
        String code = store.first("smsCodes", c -> mobile.equals(c.get("mobile").getAsString())).get("code").getAsString();

        ApiResponse<Map<String, Object>> login = await(api[0].loginByCode(mobile, code));
        Map<String, Object> tokens = login.getData();
        // The test itself stores the tokens it got from login into the account. Without this, the
        // profile call would have no access token to send.
        account.saveTokens((String) tokens.get("accessToken"), (String) tokens.get("refreshToken"));
        // Kept so the test can check later that the refresh replaced it.
        String firstAccess = account.getAccessToken();

        Map<String, Object> profile = await(api[0].getUserProfile()).getData();
        assertEquals(mobile, profile.get("mobile"));

        // The access token lives one second here; the backend answers 200101 and the policy
        // refreshes both tokens and sends the call again.
        Thread.sleep(1500);
        Map<String, Object> again = await(api[0].getUserProfile()).getData();
        assertEquals(mobile, again.get("mobile"));
        assertNotNull(account.getAccessToken());
        // A different access token shows that a refresh happened and was not just a retry with the
        // old token.
        assertNotEquals(firstAccess, account.getAccessToken());

        // A wrong code is refused by the backend and reaches the caller as a ServerException.
        Throwable refused = awaitFailure(api[0].loginByCode(mobile, "000000".equals(code) ? "111111" : "000000"));
        assertTrue(String.valueOf(refused), refused instanceof ServerException);
    }

    /**
     * Fails the test with an AssertionError that wraps the cause if the call failed. Otherwise it
     * returns the body. Retrofit gives null here for a non-2xx response.
     */
    private static <T> ApiResponse<T> await(Call<ApiResponse<T>> call) throws Exception {
        AtomicReference<Object> result = run(call);
        if (result.get() instanceof Throwable) {
            throw new AssertionError("call failed", (Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        Response<ApiResponse<T>> response = (Response<ApiResponse<T>>) result.get();
        return response.body();
    }

    /**
     * Fails the test if the call produced a Response instead of a Throwable.
     */
    private static Throwable awaitFailure(Call<?> call) throws Exception {
        Object result = run(call).get();
        assertTrue("expected a failure, got " + result, result instanceof Throwable);
        return (Throwable) result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static AtomicReference<Object> run(Call call) throws Exception {
        // The latch is counted down by whichever callback fires. The callback stores either the
        // Response or the Throwable in the same reference.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                result.set(response);
                done.countDown();
            }

            @Override
            public void onFailure(Call c, Throwable t) {
                result.set(t);
                done.countDown();
            }
        });
        // The test gets 20 s of wall-clock time for an answer. The check sits inside the loop, so
        // the test fails on the first poll after the deadline.
        long deadline = System.currentTimeMillis() + 20_000L;
        // Polls every 10 ms. Between polls, the main looper is idled so callbacks posted to it can
        // run.
        while (!done.await(10, TimeUnit.MILLISECONDS)) {
            // Answers delivered to the main thread run while the test waits.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no answer", System.currentTimeMillis() < deadline);
        }
        return result;
    }
}
