/*
 * Turns the rows of one paging query into HomeChildV2 items, each joining a HomeChildRefV2 row
 * with up to fourteen related objects. convertRows binds the query's arguments on a read-only
 * connection, then reads the result twice. The first pass collects every non-null relation key
 * into one container per relation. ChildDaoImpl's loaders then fetch the related rows into those
 * same containers. The second pass builds each item and resolves its relations by lookup. Every
 * column is read by fixed position, so the query must return its columns in the order both passes
 * assume.
 */
package app.child.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.child.ChildInfo
import app.child.HomeFirstRecommendDataV2
import app.child.HomeChildV2
import app.child.HomeGuideBannerV2
import app.child.HomeHistoryInfoV2
import app.child.HomeLockChildInfoV2
import app.child.HomePyqBanner
import app.child.HomeSupremePlusBannerInfo
import app.child.HomeTodayBannerV2
import app.child.HomeTomorrowDataV2
import child.room.HomeChildRefV2

/**
 * The tables array is spread into TrackedPagingSource together with the raw query and database;
 * childDao supplies the database handle used in convertRows and every relation loader.
 */
@Suppress("RedundantVisibilityModifier")
internal class RowsPagingSource(
    sourceQuery: RoomRawQuery,
    private val childDao: ChildDaoImpl,
    db: RoomDatabase, tables: Array<String>
) : TrackedPagingSource<HomeChildV2>(sourceQuery, db, *tables) {
    /**
     * Runs without a transaction; both passes and all loader calls share the single connection
     * passed in as it.
     */
    public override suspend fun convertRows(statement: RoomRawQuery, limit: Int): List<HomeChildV2> =
        performSuspending(childDao.getDatabase(), true, false, { it ->
            val _stmt: SQLiteStatement = it.prepare(statement.sql)
            // Arguments are bound once; reset between the passes keeps these bindings, so the
            // second pass reruns the same query.
            statement.getBindingFunction().invoke(_stmt)
            try {
                // Each relation collects its keys as key to null; a repeated key overwrites its
                // own entry, so rows sharing a banner id leave one entry for the loader to fill.
                // String keys use ArrayMap, and Long child ids use LongSparseArray.
                val _fullRelationHomeTodayBannerV2 = ArrayMap<String, HomeTodayBannerV2?>()
                // Six ChildInfo collections are kept, one per child-id column (2, 12, 6, 8, 10,
                // 17), and each is loaded by its own loadChildren call.
                val _collectionRelation = LongSparseArray<ChildInfo?>()
                val _fullRelationHomeGuideBanner = ArrayMap<String, HomeGuideBannerV2?>()
                val _fullRelationFirstRecommendRelation = ArrayMap<String, HomeFirstRecommendDataV2?>()
                val _collectionFirstRecommendChild = LongSparseArray<ChildInfo?>()
                val _fullRelationHomeLockChildInfoV2 = ArrayMap<String, HomeLockChildInfoV2?>()
                val _collectionLockedChild = LongSparseArray<ChildInfo?>()
                val _fullRelationHomeHistoryInfo = ArrayMap<String, HomeHistoryInfoV2?>()
                val _collectionHistoryChild = LongSparseArray<ChildInfo?>()
                val _collectionWantContact = LongSparseArray<ChildInfo?>()
                val _fullRelationHomeTomorrowData = ArrayMap<String, HomeTomorrowDataV2?>()
                val _fullRelationHomePyqBanner = ArrayMap<String, HomePyqBanner?>()
                val _collectionHomeSupremePlus = LongSparseArray<ChildInfo?>()
                val _fullRelationHomeSupremePlusBannerInfo =
                    ArrayMap<String, HomeSupremePlusBannerInfo?>()
                // First pass: collect the keys of all related rows
                while (_stmt.step()) {
                    // Column 1 holds the today-banner key; a NULL means the row has none, so
                    // nothing is queued for it.
                    val _tmpKey: String?
                    if (_stmt.isNull(1)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getText(1)
                    }
                    if (_tmpKey != null) {
                        _fullRelationHomeTodayBannerV2.put(_tmpKey, null)
                    }
                    val _tmpKey_1: Long?
                    if (_stmt.isNull(2)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getLong(2)
                    }
                    if (_tmpKey_1 != null) {
                        // put on an existing key only replaces null with null, so duplicates
                        // across rows add no extra entries.
                        _collectionRelation.put(_tmpKey_1, null)
                    }
                    val _tmpKey_2: String?
                    if (_stmt.isNull(3)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _stmt.getText(3)
                    }
                    if (_tmpKey_2 != null) {
                        _fullRelationHomeGuideBanner.put(_tmpKey_2, null)
                    }
                    // This pass visits columns 1, 2, 3, 11, 12, 5, 6, 7, 8, 10, 4, 13, 17, 16; the
                    // order is free because each step only adds a key. Columns 0, 9, 14, 15, 18
                    // and 19 have no relation and are skipped.
                    val _tmpKey_3: String?
                    if (_stmt.isNull(11)) {
                        _tmpKey_3 = null
                    } else {
                        _tmpKey_3 = _stmt.getText(11)
                    }
                    if (_tmpKey_3 != null) {
                        _fullRelationFirstRecommendRelation.put(_tmpKey_3, null)
                    }
                    val _tmpKey_4: Long?
                    if (_stmt.isNull(12)) {
                        _tmpKey_4 = null
                    } else {
                        _tmpKey_4 = _stmt.getLong(12)
                    }
                    if (_tmpKey_4 != null) {
                        _collectionFirstRecommendChild.put(_tmpKey_4, null)
                    }
                    val _tmpKey_5: String?
                    if (_stmt.isNull(5)) {
                        _tmpKey_5 = null
                    } else {
                        _tmpKey_5 = _stmt.getText(5)
                    }
                    if (_tmpKey_5 != null) {
                        _fullRelationHomeLockChildInfoV2.put(_tmpKey_5, null)
                    }
                    val _tmpKey_6: Long?
                    if (_stmt.isNull(6)) {
                        _tmpKey_6 = null
                    } else {
                        _tmpKey_6 = _stmt.getLong(6)
                    }
                    if (_tmpKey_6 != null) {
                        _collectionLockedChild.put(_tmpKey_6, null)
                    }
                    val _tmpKey_7: String?
                    if (_stmt.isNull(7)) {
                        _tmpKey_7 = null
                    } else {
                        _tmpKey_7 = _stmt.getText(7)
                    }
                    if (_tmpKey_7 != null) {
                        _fullRelationHomeHistoryInfo.put(_tmpKey_7, null)
                    }
                    val _tmpKey_8: Long?
                    if (_stmt.isNull(8)) {
                        _tmpKey_8 = null
                    } else {
                        _tmpKey_8 = _stmt.getLong(8)
                    }
                    if (_tmpKey_8 != null) {
                        _collectionHistoryChild.put(_tmpKey_8, null)
                    }
                    val _tmpKey_9: Long?
                    if (_stmt.isNull(10)) {
                        _tmpKey_9 = null
                    } else {
                        _tmpKey_9 = _stmt.getLong(10)
                    }
                    if (_tmpKey_9 != null) {
                        _collectionWantContact.put(_tmpKey_9, null)
                    }
                    // Column 4 holds the tomorrow-data key, read here after the child-id columns.
                    val _tmpKey_10: String?
                    if (_stmt.isNull(4)) {
                        _tmpKey_10 = null
                    } else {
                        _tmpKey_10 = _stmt.getText(4)
                    }
                    if (_tmpKey_10 != null) {
                        _fullRelationHomeTomorrowData.put(_tmpKey_10, null)
                    }
                    val _tmpKey_11: String?
                    if (_stmt.isNull(13)) {
                        _tmpKey_11 = null
                    } else {
                        _tmpKey_11 = _stmt.getText(13)
                    }
                    if (_tmpKey_11 != null) {
                        _fullRelationHomePyqBanner.put(_tmpKey_11, null)
                    }
                    val _tmpKey_12: Long?
                    if (_stmt.isNull(17)) {
                        _tmpKey_12 = null
                    } else {
                        _tmpKey_12 = _stmt.getLong(17)
                    }
                    if (_tmpKey_12 != null) {
                        _collectionHomeSupremePlus.put(_tmpKey_12, null)
                    }
                    // Column 16 is text and column 17 a Long; both concern the supreme-plus entry
                    // but fill different containers.
                    val _tmpKey_13: String?
                    if (_stmt.isNull(16)) {
                        _tmpKey_13 = null
                    } else {
                        _tmpKey_13 = _stmt.getText(16)
                    }
                    if (_tmpKey_13 != null) {
                        _fullRelationHomeSupremePlusBannerInfo.put(_tmpKey_13, null)
                    }
                }
                // Rewind and load the related rows into the collected maps
                _stmt.reset()
                // Loaders run only after the first pass ends, so each receives the page's complete
                // key set. The second pass reads results back from these same maps, so a loader
                // must store each fetched object under the key it was given; a key left unfilled
                // resolves to null.
                childDao.loadTodayBanners(it, _fullRelationHomeTodayBannerV2)
                // Collections are not merged, so a child id that appears in several columns is
                // requested once for each collection that holds it.
                childDao.loadChildren(it, _collectionRelation)
                childDao.loadHomeGuideBanners(it, _fullRelationHomeGuideBanner)
                childDao.loadHomeFirstRecommendInfos(it, _fullRelationFirstRecommendRelation)
                childDao.loadChildren(it,
                    _collectionFirstRecommendChild)
                childDao.loadLockChildInfo(it, _fullRelationHomeLockChildInfoV2)
                childDao.loadChildren(it, _collectionLockedChild)
                childDao.loadHomeHistoryInfos(it, _fullRelationHomeHistoryInfo)
                childDao.loadChildren(it, _collectionHistoryChild)
                childDao.loadChildren(it, _collectionWantContact)
                childDao.loadTomorrowData(it, _fullRelationHomeTomorrowData)
                childDao.loadPyqBannerRefs(it, _fullRelationHomePyqBanner)
                childDao.loadChildren(it,
                    _collectionHomeSupremePlus)
                childDao.loadSupremePlusBannerRefs(it, _fullRelationHomeSupremePlusBannerInfo)
                val _res = ArrayList<HomeChildV2>()
                // Stepping again rereads the page from its first row; each row yields exactly one
                // HomeChildV2, in query order.
                while (_stmt.step()) {
                    val _item: HomeChildV2
                    val _tmpHomeChild: HomeChildRefV2
                    // Columns 0 through 17 feed HomeChildRefV2's constructor in order; isNull is
                    // checked first because getText and getLong return only non-null values, so
                    // SQL NULL must be mapped to Kotlin null here.
                    val _tmpChildId: String?
                    if (_stmt.isNull(0)) {
                        _tmpChildId = null
                    } else {
                        _tmpChildId = _stmt.getText(0)
                    }
                    val _tmpTodayBannerId: String?
                    if (_stmt.isNull(1)) {
                        _tmpTodayBannerId = null
                    } else {
                        _tmpTodayBannerId = _stmt.getText(1)
                    }
                    val _tmpTodayChildId: Long?
                    if (_stmt.isNull(2)) {
                        _tmpTodayChildId = null
                    } else {
                        _tmpTodayChildId = _stmt.getLong(2)
                    }
                    val _tmpGuideBanner: String?
                    if (_stmt.isNull(3)) {
                        _tmpGuideBanner = null
                    } else {
                        _tmpGuideBanner = _stmt.getText(3)
                    }
                    val _tmpTomorrowId: String?
                    if (_stmt.isNull(4)) {
                        _tmpTomorrowId = null
                    } else {
                        _tmpTomorrowId = _stmt.getText(4)
                    }
                    val _tmpLockedId: String?
                    if (_stmt.isNull(5)) {
                        _tmpLockedId = null
                    } else {
                        _tmpLockedId = _stmt.getText(5)
                    }
                    val _tmpLockedChild: Long?
                    if (_stmt.isNull(6)) {
                        _tmpLockedChild = null
                    } else {
                        _tmpLockedChild = _stmt.getLong(6)
                    }
                    val _tmpHistoryId: String?
                    if (_stmt.isNull(7)) {
                        _tmpHistoryId = null
                    } else {
                        _tmpHistoryId = _stmt.getText(7)
                    }
                    val _tmpHistoryChild: Long?
                    if (_stmt.isNull(8)) {
                        _tmpHistoryChild = null
                    } else {
                        _tmpHistoryChild = _stmt.getLong(8)
                    }
                    // Column 9 is kept on the reference as plain text and is never resolved
                    // through a loader.
                    val _tmpAuthor: String?
                    if (_stmt.isNull(9)) {
                        _tmpAuthor = null
                    } else {
                        _tmpAuthor = _stmt.getText(9)
                    }
                    val _tmpWantContactChildId: Long?
                    if (_stmt.isNull(10)) {
                        _tmpWantContactChildId = null
                    } else {
                        _tmpWantContactChildId = _stmt.getLong(10)
                    }
                    val _tmpFirstRecommendId: String?
                    if (_stmt.isNull(11)) {
                        _tmpFirstRecommendId = null
                    } else {
                        _tmpFirstRecommendId = _stmt.getText(11)
                    }
                    val _tmpFirstRecommendChild: Long?
                    if (_stmt.isNull(12)) {
                        _tmpFirstRecommendChild = null
                    } else {
                        _tmpFirstRecommendChild = _stmt.getLong(12)
                    }
                    val _tmpPyqThumb: String?
                    if (_stmt.isNull(13)) {
                        _tmpPyqThumb = null
                    } else {
                        _tmpPyqThumb = _stmt.getText(13)
                    }
                    // Column 14 is read without an isNull check, unlike its neighbours, because
                    // the reference holds it as a non-null Long.
                    val _tmpPyqTime: Long
                    _tmpPyqTime = _stmt.getLong(14)
                    val _tmpPyqType: Int?
                    if (_stmt.isNull(15)) {
                        _tmpPyqType = null
                    } else {
                        // Integer columns are read as Long and narrowed with toInt, keeping only
                        // the low 32 bits; a stored 4294967297 would come back as 1.
                        _tmpPyqType = _stmt.getLong(15).toInt()
                    }
                    val _tmpHomeSupremeId: String?
                    if (_stmt.isNull(16)) {
                        _tmpHomeSupremeId = null
                    } else {
                        _tmpHomeSupremeId = _stmt.getText(16)
                    }
                    val _tmpChildId_1: Long?
                    if (_stmt.isNull(17)) {
                        _tmpChildId_1 = null
                    } else {
                        _tmpChildId_1 = _stmt.getLong(17)
                    }
                    _tmpHomeChild =
                        HomeChildRefV2(_tmpChildId, _tmpTodayBannerId, _tmpTodayChildId, _tmpGuideBanner,
                            _tmpTomorrowId, _tmpLockedId, _tmpLockedChild, _tmpHistoryId, _tmpHistoryChild,
                            _tmpAuthor, _tmpWantContactChildId, _tmpFirstRecommendId, _tmpFirstRecommendChild,
                            _tmpPyqThumb, _tmpPyqTime, _tmpPyqType, _tmpHomeSupremeId, _tmpChildId_1
                        )
                    // Columns 18 and 19 are not constructor arguments and are assigned after
                    // construction; status uses the same toInt narrowing.
                    _tmpHomeChild.id = _stmt.getLong(18)
                    _tmpHomeChild.status = _stmt.getLong(19).toInt()
                    // Each relation is resolved by rereading its key column and looking it up in
                    // the container filled above; a NULL key or a key the loader left unfilled
                    // yields null rather than an error.
                    val _tmpTodayBanner: HomeTodayBannerV2?
                    val _tmpKey_14: String?
                    if (_stmt.isNull(1)) {
                        _tmpKey_14 = null
                    } else {
                        _tmpKey_14 = _stmt.getText(1)
                    }
                    if (_tmpKey_14 != null) {
                        // ArrayMap.get returns null both for a missing key and for a key still
                        // mapped to null, so an unloaded banner and an absent one look the same
                        // here.
                        _tmpTodayBanner = _fullRelationHomeTodayBannerV2.get(_tmpKey_14)
                    } else {
                        _tmpTodayBanner = null
                    }
                    val _tmpTodayChild: ChildInfo?
                    val _tmpKey_15: Long?
                    if (_stmt.isNull(2)) {
                        _tmpKey_15 = null
                    } else {
                        _tmpKey_15 = _stmt.getLong(2)
                    }
                    if (_tmpKey_15 != null) {
                        // LongSparseArray.get likewise returns null for an id with no loaded
                        // ChildInfo.
                        _tmpTodayChild = _collectionRelation.get(_tmpKey_15)
                    } else {
                        _tmpTodayChild = null
                    }
                    val _tmpGuideBanner_1: HomeGuideBannerV2?
                    val _tmpKey_16: String?
                    if (_stmt.isNull(3)) {
                        _tmpKey_16 = null
                    } else {
                        _tmpKey_16 = _stmt.getText(3)
                    }
                    if (_tmpKey_16 != null) {
                        _tmpGuideBanner_1 = _fullRelationHomeGuideBanner.get(_tmpKey_16)
                    } else {
                        _tmpGuideBanner_1 = null
                    }
                    // Column 11 keys the first-recommend data and column 12 its child; they are
                    // resolved independently, so either may be present while the other is null.
                    val _tmpFirstRecommendRelation: HomeFirstRecommendDataV2?
                    val _tmpKey_17: String?
                    if (_stmt.isNull(11)) {
                        _tmpKey_17 = null
                    } else {
                        _tmpKey_17 = _stmt.getText(11)
                    }
                    if (_tmpKey_17 != null) {
                        _tmpFirstRecommendRelation = _fullRelationFirstRecommendRelation.get(_tmpKey_17)
                    } else {
                        _tmpFirstRecommendRelation = null
                    }
                    val _tmpFirstRecommendChild_1: ChildInfo?
                    val _tmpKey_18: Long?
                    if (_stmt.isNull(12)) {
                        _tmpKey_18 = null
                    } else {
                        _tmpKey_18 = _stmt.getLong(12)
                    }
                    if (_tmpKey_18 != null) {
                        _tmpFirstRecommendChild_1 = _collectionFirstRecommendChild.get(_tmpKey_18)
                    } else {
                        _tmpFirstRecommendChild_1 = null
                    }
                    val _tmpLockedBanner: HomeLockChildInfoV2?
                    val _tmpKey_19: String?
                    if (_stmt.isNull(5)) {
                        _tmpKey_19 = null
                    } else {
                        _tmpKey_19 = _stmt.getText(5)
                    }
                    if (_tmpKey_19 != null) {
                        // The lock banner (column 5) and its child (column 6) are resolved
                        // separately in the same way.
                        _tmpLockedBanner = _fullRelationHomeLockChildInfoV2.get(_tmpKey_19)
                    } else {
                        _tmpLockedBanner = null
                    }
                    val _tmpLockedChildInfo: ChildInfo?
                    val _tmpKey_20: Long?
                    if (_stmt.isNull(6)) {
                        _tmpKey_20 = null
                    } else {
                        _tmpKey_20 = _stmt.getLong(6)
                    }
                    if (_tmpKey_20 != null) {
                        _tmpLockedChildInfo = _collectionLockedChild.get(_tmpKey_20)
                    } else {
                        _tmpLockedChildInfo = null
                    }
                    val _tmpHistoryBanner: HomeHistoryInfoV2?
                    val _tmpKey_21: String?
                    if (_stmt.isNull(7)) {
                        _tmpKey_21 = null
                    } else {
                        _tmpKey_21 = _stmt.getText(7)
                    }
                    if (_tmpKey_21 != null) {
                        _tmpHistoryBanner = _fullRelationHomeHistoryInfo.get(_tmpKey_21)
                    } else {
                        _tmpHistoryBanner = null
                    }
                    val _tmpHistoryChildInfo: ChildInfo?
                    val _tmpKey_22: Long?
                    if (_stmt.isNull(8)) {
                        _tmpKey_22 = null
                    } else {
                        _tmpKey_22 = _stmt.getLong(8)
                    }
                    if (_tmpKey_22 != null) {
                        _tmpHistoryChildInfo = _collectionHistoryChild.get(_tmpKey_22)
                    } else {
                        _tmpHistoryChildInfo = null
                    }
                    // Column 10 has no banner companion; only its ChildInfo is resolved.
                    val _tmpWantContactChild: ChildInfo?
                    val _tmpKey_23: Long?
                    if (_stmt.isNull(10)) {
                        _tmpKey_23 = null
                    } else {
                        _tmpKey_23 = _stmt.getLong(10)
                    }
                    if (_tmpKey_23 != null) {
                        _tmpWantContactChild = _collectionWantContact.get(_tmpKey_23)
                    } else {
                        _tmpWantContactChild = null
                    }
                    val _tmpTomorrow: HomeTomorrowDataV2?
                    val _tmpKey_24: String?
                    if (_stmt.isNull(4)) {
                        _tmpKey_24 = null
                    } else {
                        _tmpKey_24 = _stmt.getText(4)
                    }
                    if (_tmpKey_24 != null) {
                        _tmpTomorrow = _fullRelationHomeTomorrowData.get(_tmpKey_24)
                    } else {
                        _tmpTomorrow = null
                    }
                    // The pyq banner is keyed by column 13, the same text already passed to the
                    // reference constructor as _tmpPyqThumb.
                    val _tmpPyqBanner: HomePyqBanner?
                    val _tmpKey_25: String?
                    if (_stmt.isNull(13)) {
                        _tmpKey_25 = null
                    } else {
                        _tmpKey_25 = _stmt.getText(13)
                    }
                    if (_tmpKey_25 != null) {
                        _tmpPyqBanner = _fullRelationHomePyqBanner.get(_tmpKey_25)
                    } else {
                        _tmpPyqBanner = null
                    }
                    // Column 17 resolves to a ChildInfo and column 16 to the banner info;
                    // HomeChildV2 takes the child first, then the banner.
                    val _tmpSupremeChild: ChildInfo?
                    val _tmpKey_26: Long?
                    if (_stmt.isNull(17)) {
                        _tmpKey_26 = null
                    } else {
                        _tmpKey_26 = _stmt.getLong(17)
                    }
                    if (_tmpKey_26 != null) {
                        _tmpSupremeChild = _collectionHomeSupremePlus.get(_tmpKey_26)
                    } else {
                        _tmpSupremeChild = null
                    }
                    val _tmpSupreme: HomeSupremePlusBannerInfo?
                    val _tmpKey_27: String?
                    if (_stmt.isNull(16)) {
                        _tmpKey_27 = null
                    } else {
                        _tmpKey_27 = _stmt.getText(16)
                    }
                    if (_tmpKey_27 != null) {
                        _tmpSupreme = _fullRelationHomeSupremePlusBannerInfo.get(_tmpKey_27)
                    } else {
                        _tmpSupreme = null
                    }
                    // Argument order must follow HomeChildV2's constructor; several neighbouring
                    // arguments share the type ChildInfo?, so a swap would still compile and
                    // attach the wrong child.
                    _item = HomeChildV2(_tmpHomeChild, _tmpTodayBanner, _tmpTodayChild,
                        _tmpGuideBanner_1, _tmpFirstRecommendRelation, _tmpFirstRecommendChild_1,
                        _tmpLockedBanner, _tmpLockedChildInfo, _tmpHistoryBanner, _tmpHistoryChildInfo,
                        _tmpWantContactChild, _tmpTomorrow, _tmpPyqBanner, _tmpSupremeChild, _tmpSupreme)
                    _res.add(_item)
                }
                // An empty result set yields an empty list, and no element in it is null.
                _res
            } finally {
                // Closing in finally releases the statement even if a loader or getter inside the
                // try throws; the connection itself is left to performSuspending.
                _stmt.close()
            }
        })
}
