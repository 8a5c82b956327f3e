/*
 * Drives the app's repositories through their real network, database and store wiring against an
 * in-process backend that is started once for the class on a free port. For each test, setUp
 * builds fresh repositories over one database and one account provider, and clears that provider's
 * tokens first. Parents sign in through signIn, which reads the SMS code straight from the
 * backend's store. Every suspend call goes through call, which runs it with runBlocking on a
 * worker thread while the test thread idles the Robolectric main looper, and rethrows any error as
 * ExecutionException so that failure can unwrap it. The store is shared by all tests in the class,
 * and each test uses its own mobile numbers.
 */
package app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import androidx.paging.LoadType;
import androidx.paging.PagingConfig;
import androidx.paging.PagingState;
import androidx.paging.RemoteMediator;
import androidx.test.core.app.ApplicationProvider;
import app.api.ChildApi;
import app.child.Child;
import app.child.HomeChildV2;
import app.child.SimpleFavoriteChild;
import app.di.DatabaseModule;
import app.di.NetworkModule;
import app.net.AccountProviderImpl;
import app.profile.UserWithChildren;
import app.res.AppStores;
import com.dordenix.garvelor.data.AppDatabase;
import com.dordenix.soda.net.ServerException;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * The repositories over the app's Retrofit (NetworkModule), Room database (DatabaseModule) and
 * stores (AppStores, as AppModule hands them out) against the stubs/ backend: login stores the parent, the home mediator's
 * refresh fills the home list from profiles on the backend, a favourite reads back from the
 * backend, and a refused call reaches the caller as ServerException.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerBackendTest {

    /**
     * Shared by every test in the class: startBackend starts it and stopBackend stops it.
     */
    private static BackendServer server;
    /**
     * The backend's data, which code() reads directly to fetch the SMS codes the backend records.
     */
    private static Store store;
    private Context context;
    /**
     * Opened per test in setUp and closed in tearDown; the repositories and DAOs built in setUp
     * all use this instance.
     */
    private AppDatabase db;
    private LoginRegisterRepository login;
    private UserRepository users;
    private ChildRepository children;
    /**
     * Kept as a field so the tests can query the backend directly and build a mediator over the
     * same API that ChildRepository uses.
     */
    private ChildApi childApi;

    /** One backend for the class: the app reads its address once per process (SharedConfigHolder). */
    @BeforeClass
    public static void startBackend() throws Exception {
        // The store's files live in a new temporary directory.
        File dir = Files.createTempDirectory("backend").toFile();
        store = new Store(dir);
        server = new BackendServer(store);
        // Port 0 asks for any free port; the base URL below reads the chosen one back through
        // port().
        server.start(0);
        // Must be set before setUp builds the first API, because the address is read once per
        // process.
        System.setProperty("garvelor.baseUrl", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        // Cleared so the property does not outlive the server it points at.
        System.clearProperty("garvelor.baseUrl");
    }

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        NetworkModule net = new NetworkModule();
        DatabaseModule dbModule = new DatabaseModule();
        // Each test opens its own database instance here, and tearDown closes it.
        db = dbModule.provideAppDatabase(context);
        // As AppModule.provideRepository, over the application's scope (a plain one here).
        AccountProviderImpl account = new AccountProviderImpl(
                AppStores.INSTANCE.getNetTokenStore(context), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
        // Drops tokens left by an earlier test so that each test starts signed out; the anonymous
        // call in refusedCallsReachTheCallerAsServerException depends on this.
        account.clearTokens();
        // The same API object backs ChildRepository, the hand-built mediator and the direct
        // backend queries.
        childApi = net.provideOrderApi(context);
        // login and users get the same register-user store and message DAO; signIn relies on this
        // when it reads the signed-in parent back through users.
        login = new LoginRegisterRepository(net.provideAccountApi(context), net.provideImApi(context),
                net.provideSystemApi(context), account, AppStores.INSTANCE.getRegisterUserStore(context),
                dbModule.provideMessageDao(db));
        users = new UserRepository(net.provideAccountApi(context), net.provideImApi(context),
                dbModule.provideMessageDao(db), AppStores.INSTANCE.getRegisterUserStore(context), AppStores.INSTANCE.getSystemStore(context));
        children = new ChildRepository(childApi, db, dbModule.provideAccountDao(db), account,
                AppStores.INSTANCE.getMessageCountStore2(context), AppStores.INSTANCE.getSystemStore(context),
                AppStores.INSTANCE.getLiveBannerInfoStore2(context), AppStores.INSTANCE.getHomePasterStore2(context),
                AppStores.INSTANCE.getHomeAggInfoStore2(context), AppStores.INSTANCE.getUserWalletStore(context));
    }

    @After
    public void tearDown() {
        // Only the database is closed per test; the backend and its store keep their data until
        // stopBackend.
        db.close();
    }

    @Test
    public void loginStoresTheParentAndRefreshAfterClosingTheAccountReadsItBack() throws Exception {
        // Registers one child, so the parent read back below must have exactly one child.
        signIn("13800000011", "1");
        UserWithChildren stored = call((s, c) -> FlowKt.first(users.getUser(), c));
        assertEquals("13800000011", stored.getParent().getMobile());
        assertEquals(1, stored.getChildList().size());

        // Closing the account takes a fresh SMS code; the refresh after it stores the closed status.
        call((s, c) -> users.sendSMS("13800000011", 2, c));
        call((s, c) -> users.signOut(code("13800000011"), c));
        // The first value of getUserFlag must be true once the refresh after signOut has stored
        // the closed status.
        assertTrue(call((s, c) -> FlowKt.first(users.getUserFlag(), c)));
    }

    @Test
    public void homeRefreshListsOtherProfilesAndAFavouriteReadsBackFromTheBackend() throws Exception {
        // The first two parents register children with one gender and the third with the other;
        // only the first two ids are expected on home below.
        long first = signIn("13800000021", "1");
        long second = signIn("13800000022", "1");
        signIn("13800000023", "2");

        // Runs one REFRESH load by hand with an empty paging state (no pages, no anchor position,
        // page size 100), the state from which a first load starts.
        RemoteMediator.MediatorResult result = call((s, c) -> new HomeChildLimitRemoteMediator(childApi, db, false,
                true, AppStores.INSTANCE.getLiveBannerInfoStore2(context), AppStores.INSTANCE.getHomeAggInfoStore2(context),
                AppStores.INSTANCE.getMessageCountStore2(context), AppStores.INSTANCE.getHomePasterStore2(context),
                AppStores.INSTANCE.getUserWalletStore(context))
                .load(LoadType.REFRESH, new PagingState<>(Collections.emptyList(), null, new PagingConfig(100), 0), c));
        // The result's string is the assertion message, so a non-Success result shows what it
        // holds.
        assertTrue(String.valueOf(result), result instanceof RemoteMediator.MediatorResult.Success);
        // Reads what the mediator wrote to the database, not the network answer.
        List<HomeChildV2> home = call((s, c) -> children.getAllRecords(c));
        for (long id : new long[] {first, second}) {
            // getChild() can be null on a home row, so such rows are skipped before the id check.
            assertTrue("home lacks " + id, home.stream().anyMatch(
                    r -> r.getChild() != null && r.getChild().getChild().getChildId() == id));
        }

        // Reads the second child from the database that the refresh filled.
        Child child = call((s, c) -> FlowKt.first(children.getChildFlow(second), c));
        call((s, c) -> children.doFavorites(child, 1, null, null, null, c));
        net.ellazo.ApiResponse<List<SimpleFavoriteChild>> page =
                call((s, c) -> childApi.getFavoriteChildren(20, Long.MAX_VALUE, c));
        List<SimpleFavoriteChild> favourites = page.getData();
        assertEquals(1, favourites.size());
        assertEquals(second, favourites.get(0).getChildId());
        // Read again after doFavorites: the local row must also show the favourite.
        Child local = call((s, c) -> FlowKt.first(children.getChildFlow(second), c));
        assertTrue(local.getBeFavorited());
    }

    @Test
    public void refusedCallsReachTheCallerAsServerException() throws Exception {
        // Without a login the backend answers an auth error code; no token is there to refresh.
        Throwable anonymous = failure((s, c) -> users.fetchCurrentUser(c));
        // failure unwraps the ExecutionException from call, so this is the repository's own
        // exception.
        assertTrue(String.valueOf(anonymous), anonymous instanceof ServerException);

        // Signed in, the detail of a child the backend doesn't have is refused with its message.
        signIn("13800000031", "2");
        Throwable refused = failure((s, c) -> children.refreshChildDetail(987654L, null, null, null, c));
        assertTrue(String.valueOf(refused), refused instanceof ServerException);
        // The refusal's message is checked verbatim, as getToast holds it.
        assertEquals("孩子不存在", ((ServerException) refused).getToast());
    }

    /** Logs in by SMS code as the login screen does; with gender, registers the child too. Answers its child id. */
    private long signIn(String mobile, String gender) throws Exception {
        // The backend records the code in its store, and code() reads it back from there instead
        // of a real SMS.
        call((s, c) -> login.sendVerifyCode(mobile, 1, c));
        String code = code(mobile);
        LoginRegisterRepository.AuthResult result = call((s, c) -> login.loginByCode(mobile, code, c));
        // handleAuthResult takes the result of loginByCode, so these two calls must run in this
        // order.
        call((s, c) -> login.handleAuthResult(result, c));
        // A null gender skips registration and leaves a parent with no child, for whom 0 is
        // returned below.
        if (gender != null) {
            // Map.of rejects null values, so this call can only run after the null check above.
            call((s, c) -> login.submitRegister(Map.of("gender", gender, "nickname", "n" + mobile), "test", "", c));
        }
        UserWithChildren user = call((s, c) -> FlowKt.first(users.getUser(), c));
        assertNotNull(user);
        return user.getChildList() == null || user.getChildList().isEmpty() ? 0 : user.getChildList().get(0).getId();
    }

    /** The code the backend sent to mobile, as the user reads it off the SMS. */
    private String code(String mobile) {
        // Takes the first smsCodes record whose mobile matches this number.
        return store.first("smsCodes", x -> mobile.equals(x.get("mobile").getAsString())).get("code").getAsString();
    }

    /**
     * Runs a suspend call off the main thread while the main looper runs, where Retrofit delivers
     * its answers.
     */
    @SuppressWarnings("unchecked")
    private static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
        // supplyAsync runs on the common pool, which keeps the test thread free to pump the main
        // looper.
        CompletableFuture<Object> done = CompletableFuture.supplyAsync(() -> {
            try {
                // runBlocking holds the worker thread until the suspend block completes.
                return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
            } catch (Throwable t) {
                // Errors are returned wrapped in Failure rather than thrown, so the future
                // completes with a value either way and the result is checked in one place below.
                return new Failure(t);
            }
        });
        // Allows twenty seconds for the whole call; once they pass, the assert inside the loop
        // fails with "no answer".
        long deadline = System.currentTimeMillis() + 20_000L;
        while (!done.isDone()) {
            // Runs the main looper's pending tasks; without this the block waits on answers that
            // are never delivered.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
            assertTrue("no answer", System.currentTimeMillis() < deadline);
        }
        // The short timeout only guards get, because the loop has already seen the future finish.
        Object result = done.get(1, TimeUnit.SECONDS);
        if (result instanceof Failure) {
            // Wraps the cause in ExecutionException, the type that failure catches.
            throw new ExecutionException(((Failure) result).cause);
        }
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) result;
    }

    /**
     * Returns only when call throws; a normal result becomes an AssertionError that names that
     * result.
     */
    private static Throwable failure(Function2<CoroutineScope, Continuation<? super Object>, Object> block) throws Exception {
        try {
            Object result = call(block);
            // AssertionError is not an ExecutionException, so it escapes the catch below and fails
            // the test.
            throw new AssertionError("expected a failure, got " + result);
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    /**
     * Marks a caught error as the future's value so it stays distinct from any ordinary result.
     */
    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }
}
