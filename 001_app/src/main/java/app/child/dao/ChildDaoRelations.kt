/*
 * Helpers that ChildDaoImpl uses to turn statement rows into relation results and to write a few
 * small entities. The readers first step a statement to its end and collect ref objects. They then
 * gather the refs' child ids as keys of a LongSparseArray, let loadChildren or loadChildren2 fill
 * in the values, and pair each ref with the value for its key. RefPagingSource applies the same
 * readers to one limit-offset page, and the single-row builders do the same lookup for one id.
 */
package app.child.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.Child
import app.child.ChildAppend
import app.child.ChildInfo
import app.child.HomeGuideBannerV2
import app.child.SearchDemandResultTag
import app.child.ContactChild
import app.child.FavoriteChild
import app.child.HomeTopTitleBanner
import app.child.SupremeFirstRecommendTitleBanner
import app.child.VisitChild
import child.room.ChildAlarm
import child.room.ChildEntry
import child.room.ChildLog
import child.room.ChildReminder

/**
 * Relation loaders and row readers that [ChildDaoImpl] calls for the `@Relation` results of
 * [ChildDao]: each reads the ref rows of a statement, loads the related rows in one pass, and pairs
 * them.
 */

/** Fills every key of [map] with the ChildAppend row of that childId, or leaves it null. */
internal fun ChildDaoImpl.fetchChildAppends(connection: SQLiteConnection, map: LongSparseArray<ChildAppend?>) {
  // Calling put while iterating by index works because each put reuses a key that is already
  // present, so the size and the key order stay the same. Each key costs one query.
  for (i in 0 until map.size()) {
    val childId = map.keyAt(i)
    map.put(childId, ChildButtonConfigQuery("SELECT * FROM ChildAppend WHERE childId = ?", childId).invoke(connection))
  }
}

/** Reads one ref row of the four index tables laid out as childId, id, indexInResponse, time, isUnread. */
internal fun <R> readIndexRef(stmt: SQLiteStatement, make: (Long) -> R, fill: R.(Long, Int, Long, Boolean) -> Unit): R {
  // childId, id, indexInResponse and isUnread are found by column name, but the time is read from
  // position 3, so the statement's fourth column has to be the time.
  val ref = make(stmt.getLong(getColumnIndexOrThrow(stmt, "childId")))
  // indexInResponse is read as a Long and narrowed to Int, and isUnread is true for any nonzero
  // value.
  ref.fill(
    stmt.getLong(getColumnIndexOrThrow(stmt, "id")),
    stmt.getLong(getColumnIndexOrThrow(stmt, "indexInResponse")).toInt(),
    stmt.getLong(3),
    stmt.getLong(getColumnIndexOrThrow(stmt, "isUnread")) != 0L,
  )
  return ref
}

/** Steps [stmt] to its end, then pairs every ref with the ChildInfo of its childId. */
internal fun <R, T> ChildDaoImpl.readWithChildInfo(
  connection: SQLiteConnection,
  stmt: SQLiteStatement,
  readRef: (SQLiteStatement) -> R,
  childIdOf: (R) -> Long?,
  make: (R, ChildInfo?) -> T,
): List<T> {
  val refs = ArrayList<R>()
  // Every row is read before the lookup, because the ids to load are known only after the whole
  // result has been stepped.
  while (stmt.step()) refs.add(readRef(stmt))
  val map = LongSparseArray<ChildInfo?>()
  // Refs without a childId are skipped, and a childId shared by several refs becomes one map key,
  // so each distinct child is looked up once.
  refs.forEach { ref -> childIdOf(ref)?.let { map.put(it, null) } }
  loadChildren(connection, map)
  // make receives null when a ref has no childId or when the loader left that key's value null. An
  // empty result gives an empty list.
  return refs.map { ref -> make(ref, childIdOf(ref)?.let { map.get(it) }) }
}

/** Steps [stmt] to its end, then pairs every ref with the Child of its childId. */
internal fun <R, T> ChildDaoImpl.readWithChild(
  connection: SQLiteConnection,
  stmt: SQLiteStatement,
  readRef: (SQLiteStatement) -> R,
  childIdOf: (R) -> Long?,
  make: (R, Child?) -> T,
): List<T> {
  val refs = ArrayList<R>()
  while (stmt.step()) refs.add(readRef(stmt))
  val map = LongSparseArray<Child?>()
  refs.forEach { ref -> childIdOf(ref)?.let { map.put(it, null) } }
  // This follows the same flow as readWithChildInfo, but the values are Child rows that
  // loadChildren2 fills.
  loadChildren2(connection, map)
  return refs.map { ref -> make(ref, childIdOf(ref)?.let { map.get(it) }) }
}

/** Reads one page of a ref table with [read], binding the page's limit and offset first. */
internal class RefPagingSource<T : Any>(
  query: RoomRawQuery,
  private val database: RoomDatabase,
  tables: Array<String>,
  private val read: (SQLiteConnection, SQLiteStatement) -> List<T>,
) : TrackedPagingSource<T>(query, database, *tables) {
  /**
   * performSuspending runs the block on a read-only connection, outside a transaction.
   */
  override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<T> =
    performSuspending(database, true, false) { connection ->
      val stmt = connection.prepare(limitOffsetQuery.sql)
      // The statement is closed in finally, so it is released even when binding or read throws.
      try {
        // The binding function puts the page's values into the prepared statement before read
        // steps it.
        limitOffsetQuery.getBindingFunction().invoke(stmt)
        read(connection, stmt)
      } finally {
        stmt.close()
      }
    }
}

/**
 * INSERT OR IGNORE leaves an existing banner with the same key unchanged. jumpUrl is stored as the
 * text returned by converters.toJsonNavigation, or as NULL when that returns null, and null texts
 * bind NULL.
 */
internal class HomeGuideBannerInsertAdapter(private val converters: Converters) : EntityInsertAdapter<HomeGuideBannerV2>() {
  override fun createQuery(): String =
    "INSERT OR IGNORE INTO `HomeGuideBannerV2` (`id`,`bannerClassify`,`bannerType`,`buttonText`,`desc`,`height`,`width`,`imageUrl`,`jumpUrl`,`specificType`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: HomeGuideBannerV2) {
    statement.bindText(1, entity.id)
    statement.bindLong(2, entity.bannerClassify.toLong())
    statement.bindLong(3, entity.bannerType.toLong())
    entity.buttonText?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
    entity.desc?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
    statement.bindLong(6, entity.height.toLong())
    statement.bindLong(7, entity.width.toLong())
    entity.imageUrl?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
    converters.toJsonNavigation(entity.jumpUrl)?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
    statement.bindLong(10, entity.specificType.toLong())
  }
}

/**
 * INSERT OR REPLACE deletes any row that conflicts on a unique key and writes this one, so the
 * latest tag wins. allowUpdate is stored as 1 or 0.
 */
internal class SearchDemandResultTagInsertAdapter(private val converters: Converters) : EntityInsertAdapter<SearchDemandResultTag>() {
  override fun createQuery(): String =
    "INSERT OR REPLACE INTO `SearchDemandResultTag` (`id`,`conditionV2`,`allowUpdate`,`time`) VALUES (?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: SearchDemandResultTag) {
    statement.bindText(1, entity.id)
    converters.toJsonSettings(entity.conditionV2)?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
    statement.bindLong(3, if (entity.allowUpdate) 1L else 0L)
    statement.bindLong(4, entity.time)
  }
}

internal class PartialAppendInsertAdapter : EntityInsertAdapter<ChildAppend.PartialAppend>() {
  /**
   * Only childId is written; every other ChildAppend column takes the table's own value.
   */
  override fun createQuery(): String = "INSERT INTO `ChildAppend` (`childId`) VALUES (?)"

  override fun bind(statement: SQLiteStatement, entity: ChildAppend.PartialAppend) {
    statement.bindLong(1, entity.childId)
  }
}

internal class PartialAppendUpdateAdapter : EntityDeleteOrUpdateAdapter<ChildAppend.PartialAppend>() {
  override fun createQuery(): String = "UPDATE `ChildAppend` SET `childId` = ? WHERE `childId` = ?"

  override fun bind(statement: SQLiteStatement, entity: ChildAppend.PartialAppend) {
    // Both placeholders get the same childId, so a matching row keeps its key and no other column
    // changes.
    statement.bindLong(1, entity.childId)
    statement.bindLong(2, entity.childId)
  }
}

private fun ChildDaoImpl.childInfoOf(connection: SQLiteConnection, childId: Long?): ChildInfo? {
  // A null id returns null without calling loadChildren.
  if (childId == null) return null
  val map = LongSparseArray<ChildInfo?>()
  map.put(childId, null)
  loadChildren(connection, map)
  return map.get(childId)
}

private fun ChildDaoImpl.childOf(connection: SQLiteConnection, childId: Long): Child? {
  val map = LongSparseArray<Child?>()
  map.put(childId, null)
  loadChildren2(connection, map)
  return map.get(childId)
}

/** A ContactChildRef row paired with its Child. */
internal fun ChildDaoImpl.contactChildOf(connection: SQLiteConnection, childId: Long, id: Long, indexInResponse: Long,
    contactTime: Long, isUnread: Boolean): ContactChild {
  val ref = ChildAlarm(childId).apply { rowId = id; status = indexInResponse.toInt(); startTime = contactTime; enabled = isUnread }
  // indexInResponse is narrowed to Int for status. requireNotNull throws IllegalArgumentException
  // when loadChildren2 leaves no Child for the id.
  return ContactChild(ref, requireNotNull(childOf(connection, childId)))
}

/** A FavoriteChildRef row paired with its ChildInfo. */
internal fun ChildDaoImpl.favoriteChildOf(connection: SQLiteConnection, childId: Long, id: Long, indexInResponse: Long,
    favoriteCtime: Long, isUnread: Boolean): FavoriteChild {
  val ref = ChildReminder(childId).apply { rowId = id; status = indexInResponse.toInt(); startTime = favoriteCtime; enabled = isUnread }
  // Throws IllegalArgumentException when no ChildInfo is found for childId.
  return FavoriteChild(ref, requireNotNull(childInfoOf(connection, childId)))
}

/** A VisitChildRef row paired with its ChildInfo. */
internal fun ChildDaoImpl.visitChildOf(connection: SQLiteConnection, childId: Long?, indexInResponse: Int?, visitTime: Long,
    isUnread: Boolean): VisitChild {
  // A null childId becomes 0 in the ref, and a null indexInResponse becomes 0. The ChildInfo
  // lookup still uses the original id, and requireNotNull throws when it yields nothing, which
  // includes a null id.
  val ref = ChildLog(childId ?: 0L).apply { status = indexInResponse ?: 0; startTime = visitTime; enabled = isUnread }
  return VisitChild(ref, requireNotNull(childInfoOf(connection, childId)))
}

/** A SupremeFirstRecommendChildRef row with its ChildInfo and title banner. */
internal fun ChildDaoImpl.homeTopTitleBannerOf(connection: SQLiteConnection, childId: Long?, topTitleBannerId: String,
    indexInResponse: Int?): HomeTopTitleBanner {
  val banners = ArrayMap<String, SupremeFirstRecommendTitleBanner?>()
  banners.put(topTitleBannerId, null)
  fillTitleBannersById(connection, banners)
  val ref = ChildEntry(childId, topTitleBannerId, indexInResponse ?: 0)
  // Unlike the builders above, this one passes a missing ChildInfo or a missing banner on as null
  // instead of throwing.
  return HomeTopTitleBanner(ref, childInfoOf(connection, childId), banners[topTitleBannerId])
}
