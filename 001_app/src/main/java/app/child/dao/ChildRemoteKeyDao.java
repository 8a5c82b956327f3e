/*
 * Room DAO for ChildRemoteKey rows, keyed by their remoteKey column. Each method is a suspend
 * function seen from Java, so it takes a Continuation and returns Object.
 */
package app.child.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import child.room.ChildRemoteKey;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

@Dao
public interface ChildRemoteKeyDao {
    /**
     * With REPLACE, a row that clashes with an existing one on a unique key overwrites it instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(ChildRemoteKey key, Continuation<? super Unit> continuation);

    @Query("DELETE FROM ChildRemoteKey WHERE remoteKey = :key")
    Object deleteByRemoteKey(String key, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM ChildRemoteKey WHERE remoteKey = :key")
    Object findByRemoteKey(String key, Continuation<? super ChildRemoteKey> continuation);
}
