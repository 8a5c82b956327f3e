package app.child.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.util.SQLiteConnectionUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.ChildInfo
import app.child.FirstRecommendRelation
import app.child.HomeChildRelation
import app.child.HomeGuideBanner
import app.child.HomeHistoryInfo
import app.child.HomeLockChildInfoV2
import app.child.HomePyqBanner
import app.child.HomeSupremePlusBannerInfo
import app.child.HomeTodayBannerV2
import app.child.HomeTomorrowData
import child.room.ChildAlarm
import child.room.ChildLog
import child.room.ChildSession
import child.room.HomeChildRefV2
import kotlin.jvm.functions.Function1

/**
 * Query runners and insert adapters that operate on a caller-supplied SQLiteConnection. Every
 * runner prepares its own statement and closes it before returning.
 */
class ChildDaoImpl() {
    /**
     * Reads column 0 of the first row only. Any further rows are ignored.
     */
    class SelectOptionalLong(private val _sql: String): Function1<SQLiteConnection, Long?> {
        override fun invoke(p1: SQLiteConnection): Long? {
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                // Null has two meanings here: the query returned no row, or the first row's column
                // 0 is SQL NULL. Callers cannot tell the two apart.
                val _result: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return _result

            } finally {
                // Runs even when prepare succeeded but step or a read threw, so the statement is
                // never left open.
                _stmt.close()
            }
        }

    }
    /**
     * Runs the statement exactly once. Nothing is returned.
     */
    class ExecuteStatement(private val _sql: String): Function1<SQLiteConnection, Unit> {
        fun executeStatement(p0: SQLiteConnection) {
            val _stmt: SQLiteStatement = p0.prepare(_sql)
            try {
                // The boolean from step is discarded. If the statement produces rows, only the
                // first step is taken and none are read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * The Function1 entry point simply forwards to executeStatement.
         */
        override fun invoke(p1: SQLiteConnection): Unit = executeStatement(p1)

    }

    /**
     * Behaves exactly like SelectOptionalLong: first row only, with null for no row or a NULL
     * column 0.
     */
    class SelectOptionalLongTwo(private val _sql: String): Function1<SQLiteConnection, Long?> {
        override fun invoke(p1: SQLiteConnection): Long? {
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

    }

    /**
     * Behaves exactly like ExecuteStatement: one step, and the result is ignored.
     */
    class ExecuteStatementTwo(private val _sql: String) : Function1<SQLiteConnection, Unit> {
        fun executeStatement(p0: SQLiteConnection) {
            val _stmt: SQLiteStatement = p0.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        override fun invoke(p1: SQLiteConnection): Unit = executeStatement(p1)

    }

    /**
     * Behaves exactly like SelectOptionalLong.
     */
    class SelectOptionalLongThree(private val _sql: String) : Function1<SQLiteConnection, Long?> {
        override fun invoke(p1: SQLiteConnection): Long? {
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

    }

    /**
     * Behaves exactly like ExecuteStatement.
     */
    class ExecuteStatementThree(private val _sql: String) : Function1<SQLiteConnection, Unit> {
        fun executeStatement(p0: SQLiteConnection) {
            val _stmt: SQLiteStatement = p0.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        override fun invoke(p1: SQLiteConnection): Unit = executeStatement(p1)

    }

    /**
     * Behaves exactly like SelectOptionalLong.
     */
    class SelectOptionalLongFour(private val _sql: String) : Function1<SQLiteConnection, Long?> {
        override fun invoke(p1: SQLiteConnection): Long? {
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

    }

    /**
     * Behaves exactly like ExecuteStatement.
     */
    class ExecuteStatementFour(private val _sql: String) : Function1<SQLiteConnection, Unit> {
        fun executeStatement(p0: SQLiteConnection) {
            val _stmt: SQLiteStatement = p0.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        override fun invoke(p1: SQLiteConnection): Unit = executeStatement(p1)

    }

    /**
     * Like SelectOptionalLong, but narrows the value to Int.
     */
    class SelectOptionalInt(private val _sql: String) : Function1<SQLiteConnection, Int?> {
        override fun invoke(p1: SQLiteConnection): Int? {
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                val _result: Int?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        // toInt keeps only the low 32 bits, so a stored value outside the Int
                        // range comes back changed. For example, 4294967297 becomes 1.
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

    }

    /**
     * Builds one HomeChildRelation per row in two passes over the same statement. The first pass
     * gathers every key used by the row. The maps are handed to dao between the passes. The second
     * pass builds each row and resolves its related objects from those maps.
     */
    class SelectJoinedList(private val _sql: String, private val dao: ChildDaoImpl) : Function1<SQLiteConnection, List<HomeChildRelation>> {
        override fun invoke(p1: SQLiteConnection): List<HomeChildRelation> {
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                // Each map holds each key once, however many rows share it. The value starts as
                // null and is whatever the map holds when the second pass looks it up.
                val _rawStateToRelationMap = ArrayMap<String, HomeTodayBannerV2?>()
                val _rawStateToChildMap = LongSparseArray<ChildInfo?>()
                val _rawStateToRelationMap_1 = ArrayMap<String, HomeGuideBanner?>()
                val _rawStateToRelationMap_2 = ArrayMap<String, FirstRecommendRelation?>()
                val _rawStateToChildMap_1 = LongSparseArray<ChildInfo?>()
                val _rawStateToRelationMap_3 = ArrayMap<String, HomeLockChildInfoV2?>()
                val _rawStateToChildMap_2 = LongSparseArray<ChildInfo?>()
                val _rawStateToRelationMap_4 = ArrayMap<String, HomeHistoryInfo?>()
                val _rawStateToChildMap_3 = LongSparseArray<ChildInfo?>()
                val _rawStateToChildMap_4 = LongSparseArray<ChildInfo?>()
                val _rawStateToRelationMap_5 = ArrayMap<String, HomeTomorrowData?>()
                val _rawStateToRelationMap_6 = ArrayMap<String, HomePyqBanner?>()
                val _rawStateToChildMap_5 = LongSparseArray<ChildInfo?>()
                val _rawStateToRelationMap_7 = ArrayMap<String, HomeSupremePlusBannerInfo?>()
                // First pass collects the relation keys, which are then loaded in bulk
                while (_stmt.step()) {
                    val _key: String?
                    if (_stmt.isNull(1)) {
                        _key = null
                    } else {
                        _key = _stmt.getText(1)
                    }
                    // A NULL key column adds nothing, and that row's matching relation comes out
                    // as null in the second pass.
                    if (_key != null) {
                        _rawStateToRelationMap.put(_key, null)
                    }
                    val _key_1: Long?
                    if (_stmt.isNull(2)) {
                        _key_1 = null
                    } else {
                        _key_1 = _stmt.getLong(2)
                    }
                    if (_key_1 != null) {
                        _rawStateToChildMap.put(_key_1, null)
                    }
                    val _key_2: String?
                    if (_stmt.isNull(3)) {
                        _key_2 = null
                    } else {
                        _key_2 = _stmt.getText(3)
                    }
                    if (_key_2 != null) {
                        _rawStateToRelationMap_1.put(_key_2, null)
                    }
                    // Column 11 keys the FirstRecommendRelation map and column 12 keys its
                    // ChildInfo. These are not the columns that sit next to columns 3 and 4.
                    val _key_3: String?
                    if (_stmt.isNull(11)) {
                        _key_3 = null
                    } else {
                        _key_3 = _stmt.getText(11)
                    }
                    if (_key_3 != null) {
                        _rawStateToRelationMap_2.put(_key_3, null)
                    }
                    val _key_4: Long?
                    if (_stmt.isNull(12)) {
                        _key_4 = null
                    } else {
                        _key_4 = _stmt.getLong(12)
                    }
                    if (_key_4 != null) {
                        _rawStateToChildMap_1.put(_key_4, null)
                    }
                    // Column 5 keys the HomeLockChildInfoV2 map and column 6 keys its ChildInfo.
                    val _key_5: String?
                    if (_stmt.isNull(5)) {
                        _key_5 = null
                    } else {
                        _key_5 = _stmt.getText(5)
                    }
                    if (_key_5 != null) {
                        _rawStateToRelationMap_3.put(_key_5, null)
                    }
                    val _key_6: Long?
                    if (_stmt.isNull(6)) {
                        _key_6 = null
                    } else {
                        _key_6 = _stmt.getLong(6)
                    }
                    if (_key_6 != null) {
                        _rawStateToChildMap_2.put(_key_6, null)
                    }
                    // Column 7 keys the HomeHistoryInfo map. Columns 8 and 10 key two separate
                    // ChildInfo maps.
                    val _key_7: String?
                    if (_stmt.isNull(7)) {
                        _key_7 = null
                    } else {
                        _key_7 = _stmt.getText(7)
                    }
                    if (_key_7 != null) {
                        _rawStateToRelationMap_4.put(_key_7, null)
                    }
                    val _key_8: Long?
                    if (_stmt.isNull(8)) {
                        _key_8 = null
                    } else {
                        _key_8 = _stmt.getLong(8)
                    }
                    if (_key_8 != null) {
                        _rawStateToChildMap_3.put(_key_8, null)
                    }
                    val _key_9: Long?
                    if (_stmt.isNull(10)) {
                        _key_9 = null
                    } else {
                        _key_9 = _stmt.getLong(10)
                    }
                    if (_key_9 != null) {
                        _rawStateToChildMap_4.put(_key_9, null)
                    }
                    // Column 4 keys the HomeTomorrowData map.
                    val _key_10: String?
                    if (_stmt.isNull(4)) {
                        _key_10 = null
                    } else {
                        _key_10 = _stmt.getText(4)
                    }
                    if (_key_10 != null) {
                        _rawStateToRelationMap_5.put(_key_10, null)
                    }
                    // Columns 13 and 17 key the HomePyqBanner and its ChildInfo. Column 16 keys
                    // the HomeSupremePlusBannerInfo map.
                    val _key_11: String?
                    if (_stmt.isNull(13)) {
                        _key_11 = null
                    } else {
                        _key_11 = _stmt.getText(13)
                    }
                    if (_key_11 != null) {
                        _rawStateToRelationMap_6.put(_key_11, null)
                    }
                    val _key_12: Long?
                    if (_stmt.isNull(17)) {
                        _key_12 = null
                    } else {
                        _key_12 = _stmt.getLong(17)
                    }
                    if (_key_12 != null) {
                        _rawStateToChildMap_5.put(_key_12, null)
                    }
                    val _key_13: String?
                    if (_stmt.isNull(16)) {
                        _key_13 = null
                    } else {
                        _key_13 = _stmt.getText(16)
                    }
                    if (_key_13 != null) {
                        _rawStateToRelationMap_7.put(_key_13, null)
                    }
                }
                // Rewinds the statement so the second loop steps through the same rows again from
                // the first. Without this, the second loop would not see the rows already
                // consumed.
                _stmt.reset()
                // Every map must be passed here before the second loop starts, because that loop
                // only reads the maps. All six ChildInfo maps go through the same
                // invokeUpsertLongArrayC call.
                dao.invokeUpsertChildMapF(p1, _rawStateToRelationMap)
                dao.invokeUpsertLongArrayC(p1, _rawStateToChildMap)
                dao.invokeUpsertChildMapB(p1, _rawStateToRelationMap_1)
                dao.invokeUpsertChildMap(p1, _rawStateToRelationMap_2)
                dao.invokeUpsertLongArrayC(p1, _rawStateToChildMap_1)
                dao.invokeUpsertChildMapD(p1, _rawStateToRelationMap_3)
                dao.invokeUpsertLongArrayC(p1, _rawStateToChildMap_2)
                dao.invokeUpsertChildMapC(p1, _rawStateToRelationMap_4)
                dao.invokeUpsertLongArrayC(p1, _rawStateToChildMap_3)
                dao.invokeUpsertLongArrayC(p1, _rawStateToChildMap_4)
                dao.invokeUpsertChildMapG(p1, _rawStateToRelationMap_5)
                dao.invokeUpsertChildMapE(p1, _rawStateToRelationMap_6)
                dao.invokeUpsertLongArrayC(p1, _rawStateToChildMap_5)
                dao.invokeUpsertChildMapH(p1, _rawStateToRelationMap_7)
                // Rows are added in the order the statement returns them. There is no sorting
                // here.
                val _result: MutableList<HomeChildRelation> = mutableListOf()
                while (_stmt.step()) {
                    val _item: HomeChildRefV2
                    val _tmpGid: String?
                    if (_stmt.isNull(0)) {
                        _tmpGid = null
                    } else {
                        _tmpGid = _stmt.getText(0)
                    }
                    val _tmpGreetingType: String?
                    if (_stmt.isNull(1)) {
                        _tmpGreetingType = null
                    } else {
                        _tmpGreetingType = _stmt.getText(1)
                    }
                    val _tmpGreetingChildActionId: Long?
                    if (_stmt.isNull(2)) {
                        _tmpGreetingChildActionId = null
                    } else {
                        _tmpGreetingChildActionId = _stmt.getLong(2)
                    }
                    val _tmpGuideBannerType: String?
                    if (_stmt.isNull(3)) {
                        _tmpGuideBannerType = null
                    } else {
                        _tmpGuideBannerType = _stmt.getText(3)
                    }
                    val _tmpFirstRecommendRelationType: String?
                    if (_stmt.isNull(4)) {
                        _tmpFirstRecommendRelationType = null
                    } else {
                        _tmpFirstRecommendRelationType = _stmt.getText(4)
                    }
                    val _tmpFirstRecommendChildActionId: String?
                    if (_stmt.isNull(5)) {
                        _tmpFirstRecommendChildActionId = null
                    } else {
                        _tmpFirstRecommendChildActionId = _stmt.getText(5)
                    }
                    val _tmpGuideChildActionId: Long?
                    if (_stmt.isNull(6)) {
                        _tmpGuideChildActionId = null
                    } else {
                        _tmpGuideChildActionId = _stmt.getLong(6)
                    }
                    val _tmpLockChildInfoBannerType: String?
                    if (_stmt.isNull(7)) {
                        _tmpLockChildInfoBannerType = null
                    } else {
                        _tmpLockChildInfoBannerType = _stmt.getText(7)
                    }
                    val _tmpLockChildActionId: Long?
                    if (_stmt.isNull(8)) {
                        _tmpLockChildActionId = null
                    } else {
                        _tmpLockChildActionId = _stmt.getLong(8)
                    }
                    val _tmpHistoryInfoBannerType: String?
                    if (_stmt.isNull(9)) {
                        _tmpHistoryInfoBannerType = null
                    } else {
                        _tmpHistoryInfoBannerType = _stmt.getText(9)
                    }
                    val _tmpHistoryChildActionId: Long?
                    if (_stmt.isNull(10)) {
                        _tmpHistoryChildActionId = null
                    } else {
                        _tmpHistoryChildActionId = _stmt.getLong(10)
                    }
                    val _tmpHistoryTotalChildActionId: String?
                    if (_stmt.isNull(11)) {
                        _tmpHistoryTotalChildActionId = null
                    } else {
                        _tmpHistoryTotalChildActionId = _stmt.getText(11)
                    }
                    val _tmpHistoryNewChildActionId: Long?
                    if (_stmt.isNull(12)) {
                        _tmpHistoryNewChildActionId = null
                    } else {
                        _tmpHistoryNewChildActionId = _stmt.getLong(12)
                    }
                    val _tmpTomorrowDataBannerType: String?
                    if (_stmt.isNull(13)) {
                        _tmpTomorrowDataBannerType = null
                    } else {
                        _tmpTomorrowDataBannerType = _stmt.getText(13)
                    }
                    // Column 14 is read with no NULL check, because todayBannerIndexInResponse is
                    // a non-null Long.
                    val _tmpTodayBannerIndexInResponse: Long
                    _tmpTodayBannerIndexInResponse = _stmt.getLong(14)
                    val _tmpPyqCount: Int?
                    if (_stmt.isNull(15)) {
                        _tmpPyqCount = null
                    } else {
                        // toInt keeps only the low 32 bits of the stored count.
                        _tmpPyqCount = _stmt.getLong(15).toInt()
                    }
                    val _tmpPyqBannerType: String?
                    if (_stmt.isNull(16)) {
                        _tmpPyqBannerType = null
                    } else {
                        _tmpPyqBannerType = _stmt.getText(16)
                    }
                    val _tmpPyqChildActionId: Long?
                    if (_stmt.isNull(17)) {
                        _tmpPyqChildActionId = null
                    } else {
                        _tmpPyqChildActionId = _stmt.getLong(17)
                    }
                    // Columns 0 to 17 map to the constructor arguments in order. Column 16 fills
                    // pyqPuid.
                    _item =
                        HomeChildRefV2(
                            gid = _tmpGid,
                            greetingType = _tmpGreetingType,
                            greetingChildActionId = _tmpGreetingChildActionId,
                            guideBannerType = _tmpGuideBannerType,
                            firstRecommendRelationType = _tmpFirstRecommendRelationType,
                            firstRecommendChildActionId = _tmpFirstRecommendChildActionId,
                            guideChildActionId = _tmpGuideChildActionId,
                            lockChildInfoBannerType = _tmpLockChildInfoBannerType,
                            lockChildActionId = _tmpLockChildActionId,
                            historyInfoBannerType = _tmpHistoryInfoBannerType,
                            historyChildActionId = _tmpHistoryChildActionId,
                            historyTotalChildActionId = _tmpHistoryTotalChildActionId,
                            historyNewChildActionId = _tmpHistoryNewChildActionId,
                            tomorrowDataBannerType = _tmpTomorrowDataBannerType,
                            todayBannerIndexInResponse = _tmpTodayBannerIndexInResponse,
                            pyqCount = _tmpPyqCount,
                            pyqPuid = _tmpPyqBannerType,
                            pyqChildActionId = _tmpPyqChildActionId,
                        )
                    // rowId and orderIndex are assigned after construction from columns 18 and 19.
                    // They are read without NULL checks, and orderIndex is narrowed to Int.
                    _item.rowId = _stmt.getLong(18)
                    _item.orderIndex = _stmt.getLong(19).toInt()
                    // The second pass re-reads the key columns. Each index must match the one used
                    // for the same map in the first pass, or the lookup misses and yields null.
                    val _tmpRelationKey: String?
                    if (_stmt.isNull(1)) {
                        _tmpRelationKey = null
                    } else {
                        _tmpRelationKey = _stmt.getText(1)
                    }
                    val _tmpHomeTodayBannerV2: HomeTodayBannerV2?
                    if (_tmpRelationKey != null) {
                        // Returns null when the key is absent or its value was left null.
                        _tmpHomeTodayBannerV2 = _rawStateToRelationMap[_tmpRelationKey]
                    } else {
                        _tmpHomeTodayBannerV2 = null
                    }
                    val _tmpChildKey: Long?
                    if (_stmt.isNull(2)) {
                        _tmpChildKey = null
                    } else {
                        _tmpChildKey = _stmt.getLong(2)
                    }
                    // If several rows share a key, they receive the same object from the map.
                    val _tmpChildInfo_list: ChildInfo?
                    if (_tmpChildKey != null) {
                        _tmpChildInfo_list = _rawStateToChildMap.get(_tmpChildKey)
                    } else {
                        _tmpChildInfo_list = null
                    }
                    val _tmpRelationKey_1: String?
                    if (_stmt.isNull(3)) {
                        _tmpRelationKey_1 = null
                    } else {
                        _tmpRelationKey_1 = _stmt.getText(3)
                    }
                    val _tmpHomeGuideBanner_list: HomeGuideBanner?
                    if (_tmpRelationKey_1 != null) {
                        _tmpHomeGuideBanner_list = _rawStateToRelationMap_1[_tmpRelationKey_1]
                    } else {
                        _tmpHomeGuideBanner_list = null
                    }
                    val _tmpRelationKey_2: String?
                    if (_stmt.isNull(11)) {
                        _tmpRelationKey_2 = null
                    } else {
                        _tmpRelationKey_2 = _stmt.getText(11)
                    }
                    val _tmpFirstRecommendRelation_list: FirstRecommendRelation?
                    if (_tmpRelationKey_2 != null) {
                        _tmpFirstRecommendRelation_list =
                            _rawStateToRelationMap_2[_tmpRelationKey_2]
                    } else {
                        _tmpFirstRecommendRelation_list = null
                    }
                    val _tmpChildKey_1: Long?
                    if (_stmt.isNull(12)) {
                        _tmpChildKey_1 = null
                    } else {
                        _tmpChildKey_1 = _stmt.getLong(12)
                    }
                    val _tmpChildInfo_list_1: ChildInfo?
                    if (_tmpChildKey_1 != null) {
                        _tmpChildInfo_list_1 = _rawStateToChildMap_1.get(_tmpChildKey_1)
                    } else {
                        _tmpChildInfo_list_1 = null
                    }
                    val _tmpRelationKey_3: String?
                    if (_stmt.isNull(5)) {
                        _tmpRelationKey_3 = null
                    } else {
                        _tmpRelationKey_3 = _stmt.getText(5)
                    }
                    val _tmpHomeLockChildInfoV2_list: HomeLockChildInfoV2?
                    if (_tmpRelationKey_3 != null) {
                        _tmpHomeLockChildInfoV2_list =
                            _rawStateToRelationMap_3[_tmpRelationKey_3]
                    } else {
                        _tmpHomeLockChildInfoV2_list = null
                    }
                    val _tmpChildKey_2: Long?
                    if (_stmt.isNull(6)) {
                        _tmpChildKey_2 = null
                    } else {
                        _tmpChildKey_2 = _stmt.getLong(6)
                    }
                    val _tmpChildInfo_list_2: ChildInfo?
                    if (_tmpChildKey_2 != null) {
                        _tmpChildInfo_list_2 = _rawStateToChildMap_2.get(_tmpChildKey_2)
                    } else {
                        _tmpChildInfo_list_2 = null
                    }
                    val _tmpRelationKey_4: String?
                    if (_stmt.isNull(7)) {
                        _tmpRelationKey_4 = null
                    } else {
                        _tmpRelationKey_4 = _stmt.getText(7)
                    }
                    val _tmpHomeHistoryInfo_list: HomeHistoryInfo?
                    if (_tmpRelationKey_4 != null) {
                        _tmpHomeHistoryInfo_list = _rawStateToRelationMap_4[_tmpRelationKey_4]
                    } else {
                        _tmpHomeHistoryInfo_list = null
                    }
                    val _tmpChildKey_3: Long?
                    if (_stmt.isNull(8)) {
                        _tmpChildKey_3 = null
                    } else {
                        _tmpChildKey_3 = _stmt.getLong(8)
                    }
                    val _tmpChildInfo_list_3: ChildInfo?
                    if (_tmpChildKey_3 != null) {
                        _tmpChildInfo_list_3 = _rawStateToChildMap_3.get(_tmpChildKey_3)
                    } else {
                        _tmpChildInfo_list_3 = null
                    }
                    val _tmpChildKey_4: Long?
                    if (_stmt.isNull(10)) {
                        _tmpChildKey_4 = null
                    } else {
                        _tmpChildKey_4 = _stmt.getLong(10)
                    }
                    val _tmpChildInfo_list_4: ChildInfo?
                    if (_tmpChildKey_4 != null) {
                        _tmpChildInfo_list_4 = _rawStateToChildMap_4.get(_tmpChildKey_4)
                    } else {
                        _tmpChildInfo_list_4 = null
                    }
                    val _tmpRelationKey_5: String?
                    if (_stmt.isNull(4)) {
                        _tmpRelationKey_5 = null
                    } else {
                        _tmpRelationKey_5 = _stmt.getText(4)
                    }
                    val _tmpHomeTomorrowData_list: HomeTomorrowData?
                    if (_tmpRelationKey_5 != null) {
                        _tmpHomeTomorrowData_list = _rawStateToRelationMap_5[_tmpRelationKey_5]
                    } else {
                        _tmpHomeTomorrowData_list = null
                    }
                    val _tmpRelationKey_6: String?
                    if (_stmt.isNull(13)) {
                        _tmpRelationKey_6 = null
                    } else {
                        _tmpRelationKey_6 = _stmt.getText(13)
                    }
                    val _tmpHomePyqBanner_list: HomePyqBanner?
                    if (_tmpRelationKey_6 != null) {
                        _tmpHomePyqBanner_list = _rawStateToRelationMap_6[_tmpRelationKey_6]
                    } else {
                        _tmpHomePyqBanner_list = null
                    }
                    val _tmpChildKey_5: Long?
                    if (_stmt.isNull(17)) {
                        _tmpChildKey_5 = null
                    } else {
                        _tmpChildKey_5 = _stmt.getLong(17)
                    }
                    val _tmpChildInfo_list_5: ChildInfo?
                    if (_tmpChildKey_5 != null) {
                        _tmpChildInfo_list_5 = _rawStateToChildMap_5.get(_tmpChildKey_5)
                    } else {
                        _tmpChildInfo_list_5 = null
                    }
                    val _tmpRelationKey_7: String?
                    if (_stmt.isNull(16)) {
                        _tmpRelationKey_7 = null
                    } else {
                        _tmpRelationKey_7 = _stmt.getText(16)
                    }
                    val _tmpHomeSupremePlusBannerInfo_list: HomeSupremePlusBannerInfo?
                    if (_tmpRelationKey_7 != null) {
                        _tmpHomeSupremePlusBannerInfo_list =
                            _rawStateToRelationMap_7[_tmpRelationKey_7]
                    } else {
                        _tmpHomeSupremePlusBannerInfo_list = null
                    }
                    // Exactly one relation is added per statement row, including rows where every
                    // related object is null.
                    _result.add(
                        HomeChildRelation(
                            child = _item,
                            todayBanner = _tmpHomeTodayBannerV2,
                            greetingData = _tmpChildInfo_list,
                            guideBanner = _tmpHomeGuideBanner_list,
                            guideRelation = _tmpFirstRecommendRelation_list,
                            guideData = _tmpChildInfo_list_1,
                            lockChildInfo = _tmpHomeLockChildInfoV2_list,
                            lockData = _tmpChildInfo_list_2,
                            historyInfo = _tmpHomeHistoryInfo_list,
                            historyData = _tmpChildInfo_list_3,
                            historyTotalData = _tmpChildInfo_list_4,
                            tomorrowData = _tmpHomeTomorrowData_list,
                            pyqBanner = _tmpHomePyqBanner_list,
                            pyqData = _tmpChildInfo_list_5,
                            supremePlusBanner = _tmpHomeSupremePlusBannerInfo_list,
                        )
                    )
                }
                // An empty list when the query matches no rows.
                return _result
            } finally {
                _stmt.close()
            }
        }

    }

    /**
     * Runs the statement once and returns how many rows it changed.
     */
    class ExecuteCountChanges(private val _sql: String): Function1<SQLiteConnection, Int> {
        override fun invoke(p1: SQLiteConnection): Int {
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                _stmt.step()
                // Reads the change count from the connection. It has to run right after step on
                // the same connection, before any other statement, or it reports that statement's
                // changes instead.
                return SQLiteConnectionUtil.getTotalChangedRows(p1)
            } finally {
                _stmt.close()
            }
        }

    }
    /**
     * Like ExecuteCountChanges, but binds a start value and an end value to the first and second
     * placeholders.
     */
    class ExecuteRangeCountChanges(private val _sql: String, public val startArg: Long, public val endArg: Long): Function1<SQLiteConnection, Int> {
        override fun invoke(p1: SQLiteConnection): Int {
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                // SQLite parameter indexes start at 1, not 0.
                var _argIndex: Int = 1
                // startArg always goes to placeholder 1 and endArg to placeholder 2, so the SQL
                // must use that order.
                _stmt.bindLong(_argIndex, startArg)
                _argIndex = 2
                _stmt.bindLong(_argIndex, endArg)
                _stmt.step()
                return SQLiteConnectionUtil.getTotalChangedRows(p1)
            } finally {
                _stmt.close()
            }
        }

    }
    /**
     * Writes a ChildSession as a BeFavoriteChildRef row. OR REPLACE deletes any row that conflicts
     * on a unique or primary key, then inserts the new one.
     */
    class BeFavoriteChildRefInsert() : EntityInsertAdapter<ChildSession>() {
        /**
         * nullif(?, 0) turns a bound id of 0 into NULL, so a rowId of 0 is never stored as an id
         * of 0.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `BeFavoriteChildRef` (`childId`,`id`,`indexInResponse`,`beFavoriteCtime`,`isUnread`) VALUES (?,nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ChildSession) {
            // Bind positions must follow the column list in the query: childId, id,
            // indexInResponse, then time, then isUnread.
            statement.bindLong(1, entity.childId)
            // A rowId of 0 becomes NULL through nullif, while any other value is written as given.
            // For example, 0 is stored as NULL and 42 is stored as 42.
            statement.bindLong(2, entity.rowId)
            // status is stored in indexInResponse and startTime in beFavoriteCtime.
            statement.bindLong(3, entity.status.toLong())
            statement.bindLong(4, entity.startTime)
            // The Boolean is stored as the integer 1 or 0 in isUnread.
            val _tmp: Int = if (entity.enabled) 1 else 0
            statement.bindLong(5, _tmp.toLong())
        }

    }

    /**
     * Same binding layout and nullif rule as BeFavoriteChildRefInsert, but writes a ChildAlarm
     * into ContactChildRef, with startTime going to contactTime.
     */
    class ContactChildRefInsert() : EntityInsertAdapter<ChildAlarm>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `ContactChildRef` (`childId`,`id`,`indexInResponse`,`contactTime`,`isUnread`) VALUES (?,nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ChildAlarm) {
            statement.bindLong(1, entity.childId)
            statement.bindLong(2, entity.rowId)
            statement.bindLong(3, entity.status.toLong())
            statement.bindLong(4, entity.startTime)
            // enabled is stored as 1 or 0 in isUnread.
            val _tmp: Int = if (entity.enabled) 1 else 0
            statement.bindLong(5, _tmp.toLong())
        }

    }

    /**
     * Same binding layout and nullif rule as BeFavoriteChildRefInsert, but writes a ChildLog into
     * VisitChildRef, with startTime going to visitTime.
     */
    class VisitChildRefInsert() : EntityInsertAdapter<ChildLog>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `VisitChildRef` (`childId`,`id`,`indexInResponse`,`visitTime`,`isUnread`) VALUES (?,nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ChildLog) {
            statement.bindLong(1, entity.childId)
            statement.bindLong(2, entity.rowId)
            statement.bindLong(3, entity.status.toLong())
            statement.bindLong(4, entity.startTime)
            // enabled is stored as 1 or 0 in isUnread.
            val _tmp: Int = if (entity.enabled) 1 else 0
            statement.bindLong(5, _tmp.toLong())
        }

    }

}
