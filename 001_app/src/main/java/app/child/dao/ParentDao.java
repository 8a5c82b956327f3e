/*
 * Room DAO that writes a ParentEntity with its SelfChild rows in one transaction, updates either
 * kind of row, clears all parents and streams the first parent with its children.
 */
package app.child.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import app.profile.ParentEntity;
import app.profile.SelfChild;
import app.profile.UserWithChildren;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

@Dao
public interface ParentDao {
    /**
     * Transaction makes the parent and child inserts atomic. REPLACE lets a row that clashes on a
     * unique key overwrite the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    Object insertWithChildren(ParentEntity parent, List<SelfChild> children, Continuation<? super Unit> continuation);

    @Update
    Object update(ParentEntity parentEntity, Continuation<? super Unit> continuation);

    @Update
    Object updateParent(SelfChild entity, Continuation<? super Unit> continuation);

    @Query("DELETE FROM Parent")
    @Transaction
    Object deleteAllParents(Continuation<? super Unit> continuation);

    /**
     * The Flow emits again whenever the tables it reads change. With no ORDER BY, the "first"
     * parent is whatever row SQLite returns first.
     */
    @Query("select * from Parent limit 1")
    @Transaction
    Flow<UserWithChildren> getFirstParentWithChildren();
}
