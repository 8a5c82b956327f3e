/*
 * Room DAO for IMSession rows: a paged feed with the newest message first, lookup and delete by
 * toId, a bulk upsert, a full clear and a query for the oldest lastMsgTime.
 */
package app.child.dao;

import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import com.dordenix.garvelor.data.im.IMSession;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

@Dao
public interface IMSessionDao {
    /**
     * Room invalidates this PagingSource when the IMSession table changes, so the paged list
     * reloads after upserts or deletes.
     */
    @Query("SELECT * FROM IMSession ORDER BY lastMsgTime DESC")
    PagingSource<Integer, IMSession> getAllSessions();

    /**
     * Ascending order with limit 1 yields the smallest lastMsgTime; an empty table gives null.
     */
    @Query("select lastMsgTime from IMSession order by lastMsgTime asc limit 1")
    Object findOldestLastMsgTime(Continuation<? super Long> continuation);

    @Query("SELECT * FROM IMSession WHERE toId = :toId limit 1")
    Object findByToId(long toId, Continuation<? super IMSession> continuation);

    /**
     * Rows whose primary key already exists are updated, and the rest are inserted.
     */
    @Upsert
    Object upsertAll(List<IMSession> list, Continuation<? super Unit> continuation);

    @Query("DELETE FROM IMSession WHERE toId = :toId")
    Object deleteByToId(long toId, Continuation<? super Unit> continuation);

    @Query("DELETE FROM IMSession")
    Object deleteAll(Continuation<? super Unit> continuation);
}
