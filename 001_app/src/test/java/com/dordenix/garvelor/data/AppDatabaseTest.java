/*
 * Checks the app's Room database in memory, with a fresh instance per test that openDatabase opens
 * and closeDatabase closes. JSON shaped like server answers is parsed with the app's Gson into
 * response types, mapped to entities, and written through the two DAOs taken from DatabaseModule.
 * The rows are then read back through the DAOs' flows. The first test round-trips a parent with
 * one child and deletes it; the second upserts the same child twice and resolves a home reference
 * to it. run blocks the test thread on each suspend call without pumping the main looper.
 */
package com.dordenix.garvelor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import app.child.Child;
import app.child.HomeChildV2;
import app.child.SimpleHomeChild;
import app.child.dao.ChildDao;
import app.child.dao.ParentDao;
import app.di.DatabaseModule;
import app.net.CommonUtils;
import app.profile.UserWithChildren;
import butler.UserResponse;
import child.room.HomeChildRefV2;
import com.google.gson.Gson;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The real AppDatabase in memory, its DAOs taken as DatabaseModule hands them out, rows made from
 * the server's JSON by the app's own Gson and mappers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * A single Gson parses every fixture in this class.
     */
    private final Gson gson = CommonUtils.INSTANCE.buildGson(false).create();
    private AppDatabase db;
    private ParentDao parents;
    private ChildDao children;

    @Before
    public void openDatabase() {
        Context context = ApplicationProvider.getApplicationContext();
        // In memory, so each test starts from an empty database and nothing persists after close.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).build();
        // ParentDao comes from provideMessageDao and ChildDao from provideAccountDao, the same
        // calls that the repository wiring uses.
        parents = new DatabaseModule().provideMessageDao(db);
        children = new DatabaseModule().provideAccountDao(db);
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void parentWithChildrenReadsBackThroughTheUserFlowAndIsRemovedWithDeleteAll() throws Exception {
        // The child's parentId of 7 matches the parent's id, which links the two rows.
        UserWithChildren user = gson.fromJson("{\"id\":7,\"mobile\":\"13800000099\",\"status\":1,\"wechatName\":\"\","
                + "\"childList\":[{\"id\":70,\"parentId\":7,\"gender\":1}]}", UserResponse.class).mapTo();
        // The parent and its children are written in one call.
        run((s, c) -> parents.insertWithChildren(user.getParent(), user.getChildList(), c));

        // first takes the flow's current value, which is the parent just inserted.
        UserWithChildren read = run((s, c) -> FlowKt.first(parents.getFirstParentWithChildren(), c));
        assertEquals("13800000099", read.getParent().getMobile());
        assertEquals(1, read.getChildList().size());
        assertEquals(70L, read.getChildList().get(0).getId());

        run((s, c) -> parents.deleteAllParents(c));
        // Once all parents are deleted, no parent with children may be found.
        assertNull(run((s, c) -> FlowKt.firstOrNull(parents.getFirstParentWithChildren(), c)));
    }

    @Test
    public void upsertOverwritesAChildAndHomeRefsResolveTheirChild() throws Exception {
        run((s, c) -> children.upsertHomeChildren(List.of(
                gson.fromJson("{\"childId\":5,\"nickname\":\"a\"}", SimpleHomeChild.class)), c));
        // The same childId 5 with a new nickname: the second upsert must overwrite the first row,
        // not add another.
        run((s, c) -> children.upsertHomeChildren(List.of(
                gson.fromJson("{\"childId\":5,\"nickname\":\"b\"}", SimpleHomeChild.class)), c));
        // Must read nickname b, the value from the later upsert.
        Child child = run((s, c) -> FlowKt.first(children.observeChildById(5L), c));
        assertEquals("b", child.getNickname());

        // todayChildId 5 points this home reference at the child upserted above.
        HomeChildRefV2 ref = gson.fromJson("{\"todayChildId\":5,\"recommendTime\":1}", HomeChildRefV2.class);
        // Only the first list is filled; the seven lists after it are empty, so the batch adds
        // just this reference.
        run((s, c) -> children.insertChildBatchAll(List.of(ref), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), c));
        List<HomeChildV2> home = run((s, c) -> children.getHomeChildRefs(c));
        assertEquals(1, home.size());
        // The nickname comes from the child row the reference resolves to by id, since the
        // reference JSON holds no nickname.
        assertEquals("b", home.get(0).getChild().getChild().getNickname());
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
        // Runs on the test thread and, unlike call in DataLayerBackendTest, pumps no looper while
        // it waits.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
