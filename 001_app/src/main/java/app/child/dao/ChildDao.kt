/*
 * Room data-access interface for a local cache of Child rows, their ChildAppend side rows, and
 * many reference tables keyed by childId and ordered by indexInResponse. Several reference tables
 * have four matching methods: a delete-all, a next-index query, a REPLACE insert and an ordered
 * paged or list read. Child columns are written in part, either through @Upsert or through helpers
 * that try an insert with IGNORE and then update the rows that collided. PagingSources and Flows
 * generated by Room re-query when the tables they read change, so writes here show up in observers
 * without extra calls.
 */
package app.child.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import app.child.RalviNiaTopTitleBanner
import app.child.BeFavoriteChild
import app.child.BlockChild
import app.child.Child
import app.child.ChildAppend
import app.child.ChildInfoRef
import app.child.ChildTopTitleBanner
import app.child.ContactChild
import app.child.FavoriteChild
import app.child.HistoryV2
import app.child.HomeChildV2
import app.child.HomeFirstRecommendInfoV2
import app.child.HomeGuideBannerV2
import app.child.HomeHistoryInfoV2
import app.child.HomeLockChildInfoV2
import app.child.HomeSupremePlusBannerRef
import app.child.HomeTodayBannerV2
import app.child.HomeTomorrowDataV2
import app.child.HomeTopTitleBanner
import app.child.PhoneFeedback
import app.child.SearchDemandHistoryV2
import app.child.SearchDemandResultTag
import app.child.SimpleBeFavoriteChild
import app.child.SimpleChild
import app.child.SimpleContactChild
import app.child.SimpleRalviNiaChild
import app.child.SimpleFavoriteChild
import app.child.SimpleHomeChild
import app.child.SimpleNewUserChild
import app.child.SimpleRecommendHistoryChild
import app.child.SimpleSearchDemandChild
import app.child.SimpleSupremeChild
import app.child.SimpleVisitChild
import app.child.SupremeFirstRecommendTitleBanner
import app.child.VisitChild
import child.room.ChildSession
import child.room.ChildIdRef
import child.room.ChildAlarm
import child.room.ChildReminder
import child.room.BannerRef
import child.room.HomeChildRefV2
import child.room.ChildSlot
import child.room.BannerEntry
import child.room.ChildEntry
import child.room.ChildLog
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the implementation; the non-abstract save helpers below are inherited by it and
 * call the generated methods.
 */
@Dao
interface ChildDao {

    /**
     * Clears every row, so until new rows arrive nextNewUserIndex returns null.
     */
    @Query("DELETE FROM NewUserChildRef")
    suspend fun deleteNewUserChildRefs()

    /**
     * MAX over an empty table is NULL and NULL + 1 stays NULL, so this returns null, not 0, on an
     * empty table; with indexes 0..4 present it returns 5, placing the next batch after the last
     * row.
     */
    @Query("select MAX(indexInResponse) + 1 from NewUserChildRef")
    suspend fun nextNewUserIndex(): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavoriteChildRef(ref: ChildReminder)

    /**
     * REPLACE deletes any row that conflicts on a unique key and inserts the new one, so a
     * reference sent again takes its new values instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewUserChildRefs(refs: List<ChildSlot>)

    @Query("SELECT * FROM NewUserChildRef ORDER BY indexInResponse ASC")
    @Transaction
    fun pageNewUserChildRefs(): PagingSource<Int, ChildInfoRef>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearchDemandHistoryRefs(refs: List<BannerEntry>)

    @Query("DELETE FROM SupremeFirstRecommendChildRef")
    suspend fun deleteSupremeFirstRecommendChildRefs()

    /**
     * Same empty-table rule as nextNewUserIndex: null when SupremeFirstRecommendChildRef has no
     * rows.
     */
    @Query("select MAX(indexInResponse) + 1 from SupremeFirstRecommendChildRef")
    suspend fun nextSupremeIndex(): Int?

    @Query("SELECT * FROM SupremeFirstRecommendChildRef ORDER BY indexInResponse ASC")
    @Transaction
    fun pageSupremeFirstRecommendChildRefs(): PagingSource<Int, HomeTopTitleBanner>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistoryChildRefs(refs: List<BannerRef>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBeFavoriteChildRefs(refs: List<ChildSession>)

    @Query("DELETE FROM HomeChildRefV2")
    suspend fun deleteHomeChildRefs()

    /**
     * Counterpart of nextMinFavoriteIndex: MAX + 1 appends after the last favorite and MIN - 1
     * places new ones ahead of the first; both return null on an empty table.
     */
    @Query("select MAX(indexInResponse) + 1 from FavoriteChildRef")
    suspend fun nextFavoriteIndex(): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavoriteRefs(refs: List<ChildReminder>)

    @Query("SELECT * FROM FavoriteChildRef ORDER BY indexInResponse ASC")
    @Transaction
    fun pageFavoriteChildRefs(): PagingSource<Int, FavoriteChild>

    @Query("SELECT * FROM HomeChildRefV2 ORDER BY indexInResponse ASC")
    @Transaction
    fun pageHomeChildRefs(): PagingSource<Int, HomeChildV2>

    /**
     * Same rows and order as pageHomeChildRefs. It delivers them as a whole list, emitted again
     * after every change to the tables it reads, instead of in pages.
     */
    @Query("SELECT * FROM HomeChildRefV2 ORDER BY indexInResponse ASC")
    @Transaction
    fun observeHomeChildRefs(): Flow<List<HomeChildV2>>

    @Query("DELETE FROM ContactChildRef")
    suspend fun deleteContactChildRefs()

    /**
     * MIN - 1 gives an index below every existing row, so rows inserted with it sort first under
     * the ASC order of the reads; with indexes 0..9 it returns -1, and after a row with -1 is
     * inserted the next call returns -2. Null on an empty table.
     */
    @Query("select MIN(indexInResponse) - 1 from ContactChildRef")
    suspend fun nextMinContactIndex(): Int?

    @Query("SELECT * FROM ContactChildRef ORDER BY indexInResponse ASC")
    @Transaction
    fun pageContactChildRefs(): PagingSource<Int, ContactChild>

    /**
     * With entity = Child::class only the columns of SimpleContactChild are written. IGNORE leaves
     * an existing Child row untouched and reports -1 for it, and the returned list lines up index
     * for index with ids.
     */
    @Insert(entity = Child::class, onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChildIds(ids: List<SimpleContactChild>): List<Long>

    @Upsert(entity = Child::class)
    suspend fun upsertChildEntries(entries: List<SimpleSupremeChild>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContactChildList(list: List<ChildAlarm>)

    @Query("select MAX(indexInResponse) + 1 from ContactChildRef")
    suspend fun nextContactIndex(): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContactChild(child: ChildAlarm)

    /**
     * Matches rows by Child's primary key and writes only the columns of SimpleContactChild; a row
     * with no match is skipped without error.
     */
    @Update(entity = Child::class)
    suspend fun updateContactChildren(refs: List<SimpleContactChild>)

    @Upsert(entity = Child::class)
    suspend fun upsertChildEntriesB(entries: List<SimpleVisitChild>)

    @Query("DELETE FROM VisitChildRef")
    suspend fun deleteVisitChildRefs()

    @Query("DELETE FROM SearchDemandHistoryRefV2")
    suspend fun deleteSearchDemandHistory()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOptionRefs(options: List<SearchDemandResultTag>)

    @Query("DELETE FROM RecommendHistoryTopTitleBanner")
    suspend fun deleteRecommendHistoryTopTitleBanners()

    @Query("DELETE FROM HistoryChildRefV2")
    suspend fun deleteHistoryChildRefs()

    /**
     * One-shot read of the same rows that pageHomeChildRefs pages through.
     */
    @Query("SELECT * FROM HomeChildRefV2 ORDER BY indexInResponse ASC")
    @Transaction
    suspend fun getHomeChildRefs(): List<HomeChildV2>

    @Query("SELECT * FROM VisitChildRef ORDER BY indexInResponse ASC")
    @Transaction
    suspend fun getVisitChildRefs(): List<VisitChild>

    /**
     * Null when no ChildAppend row exists for childId.
     */
    @Query("SELECT * FROM ChildAppend WHERE childId = :childId")
    suspend fun getChildAppend(childId: Long): ChildAppend?

    @Upsert(entity = ChildAppend::class)
    suspend fun upsertChildAppends(entries: List<ChildAppend.VisitsTotalAppend>)

    /**
     * Returns visitTime of the row with the highest indexInResponse, which is the last one
     * appended and not necessarily the largest visitTime; null when the table is empty.
     */
    @Query("select visitTime from VisitChildRef order by indexInResponse desc limit 1")
    suspend fun getLatestVisitTime(): Long?

    @Query("select MAX(indexInResponse) + 1 from VisitChildRef")
    suspend fun nextVisitIndex(): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVisitRefs(refs: List<ChildLog>)

    @Query("SELECT * FROM VisitChildRef ORDER BY indexInResponse ASC")
    @Transaction
    fun pageVisitChildRefs(): PagingSource<Int, VisitChild>

    /**
     * Emits the current row count, then again after every change to VisitChildRef; count(*) always
     * yields a row, so an empty table gives 0.
     */
    @Query("SELECT count(*) FROM VisitChildRef")
    fun observeVisitChildCount(): Flow<Int>

    @Query("SELECT count(*) FROM VisitChildRef")
    fun observeVisitCount(): Flow<Int?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChildRefE(ref: ChildReminder)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChildRefsB(refs: List<ChildSlot>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContactChildRefList(refs: List<BannerEntry>)

    @Upsert(entity = ChildAppend::class)
    suspend fun upsertChildAppendsF(entries: List<ChildAppend.SupremePlusTitleAppend>)

    @Upsert(entity = Child::class)
    suspend fun upsertChildEntriesC(entries: List<SimpleNewUserChild>)

    /**
     * Room inserts both lists in one transaction, each into its own entity's table, and replaces
     * conflicting rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewUserMixed(
        refs: List<ChildEntry>,
        titleBanners: List<SupremeFirstRecommendTitleBanner>
    )

    @Upsert(entity = ChildAppend::class)
    suspend fun upsertChildAppendsC(entries: List<ChildAppend.SearchDemandLoginCurrentAppend>)

    @Upsert(entity = ChildAppend::class)
    suspend fun upsertPartialAppends(entries: List<ChildAppend.PartialAppend>)

    @Upsert(entity = Child::class)
    suspend fun upsertChildEntriesD(entries: List<SimpleVisitChild>)

    @Upsert(entity = Child::class)
    suspend fun upsertChildEntriesE(entries: List<SimpleSupremeChild>)

    /**
     * With a single Long, "in (:childId)" deletes only the rows whose childId equals it.
     */
    @Query("DELETE FROM VisitChildRef WHERE childId in (:childId)")
    suspend fun deleteVisitChildRef(childId: Long)

    @Query("DELETE FROM ContactChildRef WHERE childId in (:childId)")
    suspend fun deleteContactChildRef(childId: Long)

    /**
     * Returns the number of rows deleted, which is 0 if the child had no favorite reference.
     */
    @Query("DELETE FROM FavoriteChildRef WHERE childId = :childId")
    suspend fun deleteFavoriteChildRef(childId: Long): Int

    @Query("SELECT * FROM BeFavoriteChildRef ORDER BY indexInResponse ASC")
    @Transaction
    suspend fun getBeFavoriteChildRefs(): List<BeFavoriteChild>

    /**
     * Like getLatestVisitTime: returns beFavoriteCtime of the last-indexed row, or null when the
     * table is empty.
     */
    @Query("select beFavoriteCtime from BeFavoriteChildRef order by indexInResponse desc limit 1")
    suspend fun getLatestBeFavoriteTime(): Long?

    @Query("DELETE FROM BeFavoriteChildRef")
    suspend fun deleteBeFavoriteChildRefs()

    @Insert(entity = Child::class, onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChildIdsD(ids: List<SimpleFavoriteChild>): List<Long>

    @Upsert(entity = Child::class)
    suspend fun upsertHomeChildren(entries: List<SimpleHomeChild>)

    /**
     * There is no WHERE clause, so every row in SupremeFirstRecommendTitleBanner gets the same
     * turn value; updateSupremeContact below does the same for contact.
     */
    @Query("update SupremeFirstRecommendTitleBanner set turn = :turn ")
    suspend fun updateSupremeTurn(turn: Int)

    @Query("update SupremeFirstRecommendTitleBanner set contact = :contact ")
    suspend fun updateSupremeContact(contact: Int)

    @Upsert(entity = ChildAppend::class)
    suspend fun upsertChildAppendsD(entries: List<ChildAppend.SimpleThreeMoreTitleAppend>)

    /**
     * Pages ContactChildFailedRef rows in indexInResponse order as ChildTopTitleBanner results;
     * deleteRalviNiaRefs and nextRalviNiaIndex act on the same table.
     */
    @Query("SELECT * FROM ContactChildFailedRef ORDER BY indexInResponse ASC")
    @Transaction
    fun pageRalviNiaChildRefs(): PagingSource<Int, ChildTopTitleBanner>

    /**
     * LIMIT 1 returns at most one reference even if several share the childId; null when none
     * match.
     */
    @Query("SELECT * FROM ContactChildRef WHERE childId = :childId LIMIT 1")
    suspend fun getContactByChildId(childId: Long): ChildAlarm?

    @Update(entity = Child::class)
    suspend fun updateChildRefsW(list: List<SimpleChild>)

    @Insert(entity = Child::class, onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChildRefsF(list: List<SimpleChild>): List<Long>

    // Inserts new rows; rows that already exist (row id -1) are updated instead.
    suspend fun saveChildRefsG(refs: List<SimpleBeFavoriteChild>) {
        // Row ids come back in the same order as refs, so the loop index maps each -1 back to the
        // object that collided with an existing Child.
        val rowIds = insertChildIdsE(refs)
        val failedIndex = mutableListOf<SimpleBeFavoriteChild>()
        rowIds.forEachIndexed { index, rowId ->
            if (rowId == -1L) {
                // Example: refs [a, b, c] with ids [12, -1, 13] collects only b; a and c were
                // newly inserted, and b is written by the update below.
                failedIndex.add(refs[index])
            }
        }
        // Skips the update call when every row was new.
        if (failedIndex.isEmpty()) {
            return
        }
        // Updates only the SimpleBeFavoriteChild columns of the existing rows, so their other
        // Child columns keep their values.
        updateBeFavoriteChildren(failedIndex)
    }

    @Query("DELETE FROM SupremeFirstRecommendTitleBanner")
    suspend fun deleteSupremeFirstRecommendTitleBanners()

    @Upsert(entity = ChildAppend::class)
    suspend fun upsertChildAppendsE(entries: List<ChildAppend.SimpleFirstRecommendTitleAppend>)

    @Query("DELETE FROM ContactChildFailedRef")
    suspend fun deleteRalviNiaRefs()

    /**
     * Both lists are written in one insert transaction, with REPLACE resolving conflicts in each
     * table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChildRefsBatchA(
        refs: List<ChildIdRef>,
        counts: List<RalviNiaTopTitleBanner>
    )

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRalviNiaRefs(refs: List<ChildReminder>)

    @Query("select MAX(indexInResponse) + 1 from ContactChildFailedRef")
    suspend fun nextRalviNiaIndex(): Int?

    @Query("SELECT * FROM ContactChildRef ORDER BY indexInResponse ASC")
    @Transaction
    suspend fun getContactChildRefs(): List<ContactChild>

    @Update(entity = Child::class)
    suspend fun updateChildRefsJ(refs: List<SimpleFavoriteChild>)

    @Query("SELECT * FROM FavoriteChildRef ORDER BY indexInResponse ASC")
    @Transaction
    suspend fun getFavoriteChildRefs(): List<FavoriteChild>

    /**
     * This is not a suspend function, so Room runs it on the calling thread; callers must keep it
     * off the main thread unless the database allows main-thread queries.
     */
    @Upsert(entity = Child::class)
    fun upsertChildList(entries: List<SimpleSearchDemandChild>)

    /**
     * Full-entity update matched by primary key; every column is overwritten with the values of
     * the passed object.
     */
    @Update
    suspend fun updateChild(child: Child)

    @Update
    suspend fun updateChildren(children: List<Child>)

    @Query("SELECT * FROM Child WHERE childId in (:idList)")
    @Transaction
    suspend fun getChildrenByIds(idList: List<Long>): List<Child>

    /**
     * IGNORE keeps existing rows in each of the eight tables and inserts the rest; all lists are
     * written in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChildBatchAll(
        refs: List<HomeChildRefV2>,
        banners: List<HomeTodayBannerV2>,
        guideBanners: List<HomeGuideBannerV2>,
        firstRecommendInfos: List<HomeFirstRecommendInfoV2>,
        titles: List<HomeLockChildInfoV2>,
        nodes: List<HomeHistoryInfoV2>,
        recommendInfos: List<HomeTomorrowDataV2>,
        supremeTitles: List<HomeSupremePlusBannerRef>
    )

    @Query("SELECT * FROM BeFavoriteChildRef ORDER BY indexInResponse ASC")
    @Transaction
    fun pageBeFavoriteChildRefs(): PagingSource<Int, BeFavoriteChild>

    @Query("select contactTime from ContactChildRef order by indexInResponse desc limit 1")
    suspend fun getLatestContactTime(): Long?

    @Query("update Child set feedBackTime = :feedbackTime where childId =:childId")
    suspend fun updateFeedbackTime(feedbackTime: Long, childId: Long): Int

    @Query("select MIN(indexInResponse) - 1 from FavoriteChildRef")
    suspend fun nextMinFavoriteIndex(): Int?

    @Insert(entity = Child::class, onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChildIdsE(ids: List<SimpleBeFavoriteChild>): List<Long>

    @Query("select favoriteCtime from FavoriteChildRef order by indexInResponse desc limit 1")
    suspend fun getLatestFavoriteTime(): Long?

    @Query("SELECT * FROM Child where childId in (select childId from ContactChildFailedRef where  childId > 0) AND beFavorited = 0")
    @Transaction
    fun observeUnfavoritedChildren(): Flow<List<Child>>

    @Upsert(entity = Child::class)
    suspend fun upsertChildEntriesF(entries: List<SimpleRalviNiaChild>)

    /**
     * Emits null while no Child has this childId, and emits again whenever the Child table
     * changes.
     */
    @Query("select * from Child where childId = :childId limit 1")
    fun observeChildById(childId: Long): Flow<Child?>

    @Update(entity = Child::class)
    suspend fun updateBeFavoriteChildren(refs: List<SimpleBeFavoriteChild>)

    /**
     * Returns the new row id, or -1 when a BlockChild with the same primary key already exists and
     * the insert was ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBlockChild(child: BlockChild): Long

    @Query("SELECT * FROM BlockChild WHERE childId in (:childId)")
    suspend fun getBlockChild(childId: Long): BlockChild?

    // Inserts new rows; rows that already exist (row id -1) are updated instead.
    suspend fun saveChildRefsD(list: List<SimpleFavoriteChild>) {
        // Same insert-then-update pattern as saveChildRefsG; the ids list aligns with list by
        // position.
        val rowIds = insertChildIdsD(list)
        val failedEntries = mutableListOf<SimpleFavoriteChild>()
        rowIds.forEachIndexed { index, rowId ->
            if (rowId == -1L) {
                failedEntries.add(list[index])
            }
        }
        if (failedEntries.isEmpty()) {
            return
        }
        // Writes only the SimpleFavoriteChild columns, and only on the rows that already existed.
        updateChildRefsJ(failedEntries)
    }

    // Inserts new rows; rows that already exist (row id -1) are updated instead.
    suspend fun saveChildRefsE(list: List<SimpleChild>) {
        // Same pattern with SimpleChild; the -1 entries are passed to updateChildRefsW.
        val rowIds = insertChildRefsF(list)
        val failedEntries = mutableListOf<SimpleChild>()
        rowIds.forEachIndexed { index, rowId ->
            if (rowId == -1L) {
                failedEntries.add(list[index])
            }
        }
        if (failedEntries.isEmpty()) {
            return
        }
        updateChildRefsW(failedEntries)
    }

    // Inserts new rows; rows that already exist (row id -1) are updated instead.
    suspend fun saveChildRefs(list: List<SimpleContactChild>) {
        // Same pattern with SimpleContactChild; collisions are passed to updateContactChildren.
        val rowIds = insertChildIds(list)
        val failedEntries = mutableListOf<SimpleContactChild>()
        rowIds.forEachIndexed { index, rowId ->
            if (rowId == -1L) {
                failedEntries.add(list[index])
            }
        }
        if (failedEntries.isEmpty()) {
            return
        }
        updateContactChildren(failedEntries)
    }

    /**
     * Marks the child's feedback as shown, which takes it out of what observePhoneFeedbacks
     * selects.
     */
    @Query("UPDATE PhoneFeedback SET show = '1' WHERE childId in (:childId)")
    suspend fun markPhoneFeedbackShown(childId: Long)

    @Upsert(entity = ChildAppend::class)
    suspend fun upsertChildAppendsG(entries: List<ChildAppend.HomeRecallAppend>)

    /**
     * REPLACE removes an existing feedback row with the same key before inserting; returns the row
     * id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPhoneFeedback(feedback: PhoneFeedback): Long

    @Query("SELECT * FROM PhoneFeedback WHERE childId in (:childId)")
    suspend fun getPhoneFeedbackByChildId(childId: Long): PhoneFeedback?

    @Query("DELETE FROM PhoneFeedback")
    suspend fun deletePhoneFeedbacks()

    /**
     * Emits the most recently updated feedback whose show is 0, or null when none remain; emits
     * again after every PhoneFeedback change.
     */
    @Query("SELECT * FROM PhoneFeedback WHERE show in (0) ORDER BY updateTime DESC LIMIT 1")
    fun observePhoneFeedbacks(): Flow<PhoneFeedback?>

    /**
     * There is no WHERE clause, so this clears beFavorited, contacted and passiveContacted on
     * every Child row and returns how many rows were updated.
     */
    @Query("update Child set beFavorited = '0', contacted = '0', passiveContacted = '0'")
    suspend fun resetChildFlags(): Int

    @Upsert(entity = Child::class)
    suspend fun upsertChildRecords(list: List<SimpleRecommendHistoryChild>)

    @Upsert(entity = ChildAppend::class)
    suspend fun upsertChildAppendsH(entries: List<ChildAppend.SimpleHistoryTitleAppend>)

    @Query("DELETE FROM BlockChild")
    suspend fun deleteBlockChildren()

    @Query("SELECT * FROM SearchDemandHistoryRefV2 ORDER BY indexInResponse ASC")
    @Transaction
    fun pageSearchDemandHistory(): PagingSource<Int, SearchDemandHistoryV2>

    /**
     * Null on an empty BeFavoriteChildRef, as with the other next-index queries.
     */
    @Query("select MAX(indexInResponse) + 1 from BeFavoriteChildRef")
    suspend fun nextBeFavoriteIndex(): Int?

    @Query("DELETE FROM FavoriteChildRef")
    suspend fun deleteFavoriteChildRefs()

    /**
     * Matches by BlockChild's primary key and changes nothing if no such row exists.
     */
    @Update
    suspend fun updateBlockChild(blockChild: BlockChild)

    @Query("DELETE FROM BeFavoriteChildRef WHERE childId in (:childId)")
    suspend fun deleteBeFavoriteChildRef(childId: Long)

    @Query("SELECT * FROM HistoryChildRefV2 ORDER BY indexInResponse ASC")
    @Transaction
    fun pageHistoryChildRefs(): PagingSource<Int, HistoryV2>

    /**
     * Next append position for HistoryChildRefV2; null on an empty table.
     */
    @Query("select MAX(indexInResponse) + 1 from HistoryChildRefV2")
    suspend fun nextHistoryIndex(): Int?

}
