/*
 * Reads and writes child rows, and the ordered reference lists that point at them, through Room's
 * connection API. Each DAO member opens a connection with performSuspending, performBlocking or
 * createFlow. It then either hands entities to a shared insert, update or upsert adapter, or
 * prepares SQL itself, steps it and closes the statement. Reads that need related rows work in two
 * passes. The first pass collects keys into an ArrayMap or LongSparseArray. A load or fill method
 * then fills that map in place with one IN query per 999 keys, and a second pass over the same
 * rows builds the results from the filled map.
 */
package app.child.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.RalviNiaTopTitleBanner
import app.child.BeFavoriteChild
import app.child.ChildInfoRef
import app.child.HistoryV2
import app.child.BlockChild
import app.child.Child
import app.child.ChildAppend
import app.child.ChildAppend.HomeRecallAppend
import app.child.ChildAppend.SearchDemandLoginCurrentAppend
import app.child.ChildAppend.SimpleFirstRecommendTitleAppend
import app.child.ChildAppend.SimpleHistoryTitleAppend
import app.child.ChildAppend.SimpleThreeMoreTitleAppend
import app.child.ChildAppend.SupremePlusTitleAppend
import app.child.ChildAppend.VisitsTotalAppend
import app.child.ChildInfo
import app.child.ChildTopTitleBanner
import app.child.ContactChild
import app.child.DemandMatch
import app.child.FavoriteChild
import app.child.HomeFirstRecommendDataV2
import app.child.HomeChildV2
import app.child.HomeFirstRecommendInfoV2
import app.child.HomeGuideBannerV2
import app.child.HomeHistoryInfoV2
import app.child.HomeLockChildInfoV2
import app.child.HomePyqBanner
import app.child.HomePyqBannerRef
import app.child.HomeSupremePlusBannerInfo
import app.child.HomeSupremePlusBannerRef
import app.child.HomeTodayBannerV2
import app.child.HomeTomorrowDataV2
import app.child.HomeTopTitleBanner
import app.child.PhoneFeedback
import app.child.SearchDemandConditionV2
import child.room.BannerEntry
import app.child.SearchDemandHistoryV2
import app.child.SearchDemandResultTag
import app.child.SimpleBeFavoriteChild
import app.child.SimpleChild
import app.child.SimpleContactChild
import app.child.SimpleFavoriteChild
import app.child.SimpleHomeChild
import app.child.SimpleNewUserChild
import app.child.SimpleRalviNiaChild
import app.child.SimpleRecommendHistoryChild
import app.child.SimpleSearchDemandChild
import app.child.SimpleSupremeChild
import app.child.SimpleVisitChild
import app.child.SpouseMatch
import app.child.SupremeFirstRecommendTitleBanner
import app.child.UserFeedPhoto
import app.child.UserFeedPhotoGroup
import app.child.UserPhoto
import app.child.VisitChild
import child.room.BannerRef
import child.room.ChildAlarm
import child.room.ChildEntry
import child.room.ChildIdRef
import child.room.ChildLog
import child.room.ChildReminder
import child.room.ChildSession
import child.room.ChildSlot
import child.room.HomeChildRefV2
import com.dordenix.garvelor.data.sys.RemoteNavigation
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of [ChildDao]: the DAO methods that upsert, insert, delete and query child
 * rows, the query runners and insert adapters that operate on a caller-supplied SQLiteConnection,
 * and the relation loaders that fill keyed maps in place.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL", "NAME_SHADOWING",
    "LocalVariableName", "KotlinRedundantDiagnosticSuppress", "RedundantVisibilityModifier")
/**
 * The constructor's database is kept in both __db and database, and members use either one, since
 * both hold the same RoomDatabase. The adapter fields below are built once when the DAO is created
 * and reused by every call. Each adapter call receives the SQLiteConnection it should work on, so
 * one adapter instance serves calls made on different connections.
 */
public class ChildDaoImpl(database: RoomDatabase) : ChildDao {
  /**
   * __db is internal rather than private because the nested query classes, such as
   * RawQueryPagingSource and SelectJoinedList, receive this DAO as a parameter. They reach the
   * database, the converters and the relation loaders through that reference.
   */
  internal val __db: RoomDatabase = database

  /**
   * Returns the same RoomDatabase passed to the constructor, so a caller can open its own
   * performSuspending or createFlow block against the database this DAO writes to.
   */
  fun getDatabase(): RoomDatabase = __db

  private val database: RoomDatabase = database

  /**
   * Turns JSON text columns into objects. A single converter instance serves every row read
   * through this DAO.
   */
  internal val converters: Converters = Converters()

  /**
   * __converters is a second name for the same Converters instance as converters, not a copy.
   * loadChildren and the other loaders read it as __converters, while UserProfileQuery reaches it
   * as dao.converters. Giving one of the two fields a new instance would split JSON decoding
   * between two objects.
   */
  internal val __converters: Converters = converters

  /**
   * An EntityInsertAdapter holds only its SQL and its bind logic, and each insert call supplies
   * the connection. The class on the right of each field decides which table is written, because
   * it supplies the SQL. Read the class rather than the field name to learn where rows go: this
   * ChildIdRef adapter, for example, is a ContactChildFailedRefInsert.
   */
  private val childIdRefInsertAdapter: EntityInsertAdapter<ChildIdRef> = ContactChildFailedRefInsert()

  /**
   * Writes RalviNiaTopTitleBanner entities. insertChildRefsBatchA runs this adapter right after
   * childIdRefInsertAdapter, inside the same write transaction.
   */
  private val bannerCountInsertAdapter: EntityInsertAdapter<RalviNiaTopTitleBanner> = RalviNiaTopTitleBannerInsert()

  /**
   * A ContactChildRefInsert, whose SQL is INSERT OR REPLACE into ContactChildRef.
   * insertContactChild and insertContactChildList both write through it. A ChildAlarm that
   * collides with a stored row on a unique key therefore replaces that row instead of making the
   * insert fail.
   */
  private val childAlarmInsertAdapter: EntityInsertAdapter<ChildAlarm> = ContactChildRefInsert()

  /**
   * insertChildRefsB and insertNewUserChildRefs both write ChildSlot entities through this one
   * adapter, so the two members write the same table in the same way.
   */
  private val childSlotInsertAdapter: EntityInsertAdapter<ChildSlot> = NewUserChildRefInsertAdapter()

  /**
   * insertContactChildRefList and insertSearchDemandHistoryRefs both write BannerEntry entities
   * through this adapter, so the two members fill the same table whatever their names suggest.
   */
  private val bannerEntryInsertAdapter: EntityInsertAdapter<BannerEntry> = SearchDemandHistoryRefInsertAdapter()

  /**
   * insertBlockChild calls insertAndReturnId on this adapter, so the row id the connection reports
   * for that insert goes back to the caller.
   */
  private val blockChildInsertAdapter: EntityInsertAdapter<BlockChild> = BlockChildInsert()

  /**
   * Built with converters because Child has fields that the readers in this class decode from JSON
   * text: spouseMatch, userPhotosList, userPhotoCover, demandMatch and userPhotoCoverList. The
   * adapter needs converters to turn those fields back into text when it binds them. updateChild
   * and updateChildren both go through this adapter.
   */
  private val childDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<Child> = ChildUpdateAdapter(converters)

  private val simpleContactChildInsertAdapter: EntityInsertAdapter<SimpleContactChild> = SimpleContactChildInsertAdapter(converters)

  /**
   * An EntityUpsertAdapter pairs an insert adapter with an update adapter. For each element,
   * upsert first tries the insert; if the insert fails on a unique constraint, it runs the update
   * for that element instead. Both halves share converters, so a SimpleSearchDemandChild is
   * encoded the same way on either path. upsertChildList runs this adapter.
   */
  private val simpleSearchDemandChildUpsertAdapter: EntityUpsertAdapter<SimpleSearchDemandChild> =
      EntityUpsertAdapter(SimpleSearchDemandChildInsertAdapter(converters), SimpleSearchDemandChildUpdateAdapter(converters))

  /**
   * upsertChildEntriesB uses this adapter directly, and upsertChildEntriesD reaches it through
   * getContactUpsertAdapter. Both members therefore write SimpleVisitChild rows identically.
   */
  private val simpleVisitChildUpsertAdapter: EntityUpsertAdapter<SimpleVisitChild> =
      EntityUpsertAdapter(SimpleVisitChildInsertAdapter(converters), SimpleVisitChildUpdateAdapter(converters))

  /**
   * Upserts ChildAppend.VisitsTotalAppend entities for upsertChildAppends. Neither half takes
   * converters, so these entities are bound as plain column values only.
   */
  private val visitsTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.VisitsTotalAppend> =
      EntityUpsertAdapter(ChildVisitsInsertAdapter(), ChildVisitsUpdateAdapter())

  /**
   * This field and insertChildRefAdapter further down are two separate FavoriteChildInsertAdapter
   * instances for ChildReminder, and both run the same SQL. insertRalviNiaRefs,
   * insertFavoriteChildRef and insertFavoriteRefs use this one.
   */
  private val __insertAdapterOfChildReminder: EntityInsertAdapter<ChildReminder> = FavoriteChildInsertAdapter()

  /**
   * insertChildIdsE uses this adapter and returns the new row ids in list order.
   */
  private val __insertAdapterOfSimpleBeFavoriteChild: EntityInsertAdapter<SimpleBeFavoriteChild> =
      SimpleBeFavoriteChildInsertAdapter(converters)

  /**
   * Internal, so code elsewhere in the module can reach it. In this class insertChildRefsF calls
   * insertAndReturnIdsList on it.
   */
  internal val __insertAdapterOfSimpleChild: EntityInsertAdapter<SimpleChild> = SimpleChildInsertAdapter(converters)

  /**
   * updateChildRefsJ uses this adapter to update stored SimpleFavoriteChild rows by their key. An
   * element whose key matches no row changes nothing, and no row is inserted for it.
   */
  private val __updateAdapterOfSimpleFavoriteChild: EntityDeleteOrUpdateAdapter<SimpleFavoriteChild> =
      SimpleFavoriteChildUpdateAdapter(converters)

  /**
   * Upserts ChildAppend.HomeRecallAppend entities for upsertChildAppendsG, with no converters in
   * either half.
   */
  private val __upsertAdapterOfHomeRecallAppend: EntityUpsertAdapter<HomeRecallAppend> =
      EntityUpsertAdapter(ChildRecallInsertAdapter(), ChildRecallUpdateAdapter())

  /**
   * Upserts SimpleRalviNiaChild entities for upsertChildEntriesF, with converters in both halves.
   */
  private val __upsertAdapterOfSimpleRalviNiaChild: EntityUpsertAdapter<SimpleRalviNiaChild> =
      EntityUpsertAdapter(SimpleRalviNiaChildInsertAdapter(converters), SimpleRalviNiaChildUpdateAdapter(converters))

  /**
   * Internal like __insertAdapterOfSimpleChild. upsertChildEntriesE and upsertChildEntries both
   * upsert SimpleSupremeChild lists through this one instance.
   */
  internal val __upsertAdapterOfSimpleSupremeChild: EntityUpsertAdapter<SimpleSupremeChild> =
      EntityUpsertAdapter(SimpleSupremeChildInsertAdapter(converters), SimpleSupremeChildUpdateAdapter(converters))

  /**
   * Upserts SupremePlusTitleAppend entities for upsertChildAppendsF.
   */
  private val __upsertAdapterOfSupremePlusTitleAppend: EntityUpsertAdapter<SupremePlusTitleAppend> =
      EntityUpsertAdapter(ChildAppendInsertAdapter(), ChildAppendUpdateAdapter())

  /**
   * updateBlockChild calls handle on this adapter. What happens to the BlockChild row is decided
   * by the BlockChildUpdateAdapter class, not by the field name.
   */
  private val deleteBlockChildAdapter: EntityDeleteOrUpdateAdapter<BlockChild> = BlockChildUpdateAdapter()

  /**
   * A SimpleChildUpdateAdapter. updateChildRefsW passes a whole list to its handleMultiple inside
   * one write transaction.
   */
  private val deleteChildRefsAdapter: EntityDeleteOrUpdateAdapter<SimpleChild> = SimpleChildUpdateAdapter(converters)

  /**
   * The second ChildReminder adapter; in this class only insertChildRefE writes through it.
   */
  private val insertChildRefAdapter: EntityInsertAdapter<ChildReminder> = FavoriteChildInsertAdapter()

  /**
   * Upserts ChildAppend.SimpleHistoryTitleAppend entities for upsertChildAppendsH.
   */
  private val upsertChildrenAdapter: EntityUpsertAdapter<SimpleHistoryTitleAppend> =
      EntityUpsertAdapter(ChildAppendInsertAdapter3(), ChildAppendUpdateAdapter3())

  /**
   * Every lateinit field below must be assigned before it is read. Reading one earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var beFavoriteInsertAdapter: EntityInsertAdapter<HomeFirstRecommendInfoV2>

  private lateinit var deleteOrUpdateAdapter1: EntityDeleteOrUpdateAdapter<Child>

  private lateinit var deleteOrUpdateAdapter2: EntityDeleteOrUpdateAdapter<SimpleChild>

  private lateinit var deleteOrUpdateAdapter3: EntityDeleteOrUpdateAdapter<SimpleSearchDemandChild>

  private lateinit var deleteOrUpdateAdapter4: EntityDeleteOrUpdateAdapter<SimpleFavoriteChild>

  private lateinit var deleteOrUpdateAdapter5: EntityDeleteOrUpdateAdapter<SimpleContactChild>

  private lateinit var deleteOrUpdateAdapter6: EntityDeleteOrUpdateAdapter<SimpleBeFavoriteChild>

  private lateinit var deleteOrUpdateAdapter7: EntityDeleteOrUpdateAdapter<SimpleSupremeChild>

  private lateinit var deleteOrUpdateAdapter8: EntityDeleteOrUpdateAdapter<BlockChild>

  private lateinit var deleteOrUpdateAdapter9: EntityDeleteOrUpdateAdapter<HomeChildRefV2>

  private lateinit var childRecommendInsertAdapter: EntityInsertAdapter<HomeTomorrowDataV2>

  private lateinit var childInsertAdapter: EntityInsertAdapter<HomeChildRefV2>

  private lateinit var upsertAdapter1: EntityUpsertAdapter<SimpleVisitChild>

  private lateinit var upsertAdapter2: EntityUpsertAdapter<SimpleHomeChild>

  private lateinit var upsertAdapter3: EntityUpsertAdapter<SimpleSupremeChild>

  private lateinit var upsertAdapter4: EntityUpsertAdapter<SimpleThreeMoreTitleAppend>

  private lateinit var upsertAdapter5: EntityUpsertAdapter<HomePyqBannerRef>

  private lateinit var upsertAdapter6: EntityUpsertAdapter<SimpleHistoryTitleAppend>

  private lateinit var upsertAdapter7: EntityUpsertAdapter<SimpleFirstRecommendTitleAppend>

  private lateinit var upsertAdapter8: EntityUpsertAdapter<VisitsTotalAppend>

  private lateinit var upsertAdapter9: EntityUpsertAdapter<HomeRecallAppend>

  private lateinit var upsertAdapter10: EntityUpsertAdapter<SupremePlusTitleAppend>

  private lateinit var childFailedRefUpsertAdapter: EntityUpsertAdapter<SimpleRecommendHistoryChild>

  private lateinit var upsertAdapter11: EntityUpsertAdapter<SearchDemandLoginCurrentAppend>

  private lateinit var childEntityAdapter: EntityInsertAdapter<SimpleSearchDemandChild>

  private lateinit var beFavoriteUpsertAdapter: EntityUpsertAdapter<SimpleRalviNiaChild>

  private lateinit var upsertAdapter14: EntityUpsertAdapter<SimpleSearchDemandChild>

  private lateinit var childRefUpsertAdapter: EntityUpsertAdapter<SimpleNewUserChild>

  private lateinit var favoriteInsertAdapter: EntityInsertAdapter<BlockChild>

  private lateinit var contactInsertAdapter: EntityInsertAdapter<ChildLog>

  private lateinit var ralviNiaUpsertAdapter: EntityInsertAdapter<SimpleSupremeChild>

  private lateinit var childUpsertAdapter: EntityInsertAdapter<HomeHistoryInfoV2>

  private lateinit var childUpsertAdapter2: EntityInsertAdapter<ChildAlarm>

  private lateinit var childRefUpsertAdapter2: EntityInsertAdapter<SimpleFavoriteChild>

  private lateinit var ralviNiaBannerAdapter: EntityInsertAdapter<HomeSupremePlusBannerRef>

  private lateinit var childRefInsertAdapter: EntityInsertAdapter<ChildSession>

  private lateinit var childReminderInsertAdapter: EntityInsertAdapter<ChildReminder>

  private lateinit var childAppendInsertAdapter2: EntityInsertAdapter<HomeLockChildInfoV2>

  private lateinit var childPhotoInsertAdapter: EntityInsertAdapter<SimpleChild>

  private lateinit var insertAdapter3: EntityInsertAdapter<HomeGuideBannerV2>

  private lateinit var insertAdapter10: EntityInsertAdapter<SimpleRecommendHistoryChild>

  private lateinit var insertAdapter12: EntityInsertAdapter<SimpleContactChild>

  private lateinit var childAppendInsertAdapter: EntityInsertAdapter<HomeTodayBannerV2>

  private lateinit var insertAdapter21: EntityInsertAdapter<ChildEntry>

  private lateinit var insertAdapter22: EntityInsertAdapter<SupremeFirstRecommendTitleBanner>

  private lateinit var insertAdapter23: EntityInsertAdapter<ChildIdRef>

  private lateinit var insertAdapter24: EntityInsertAdapter<RalviNiaTopTitleBanner>

  private lateinit var insertAdapter25: EntityInsertAdapter<BannerRef>

  private lateinit var insertAdapter26: EntityInsertAdapter<BannerEntry>

  private lateinit var insertAdapter27: EntityInsertAdapter<SearchDemandResultTag>

  private lateinit var insertAdapter28: EntityInsertAdapter<PhoneFeedback>

  private lateinit var insertAdapter29: EntityInsertAdapter<Child>

  private lateinit var insertAdapter30: EntityInsertAdapter<ChildSlot>

  private lateinit var homeTomorrowDataInsertAdapter: EntityInsertAdapter<HomeTomorrowDataV2>

  private lateinit var homeHistoryInfoInsertAdapter: EntityInsertAdapter<HomeHistoryInfoV2>

  private lateinit var homeGuideBannerInsertAdapter: EntityInsertAdapter<HomeGuideBannerV2>

  private lateinit var homeTodayBannerInsertAdapter: EntityInsertAdapter<HomeTodayBannerV2>

  private lateinit var homeLockChildInfoInsertAdapter: EntityInsertAdapter<HomeLockChildInfoV2>

  private lateinit var homeSupremePlusBannerRefInsertAdapter: EntityInsertAdapter<HomeSupremePlusBannerRef>

  private lateinit var homeFirstRecommendInfoInsertAdapter: EntityInsertAdapter<HomeFirstRecommendInfoV2>

  private lateinit var simpleChildInsertAdapter: EntityInsertAdapter<SimpleChild>

  private lateinit var simpleBeFavoriteChildInsertAdapter: EntityInsertAdapter<SimpleBeFavoriteChild>

  private lateinit var simpleFavoriteChildInsertAdapter: EntityInsertAdapter<SimpleFavoriteChild>

  private lateinit var childEntryInsertAdapter: EntityInsertAdapter<ChildEntry>

  private lateinit var bannerRefInsertAdapter: EntityInsertAdapter<BannerRef>

  private lateinit var homeChildRefInsertAdapter: EntityInsertAdapter<HomeChildRefV2>

  private lateinit var childSessionInsertAdapter: EntityInsertAdapter<ChildSession>

  private lateinit var supremeFirstRecommendTitleBannerInsertAdapter: EntityInsertAdapter<SupremeFirstRecommendTitleBanner>

  private lateinit var childLogInsertAdapter: EntityInsertAdapter<ChildLog>

  private lateinit var searchDemandResultTagInsertAdapter: EntityInsertAdapter<SearchDemandResultTag>

  private lateinit var phoneFeedbackInsertAdapter: EntityInsertAdapter<PhoneFeedback>

  private lateinit var simpleChildDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<SimpleChild>

  private lateinit var simpleSearchDemandChildDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<SimpleSearchDemandChild>

  private lateinit var simpleFavoriteChildDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<SimpleFavoriteChild>

  private lateinit var simpleContactChildDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<SimpleContactChild>

  private lateinit var simpleBeFavoriteChildDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<SimpleBeFavoriteChild>

  private lateinit var blockChildDeleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<BlockChild>

  private lateinit var simpleHomeChildUpsertAdapter: EntityUpsertAdapter<SimpleHomeChild>

  private lateinit var simpleSupremeChildUpsertAdapter: EntityUpsertAdapter<SimpleSupremeChild>

  private lateinit var newUserTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.NewUserTotalAppend>

  private lateinit var favoritesTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.FavoritesTotalAppend>

  private lateinit var contactsTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.ContactsTotalAppend>

  private lateinit var beFavoritedTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.BeFavoritedTotalAppend>

  private lateinit var passiveContactsTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.PassiveContactsTotalAppend>

  private lateinit var ralviNiaTotalAppendUpsertAdapter: EntityUpsertAdapter<ChildAppend.RalviNiaTotalAppend>

  private lateinit var simpleRecommendHistoryChildUpsertAdapter: EntityUpsertAdapter<SimpleRecommendHistoryChild>

  private lateinit var simpleRalviNiaChildUpsertAdapter: EntityUpsertAdapter<SimpleRalviNiaChild>

  private lateinit var simpleNewUserChildUpsertAdapter: EntityUpsertAdapter<SimpleNewUserChild>

  private lateinit var __insertAdapterOfHomeChildRefV2: EntityInsertAdapter<HomeChildRefV2>

  private lateinit var __insertAdapterOfHomeTodayBannerV2: EntityInsertAdapter<HomeTodayBannerV2>

  private lateinit var __insertAdapterOfHomeFirstRecommendInfo: EntityInsertAdapter<HomeFirstRecommendInfoV2>

  private lateinit var __insertAdapterOfHomeLockChildInfoV2: EntityInsertAdapter<HomeLockChildInfoV2>

  private lateinit var __upsertAdapterOfHomeHistoryInfo: EntityInsertAdapter<HomeHistoryInfoV2>

  private lateinit var __insertAdapterOfHomeTomorrowData: EntityInsertAdapter<HomeTomorrowDataV2>

  private lateinit var __insertAdapterOfHomeSupremePlusBannerRef: EntityInsertAdapter<HomeSupremePlusBannerRef>

  private lateinit var __insertAdapterOfSimpleRecommendHistoryChild: EntityInsertAdapter<SimpleRecommendHistoryChild>

  private lateinit var __insertAdapterOfSimpleSearchDemandChild: EntityInsertAdapter<SimpleSearchDemandChild>

  private lateinit var __insertAdapterOfChildSession: EntityInsertAdapter<ChildSession>

  private lateinit var __insertAdapterOfHomeGuideBanner: EntityInsertAdapter<HomeGuideBannerV2>

  private lateinit var __insertAdapterOfHomeHistoryInfo: EntityInsertAdapter<HomeHistoryInfoV2>

  private lateinit var __insertAdapterOfSimpleContactChild: EntityInsertAdapter<SimpleContactChild>

  private lateinit var __insertAdapterOfSimpleFavoriteChild: EntityInsertAdapter<SimpleFavoriteChild>

  private lateinit var __insertAdapterOfSimpleSupremeChild: EntityInsertAdapter<SimpleSupremeChild>

  private lateinit var __insertAdapterOfChildAlarm: EntityInsertAdapter<ChildAlarm>

  /**
   * Writes only childId and searchDemandLoginCurrent into ChildAppend; every other ChildAppend
   * column gets its table default. The SQL is a plain INSERT, so a row that already holds the same
   * unique key makes the insert fail. upsertChildAppendsC pairs this class with
   * ChildAppendUpdateAdapter2 so that such a failure turns into an update of the stored row.
   */
  public class ChildAppendInsertAdapter2 : EntityInsertAdapter<SearchDemandLoginCurrentAppend>() {
    protected override fun createQuery(): String =
        "INSERT INTO `ChildAppend` (`childId`,`searchDemandLoginCurrent`) VALUES (?,?)"

    // Binding indexes are 1-based and follow the column list in createQuery: 1 is childId and 2 is
    // searchDemandLoginCurrent as a Long. Reordering the columns in the SQL without reordering
    // these calls would store each value in the other column.
    protected override fun bind(
      statement: SQLiteStatement,
      entity: SearchDemandLoginCurrentAppend,
    ) {
      statement.bindLong(1, entity.childId)
      statement.bindLong(2, entity.searchDemandLoginCurrent.toLong())
    }
  }

  /**
   * Paging source for visit references. Each page of VisitChildRef rows becomes a list of
   * VisitChild items, each carrying the ChildInfo for its childId. pageVisitChildRefs creates it
   * with the table names Child, ChildAppend and VisitChildRef, which are passed on to
   * TrackedPagingSource. It keeps the DAO so convertRows can open a connection on __childDao.__db
   * and call loadChildren.
   */
  public class RawQueryPagingSource(
    query: RoomRawQuery,
    private val __childDao: ChildDaoImpl,
    db: RoomDatabase,
    vararg tables: String,
  ) : TrackedPagingSource<VisitChild>(query, db, *tables) {
    /**
     * Runs one page. performSuspending opens a read-only connection without a transaction and
     * prepares the SQL carried by query. The statement is then stepped twice: once to gather
     * childIds and once to build the items. The list keeps the row order of the SQL, which for
     * pageVisitChildRefs is indexInResponse ascending.
     */
    protected override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<VisitChild>
        = performSuspending(__childDao.__db, true, false) { _connection ->
      val _sql: String = query.sql
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      // Binds the values the paging source attached to this query, such as its limit and offset,
      // onto the freshly prepared statement. A placeholder left unbound would read as NULL in
      // SQLite.
      query.getBindingFunction().invoke(_statement)
      val _result: MutableList<VisitChild> = mutableListOf()
      try {
        // First pass collects the parent keys so the related ChildInfo rows can be loaded at once
        val _stmtIndexMapTable: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
        while (_statement.step()) {
          // Column 0 is taken as the childId. pageVisitChildRefs passes SELECT * from
          // VisitChildRef, so this relies on the table's column order being childId, id,
          // indexInResponse, visitTime, isUnread, the order VisitChildRefInsert lists them in.
          val _key: Long = _statement.getLong(0)
          // Each key is stored with a null value. A childId that appears on several rows stays a
          // single key, so loadChildren binds it once: for page rows with childIds 5, 9, 5 the map
          // holds the keys 5 and 9.
          _stmtIndexMapTable.put(_key, null)
        }
        // reset rewinds the statement to before its first row and keeps the bound page arguments.
        // The second loop therefore reads the same rows again, starting from the first.
        _statement.reset()
        // Replaces the null value of every childId that has a Child row with a ChildInfo. Keys
        // with no Child row keep null, and the check below turns that into an error.
        __childDao.loadChildren(_connection, _stmtIndexMapTable)
        while (_statement.step()) {
          val _tmpRefMapKey: Long = _statement.getLong(0)
          // Row values go onto the ChildLog by position: column 1 to rowId, 2 to status, 3 to
          // startTime and 4 to enabled. For VisitChildRef those columns are id, indexInResponse,
          // visitTime and isUnread.
          val _item: ChildLog = ChildLog(_tmpRefMapKey)
          _item.rowId = _statement.getLong(1)
          _item.status = _statement.getLong(2).toInt()
          _item.startTime = _statement.getLong(3)
          // isUnread is stored as an integer: 0 reads as false, and any other value, such as 1 or
          // 2, reads as true.
          _item.enabled = (_statement.getLong(4).toInt() != 0)
          val _tmpKey: Long = _statement.getLong(0)
          val _tmpRelation: ChildInfo? = _stmtIndexMapTable.get(_tmpKey)
          // A ref whose childId has no Child row throws IllegalStateException, and convertRows
          // lets it propagate. One dangling reference, such as childId 42 with no Child 42,
          // therefore fails the whole page, not only that row.
          if (_tmpRelation == null) {
            error("Relationship item 'childInfo' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
          }
          _result.add(VisitChild(_item, _tmpRelation))
        }
        // _result is the value of the lambda and so what performSuspending returns; the finally
        // block still closes the statement afterwards.
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Reads favorite references into FavoriteChild items, using the SQL it was built with, on
   * whatever connection invoke receives. Unlike RawQueryPagingSource it opens no connection or
   * transaction of its own. The caller decides whether both passes and the loadChildren lookup
   * share one transaction.
   */
  public class ChildRelationQuery(
    private val sql: String,
    private val __childDao: ChildDaoImpl,
  ) : Function1<SQLiteConnection, List<FavoriteChild>> {
    /**
     * Column positions match RawQueryPagingSource: 0 is childId, then rowId, status, startTime and
     * enabled. The SQL passed in must return the favorite ref columns in that order.
     */
    override operator fun invoke(_connection: SQLiteConnection): List<FavoriteChild> {
      val _sql: String = sql
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      val _result: MutableList<FavoriteChild> = mutableListOf()
      try {
        // First pass collects the parent keys so the related ChildInfo rows can be loaded at once
        val _stmtIndexMapTable: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
        while (_statement.step()) {
          val _key: Long = _statement.getLong(0)
          _stmtIndexMapTable.put(_key, null)
        }
        _statement.reset()
        __childDao.loadChildren(_connection, _stmtIndexMapTable)
        while (_statement.step()) {
          val _tmpRefMapKey: Long = _statement.getLong(0)
          // The row values fill a ChildReminder. As in the visit reader, a ref whose childId has
          // no Child row throws and ends the whole call.
          val _item: ChildReminder = ChildReminder(_tmpRefMapKey)
          _item.rowId = _statement.getLong(1)
          _item.status = _statement.getLong(2).toInt()
          _item.startTime = _statement.getLong(3)
          _item.enabled = (_statement.getLong(4).toInt() != 0)
          val _tmpKey: Long = _statement.getLong(0)
          val _tmpRelation: ChildInfo? = _stmtIndexMapTable.get(_tmpKey)
          if (_tmpRelation == null) {
            error("Relationship item 'childInfo' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
          }
          _result.add(FavoriteChild(_item, _tmpRelation))
        }
        return _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Looks up one BlockChild by childId on the connection it is invoked with. It extends Lambda as
   * well as Function1, so it can be passed anywhere a one-argument function of SQLiteConnection is
   * expected.
   */
  class ContactRecordQuery(
    val query: String,
    val childId: Long,
  ) : Lambda<BlockChild?>(1), Function1<SQLiteConnection, BlockChild?> {
    public override fun invoke(connection: SQLiteConnection): BlockChild? {
      val stmt = connection.prepare(query)
      try {
        // childId is bound to placeholder 1, so the SQL must take the child id as its first
        // parameter.
        stmt.bindLong(1, childId)
        // Columns are found by name, so a SELECT * keeps working if the table's column order
        // changes. A column that is absent from the result makes getColumnIndexOrThrow throw
        // before any row is read.
        val _columnIndexOfChildId: Int = getColumnIndexOrThrow(stmt, "childId")
        val _columnIndexOfFrom: Int = getColumnIndexOrThrow(stmt, "from")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(stmt, "updateTime")
        // Only the first row is read. Further rows matching the same childId are ignored, and no
        // matching row gives null.
        val _result: BlockChild?
        if (stmt.step()) {
          val _tmpChildId: Long
          _tmpChildId = stmt.getLong(_columnIndexOfChildId)
          val _tmpFrom: Int
          // from is read as a Long and narrowed with toInt, which keeps only the low 32 bits: 5
          // stays 5, but 4294967301 also becomes 5.
          _tmpFrom = stmt.getLong(_columnIndexOfFrom).toInt()
          _result = BlockChild(_tmpChildId,_tmpFrom)
          // updateTime is assigned after construction because BlockChild's constructor takes only
          // childId and from.
          _result.updateTime = stmt.getLong(_columnIndexOfUpdateTime)
        } else {
          _result = null
        }
        return _result
      } finally {
        stmt.close()
      }
    }
  }

  /**
   * Reads one Child row, all of its columns, by binding childId to placeholder 1. It takes the DAO
   * only to reach converters for the JSON-backed columns. Column indexes are resolved by name
   * before stepping, so the SQL may list columns in any order, but it must return every name
   * looked up below.
   */
  class UserProfileQuery(
    val query: String,
    val childId: Long,
    val dao: ChildDaoImpl,
  ) : Lambda<Child?>(1), Function1<SQLiteConnection, Child?> {
    public override fun invoke(connection: SQLiteConnection): Child? {
      val stmt = connection.prepare(query)
      try {
        stmt.bindLong(1, childId)
        val _columnIndexOfChildId: Int = getColumnIndexOrThrow(stmt, "childId")
        val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(stmt, "avatar")
        val _columnIndexOfBeFavorited: Int = getColumnIndexOrThrow(stmt, "beFavorited")
        val _columnIndexOfBirthday: Int = getColumnIndexOrThrow(stmt, "birthday")
        val _columnIndexOfCar: Int = getColumnIndexOrThrow(stmt, "car")
        val _columnIndexOfContacted: Int = getColumnIndexOrThrow(stmt, "contacted")
        val _columnIndexOfContactTime: Int = getColumnIndexOrThrow(stmt, "contactTime")
        val _columnIndexOfDiploma: Int = getColumnIndexOrThrow(stmt, "diploma")
        val _columnIndexOfFavoriteCtime: Int = getColumnIndexOrThrow(stmt, "favoriteCtime")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(stmt, "gender")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(stmt, "height")
        val _columnIndexOfHouse: Int = getColumnIndexOrThrow(stmt, "house")
        val _columnIndexOfHometownCountryName: Int = getColumnIndexOrThrow(stmt,
            "hometownCountryName")
        val _columnIndexOfHometownProvinceName: Int = getColumnIndexOrThrow(stmt,
            "hometownProvinceName")
        val _columnIndexOfIncome: Int = getColumnIndexOrThrow(stmt, "income")
        val _columnIndexOfInfo: Int = getColumnIndexOrThrow(stmt, "info")
        val _columnIndexOfJob: Int = getColumnIndexOrThrow(stmt, "job")
        val _columnIndexOfMobile: Int = getColumnIndexOrThrow(stmt, "mobile")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(stmt, "nickname")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(stmt, "parentId")
        val _columnIndexOfPresentCityName: Int = getColumnIndexOrThrow(stmt,
            "presentCityName")
        val _columnIndexOfPresentCountryName: Int = getColumnIndexOrThrow(stmt,
            "presentCountryName")
        val _columnIndexOfPresentProvinceName: Int = getColumnIndexOrThrow(stmt,
            "presentProvinceName")
        val _columnIndexOfRegisterCountryName: Int = getColumnIndexOrThrow(stmt,
            "registerCountryName")
        val _columnIndexOfRegisterProvinceName: Int = getColumnIndexOrThrow(stmt,
            "registerProvinceName")
        val _columnIndexOfSchool: Int = getColumnIndexOrThrow(stmt, "school")
        val _columnIndexOfYearOfBirth: Int = getColumnIndexOrThrow(stmt, "yearOfBirth")
        val _columnIndexOfRecReason: Int = getColumnIndexOrThrow(stmt, "recReason")
        val _columnIndexOfPassiveFavCtime: Int = getColumnIndexOrThrow(stmt, "passiveFavCtime")
        val _columnIndexOfAge: Int = getColumnIndexOrThrow(stmt, "age")
        val _columnIndexOfBirthdayLowerLimit: Int = getColumnIndexOrThrow(stmt,
            "birthdayLowerLimit")
        val _columnIndexOfBirthdayTopLimit: Int = getColumnIndexOrThrow(stmt,
            "birthdayTopLimit")
        val _columnIndexOfDiplomaLowerLimit: Int = getColumnIndexOrThrow(stmt,
            "diplomaLowerLimit")
        val _columnIndexOfHeightLowerLimit: Int = getColumnIndexOrThrow(stmt,
            "heightLowerLimit")
        val _columnIndexOfHeightTopLimit: Int = getColumnIndexOrThrow(stmt, "heightTopLimit")
        val _columnIndexOfPassiveContacted: Int = getColumnIndexOrThrow(stmt,
            "passiveContacted")
        val _columnIndexOfPassiveContactTime: Int = getColumnIndexOrThrow(stmt,
            "passiveContactTime")
        val _columnIndexOfSpouseMatch: Int = getColumnIndexOrThrow(stmt, "spouseMatch")
        val _columnIndexOfFinalPassiveContactTime: Int = getColumnIndexOrThrow(stmt,
            "finalPassiveContactTime")
        val _columnIndexOfRecStamp: Int = getColumnIndexOrThrow(stmt, "recStamp")
        val _columnIndexOfVipLevel: Int = getColumnIndexOrThrow(stmt, "vipLevel")
        val _columnIndexOfFaceStatus: Int = getColumnIndexOrThrow(stmt, "faceStatus")
        val _columnIndexOfMarriage: Int = getColumnIndexOrThrow(stmt, "marriage")
        val _columnIndexOfSecondCity: Int = getColumnIndexOrThrow(stmt, "secondCity")
        val _columnIndexOfSecondCityName: Int = getColumnIndexOrThrow(stmt, "secondCityName")
        val _columnIndexOfSecondProvince: Int = getColumnIndexOrThrow(stmt, "secondProvince")
        val _columnIndexOfSecondProvinceName: Int = getColumnIndexOrThrow(stmt,
            "secondProvinceName")
        val _columnIndexOfContactOffsetTime: Int = getColumnIndexOrThrow(stmt,
            "contactOffsetTime")
        val _columnIndexOfPresentDistrict: Int = getColumnIndexOrThrow(stmt, "presentDistrict")
        val _columnIndexOfPresentDistrictName: Int = getColumnIndexOrThrow(stmt,
            "presentDistrictName")
        val _columnIndexOfHometownCity: Int = getColumnIndexOrThrow(stmt, "hometownCity")
        val _columnIndexOfHometownCityName: Int = getColumnIndexOrThrow(stmt,
            "hometownCityName")
        val _columnIndexOfHometownDistrict: Int = getColumnIndexOrThrow(stmt, "hometownDistrict")
        val _columnIndexOfHometownDistrictName: Int = getColumnIndexOrThrow(stmt,
            "hometownDistrictName")
        val _columnIndexOfRegisterCity: Int = getColumnIndexOrThrow(stmt, "registerCity")
        val _columnIndexOfRegisterCityName: Int = getColumnIndexOrThrow(stmt, "registerCityName")
        val _columnIndexOfMarriageWill: Int = getColumnIndexOrThrow(stmt, "marriageWill")
        val _columnIndexOfBodyType: Int = getColumnIndexOrThrow(stmt, "bodyType")
        val _columnIndexOfNation: Int = getColumnIndexOrThrow(stmt, "nation")
        val _columnIndexOfFeedbackTime: Int = getColumnIndexOrThrow(stmt, "feedbackTime")
        val _columnIndexOfUserPhotosList: Int = getColumnIndexOrThrow(stmt, "userPhotosList")
        val _columnIndexOfUserPhotoCover: Int = getColumnIndexOrThrow(stmt, "userPhotoCover")
        val _columnIndexOfForbiddenStatus: Int = getColumnIndexOrThrow(stmt, "forbiddenStatus")
        val _columnIndexOfRecommendTime: Int = getColumnIndexOrThrow(stmt, "recommendTime")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(stmt, "createTime")
        val _columnIndexOfDemandMatch: Int = getColumnIndexOrThrow(stmt, "demandMatch")
        val _columnIndexOfContactFrom: Int = getColumnIndexOrThrow(stmt, "contactFrom")
        val _columnIndexOfFavoriteFrom: Int = getColumnIndexOrThrow(stmt, "favoriteFrom")
        val _columnIndexOfUserNumber: Int = getColumnIndexOrThrow(stmt, "userNumber")
        val _columnIndexOfReligion: Int = getColumnIndexOrThrow(stmt, "religion")
        val _columnIndexOfNewSupremeVip: Int = getColumnIndexOrThrow(stmt, "newSupremeVip")
        val _columnIndexOfUnlockTime: Int = getColumnIndexOrThrow(stmt, "unlockTime")
        val _columnIndexOfUserPhotoCoverList: Int = getColumnIndexOrThrow(stmt,
            "userPhotoCoverList")
        val _columnIndexOfIdentity: Int = getColumnIndexOrThrow(stmt, "identity")
        val _columnIndexOfRealCommit: Int = getColumnIndexOrThrow(stmt, "realCommit")
        val _columnIndexOfRealCommitTime: Int = getColumnIndexOrThrow(stmt, "realCommitTime")
        val _columnIndexOfRealCommitName: Int = getColumnIndexOrThrow(stmt, "realCommitName")
        val _columnIndexOfAuthentication: Int = getColumnIndexOrThrow(stmt, "authentication")
        val _columnIndexOfDisplayPresentCityName: Int = getColumnIndexOrThrow(stmt,
            "displayPresentCityName")
        val _columnIndexOfDisplayHometownCityName: Int = getColumnIndexOrThrow(stmt,
            "displayHometownCityName")
        val _columnIndexOfDisplayRegisterCityName: Int = getColumnIndexOrThrow(stmt,
            "displayRegisterCityName")
        val _columnIndexOfRecPriorityContact: Int = getColumnIndexOrThrow(stmt,
            "recPriorityContact")
        val _columnIndexOfLastVisitTime: Int = getColumnIndexOrThrow(stmt, "lastVisitTime")
        val _columnIndexOfImBlocked: Int = getColumnIndexOrThrow(stmt, "imBlocked")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(stmt, "status")
        val _columnIndexOfFree: Int = getColumnIndexOrThrow(stmt, "free")
        val _columnIndexOfModifyInfo: Int = getColumnIndexOrThrow(stmt, "modifyInfo")
        val _columnIndexOfRegisterLabel: Int = getColumnIndexOrThrow(stmt, "registerLabel")
        val _columnIndexOfVipIconLevel: Int = getColumnIndexOrThrow(stmt, "vipIconLevel")
        // The column sendImLimit is held in variables named NoSendImLimit; its value, null or an
        // Int, becomes the last Child constructor argument.
        val _columnIndexOfNoSendImLimit: Int = getColumnIndexOrThrow(stmt, "sendImLimit")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(stmt, "updateTime")
        // Only the first row is decoded. If the query returns no row, invoke returns null.
        val _result: Child?
        if (stmt.step()) {
          val _tmpChildId: Long
          _tmpChildId = stmt.getLong(_columnIndexOfChildId)
          val _tmpAvatar: String?
          if (stmt.isNull(_columnIndexOfAvatar)) {
            _tmpAvatar = null
          } else {
            _tmpAvatar = stmt.getText(_columnIndexOfAvatar)
          }
          val _tmpBeFavorited: Boolean
          val _tmpBeFavoritedRaw: Int
          // Boolean columns are stored as integers and decoded as value != 0: 0 is false, and 1 or
          // any other non-zero value is true.
          _tmpBeFavoritedRaw = stmt.getLong(_columnIndexOfBeFavorited).toInt()
          _tmpBeFavorited = _tmpBeFavoritedRaw != 0
          val _tmpBirthday: String?
          if (stmt.isNull(_columnIndexOfBirthday)) {
            _tmpBirthday = null
          } else {
            _tmpBirthday = stmt.getText(_columnIndexOfBirthday)
          }
          val _tmpCar: Int
          // Int columns are read as Long and narrowed with toInt, keeping the low 32 bits. A
          // stored 175 stays 175, while a value above Int.MAX_VALUE wraps to a different number
          // instead of failing.
          _tmpCar = stmt.getLong(_columnIndexOfCar).toInt()
          val _tmpContacted: Boolean
          val _tmpContactedRaw: Int
          _tmpContactedRaw = stmt.getLong(_columnIndexOfContacted).toInt()
          _tmpContacted = _tmpContactedRaw != 0
          val _tmpContactTime: Long
          _tmpContactTime = stmt.getLong(_columnIndexOfContactTime)
          val _tmpDiploma: Int
          _tmpDiploma = stmt.getLong(_columnIndexOfDiploma).toInt()
          val _tmpFavoriteCtime: Long
          _tmpFavoriteCtime = stmt.getLong(_columnIndexOfFavoriteCtime)
          val _tmpGender: Int
          _tmpGender = stmt.getLong(_columnIndexOfGender).toInt()
          val _tmpHeight: Int
          _tmpHeight = stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpHouse: Int
          _tmpHouse = stmt.getLong(_columnIndexOfHouse).toInt()
          val _tmpHometownCountryName: String?
          if (stmt.isNull(_columnIndexOfHometownCountryName)) {
            _tmpHometownCountryName = null
          } else {
            _tmpHometownCountryName = stmt.getText(_columnIndexOfHometownCountryName)
          }
          val _tmpHometownProvinceName: String?
          if (stmt.isNull(_columnIndexOfHometownProvinceName)) {
            _tmpHometownProvinceName = null
          } else {
            _tmpHometownProvinceName = stmt.getText(_columnIndexOfHometownProvinceName)
          }
          val _tmpIncome: Int
          _tmpIncome = stmt.getLong(_columnIndexOfIncome).toInt()
          val _tmpInfo: String?
          if (stmt.isNull(_columnIndexOfInfo)) {
            _tmpInfo = null
          } else {
            _tmpInfo = stmt.getText(_columnIndexOfInfo)
          }
          val _tmpJob: String?
          if (stmt.isNull(_columnIndexOfJob)) {
            _tmpJob = null
          } else {
            _tmpJob = stmt.getText(_columnIndexOfJob)
          }
          val _tmpMobile: String?
          if (stmt.isNull(_columnIndexOfMobile)) {
            _tmpMobile = null
          } else {
            _tmpMobile = stmt.getText(_columnIndexOfMobile)
          }
          val _tmpNickname: String?
          if (stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null
          } else {
            _tmpNickname = stmt.getText(_columnIndexOfNickname)
          }
          val _tmpParentId: Long
          _tmpParentId = stmt.getLong(_columnIndexOfParentId)
          val _tmpPresentCityName: String?
          if (stmt.isNull(_columnIndexOfPresentCityName)) {
            _tmpPresentCityName = null
          } else {
            _tmpPresentCityName = stmt.getText(_columnIndexOfPresentCityName)
          }
          val _tmpPresentCountryName: String?
          if (stmt.isNull(_columnIndexOfPresentCountryName)) {
            _tmpPresentCountryName = null
          } else {
            _tmpPresentCountryName = stmt.getText(_columnIndexOfPresentCountryName)
          }
          val _tmpPresentProvinceName: String?
          if (stmt.isNull(_columnIndexOfPresentProvinceName)) {
            _tmpPresentProvinceName = null
          } else {
            _tmpPresentProvinceName = stmt.getText(_columnIndexOfPresentProvinceName)
          }
          val _tmpRegisterCountryName: String?
          if (stmt.isNull(_columnIndexOfRegisterCountryName)) {
            _tmpRegisterCountryName = null
          } else {
            _tmpRegisterCountryName = stmt.getText(_columnIndexOfRegisterCountryName)
          }
          val _tmpRegisterProvinceName: String?
          if (stmt.isNull(_columnIndexOfRegisterProvinceName)) {
            _tmpRegisterProvinceName = null
          } else {
            _tmpRegisterProvinceName = stmt.getText(_columnIndexOfRegisterProvinceName)
          }
          val _tmpSchool: String?
          if (stmt.isNull(_columnIndexOfSchool)) {
            _tmpSchool = null
          } else {
            _tmpSchool = stmt.getText(_columnIndexOfSchool)
          }
          val _tmpYearOfBirth: String?
          if (stmt.isNull(_columnIndexOfYearOfBirth)) {
            _tmpYearOfBirth = null
          } else {
            _tmpYearOfBirth = stmt.getText(_columnIndexOfYearOfBirth)
          }
          val _tmpRecReason: String?
          if (stmt.isNull(_columnIndexOfRecReason)) {
            _tmpRecReason = null
          } else {
            _tmpRecReason = stmt.getText(_columnIndexOfRecReason)
          }
          val _tmpPassiveFavCtime: Long
          _tmpPassiveFavCtime = stmt.getLong(_columnIndexOfPassiveFavCtime)
          val _tmpAge: Int
          _tmpAge = stmt.getLong(_columnIndexOfAge).toInt()
          // Nullable numeric columns are checked with isNull first, so SQL NULL becomes Kotlin
          // null rather than a number. A stored 0 stays 0, which is distinct from null.
          val _tmpBirthdayLowerLimit: Long?
          if (stmt.isNull(_columnIndexOfBirthdayLowerLimit)) {
            _tmpBirthdayLowerLimit = null
          } else {
            _tmpBirthdayLowerLimit = stmt.getLong(_columnIndexOfBirthdayLowerLimit)
          }
          val _tmpBirthdayTopLimit: Long?
          if (stmt.isNull(_columnIndexOfBirthdayTopLimit)) {
            _tmpBirthdayTopLimit = null
          } else {
            _tmpBirthdayTopLimit = stmt.getLong(_columnIndexOfBirthdayTopLimit)
          }
          val _tmpDiplomaLowerLimit: Int?
          if (stmt.isNull(_columnIndexOfDiplomaLowerLimit)) {
            _tmpDiplomaLowerLimit = null
          } else {
            _tmpDiplomaLowerLimit = stmt.getLong(_columnIndexOfDiplomaLowerLimit).toInt()
          }
          val _tmpHeightLowerLimit: Int?
          if (stmt.isNull(_columnIndexOfHeightLowerLimit)) {
            _tmpHeightLowerLimit = null
          } else {
            _tmpHeightLowerLimit = stmt.getLong(_columnIndexOfHeightLowerLimit).toInt()
          }
          val _tmpHeightTopLimit: Int?
          if (stmt.isNull(_columnIndexOfHeightTopLimit)) {
            _tmpHeightTopLimit = null
          } else {
            _tmpHeightTopLimit = stmt.getLong(_columnIndexOfHeightTopLimit).toInt()
          }
          val _tmpPassiveContacted: Boolean
          val _tmpPassiveContactedRaw: Int
          _tmpPassiveContactedRaw = stmt.getLong(_columnIndexOfPassiveContacted).toInt()
          _tmpPassiveContacted = _tmpPassiveContactedRaw != 0
          val _tmpPassiveContactTime: Long
          _tmpPassiveContactTime = stmt.getLong(_columnIndexOfPassiveContactTime)
          val _tmpSpouseMatch: SpouseMatch?
          val _tmpSpouseMatchText: String?
          if (stmt.isNull(_columnIndexOfSpouseMatch)) {
            _tmpSpouseMatchText = null
          } else {
            _tmpSpouseMatchText = stmt.getText(_columnIndexOfSpouseMatch)
          }
          // The raw text, or null for SQL NULL, goes to converters.fromJsonBadge, and whatever it
          // returns becomes spouseMatch. How null or malformed text is handled is up to that
          // converter. userPhotosList, userPhotoCover, demandMatch and userPhotoCoverList follow
          // the same pattern with their own converter methods.
          _tmpSpouseMatch = dao.converters.fromJsonBadge(_tmpSpouseMatchText)
          val _tmpFinalPassiveContactTime: Long
          _tmpFinalPassiveContactTime = stmt.getLong(_columnIndexOfFinalPassiveContactTime)
          val _tmpRecStamp: Int
          _tmpRecStamp = stmt.getLong(_columnIndexOfRecStamp).toInt()
          val _tmpVipLevel: Int
          _tmpVipLevel = stmt.getLong(_columnIndexOfVipLevel).toInt()
          val _tmpFaceStatus: Int
          _tmpFaceStatus = stmt.getLong(_columnIndexOfFaceStatus).toInt()
          val _tmpMarriage: Int?
          if (stmt.isNull(_columnIndexOfMarriage)) {
            _tmpMarriage = null
          } else {
            _tmpMarriage = stmt.getLong(_columnIndexOfMarriage).toInt()
          }
          val _tmpSecondCity: Int
          _tmpSecondCity = stmt.getLong(_columnIndexOfSecondCity).toInt()
          val _tmpSecondCityName: String?
          if (stmt.isNull(_columnIndexOfSecondCityName)) {
            _tmpSecondCityName = null
          } else {
            _tmpSecondCityName = stmt.getText(_columnIndexOfSecondCityName)
          }
          val _tmpSecondProvince: Int
          _tmpSecondProvince = stmt.getLong(_columnIndexOfSecondProvince).toInt()
          val _tmpSecondProvinceName: String?
          if (stmt.isNull(_columnIndexOfSecondProvinceName)) {
            _tmpSecondProvinceName = null
          } else {
            _tmpSecondProvinceName = stmt.getText(_columnIndexOfSecondProvinceName)
          }
          val _tmpContactOffsetTime: Long
          _tmpContactOffsetTime = stmt.getLong(_columnIndexOfContactOffsetTime)
          val _tmpPresentDistrict: Int
          _tmpPresentDistrict = stmt.getLong(_columnIndexOfPresentDistrict).toInt()
          val _tmpPresentDistrictName: String?
          if (stmt.isNull(_columnIndexOfPresentDistrictName)) {
            _tmpPresentDistrictName = null
          } else {
            _tmpPresentDistrictName = stmt.getText(_columnIndexOfPresentDistrictName)
          }
          val _tmpHometownCity: Int
          _tmpHometownCity = stmt.getLong(_columnIndexOfHometownCity).toInt()
          val _tmpHometownCityName: String?
          if (stmt.isNull(_columnIndexOfHometownCityName)) {
            _tmpHometownCityName = null
          } else {
            _tmpHometownCityName = stmt.getText(_columnIndexOfHometownCityName)
          }
          val _tmpHometownDistrict: Int
          _tmpHometownDistrict = stmt.getLong(_columnIndexOfHometownDistrict).toInt()
          val _tmpHometownDistrictName: String?
          if (stmt.isNull(_columnIndexOfHometownDistrictName)) {
            _tmpHometownDistrictName = null
          } else {
            _tmpHometownDistrictName = stmt.getText(_columnIndexOfHometownDistrictName)
          }
          val _tmpRegisterCity: Int
          _tmpRegisterCity = stmt.getLong(_columnIndexOfRegisterCity).toInt()
          val _tmpRegisterCityName: String?
          if (stmt.isNull(_columnIndexOfRegisterCityName)) {
            _tmpRegisterCityName = null
          } else {
            _tmpRegisterCityName = stmt.getText(_columnIndexOfRegisterCityName)
          }
          val _tmpMarriageWill: Int
          _tmpMarriageWill = stmt.getLong(_columnIndexOfMarriageWill).toInt()
          val _tmpBodyType: Int
          _tmpBodyType = stmt.getLong(_columnIndexOfBodyType).toInt()
          val _tmpNation: Int
          _tmpNation = stmt.getLong(_columnIndexOfNation).toInt()
          val _tmpFeedbackTime: Long
          _tmpFeedbackTime = stmt.getLong(_columnIndexOfFeedbackTime)
          val _tmpUserPhotosList: List<UserPhoto>?
          val _tmpUserPhotosListText: String?
          if (stmt.isNull(_columnIndexOfUserPhotosList)) {
            _tmpUserPhotosListText = null
          } else {
            _tmpUserPhotosListText = stmt.getText(_columnIndexOfUserPhotosList)
          }
          _tmpUserPhotosList = dao.converters.fromJsonSizeList(_tmpUserPhotosListText)
          val _tmpUserPhotoCover: UserFeedPhoto?
          val _tmpUserPhotoCoverText: String?
          if (stmt.isNull(_columnIndexOfUserPhotoCover)) {
            _tmpUserPhotoCoverText = null
          } else {
            _tmpUserPhotoCoverText = stmt.getText(_columnIndexOfUserPhotoCover)
          }
          _tmpUserPhotoCover = dao.converters.fromJsonTheme(_tmpUserPhotoCoverText)
          val _tmpForbiddenStatus: Int
          _tmpForbiddenStatus = stmt.getLong(_columnIndexOfForbiddenStatus).toInt()
          val _tmpRecommendTime: Long?
          if (stmt.isNull(_columnIndexOfRecommendTime)) {
            _tmpRecommendTime = null
          } else {
            _tmpRecommendTime = stmt.getLong(_columnIndexOfRecommendTime)
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = stmt.getLong(_columnIndexOfCreateTime)
          val _tmpDemandMatch: DemandMatch?
          val _tmpDemandMatchText: String?
          if (stmt.isNull(_columnIndexOfDemandMatch)) {
            _tmpDemandMatchText = null
          } else {
            _tmpDemandMatchText = stmt.getText(_columnIndexOfDemandMatch)
          }
          _tmpDemandMatch = dao.converters.fromJsonInfo(_tmpDemandMatchText)
          val _tmpContactFrom: Int
          _tmpContactFrom = stmt.getLong(_columnIndexOfContactFrom).toInt()
          val _tmpFavoriteFrom: Int
          _tmpFavoriteFrom = stmt.getLong(_columnIndexOfFavoriteFrom).toInt()
          val _tmpUserNumber: String?
          if (stmt.isNull(_columnIndexOfUserNumber)) {
            _tmpUserNumber = null
          } else {
            _tmpUserNumber = stmt.getText(_columnIndexOfUserNumber)
          }
          val _tmpReligion: Int
          _tmpReligion = stmt.getLong(_columnIndexOfReligion).toInt()
          val _tmpNewSupremeVip: Int
          _tmpNewSupremeVip = stmt.getLong(_columnIndexOfNewSupremeVip).toInt()
          val _tmpUnlockTime: Long
          _tmpUnlockTime = stmt.getLong(_columnIndexOfUnlockTime)
          val _tmpUserPhotoCoverList: UserFeedPhotoGroup?
          val _tmpUserPhotoCoverListText: String?
          if (stmt.isNull(_columnIndexOfUserPhotoCoverList)) {
            _tmpUserPhotoCoverListText = null
          } else {
            _tmpUserPhotoCoverListText = stmt.getText(_columnIndexOfUserPhotoCoverList)
          }
          _tmpUserPhotoCoverList = dao.converters.fromJsonColor(_tmpUserPhotoCoverListText)
          val _tmpIdentity: Int
          _tmpIdentity = stmt.getLong(_columnIndexOfIdentity).toInt()
          val _tmpRealCommit: Int
          _tmpRealCommit = stmt.getLong(_columnIndexOfRealCommit).toInt()
          val _tmpRealCommitTime: Long?
          if (stmt.isNull(_columnIndexOfRealCommitTime)) {
            _tmpRealCommitTime = null
          } else {
            _tmpRealCommitTime = stmt.getLong(_columnIndexOfRealCommitTime)
          }
          val _tmpRealCommitName: String?
          if (stmt.isNull(_columnIndexOfRealCommitName)) {
            _tmpRealCommitName = null
          } else {
            _tmpRealCommitName = stmt.getText(_columnIndexOfRealCommitName)
          }
          val _tmpAuthentication: Int
          _tmpAuthentication = stmt.getLong(_columnIndexOfAuthentication).toInt()
          val _tmpDisplayPresentCityName: String?
          if (stmt.isNull(_columnIndexOfDisplayPresentCityName)) {
            _tmpDisplayPresentCityName = null
          } else {
            _tmpDisplayPresentCityName = stmt.getText(_columnIndexOfDisplayPresentCityName)
          }
          val _tmpDisplayHometownCityName: String?
          if (stmt.isNull(_columnIndexOfDisplayHometownCityName)) {
            _tmpDisplayHometownCityName = null
          } else {
            _tmpDisplayHometownCityName = stmt.getText(_columnIndexOfDisplayHometownCityName)
          }
          val _tmpDisplayRegisterCityName: String?
          if (stmt.isNull(_columnIndexOfDisplayRegisterCityName)) {
            _tmpDisplayRegisterCityName = null
          } else {
            _tmpDisplayRegisterCityName = stmt.getText(_columnIndexOfDisplayRegisterCityName)
          }
          val _tmpRecPriorityContact: Int
          _tmpRecPriorityContact = stmt.getLong(_columnIndexOfRecPriorityContact).toInt()
          val _tmpLastVisitTime: Long
          _tmpLastVisitTime = stmt.getLong(_columnIndexOfLastVisitTime)
          val _tmpImBlocked: Boolean
          val _tmpImBlockedRaw: Int
          _tmpImBlockedRaw = stmt.getLong(_columnIndexOfImBlocked).toInt()
          _tmpImBlocked = _tmpImBlockedRaw != 0
          val _tmpStatus: Int
          _tmpStatus = stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpFree: Boolean
          val _tmpFreeRaw: Int
          _tmpFreeRaw = stmt.getLong(_columnIndexOfFree).toInt()
          _tmpFree = _tmpFreeRaw != 0
          val _tmpModifyInfo: Boolean?
          val _tmpModifyInfoRaw: Int?
          if (stmt.isNull(_columnIndexOfModifyInfo)) {
            _tmpModifyInfoRaw = null
          } else {
            _tmpModifyInfoRaw = stmt.getLong(_columnIndexOfModifyInfo).toInt()
          }
          // modifyInfo has three states: SQL NULL gives null, 0 gives false, and any other integer
          // gives true.
          _tmpModifyInfo = if (_tmpModifyInfoRaw == null) null else _tmpModifyInfoRaw != 0
          val _tmpRegisterLabel: String?
          if (stmt.isNull(_columnIndexOfRegisterLabel)) {
            _tmpRegisterLabel = null
          } else {
            _tmpRegisterLabel = stmt.getText(_columnIndexOfRegisterLabel)
          }
          val _tmpVipIconLevel: Int?
          if (stmt.isNull(_columnIndexOfVipIconLevel)) {
            _tmpVipIconLevel = null
          } else {
            _tmpVipIconLevel = stmt.getLong(_columnIndexOfVipIconLevel).toInt()
          }
          val _tmpNoSendImLimit: Int?
          if (stmt.isNull(_columnIndexOfNoSendImLimit)) {
            _tmpNoSendImLimit = null
          } else {
            _tmpNoSendImLimit = stmt.getLong(_columnIndexOfNoSendImLimit).toInt()
          }
          // Arguments are passed by position, so their order must match Child's constructor
          // parameter order exactly. Many neighbouring columns share a type, such as the Int
          // columns car, diploma, gender and height. Swapping two of them would still compile and
          // would quietly store each value under the other field.
          _result = Child(_tmpChildId,_tmpAvatar,_tmpBeFavorited,_tmpBirthday,_tmpCar,_tmpContacted,_tmpContactTime,_tmpDiploma,_tmpFavoriteCtime,_tmpGender,_tmpHeight,_tmpHouse,_tmpHometownCountryName,_tmpHometownProvinceName,_tmpIncome,_tmpInfo,_tmpJob,_tmpMobile,_tmpNickname,_tmpParentId,_tmpPresentCityName,_tmpPresentCountryName,_tmpPresentProvinceName,_tmpRegisterCountryName,_tmpRegisterProvinceName,_tmpSchool,_tmpYearOfBirth,_tmpRecReason,_tmpPassiveFavCtime,_tmpAge,_tmpBirthdayLowerLimit,_tmpBirthdayTopLimit,_tmpDiplomaLowerLimit,_tmpHeightLowerLimit,_tmpHeightTopLimit,_tmpPassiveContacted,_tmpPassiveContactTime,_tmpSpouseMatch,_tmpFinalPassiveContactTime,_tmpRecStamp,_tmpVipLevel,_tmpFaceStatus,_tmpMarriage,_tmpSecondCity,_tmpSecondCityName,_tmpSecondProvince,_tmpSecondProvinceName,_tmpContactOffsetTime,_tmpPresentDistrict,_tmpPresentDistrictName,_tmpHometownCity,_tmpHometownCityName,_tmpHometownDistrict,_tmpHometownDistrictName,_tmpRegisterCity,_tmpRegisterCityName,_tmpMarriageWill,_tmpBodyType,_tmpNation,_tmpFeedbackTime,_tmpUserPhotosList,_tmpUserPhotoCover,_tmpForbiddenStatus,_tmpRecommendTime,_tmpCreateTime,_tmpDemandMatch,_tmpContactFrom,_tmpFavoriteFrom,_tmpUserNumber,_tmpReligion,_tmpNewSupremeVip,_tmpUnlockTime,_tmpUserPhotoCoverList,_tmpIdentity,_tmpRealCommit,_tmpRealCommitTime,_tmpRealCommitName,_tmpAuthentication,_tmpDisplayPresentCityName,_tmpDisplayHometownCityName,_tmpDisplayRegisterCityName,_tmpRecPriorityContact,_tmpLastVisitTime,_tmpImBlocked,_tmpStatus,_tmpFree,_tmpModifyInfo,_tmpRegisterLabel,_tmpVipIconLevel,_tmpNoSendImLimit)
          // updateTime is not a constructor parameter, so it is set on the finished object.
          _result.updateTime = stmt.getLong(_columnIndexOfUpdateTime)
        } else {
          _result = null
        }
        return _result
      } finally {
        stmt.close()
      }
    }
  }
    /**
     * Returns the first column of the first row as a Long. It returns null when the query yields
     * no row or when that column is SQL NULL. It binds nothing, so it suits SQL without
     * parameters, such as an aggregate.
     */
    class SelectOptionalLong(private val _sql: String): Function1<SQLiteConnection, Long?> {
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
                // The statement is closed in finally, so it is released whether a value was read
                // or the read threw.
                _stmt.close()
            }
        }

    }
    /**
     * Prepares the given SQL, steps it once and closes it, discarding any result. A DELETE or
     * UPDATE runs to completion on its first step, so one step is enough for those. For a SELECT,
     * only the first row would be produced, and then dropped.
     */
    class ExecuteStatement(private val _sql: String): Function1<SQLiteConnection, Unit> {
        fun executeStatement(p0: SQLiteConnection) {
            val _stmt: SQLiteStatement = p0.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * invoke is the Function1 entry point and only forwards to executeStatement, so both entry
         * points behave the same.
         */
        override fun invoke(p1: SQLiteConnection): Unit = executeStatement(p1)

    }

    /**
     * Same behaviour as SelectOptionalLong: the first column of the first row, or null when there
     * is no row or the value is NULL.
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
     * Same behaviour as ExecuteStatement: one step, no bindings, and the statement is closed
     * afterwards.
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
     * Same behaviour as SelectOptionalLong.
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
     * Same behaviour as ExecuteStatement.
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
     * Same behaviour as SelectOptionalLong.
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
     * Same behaviour as ExecuteStatement.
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
     * Like SelectOptionalLong, but narrows the value with toInt. For select MAX(indexInResponse) +
     * 1 over the indexes 0, 1 and 2 it returns 3. On an empty table MAX is NULL and it returns
     * null: an aggregate without GROUP BY still yields one row, holding NULL.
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
     * Turns HomeChildRefV2 rows into HomeChildV2 items, each with up to fourteen related objects.
     * Column positions are fixed and follow the SELECT list in getHomeChildRefs.
     * observeHomeChildRefs passes SELECT * instead, which lines up only if the table declares its
     * columns in that same order. The caller supplies the connection and any transaction.
     */
    class SelectJoinedList(private val _sql: String, private val dao: ChildDaoImpl) : Function1<SQLiteConnection, List<HomeChildV2>> {
        override fun invoke(p1: SQLiteConnection): List<HomeChildV2> {
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                // Eight ArrayMaps are keyed by string ids and six LongSparseArrays by child ids.
                // Each map serves exactly one column, so a childId that fills two roles sits in
                // two maps and is queried twice.
                val _rawStateToRelationMap = ArrayMap<String, HomeTodayBannerV2?>()
                val _rawStateToChildMap = LongSparseArray<ChildInfo?>()
                val _rawStateToRelationMap_1 = ArrayMap<String, HomeGuideBannerV2?>()
                val _rawStateToRelationMap_2 = ArrayMap<String, HomeFirstRecommendDataV2?>()
                val _rawStateToChildMap_1 = LongSparseArray<ChildInfo?>()
                val _rawStateToRelationMap_3 = ArrayMap<String, HomeLockChildInfoV2?>()
                val _rawStateToChildMap_2 = LongSparseArray<ChildInfo?>()
                val _rawStateToRelationMap_4 = ArrayMap<String, HomeHistoryInfoV2?>()
                val _rawStateToChildMap_3 = LongSparseArray<ChildInfo?>()
                val _rawStateToChildMap_4 = LongSparseArray<ChildInfo?>()
                val _rawStateToRelationMap_5 = ArrayMap<String, HomeTomorrowDataV2?>()
                val _rawStateToRelationMap_6 = ArrayMap<String, HomePyqBanner?>()
                val _rawStateToChildMap_5 = LongSparseArray<ChildInfo?>()
                val _rawStateToRelationMap_7 = ArrayMap<String, HomeSupremePlusBannerInfo?>()
                // First pass collects the relation keys, which are then loaded in bulk
                while (_stmt.step()) {
                    // Key columns read in this pass, by position: 1 HomeTodayBannerV2, 2
                    // ChildInfo, 3 HomeGuideBannerV2, 11 HomeFirstRecommendDataV2, 12 ChildInfo, 5
                    // HomeLockChildInfoV2, 6 ChildInfo, 7 HomeHistoryInfoV2, 8 ChildInfo, 10
                    // ChildInfo, 4 HomeTomorrowDataV2, 13 HomePyqBanner, 17 ChildInfo and 16
                    // HomeSupremePlusBannerInfo. Columns 0, 9, 14, 15, 18 and 19 are never keys.
                    // The second pass reads the same positions for the same relations.
                    val _key: String?
                    if (_stmt.isNull(1)) {
                        _key = null
                    } else {
                        _key = _stmt.getText(1)
                    }
                    // A NULL key is not added, so a row without, for example, a today banner
                    // requests nothing and later gets null for that relation. Two rows that share
                    // one banner id add a single key.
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
                    val _key_10: String?
                    if (_stmt.isNull(4)) {
                        _key_10 = null
                    } else {
                        _key_10 = _stmt.getText(4)
                    }
                    if (_key_10 != null) {
                        _rawStateToRelationMap_5.put(_key_10, null)
                    }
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
                // Rewinds to the first row so the second loop walks the same rows once every map
                // has been filled.
                _stmt.reset()
                // Each loader fills its own map in place with one IN query per 999 keys, and skips
                // the query when the map is empty. All of them must run before the second pass,
                // which only reads the maps. loadHomeFirstRecommendInfos and
                // loadSupremePlusBannerRefs call loadChildren themselves, and loadPyqBannerRefs
                // calls loadChildren2, so those nested lookups also happen here.
                dao.loadTodayBanners(p1, _rawStateToRelationMap)
                dao.loadChildren(p1, _rawStateToChildMap)
                dao.loadHomeGuideBanners(p1, _rawStateToRelationMap_1)
                dao.loadHomeFirstRecommendInfos(p1, _rawStateToRelationMap_2)
                dao.loadChildren(p1, _rawStateToChildMap_1)
                dao.loadLockChildInfo(p1, _rawStateToRelationMap_3)
                dao.loadChildren(p1, _rawStateToChildMap_2)
                dao.loadHomeHistoryInfos(p1, _rawStateToRelationMap_4)
                dao.loadChildren(p1, _rawStateToChildMap_3)
                dao.loadChildren(p1, _rawStateToChildMap_4)
                dao.loadTomorrowData(p1, _rawStateToRelationMap_5)
                dao.loadPyqBannerRefs(p1, _rawStateToRelationMap_6)
                dao.loadChildren(p1, _rawStateToChildMap_5)
                dao.loadSupremePlusBannerRefs(p1, _rawStateToRelationMap_7)
                // Second pass: builds a HomeChildRefV2 from columns 0 to 17 in order, sets id and
                // status, then attaches each relation from its filled map.
                val _result: MutableList<HomeChildV2> = mutableListOf()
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
                    val _tmpTodayBannerIndexInResponse: Long
                    // Column 14 is the only ref value read without an isNull check; the
                    // HomeChildRefV2 parameter it feeds is a non-null Long.
                    _tmpTodayBannerIndexInResponse = _stmt.getLong(14)
                    val _tmpPyqCount: Int?
                    if (_stmt.isNull(15)) {
                        _tmpPyqCount = null
                    } else {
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
                    _item =
                        HomeChildRefV2(
                            _tmpGid,
                            _tmpGreetingType,
                            _tmpGreetingChildActionId,
                            _tmpGuideBannerType,
                            _tmpFirstRecommendRelationType,
                            _tmpFirstRecommendChildActionId,
                            _tmpGuideChildActionId,
                            _tmpLockChildInfoBannerType,
                            _tmpLockChildActionId,
                            _tmpHistoryInfoBannerType,
                            _tmpHistoryChildActionId,
                            _tmpHistoryTotalChildActionId,
                            _tmpHistoryNewChildActionId,
                            _tmpTomorrowDataBannerType,
                            _tmpTodayBannerIndexInResponse,
                            _tmpPyqCount,
                            _tmpPyqBannerType,
                            _tmpPyqChildActionId,
                        )
                    // id and status are not constructor parameters. status takes column 19, which
                    // getHomeChildRefs aliases as indexInResponse.
                    _item.id = _stmt.getLong(18)
                    _item.status = _stmt.getLong(19).toInt()
                    val _tmpRelationKey: String?
                    if (_stmt.isNull(1)) {
                        _tmpRelationKey = null
                    } else {
                        _tmpRelationKey = _stmt.getText(1)
                    }
                    val _tmpHomeTodayBannerV2: HomeTodayBannerV2?
                    if (_tmpRelationKey != null) {
                        // A key whose target row does not exist is still in the map, with value
                        // null, so the relation comes out null. No error is raised here, unlike
                        // RawQueryPagingSource, which throws when a child is absent.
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
                    val _tmpHomeGuideBanner_list: HomeGuideBannerV2?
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
                    val _tmpFirstRecommendRelation_list: HomeFirstRecommendDataV2?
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
                    val _tmpHomeHistoryInfo_list: HomeHistoryInfoV2?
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
                    val _tmpHomeTomorrowData_list: HomeTomorrowDataV2?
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
                    // HomeChildV2 takes the ref followed by the fourteen relations in the order
                    // the maps were declared. Each relation is null when its key column was NULL
                    // or its target row did not exist.
                    _result.add(
                        HomeChildV2(
                            _item,
                            _tmpHomeTodayBannerV2,
                            _tmpChildInfo_list,
                            _tmpHomeGuideBanner_list,
                            _tmpFirstRecommendRelation_list,
                            _tmpChildInfo_list_1,
                            _tmpHomeLockChildInfoV2_list,
                            _tmpChildInfo_list_2,
                            _tmpHomeHistoryInfo_list,
                            _tmpChildInfo_list_3,
                            _tmpChildInfo_list_4,
                            _tmpHomeTomorrowData_list,
                            _tmpHomePyqBanner_list,
                            _tmpChildInfo_list_5,
                            _tmpHomeSupremePlusBannerInfo_list,
                        )
                    )
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

    }

    /**
     * Steps the SQL once and returns the number of rows that statement changed, as
     * getTotalChangedRows reads it from the same connection. The count must be read on that
     * connection before any other write runs there; otherwise it would describe the later
     * statement.
     */
    class ExecuteCountChanges(private val _sql: String): Function1<SQLiteConnection, Int> {
        override fun invoke(p1: SQLiteConnection): Int {
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                _stmt.step()
                return getTotalChangedRows(p1)
            } finally {
                _stmt.close()
            }
        }

    }
    /**
     * Works like ExecuteCountChanges, with startArg bound to placeholder 1 and endArg to
     * placeholder 2, so the SQL must use its first two parameters in that order. For example, a
     * DELETE ... WHERE t BETWEEN ? AND ? run with 100 and 200 removes the rows with t from 100 to
     * 200 and returns their count.
     */
    class ExecuteRangeCountChanges(private val _sql: String, public val startArg: Long, public val endArg: Long): Function1<SQLiteConnection, Int> {
        override fun invoke(p1: SQLiteConnection): Int {
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, startArg)
                _argIndex = 2
                _stmt.bindLong(_argIndex, endArg)
                _stmt.step()
                return getTotalChangedRows(p1)
            } finally {
                _stmt.close()
            }
        }

    }
    /**
     * Writes ChildSession entities into BeFavoriteChildRef. rowId goes to id, status to
     * indexInResponse, startTime to beFavoriteCtime, and enabled to isUnread as 1 or 0. OR REPLACE
     * means a row that collides on a unique key is deleted and the new row takes its place,
     * instead of the insert failing.
     */
    class BeFavoriteChildRefInsert() : EntityInsertAdapter<ChildSession>() {
        /**
         * nullif(?, 0) sends NULL when rowId is 0. If id is the table's integer primary key,
         * SQLite then picks a fresh id for an entity that has none yet. A rowId of 15 is kept as
         * 15 and, with OR REPLACE, overwrites the stored row 15.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `BeFavoriteChildRef` (`childId`,`id`,`indexInResponse`,`beFavoriteCtime`,`isUnread`) VALUES (?,nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ChildSession) {
            statement.bindLong(1, entity.childId)
            statement.bindLong(2, entity.rowId)
            statement.bindLong(3, entity.status.toLong())
            statement.bindLong(4, entity.startTime)
            // Booleans are bound as integers: true becomes 1 and false becomes 0. The readers
            // decode any non-zero value back to true.
            val _tmp: Int = if (entity.enabled) 1 else 0
            statement.bindLong(5, _tmp.toLong())
        }

    }

    /**
     * Same shape as BeFavoriteChildRefInsert, for ContactChildRef: a ChildAlarm's startTime goes
     * to contactTime. childAlarmInsertAdapter is an instance of this class.
     */
    class ContactChildRefInsert() : EntityInsertAdapter<ChildAlarm>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `ContactChildRef` (`childId`,`id`,`indexInResponse`,`contactTime`,`isUnread`) VALUES (?,nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ChildAlarm) {
            statement.bindLong(1, entity.childId)
            statement.bindLong(2, entity.rowId)
            statement.bindLong(3, entity.status.toLong())
            statement.bindLong(4, entity.startTime)
            val _tmp: Int = if (entity.enabled) 1 else 0
            statement.bindLong(5, _tmp.toLong())
        }

    }

    /**
     * Same shape for VisitChildRef, with startTime written as visitTime. insertVisitRefs creates a
     * new instance on each call instead of keeping one in a field.
     */
    class VisitChildRefInsert() : EntityInsertAdapter<ChildLog>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `VisitChildRef` (`childId`,`id`,`indexInResponse`,`visitTime`,`isUnread`) VALUES (?,nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ChildLog) {
            statement.bindLong(1, entity.childId)
            statement.bindLong(2, entity.rowId)
            statement.bindLong(3, entity.status.toLong())
            statement.bindLong(4, entity.startTime)
            val _tmp: Int = if (entity.enabled) 1 else 0
            statement.bindLong(5, _tmp.toLong())
        }

    }


  /**
   * All elements are upserted in one write transaction. If any element fails, the elements already
   * written in this call are rolled back too.
   */
  override suspend fun upsertChildAppends(childAppends: List<ChildAppend.VisitsTotalAppend>) {
    performSuspending(database, false, true) { _connection ->
      visitsTotalAppendUpsertAdapter.upsert(_connection, childAppends)
    }
  }

  /**
   * Clears the three flags on every Child row and returns how many rows the UPDATE touched. SQLite
   * counts every row the UPDATE matched, including rows already at 0, so 120 Child rows give 120.
   * The value is written as the string '0'; under INTEGER column affinity SQLite stores it as the
   * integer 0, which the readers decode as false.
   */
  override suspend fun resetChildFlags(): Int {
    val _result =
      performSuspending(database, false, true) { _connection ->
        val _sql: String =
            "update Child set beFavorited = '0', contacted = '0', passiveContacted = '0'"
        _connection.prepare(_sql).use { _stmt ->
          _stmt.step()
          getTotalChangedRows(_connection)
        }
      }
    return _result
  }

  /**
   * Pages ContactChildRef rows in indexInResponse order and turns each row into a ContactChild
   * through contactChildOf. Child and ContactChildRef are the table names passed to
   * TrackedPagingSource.
   */
  override fun pageContactChildRefs(): PagingSource<Int, ContactChild> {
    val _sql: String =
        "SELECT `ContactChildRef`.`childId` AS `childId`, `ContactChildRef`.`id` AS `id`, `ContactChildRef`.`indexInResponse` AS `indexInResponse`, `ContactChildRef`.`contactTime` AS `contactTime`, `ContactChildRef`.`isUnread` AS `isUnread` FROM ContactChildRef ORDER BY indexInResponse ASC"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    return object : TrackedPagingSource<ContactChild>(_rawQuery, database, "Child", "ContactChildRef") {
      // Each page runs on a read-only connection without a transaction. contactChildOf receives
      // that same connection for any per-row lookups it makes.
      override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<ContactChild> =
          performSuspending(database, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          // Positions are fixed because the SELECT names its five columns explicitly: 0 childId, 1
          // id, 2 indexInResponse, 3 contactTime and 4 isUnread.
          val _columnIndexOfChildid: Int = 0
          val _columnIndexOfId: Int = 1
          val _columnIndexOfIndexInResponse: Int = 2
          val _columnIndexOfContactTime: Int = 3
          val _columnIndexOfIsUnread: Int = 4
          val _result: MutableList<ContactChild> = mutableListOf()
          while (_stmt.step()) {
            val _item: ContactChild
            _item =
                contactChildOf(_connection, _stmt.getLong(_columnIndexOfChildid),_stmt.getLong(_columnIndexOfId),_stmt.getLong(_columnIndexOfIndexInResponse),_stmt.getLong(_columnIndexOfContactTime)
                    ,_stmt.getBoolean(_columnIndexOfIsUnread))
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * Runs inside a read-only transaction, so the main SELECT and every relation lookup in
   * SelectJoinedList see one consistent state of the tables. A write committed between those
   * lookups cannot show up in only some of the results.
   */
  override suspend fun getHomeChildRefs(): List<HomeChildV2> {
    val _result =
      performSuspending(database, true, true) { _connection ->
        val _sql: String =
            "SELECT `HomeChildRefV2`.`homeIconEntrance` AS `homeIconEntrance`, `HomeChildRefV2`.`todayChildBannerId` AS `todayChildBannerId`, `HomeChildRefV2`.`todayChildId` AS `todayChildId`, `HomeChildRefV2`.`guideBanner` AS `guideBanner`, `HomeChildRefV2`.`tomorrowInfoId` AS `tomorrowInfoId`, `HomeChildRefV2`.`lockedChildBannerId` AS `lockedChildBannerId`, `HomeChildRefV2`.`lockedChildId` AS `lockedChildId`, `HomeChildRefV2`.`historyChildBannerId` AS `historyChildBannerId`, `HomeChildRefV2`.`historyChildId` AS `historyChildId`, `HomeChildRefV2`.`wantContactChildBannerId` AS `wantContactChildBannerId`, `HomeChildRefV2`.`wantContactChildId` AS `wantContactChildId`, `HomeChildRefV2`.`supremePriorityChildBannerId` AS `supremePriorityChildBannerId`, `HomeChildRefV2`.`supremePriorityChildId` AS `supremePriorityChildId`, `HomeChildRefV2`.`pyqRecommendBanner` AS `pyqRecommendBanner`, `HomeChildRefV2`.`recommendTime` AS `recommendTime`, `HomeChildRefV2`.`recommendCardIndexNo` AS `recommendCardIndexNo`, `HomeChildRefV2`.`supremePlusChildBannerId` AS `supremePlusChildBannerId`, `HomeChildRefV2`.`supremePlusChildId` AS `supremePlusChildId`, `HomeChildRefV2`.`id` AS `id`, `HomeChildRefV2`.`indexInResponse` AS `indexInResponse` FROM HomeChildRefV2 ORDER BY indexInResponse ASC"
        // The same two-pass read as the other HomeChildRefV2 queries fills each row's relations.
        SelectJoinedList(_sql, this@ChildDaoImpl).invoke(_connection)
      }
    return _result
  }

  /**
   * Inserts one BlockChild inside a write transaction and returns the row id that
   * insertAndReturnId reports for it.
   */
  override suspend fun insertBlockChild(blockchild: BlockChild): Long = performSuspending(database, false,
      true) { _connection ->
    return@performSuspending blockChildInsertAdapter.insertAndReturnId(_connection, blockchild)
  }

  /**
   * Returns one past the highest indexInResponse in FavoriteChildRef, so a new favorite can be
   * placed after the last one. With indexes 0 to 4 it returns 5. On an empty table MAX is NULL, so
   * null comes back rather than 0.
   */
  override suspend fun nextFavoriteIndex(): Int? {
    val _result =
      performSuspending(database, true, false) { _connection ->
        val _sql: String = "select MAX(indexInResponse) + 1 from FavoriteChildRef"
        _connection.prepare(_sql).use { _stmt ->
          var _result: Int?
          if (_stmt.step()) {
            val _tmp: Int?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(0).toInt()
            }
            _result = _tmp
          } else {
            _result = null
          }
          _result
        }
      }
    return _result
  }

  /**
   * Emits the newest PhoneFeedback whose show is 0, or null when there is none, and emits again
   * whenever the PhoneFeedback table changes. markPhoneFeedbackShown sets show to 1, which drops
   * that row from this query, so the next newest row, if any, is emitted instead.
   */
  override fun observePhoneFeedbacks(): Flow<PhoneFeedback?> {
    val _sql: String =
        "SELECT `PhoneFeedback`.`childId` AS `childId`, `PhoneFeedback`.`type` AS `type`, `PhoneFeedback`.`show` AS `show`, `PhoneFeedback`.`updateTime` AS `updateTime` FROM PhoneFeedback WHERE show in (0) ORDER BY updateTime DESC LIMIT 1"
    return createFlow(database, false, arrayOf("PhoneFeedback")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: PhoneFeedback?
        if (_stmt.step()) {
          val _tmp: PhoneFeedback
          // Each of the four columns is checked for NULL before it is read. A NULL throws
          // IllegalStateException inside the flow, which ends the flow with that error for its
          // collector.
          if (_stmt.isNull(0)) {
            error("Unexpected null value in column 'childId' for non-nullable type. Please check the column values in your database or consider marking the entity property as nullable.")
          }
          val _tmpChildId: Long
          _tmpChildId = _stmt.getLong(0)
          val _tmpType: Int
          if (_stmt.isNull(1)) {
            error("Unexpected null value in column 'type' for non-nullable type. Please check the column values in your database or consider marking the entity property as nullable.")
          }
          _tmpType = _stmt.getLong(1).toInt()
          val _tmpShow: Int
          if (_stmt.isNull(2)) {
            error("Unexpected null value in column 'show' for non-nullable type. Please check the column values in your database or consider marking the entity property as nullable.")
          }
          _tmpShow = _stmt.getLong(2).toInt()
          val _tmpUpdateTime: Long
          if (_stmt.isNull(3)) {
            error("Unexpected null value in column 'updateTime' for non-nullable type. Please check the column values in your database or consider marking the entity property as nullable.")
          }
          _tmpUpdateTime = _stmt.getLong(3)
          // show and updateTime are set after construction because PhoneFeedback's constructor
          // takes only childId and type.
          _tmp = PhoneFeedback(_tmpChildId,_tmpType).apply { show = _tmpShow; updateTime = _tmpUpdateTime }
          _result = _tmp
        } else {
          _result = null
        }
        return@use _result
      }
    }
  }

  /**
   * Deletes every NewUserChildRef row in a write transaction. The Child rows those refs pointed to
   * are not touched by this statement.
   */
  override suspend fun deleteNewUserChildRefs() {
    performSuspending(database, false, true) { _connection ->
      val _sql: String = "DELETE FROM NewUserChildRef"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Both lists are written in one transaction, the refs first and the banners second. An error on
   * a banner rolls back the refs inserted earlier in the same call.
   */
  override suspend fun insertChildRefsBatchA(childIdRefs: List<ChildIdRef>, bannerCounts: List<RalviNiaTopTitleBanner>) {
    performSuspending(database, false, true) { _connection ->
      childIdRefInsertAdapter.insert(_connection, childIdRefs)
      bannerCountInsertAdapter.insert(_connection, bannerCounts)
    }
  }

  /**
   * Inserts one ChildAlarm through the ContactChildRef adapter, with the same nullif and OR
   * REPLACE rules as insertContactChildList.
   */
  override suspend fun insertContactChild(contactChild: ChildAlarm) {
    performSuspending(database, false, true) { _connection ->
      childAlarmInsertAdapter.insert(_connection, contactChild)
    }
  }

  /**
   * Writes through childSlotInsertAdapter, the same adapter insertNewUserChildRefs uses.
   */
  override suspend fun insertChildRefsB(childRefs: List<ChildSlot>) {
    performSuspending(database, false, true) { _connection ->
      childSlotInsertAdapter.insert(_connection, childRefs)
    }
  }

  /**
   * Empties SupremeFirstRecommendChildRef. Title banners are deleted separately by
   * deleteSupremeFirstRecommendTitleBanners.
   */
  override suspend fun deleteSupremeFirstRecommendChildRefs() {
    performSuspending(database, false, true) { _connection ->
      val _sql: String = "DELETE FROM SupremeFirstRecommendChildRef"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Reads every favorite ref in index order inside one read-only transaction. Each row's five
   * values go to favoriteChildOf together with the connection, so every per-row lookup sees the
   * same table state as the list itself.
   */
  override suspend fun getFavoriteChildRefs(): List<FavoriteChild> {
    val _result =
      performSuspending(database, true, true) { _connection ->
        val _sql: String =
            "SELECT `FavoriteChildRef`.`childId` AS `childId`, `FavoriteChildRef`.`id` AS `id`, `FavoriteChildRef`.`indexInResponse` AS `indexInResponse`, `FavoriteChildRef`.`favoriteCtime` AS `favoriteCtime`, `FavoriteChildRef`.`isUnread` AS `isUnread` FROM FavoriteChildRef ORDER BY indexInResponse ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: MutableList<FavoriteChild> = mutableListOf()
          while (_stmt.step()) {
            val _item_1: FavoriteChild
            _item_1 =
                favoriteChildOf(_connection, _stmt.getLong(0),_stmt.getLong(1),_stmt.getLong(2),_stmt.getLong(3),_stmt.getBoolean(4))
            _result.add(_item_1)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    return _result
  }

  /**
   * Unlike the suspend members, this runs synchronously through performBlocking and holds the
   * calling thread until the upsert transaction finishes.
   */
  override fun upsertChildList(list: List<SimpleSearchDemandChild>) {
    performBlocking(database, false, true) { _connection ->
      simpleSearchDemandChildUpsertAdapter.upsert(_connection, list)
    }
  }

  /**
   * Returns one row id per input element, in input order, as insertAndReturnIdsList reports them.
   */
  override suspend fun insertChildIds(children: List<SimpleContactChild>): List<Long> =
      performSuspending(database, false, true) { _connection ->
    return@performSuspending simpleContactChildInsertAdapter.insertAndReturnIdsList(_connection, children)
  }

  /**
   * Uses bannerEntryInsertAdapter, the same adapter as insertSearchDemandHistoryRefs, so both
   * members write BannerEntry rows to the same table.
   */
  override suspend fun insertContactChildRefList(childRefs: List<BannerEntry>) {
    performSuspending(database, false, true) { _connection ->
      bannerEntryInsertAdapter.insert(_connection, childRefs)
    }
  }

  /**
   * The same read as pageContactChildRefs, but unpaged and inside a read-only transaction. Every
   * ContactChildRef row, in indexInResponse order, becomes a ContactChild through contactChildOf.
   */
  override suspend fun getContactChildRefs(): List<ContactChild> {
    val _result =
      performSuspending(database, true, true) { _connection ->
        val _sql: String =
            "SELECT `ContactChildRef`.`childId` AS `childId`, `ContactChildRef`.`id` AS `id`, `ContactChildRef`.`indexInResponse` AS `indexInResponse`, `ContactChildRef`.`contactTime` AS `contactTime`, `ContactChildRef`.`isUnread` AS `isUnread` FROM ContactChildRef ORDER BY indexInResponse ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: MutableList<ContactChild> = mutableListOf()
          while (_stmt.step()) {
            val _item: ContactChild
            _item =
                contactChildOf(_connection, _stmt.getLong(0),_stmt.getLong(1),_stmt.getLong(2),_stmt.getLong(3),_stmt.getBoolean(4))
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    return _result
  }

  /**
   * With one bound value, childId in (?) matches the same rows as childId = ?. Only the first
   * matching row is read, without a transaction, and no matching row gives null.
   */
  override suspend fun getBlockChild(childId: Long): BlockChild? {
    val _result =
      performSuspending(database, true, false) { _connection ->
        val _sql: String = "SELECT * FROM BlockChild WHERE childId in (?)"
        _connection.prepare(_sql).use { _stmt ->
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, childId)
          val _columnIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "childId")
          val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "from")
          val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
          var _result: BlockChild?
          if (_stmt.step()) {
            val _tmpChidId: Long
            _tmpChidId = _stmt.getLong(_columnIndexOfChildId)
            val _tmp: BlockChild
            // from is narrowed to Int and updateTime is applied after construction, the same
            // decoding ContactRecordQuery uses.
            _tmp = BlockChild(_tmpChidId, _stmt.getLong(_columnIndexOfFrom).toInt()).apply { updateTime = _stmt.getLong(_columnIndexOfUpdateTime) }
            _result = _tmp
          } else {
            _result = null
          }
          _result
        }
      }
    return _result
  }

  /**
   * count(*) always yields one row holding a number, 0 for an empty table. The flow emits values
   * such as 0 or 7, and emits again whenever VisitChildRef changes.
   */
  override fun observeVisitCount(): Flow<Int?> {
    val _sql: String = "SELECT count(*) FROM VisitChildRef"
    return createFlow(database, false, arrayOf("VisitChildRef")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * handle updates the stored row whose key matches child. The affected-row count it returns is
   * discarded, so updating a child that is not stored passes silently.
   */
  override suspend fun updateChild(child: Child) {
    performSuspending(database, false, true) { _connection ->
      childDeleteOrUpdateAdapter.handle(_connection, child)
    }
  }

  /**
   * Empties RecommendHistoryTopTitleBanner in a write transaction.
   */
  override suspend fun deleteRecommendHistoryTopTitleBanners() {
    performSuspending(database, false, true) { _connection ->
      val _sql: String = "DELETE FROM RecommendHistoryTopTitleBanner"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }
  /**
   * Fills map in place. Each childId key gets a ChildInfo holding the Child row and its
   * ChildAppend, or keeps null when Child has no such row. Callers build the map with null values,
   * call this method, then look their keys up. It runs in whatever transaction the caller's
   * connection is in.
   */
  public fun loadChildren(connection: SQLiteConnection, map: LongSparseArray<ChildInfo?>) {
    // An empty map returns before any SQL is built, so no IN () without placeholders is ever
    // prepared.
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch in chunks
    if (map.size() > 999) {
      // For example, 2500 keys are split into sub-maps of 999, 999 and 502. Each sub-map goes back
      // into loadChildren, and the values found are copied into map.
      recursiveFetchLongSparseArray(map, false) { tmpMap ->
        loadChildren(connection, tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    // The column list is fixed, so the reads below use positions 0 to 90 directly. A column
    // inserted into the middle of this SELECT would shift every later position.
    _stringBuilder.append("SELECT `childId`,`avatar`,`beFavorited`,`birthday`,`car`,`contacted`,`contactTime`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`,`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`,`nickname`,`parentId`,`presentCityName`,`presentCountryName`,`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`,`yearOfBirth`,`recReason`,`passiveFavCtime`,`age`,`birthdayLowerLimit`,`birthdayTopLimit`,`diplomaLowerLimit`,`heightLowerLimit`,`heightTopLimit`,`passiveContacted`,`passiveContactTime`,`spouseMatch`,`finalPassiveContactTime`,`recStamp`,`vipLevel`,`faceStatus`,`marriage`,`secondCity`,`secondCityName`,`secondProvince`,`secondProvinceName`,`contactOffsetTime`,`presentDistrict`,`presentDistrictName`,`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`,`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`,`feedbackTime`,`userPhotosList`,`userPhotoCover`,`forbiddenStatus`,`recommendTime`,`createTime`,`demandMatch`,`contactFrom`,`favoriteFrom`,`userNumber`,`religion`,`newSupremeVip`,`unlockTime`,`userPhotoCoverList`,`identity`,`realCommit`,`realCommitTime`,`realCommitName`,`authentication`,`displayPresentCityName`,`displayHometownCityName`,`displayRegisterCityName`,`recPriorityContact`,`lastVisitTime`,`imBlocked`,`status`,`free`,`modifyInfo`,`registerLabel`,`vipIconLevel`,`sendImLimit`,`updateTime` FROM `Child` WHERE `childId` IN (")
    val _inputSize = map.size()
    // appendPlaceholders writes one ? per key, separated by commas; three keys produce IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = connection.prepare(_sql)
    var _argIndex = 1
    // Keys are bound in the map's index order, 1-based to match the placeholders. LongSparseArray
    // keeps its keys sorted, so the keys 9, 2, 5 bind as 2, 5, 9. The order makes no difference to
    // IN.
    for (i in 0 until map.size()) {
      val _item = map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 when no result column has this name. The early return happens
      // inside try, so finally still closes the statement, and map keeps all its null values.
      val _columnIndexOfChildId = getColumnIndex(_stmt, "childId")
      if (_columnIndexOfChildId == -1) {
        return
      }
      // The first pass collects the childIds of the returned rows into _tmpAppend.
      // fetchChildAppends then fills that map with a ChildAppend per id, and reset lets the second
      // pass read the same rows again.
      val _tmpAppend: LongSparseArray<ChildAppend?> = LongSparseArray<ChildAppend?>()
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(0)
        _tmpAppend.put(_tmpKey, null)
      }
      _stmt.reset()
      fetchChildAppends(connection, _tmpAppend)
      while (_stmt.step()) {
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfChildId)
        // Only keys the caller asked for are written; the IN clause already limits the rows to
        // those keys.
        if (map.containsKey(_tmpKey_1)) {
          val _tmpChild: Child
          val _tmpChildId: Long
          _tmpChildId = _stmt.getLong(0)
          val _tmpAvatar: String?
          if (_stmt.isNull(1)) {
            _tmpAvatar = null
          } else {
            _tmpAvatar = _stmt.getText(1)
          }
          val _tmpBeFavorited: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(2).toInt()
          _tmpBeFavorited = _tmp != 0
          val _tmpBirthday: String?
          if (_stmt.isNull(3)) {
            _tmpBirthday = null
          } else {
            _tmpBirthday = _stmt.getText(3)
          }
          val _tmpCar: Int
          _tmpCar = _stmt.getLong(4).toInt()
          val _tmpContacted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(5).toInt()
          _tmpContacted = _tmp_1 != 0
          val _tmpContactTime: Long
          _tmpContactTime = _stmt.getLong(6)
          val _tmpDiploma: Int
          _tmpDiploma = _stmt.getLong(7).toInt()
          val _tmpFavoriteCtime: Long
          _tmpFavoriteCtime = _stmt.getLong(8)
          val _tmpGender: Int
          _tmpGender = _stmt.getLong(9).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(10).toInt()
          val _tmpHouse: Int
          _tmpHouse = _stmt.getLong(11).toInt()
          val _tmpHometownCountryName: String?
          if (_stmt.isNull(12)) {
            _tmpHometownCountryName = null
          } else {
            _tmpHometownCountryName = _stmt.getText(12)
          }
          val _tmpHometownProvinceName: String?
          if (_stmt.isNull(13)) {
            _tmpHometownProvinceName = null
          } else {
            _tmpHometownProvinceName = _stmt.getText(13)
          }
          val _tmpIncome: Int
          _tmpIncome = _stmt.getLong(14).toInt()
          val _tmpInfo: String?
          if (_stmt.isNull(15)) {
            _tmpInfo = null
          } else {
            _tmpInfo = _stmt.getText(15)
          }
          val _tmpJob: String?
          if (_stmt.isNull(16)) {
            _tmpJob = null
          } else {
            _tmpJob = _stmt.getText(16)
          }
          val _tmpMobile: String?
          if (_stmt.isNull(17)) {
            _tmpMobile = null
          } else {
            _tmpMobile = _stmt.getText(17)
          }
          val _tmpNickname: String?
          if (_stmt.isNull(18)) {
            _tmpNickname = null
          } else {
            _tmpNickname = _stmt.getText(18)
          }
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(19)
          val _tmpPresentCityName: String?
          if (_stmt.isNull(20)) {
            _tmpPresentCityName = null
          } else {
            _tmpPresentCityName = _stmt.getText(20)
          }
          val _tmpPresentCountryName: String?
          if (_stmt.isNull(21)) {
            _tmpPresentCountryName = null
          } else {
            _tmpPresentCountryName = _stmt.getText(21)
          }
          val _tmpPresentProvinceName: String?
          if (_stmt.isNull(22)) {
            _tmpPresentProvinceName = null
          } else {
            _tmpPresentProvinceName = _stmt.getText(22)
          }
          val _tmpRegisterCountryName: String?
          if (_stmt.isNull(23)) {
            _tmpRegisterCountryName = null
          } else {
            _tmpRegisterCountryName = _stmt.getText(23)
          }
          val _tmpRegisterProvinceName: String?
          if (_stmt.isNull(24)) {
            _tmpRegisterProvinceName = null
          } else {
            _tmpRegisterProvinceName = _stmt.getText(24)
          }
          val _tmpSchool: String?
          if (_stmt.isNull(25)) {
            _tmpSchool = null
          } else {
            _tmpSchool = _stmt.getText(25)
          }
          val _tmpYearOfBirth: String?
          if (_stmt.isNull(26)) {
            _tmpYearOfBirth = null
          } else {
            _tmpYearOfBirth = _stmt.getText(26)
          }
          val _tmpRecReason: String?
          if (_stmt.isNull(27)) {
            _tmpRecReason = null
          } else {
            _tmpRecReason = _stmt.getText(27)
          }
          val _tmpPassiveFavCtime: Long
          _tmpPassiveFavCtime = _stmt.getLong(28)
          val _tmpAge: Int
          _tmpAge = _stmt.getLong(29).toInt()
          val _tmpBirthdayLowerLimit: Long?
          if (_stmt.isNull(30)) {
            _tmpBirthdayLowerLimit = null
          } else {
            _tmpBirthdayLowerLimit = _stmt.getLong(30)
          }
          val _tmpBirthdayTopLimit: Long?
          if (_stmt.isNull(31)) {
            _tmpBirthdayTopLimit = null
          } else {
            _tmpBirthdayTopLimit = _stmt.getLong(31)
          }
          val _tmpDiplomaLowerLimit: Int?
          if (_stmt.isNull(32)) {
            _tmpDiplomaLowerLimit = null
          } else {
            _tmpDiplomaLowerLimit = _stmt.getLong(32).toInt()
          }
          val _tmpHeightLowerLimit: Int?
          if (_stmt.isNull(33)) {
            _tmpHeightLowerLimit = null
          } else {
            _tmpHeightLowerLimit = _stmt.getLong(33).toInt()
          }
          val _tmpHeightTopLimit: Int?
          if (_stmt.isNull(34)) {
            _tmpHeightTopLimit = null
          } else {
            _tmpHeightTopLimit = _stmt.getLong(34).toInt()
          }
          val _tmpPassiveContacted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(35).toInt()
          _tmpPassiveContacted = _tmp_2 != 0
          val _tmpPassiveContactTime: Long
          _tmpPassiveContactTime = _stmt.getLong(36)
          val _tmpSpouseMatch: SpouseMatch?
          val _tmp_3: String?
          if (_stmt.isNull(37)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(37)
          }
          // JSON-backed columns go through __converters. SQL NULL is passed on as null text, and
          // the converter decides the resulting value.
          _tmpSpouseMatch = __converters.fromJsonBadge(_tmp_3)
          val _tmpFinalPassiveContactTime: Long
          _tmpFinalPassiveContactTime = _stmt.getLong(38)
          val _tmpRecStamp: Int
          _tmpRecStamp = _stmt.getLong(39).toInt()
          val _tmpVipLevel: Int
          _tmpVipLevel = _stmt.getLong(40).toInt()
          val _tmpFaceStatus: Int
          _tmpFaceStatus = _stmt.getLong(41).toInt()
          val _tmpMarriage: Int?
          if (_stmt.isNull(42)) {
            _tmpMarriage = null
          } else {
            _tmpMarriage = _stmt.getLong(42).toInt()
          }
          val _tmpSecondCity: Int
          _tmpSecondCity = _stmt.getLong(43).toInt()
          val _tmpSecondCityName: String?
          if (_stmt.isNull(44)) {
            _tmpSecondCityName = null
          } else {
            _tmpSecondCityName = _stmt.getText(44)
          }
          val _tmpSecondProvince: Int
          _tmpSecondProvince = _stmt.getLong(45).toInt()
          val _tmpSecondProvinceName: String?
          if (_stmt.isNull(46)) {
            _tmpSecondProvinceName = null
          } else {
            _tmpSecondProvinceName = _stmt.getText(46)
          }
          val _tmpContactOffsetTime: Long
          _tmpContactOffsetTime = _stmt.getLong(47)
          val _tmpPresentDistrict: Int
          _tmpPresentDistrict = _stmt.getLong(48).toInt()
          val _tmpPresentDistrictName: String?
          if (_stmt.isNull(49)) {
            _tmpPresentDistrictName = null
          } else {
            _tmpPresentDistrictName = _stmt.getText(49)
          }
          val _tmpHometownCity: Int
          _tmpHometownCity = _stmt.getLong(50).toInt()
          val _tmpHometownCityName: String?
          if (_stmt.isNull(51)) {
            _tmpHometownCityName = null
          } else {
            _tmpHometownCityName = _stmt.getText(51)
          }
          val _tmpHometownDistrict: Int
          _tmpHometownDistrict = _stmt.getLong(52).toInt()
          val _tmpHometownDistrictName: String?
          if (_stmt.isNull(53)) {
            _tmpHometownDistrictName = null
          } else {
            _tmpHometownDistrictName = _stmt.getText(53)
          }
          val _tmpRegisterCity: Int
          _tmpRegisterCity = _stmt.getLong(54).toInt()
          val _tmpRegisterCityName: String?
          if (_stmt.isNull(55)) {
            _tmpRegisterCityName = null
          } else {
            _tmpRegisterCityName = _stmt.getText(55)
          }
          val _tmpMarriageWill: Int
          _tmpMarriageWill = _stmt.getLong(56).toInt()
          val _tmpBodyType: Int
          _tmpBodyType = _stmt.getLong(57).toInt()
          val _tmpNation: Int
          _tmpNation = _stmt.getLong(58).toInt()
          val _tmpFeedbackTime: Long
          _tmpFeedbackTime = _stmt.getLong(59)
          val _tmpUserPhotosList: List<UserPhoto>?
          val _tmp_4: String?
          if (_stmt.isNull(60)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(60)
          }
          _tmpUserPhotosList = __converters.fromJsonSizeList(_tmp_4)
          val _tmpUserPhotoCover: UserFeedPhoto?
          val _tmp_5: String?
          if (_stmt.isNull(61)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(61)
          }
          _tmpUserPhotoCover = __converters.fromJsonTheme(_tmp_5)
          val _tmpForbiddenStatus: Int
          _tmpForbiddenStatus = _stmt.getLong(62).toInt()
          val _tmpRecommendTime: Long?
          if (_stmt.isNull(63)) {
            _tmpRecommendTime = null
          } else {
            _tmpRecommendTime = _stmt.getLong(63)
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(64)
          val _tmpDemandMatch: DemandMatch?
          val _tmp_6: String?
          if (_stmt.isNull(65)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(65)
          }
          _tmpDemandMatch = __converters.fromJsonInfo(_tmp_6)
          val _tmpContactFrom: Int
          _tmpContactFrom = _stmt.getLong(66).toInt()
          val _tmpFavoriteFrom: Int
          _tmpFavoriteFrom = _stmt.getLong(67).toInt()
          val _tmpUserNumber: String?
          if (_stmt.isNull(68)) {
            _tmpUserNumber = null
          } else {
            _tmpUserNumber = _stmt.getText(68)
          }
          val _tmpReligion: Int
          _tmpReligion = _stmt.getLong(69).toInt()
          val _tmpNewSupremeVip: Int
          _tmpNewSupremeVip = _stmt.getLong(70).toInt()
          val _tmpUnlockTime: Long
          _tmpUnlockTime = _stmt.getLong(71)
          val _tmpUserPhotoCoverList: UserFeedPhotoGroup?
          val _tmp_7: String?
          if (_stmt.isNull(72)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(72)
          }
          _tmpUserPhotoCoverList = __converters.fromJsonColor(_tmp_7)
          val _tmpIdentity: Int
          _tmpIdentity = _stmt.getLong(73).toInt()
          val _tmpRealCommit: Int
          _tmpRealCommit = _stmt.getLong(74).toInt()
          val _tmpRealCommitTime: Long?
          if (_stmt.isNull(75)) {
            _tmpRealCommitTime = null
          } else {
            _tmpRealCommitTime = _stmt.getLong(75)
          }
          val _tmpRealCommitName: String?
          if (_stmt.isNull(76)) {
            _tmpRealCommitName = null
          } else {
            _tmpRealCommitName = _stmt.getText(76)
          }
          val _tmpAuthentication: Int
          _tmpAuthentication = _stmt.getLong(77).toInt()
          val _tmpDisplayPresentCityName: String?
          if (_stmt.isNull(78)) {
            _tmpDisplayPresentCityName = null
          } else {
            _tmpDisplayPresentCityName = _stmt.getText(78)
          }
          val _tmpDisplayHometownCityName: String?
          if (_stmt.isNull(79)) {
            _tmpDisplayHometownCityName = null
          } else {
            _tmpDisplayHometownCityName = _stmt.getText(79)
          }
          val _tmpDisplayRegisterCityName: String?
          if (_stmt.isNull(80)) {
            _tmpDisplayRegisterCityName = null
          } else {
            _tmpDisplayRegisterCityName = _stmt.getText(80)
          }
          val _tmpRecPriorityContact: Int
          _tmpRecPriorityContact = _stmt.getLong(81).toInt()
          val _tmpLastVisitTime: Long
          _tmpLastVisitTime = _stmt.getLong(82)
          val _tmpImBlocked: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(83).toInt()
          _tmpImBlocked = _tmp_8 != 0
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(84).toInt()
          val _tmpFree: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(85).toInt()
          _tmpFree = _tmp_9 != 0
          val _tmpModifyInfo: Boolean?
          val _tmp_10: Int?
          if (_stmt.isNull(86)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(86).toInt()
          }
          // let keeps NULL as null and maps 0 to false and any other integer to true.
          _tmpModifyInfo = _tmp_10?.let { it != 0 }
          val _tmpRegisterLabel: String?
          if (_stmt.isNull(87)) {
            _tmpRegisterLabel = null
          } else {
            _tmpRegisterLabel = _stmt.getText(87)
          }
          val _tmpVipIconLevel: Int?
          if (_stmt.isNull(88)) {
            _tmpVipIconLevel = null
          } else {
            _tmpVipIconLevel = _stmt.getLong(88).toInt()
          }
          val _tmpSendImLimit: Int?
          if (_stmt.isNull(89)) {
            _tmpSendImLimit = null
          } else {
            _tmpSendImLimit = _stmt.getLong(89).toInt()
          }
          _tmpChild = Child(_tmpChildId,_tmpAvatar,_tmpBeFavorited,_tmpBirthday,_tmpCar,_tmpContacted,_tmpContactTime,_tmpDiploma,_tmpFavoriteCtime,_tmpGender,_tmpHeight,_tmpHouse,_tmpHometownCountryName,_tmpHometownProvinceName,_tmpIncome,_tmpInfo,_tmpJob,_tmpMobile,_tmpNickname,_tmpParentId,_tmpPresentCityName,_tmpPresentCountryName,_tmpPresentProvinceName,_tmpRegisterCountryName,_tmpRegisterProvinceName,_tmpSchool,_tmpYearOfBirth,_tmpRecReason,_tmpPassiveFavCtime,_tmpAge,_tmpBirthdayLowerLimit,_tmpBirthdayTopLimit,_tmpDiplomaLowerLimit,_tmpHeightLowerLimit,_tmpHeightTopLimit,_tmpPassiveContacted,_tmpPassiveContactTime,_tmpSpouseMatch,_tmpFinalPassiveContactTime,_tmpRecStamp,_tmpVipLevel,_tmpFaceStatus,_tmpMarriage,_tmpSecondCity,_tmpSecondCityName,_tmpSecondProvince,_tmpSecondProvinceName,_tmpContactOffsetTime,_tmpPresentDistrict,_tmpPresentDistrictName,_tmpHometownCity,_tmpHometownCityName,_tmpHometownDistrict,_tmpHometownDistrictName,_tmpRegisterCity,_tmpRegisterCityName,_tmpMarriageWill,_tmpBodyType,_tmpNation,_tmpFeedbackTime,_tmpUserPhotosList,_tmpUserPhotoCover,_tmpForbiddenStatus,_tmpRecommendTime,_tmpCreateTime,_tmpDemandMatch,_tmpContactFrom,_tmpFavoriteFrom,_tmpUserNumber,_tmpReligion,_tmpNewSupremeVip,_tmpUnlockTime,_tmpUserPhotoCoverList,_tmpIdentity,_tmpRealCommit,_tmpRealCommitTime,_tmpRealCommitName,_tmpAuthentication,_tmpDisplayPresentCityName,_tmpDisplayHometownCityName,_tmpDisplayRegisterCityName,_tmpRecPriorityContact,_tmpLastVisitTime,_tmpImBlocked,_tmpStatus,_tmpFree,_tmpModifyInfo,_tmpRegisterLabel,_tmpVipIconLevel,_tmpSendImLimit)
          _tmpChild.updateTime = _stmt.getLong(90)
          val _tmpAppendCollection: ChildAppend?
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(0)
          // A Child without a ChildAppend row gets null here, so its ChildInfo still exists but
          // carries no append data.
          _tmpAppendCollection = _tmpAppend.get(_tmpKey_2)
          val _tmpValue: ChildInfo
          val _tmpChild_1: Child = _tmpChild
          _tmpValue = ChildInfo(_tmpChild_1,_tmpAppendCollection)
          // Replaces the null placeholder for this childId with the finished ChildInfo.
          map.put(_tmpKey_1, _tmpValue)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Pages ContactChildFailedRef rows in indexInResponse order as ChildTopTitleBanner items.
   * ChildFullRelationPagingSource receives this DAO together with the statement and the table
   * names.
   */
  public override fun pageRalviNiaChildRefs(): PagingSource<Int, ChildTopTitleBanner> {
    val _sql: String = "SELECT `ContactChildFailedRef`.`childId` AS `childId`, `ContactChildFailedRef`.`topTitleBannerId` AS `topTitleBannerId`, `ContactChildFailedRef`.`indexInResponse` AS `indexInResponse`, `ContactChildFailedRef`.`id` AS `id` FROM ContactChildFailedRef ORDER BY indexInResponse ASC"
    val _statement: RoomRawQuery = RoomRawQuery(_sql)
    // Child and RalviNiaTopTitleBanner are passed to the paging source together with the
    // queried table, even though the statement reads only ContactChildFailedRef.
    val _tableNames: Array<String> = arrayOf("Child", "RalviNiaTopTitleBanner", "ContactChildFailedRef")
    return ChildFullRelationPagingSource(_statement, this, __db, _tableNames)
  }

  /**
   * getContactUpsertAdapter returns simpleVisitChildUpsertAdapter, so this writes SimpleVisitChild
   * rows exactly as upsertChildEntriesB does, in one write transaction.
   */
  public override suspend fun upsertChildEntriesD(element: List<SimpleVisitChild>): Unit = performSuspending(__db, false, true) { _connection ->
    getContactUpsertAdapter(this).upsert(_connection, element)
  }
  /**
   * Fills items in place with plain Child rows, without any ChildAppend. loadPyqBannerRefs uses it
   * because its relation type is Child rather than ChildInfo. It follows the same empty-map and
   * 999-key rules as loadChildren, and keys with no Child row keep null.
   */
  public fun loadChildren2(_connection: SQLiteConnection, items: LongSparseArray<Child?>):
      Unit {
    if (items.isEmpty()) {
      return
    }
    if (items.size() > 999) {
      recursiveFetchLongSparseArray(items, false) { _tmpMap ->
        loadChildren2(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `childId`,`avatar`,`beFavorited`,`birthday`,`car`,`contacted`,`contactTime`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`,`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`,`nickname`,`parentId`,`presentCityName`,`presentCountryName`,`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`,`yearOfBirth`,`recReason`,`passiveFavCtime`,`age`,`birthdayLowerLimit`,`birthdayTopLimit`,`diplomaLowerLimit`,`heightLowerLimit`,`heightTopLimit`,`passiveContacted`,`passiveContactTime`,`spouseMatch`,`finalPassiveContactTime`,`recStamp`,`vipLevel`,`faceStatus`,`marriage`,`secondCity`,`secondCityName`,`secondProvince`,`secondProvinceName`,`contactOffsetTime`,`presentDistrict`,`presentDistrictName`,`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`,`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`,`feedbackTime`,`userPhotosList`,`userPhotoCover`,`forbiddenStatus`,`recommendTime`,`createTime`,`demandMatch`,`contactFrom`,`favoriteFrom`,`userNumber`,`religion`,`newSupremeVip`,`unlockTime`,`userPhotoCoverList`,`identity`,`realCommit`,`realCommitTime`,`realCommitName`,`authentication`,`displayPresentCityName`,`displayHometownCityName`,`displayRegisterCityName`,`recPriorityContact`,`lastVisitTime`,`imBlocked`,`status`,`free`,`modifyInfo`,`registerLabel`,`vipIconLevel`,`sendImLimit`,`updateTime` FROM `Child` WHERE `childId` IN (")
    val _inputSize: Int = items.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until items.size()) {
      val _item: Long = items.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name, but the other columns use the fixed positions below.
      // Those positions are valid only because the SELECT lists the columns in exactly that order.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "childId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfChildId: Int = 0
      val _columnIndexOfAvatar: Int = 1
      val _columnIndexOfBeFavorited: Int = 2
      val _columnIndexOfBirthday: Int = 3
      val _columnIndexOfCar: Int = 4
      val _columnIndexOfContacted: Int = 5
      val _columnIndexOfContactTime: Int = 6
      val _columnIndexOfDiploma: Int = 7
      val _columnIndexOfFavoriteCtime: Int = 8
      val _columnIndexOfGender: Int = 9
      val _columnIndexOfHeight: Int = 10
      val _columnIndexOfHouse: Int = 11
      val _columnIndexOfHometownCountryName: Int = 12
      val _columnIndexOfHometownProvinceName: Int = 13
      val _columnIndexOfIncome: Int = 14
      val _columnIndexOfInfo: Int = 15
      val _columnIndexOfJob: Int = 16
      val _columnIndexOfMobile: Int = 17
      val _columnIndexOfNickname: Int = 18
      val _columnIndexOfParentId: Int = 19
      val _columnIndexOfPresentCityName: Int = 20
      val _columnIndexOfPresentCountryName: Int = 21
      val _columnIndexOfPresentProvinceName: Int = 22
      val _columnIndexOfRegisterCountryName: Int = 23
      val _columnIndexOfRegisterProvinceName: Int = 24
      val _columnIndexOfSchool: Int = 25
      val _columnIndexOfYearOfBirth: Int = 26
      val _columnIndexOfRecReason: Int = 27
      val _columnIndexOfPassiveFavCtime: Int = 28
      val _columnIndexOfAge: Int = 29
      val _columnIndexOfBirthdayLowerLimit: Int = 30
      val _columnIndexOfBirthdayTopLimit: Int = 31
      val _columnIndexOfDiplomaLowerLimit: Int = 32
      val _columnIndexOfHeightLowerLimit: Int = 33
      val _columnIndexOfHeightTopLimit: Int = 34
      val _columnIndexOfPassiveContacted: Int = 35
      val _columnIndexOfPassiveContactTime: Int = 36
      val _columnIndexOfSpouseMatch: Int = 37
      val _columnIndexOfFinalPassiveContactTime: Int = 38
      val _columnIndexOfRecStamp: Int = 39
      val _columnIndexOfVipLevel: Int = 40
      val _columnIndexOfFaceStatus: Int = 41
      val _columnIndexOfMarriage: Int = 42
      val _columnIndexOfSecondCity: Int = 43
      val _columnIndexOfSecondCityName: Int = 44
      val _columnIndexOfSecondProvince: Int = 45
      val _columnIndexOfSecondProvinceName: Int = 46
      val _columnIndexOfContactOffsetTime: Int = 47
      val _columnIndexOfPresentDistrict: Int = 48
      val _columnIndexOfPresentDistrictName: Int = 49
      val _columnIndexOfHometownCity: Int = 50
      val _columnIndexOfHometownCityName: Int = 51
      val _columnIndexOfHometownDistrict: Int = 52
      val _columnIndexOfHometownDistrictName: Int = 53
      val _columnIndexOfRegisterCity: Int = 54
      val _columnIndexOfRegisterCityName: Int = 55
      val _columnIndexOfMarriageWill: Int = 56
      val _columnIndexOfBodyType: Int = 57
      val _columnIndexOfNation: Int = 58
      val _columnIndexOfFeedbackTime: Int = 59
      val _columnIndexOfUserPhotosList: Int = 60
      val _columnIndexOfUserPhotoCover: Int = 61
      val _columnIndexOfForbiddenStatus: Int = 62
      val _columnIndexOfRecommendTime: Int = 63
      val _columnIndexOfCreateTime: Int = 64
      val _columnIndexOfDemandMatch: Int = 65
      val _columnIndexOfContactFrom: Int = 66
      val _columnIndexOfFavoriteFrom: Int = 67
      val _columnIndexOfUserNumber: Int = 68
      val _columnIndexOfReligion: Int = 69
      val _columnIndexOfNewSupremeVip: Int = 70
      val _columnIndexOfUnlockTime: Int = 71
      val _columnIndexOfUserPhotoCoverList: Int = 72
      val _columnIndexOfIdentity: Int = 73
      val _columnIndexOfRealCommit: Int = 74
      val _columnIndexOfRealCommitTime: Int = 75
      val _columnIndexOfRealCommitName: Int = 76
      val _columnIndexOfAuthentication: Int = 77
      val _columnIndexOfDisplayPresentCityName: Int = 78
      val _columnIndexOfDisplayHometownCityName: Int = 79
      val _columnIndexOfDisplayRegisterCityName: Int = 80
      val _columnIndexOfRecPriorityContact: Int = 81
      val _columnIndexOfLastVisitTime: Int = 82
      val _columnIndexOfImBlocked: Int = 83
      val _columnIndexOfStatus: Int = 84
      val _columnIndexOfFree: Int = 85
      val _columnIndexOfModifyInfo: Int = 86
      val _columnIndexOfRegisterLabel: Int = 87
      val _columnIndexOfVipIconLevel: Int = 88
      val _columnIndexOfSendImLimit: Int = 89
      val _columnIndexOfUpdateTime: Int = 90
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (items.containsKey(_tmpKey)) {
          val _item_1: Child
          val _tmpChildId: Long
          _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
          val _tmpAvatar: String?
          if (_stmt.isNull(_columnIndexOfAvatar)) {
            _tmpAvatar = null
          } else {
            _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
          }
          val _tmpBeFavorited: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBeFavorited).toInt()
          _tmpBeFavorited = _tmp != 0
          val _tmpBirthday: String?
          if (_stmt.isNull(_columnIndexOfBirthday)) {
            _tmpBirthday = null
          } else {
            _tmpBirthday = _stmt.getText(_columnIndexOfBirthday)
          }
          val _tmpCar: Int
          _tmpCar = _stmt.getLong(_columnIndexOfCar).toInt()
          val _tmpContacted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfContacted).toInt()
          _tmpContacted = _tmp_1 != 0
          val _tmpContactTime: Long
          _tmpContactTime = _stmt.getLong(_columnIndexOfContactTime)
          val _tmpDiploma: Int
          _tmpDiploma = _stmt.getLong(_columnIndexOfDiploma).toInt()
          val _tmpFavoriteCtime: Long
          _tmpFavoriteCtime = _stmt.getLong(_columnIndexOfFavoriteCtime)
          val _tmpGender: Int
          _tmpGender = _stmt.getLong(_columnIndexOfGender).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpHouse: Int
          _tmpHouse = _stmt.getLong(_columnIndexOfHouse).toInt()
          val _tmpHometownCountryName: String?
          if (_stmt.isNull(_columnIndexOfHometownCountryName)) {
            _tmpHometownCountryName = null
          } else {
            _tmpHometownCountryName = _stmt.getText(_columnIndexOfHometownCountryName)
          }
          val _tmpHometownProvinceName: String?
          if (_stmt.isNull(_columnIndexOfHometownProvinceName)) {
            _tmpHometownProvinceName = null
          } else {
            _tmpHometownProvinceName = _stmt.getText(_columnIndexOfHometownProvinceName)
          }
          val _tmpIncome: Int
          _tmpIncome = _stmt.getLong(_columnIndexOfIncome).toInt()
          val _tmpInfo: String?
          if (_stmt.isNull(_columnIndexOfInfo)) {
            _tmpInfo = null
          } else {
            _tmpInfo = _stmt.getText(_columnIndexOfInfo)
          }
          val _tmpJob: String?
          if (_stmt.isNull(_columnIndexOfJob)) {
            _tmpJob = null
          } else {
            _tmpJob = _stmt.getText(_columnIndexOfJob)
          }
          val _tmpMobile: String?
          if (_stmt.isNull(_columnIndexOfMobile)) {
            _tmpMobile = null
          } else {
            _tmpMobile = _stmt.getText(_columnIndexOfMobile)
          }
          val _tmpNickname: String?
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          }
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
          val _tmpPresentCityName: String?
          if (_stmt.isNull(_columnIndexOfPresentCityName)) {
            _tmpPresentCityName = null
          } else {
            _tmpPresentCityName = _stmt.getText(_columnIndexOfPresentCityName)
          }
          val _tmpPresentCountryName: String?
          if (_stmt.isNull(_columnIndexOfPresentCountryName)) {
            _tmpPresentCountryName = null
          } else {
            _tmpPresentCountryName = _stmt.getText(_columnIndexOfPresentCountryName)
          }
          val _tmpPresentProvinceName: String?
          if (_stmt.isNull(_columnIndexOfPresentProvinceName)) {
            _tmpPresentProvinceName = null
          } else {
            _tmpPresentProvinceName = _stmt.getText(_columnIndexOfPresentProvinceName)
          }
          val _tmpRegisterCountryName: String?
          if (_stmt.isNull(_columnIndexOfRegisterCountryName)) {
            _tmpRegisterCountryName = null
          } else {
            _tmpRegisterCountryName = _stmt.getText(_columnIndexOfRegisterCountryName)
          }
          val _tmpRegisterProvinceName: String?
          if (_stmt.isNull(_columnIndexOfRegisterProvinceName)) {
            _tmpRegisterProvinceName = null
          } else {
            _tmpRegisterProvinceName = _stmt.getText(_columnIndexOfRegisterProvinceName)
          }
          val _tmpSchool: String?
          if (_stmt.isNull(_columnIndexOfSchool)) {
            _tmpSchool = null
          } else {
            _tmpSchool = _stmt.getText(_columnIndexOfSchool)
          }
          val _tmpYearOfBirth: String?
          if (_stmt.isNull(_columnIndexOfYearOfBirth)) {
            _tmpYearOfBirth = null
          } else {
            _tmpYearOfBirth = _stmt.getText(_columnIndexOfYearOfBirth)
          }
          val _tmpRecReason: String?
          if (_stmt.isNull(_columnIndexOfRecReason)) {
            _tmpRecReason = null
          } else {
            _tmpRecReason = _stmt.getText(_columnIndexOfRecReason)
          }
          val _tmpPassiveFavCtime: Long
          _tmpPassiveFavCtime = _stmt.getLong(_columnIndexOfPassiveFavCtime)
          val _tmpAge: Int
          _tmpAge = _stmt.getLong(_columnIndexOfAge).toInt()
          val _tmpBirthdayLowerLimit: Long?
          if (_stmt.isNull(_columnIndexOfBirthdayLowerLimit)) {
            _tmpBirthdayLowerLimit = null
          } else {
            _tmpBirthdayLowerLimit = _stmt.getLong(_columnIndexOfBirthdayLowerLimit)
          }
          val _tmpBirthdayTopLimit: Long?
          if (_stmt.isNull(_columnIndexOfBirthdayTopLimit)) {
            _tmpBirthdayTopLimit = null
          } else {
            _tmpBirthdayTopLimit = _stmt.getLong(_columnIndexOfBirthdayTopLimit)
          }
          val _tmpDiplomaLowerLimit: Int?
          if (_stmt.isNull(_columnIndexOfDiplomaLowerLimit)) {
            _tmpDiplomaLowerLimit = null
          } else {
            _tmpDiplomaLowerLimit = _stmt.getLong(_columnIndexOfDiplomaLowerLimit).toInt()
          }
          val _tmpHeightLowerLimit: Int?
          if (_stmt.isNull(_columnIndexOfHeightLowerLimit)) {
            _tmpHeightLowerLimit = null
          } else {
            _tmpHeightLowerLimit = _stmt.getLong(_columnIndexOfHeightLowerLimit).toInt()
          }
          val _tmpHeightTopLimit: Int?
          if (_stmt.isNull(_columnIndexOfHeightTopLimit)) {
            _tmpHeightTopLimit = null
          } else {
            _tmpHeightTopLimit = _stmt.getLong(_columnIndexOfHeightTopLimit).toInt()
          }
          val _tmpPassiveContacted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPassiveContacted).toInt()
          _tmpPassiveContacted = _tmp_2 != 0
          val _tmpPassiveContactTime: Long
          _tmpPassiveContactTime = _stmt.getLong(_columnIndexOfPassiveContactTime)
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfSpouseMatch)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfSpouseMatch)
          }
          val _tmpSpouseMatch: SpouseMatch? = __converters.fromJsonBadge(_tmp_3)
          val _tmpFinalPassiveContactTime: Long
          _tmpFinalPassiveContactTime = _stmt.getLong(_columnIndexOfFinalPassiveContactTime)
          val _tmpRecStamp: Int
          _tmpRecStamp = _stmt.getLong(_columnIndexOfRecStamp).toInt()
          val _tmpVipLevel: Int
          _tmpVipLevel = _stmt.getLong(_columnIndexOfVipLevel).toInt()
          val _tmpFaceStatus: Int
          _tmpFaceStatus = _stmt.getLong(_columnIndexOfFaceStatus).toInt()
          val _tmpMarriage: Int?
          if (_stmt.isNull(_columnIndexOfMarriage)) {
            _tmpMarriage = null
          } else {
            _tmpMarriage = _stmt.getLong(_columnIndexOfMarriage).toInt()
          }
          val _tmpSecondCity: Int
          _tmpSecondCity = _stmt.getLong(_columnIndexOfSecondCity).toInt()
          val _tmpSecondCityName: String?
          if (_stmt.isNull(_columnIndexOfSecondCityName)) {
            _tmpSecondCityName = null
          } else {
            _tmpSecondCityName = _stmt.getText(_columnIndexOfSecondCityName)
          }
          val _tmpSecondProvince: Int
          _tmpSecondProvince = _stmt.getLong(_columnIndexOfSecondProvince).toInt()
          val _tmpSecondProvinceName: String?
          if (_stmt.isNull(_columnIndexOfSecondProvinceName)) {
            _tmpSecondProvinceName = null
          } else {
            _tmpSecondProvinceName = _stmt.getText(_columnIndexOfSecondProvinceName)
          }
          val _tmpContactOffsetTime: Long
          _tmpContactOffsetTime = _stmt.getLong(_columnIndexOfContactOffsetTime)
          val _tmpPresentDistrict: Int
          _tmpPresentDistrict = _stmt.getLong(_columnIndexOfPresentDistrict).toInt()
          val _tmpPresentDistrictName: String?
          if (_stmt.isNull(_columnIndexOfPresentDistrictName)) {
            _tmpPresentDistrictName = null
          } else {
            _tmpPresentDistrictName = _stmt.getText(_columnIndexOfPresentDistrictName)
          }
          val _tmpHometownCity: Int
          _tmpHometownCity = _stmt.getLong(_columnIndexOfHometownCity).toInt()
          val _tmpHometownCityName: String?
          if (_stmt.isNull(_columnIndexOfHometownCityName)) {
            _tmpHometownCityName = null
          } else {
            _tmpHometownCityName = _stmt.getText(_columnIndexOfHometownCityName)
          }
          val _tmpHometownDistrict: Int
          _tmpHometownDistrict = _stmt.getLong(_columnIndexOfHometownDistrict).toInt()
          val _tmpHometownDistrictName: String?
          if (_stmt.isNull(_columnIndexOfHometownDistrictName)) {
            _tmpHometownDistrictName = null
          } else {
            _tmpHometownDistrictName = _stmt.getText(_columnIndexOfHometownDistrictName)
          }
          val _tmpRegisterCity: Int
          _tmpRegisterCity = _stmt.getLong(_columnIndexOfRegisterCity).toInt()
          val _tmpRegisterCityName: String?
          if (_stmt.isNull(_columnIndexOfRegisterCityName)) {
            _tmpRegisterCityName = null
          } else {
            _tmpRegisterCityName = _stmt.getText(_columnIndexOfRegisterCityName)
          }
          val _tmpMarriageWill: Int
          _tmpMarriageWill = _stmt.getLong(_columnIndexOfMarriageWill).toInt()
          val _tmpBodyType: Int
          _tmpBodyType = _stmt.getLong(_columnIndexOfBodyType).toInt()
          val _tmpNation: Int
          _tmpNation = _stmt.getLong(_columnIndexOfNation).toInt()
          val _tmpFeedbackTime: Long
          _tmpFeedbackTime = _stmt.getLong(_columnIndexOfFeedbackTime)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfUserPhotosList)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfUserPhotosList)
          }
          val _tmpUserPhotosList: List<UserPhoto>? = __converters.fromJsonSizeList(_tmp_4)
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfUserPhotoCover)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfUserPhotoCover)
          }
          val _tmpUserPhotoCover: UserFeedPhoto? = __converters.fromJsonTheme(_tmp_5)
          val _tmpForbiddenStatus: Int
          _tmpForbiddenStatus = _stmt.getLong(_columnIndexOfForbiddenStatus).toInt()
          val _tmpRecommendTime: Long?
          if (_stmt.isNull(_columnIndexOfRecommendTime)) {
            _tmpRecommendTime = null
          } else {
            _tmpRecommendTime = _stmt.getLong(_columnIndexOfRecommendTime)
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfDemandMatch)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfDemandMatch)
          }
          val _tmpDemandMatch: DemandMatch? = __converters.fromJsonInfo(_tmp_6)
          val _tmpContactFrom: Int
          _tmpContactFrom = _stmt.getLong(_columnIndexOfContactFrom).toInt()
          val _tmpFavoriteFrom: Int
          _tmpFavoriteFrom = _stmt.getLong(_columnIndexOfFavoriteFrom).toInt()
          val _tmpUserNumber: String?
          if (_stmt.isNull(_columnIndexOfUserNumber)) {
            _tmpUserNumber = null
          } else {
            _tmpUserNumber = _stmt.getText(_columnIndexOfUserNumber)
          }
          val _tmpReligion: Int
          _tmpReligion = _stmt.getLong(_columnIndexOfReligion).toInt()
          val _tmpNewSupremeVip: Int
          _tmpNewSupremeVip = _stmt.getLong(_columnIndexOfNewSupremeVip).toInt()
          val _tmpUnlockTime: Long
          _tmpUnlockTime = _stmt.getLong(_columnIndexOfUnlockTime)
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfUserPhotoCoverList)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfUserPhotoCoverList)
          }
          val _tmpUserPhotoCoverList: UserFeedPhotoGroup? = __converters.fromJsonColor(_tmp_7)
          val _tmpIdentity: Int
          _tmpIdentity = _stmt.getLong(_columnIndexOfIdentity).toInt()
          val _tmpRealCommit: Int
          _tmpRealCommit = _stmt.getLong(_columnIndexOfRealCommit).toInt()
          val _tmpRealCommitTime: Long?
          if (_stmt.isNull(_columnIndexOfRealCommitTime)) {
            _tmpRealCommitTime = null
          } else {
            _tmpRealCommitTime = _stmt.getLong(_columnIndexOfRealCommitTime)
          }
          val _tmpRealCommitName: String?
          if (_stmt.isNull(_columnIndexOfRealCommitName)) {
            _tmpRealCommitName = null
          } else {
            _tmpRealCommitName = _stmt.getText(_columnIndexOfRealCommitName)
          }
          val _tmpAuthentication: Int
          _tmpAuthentication = _stmt.getLong(_columnIndexOfAuthentication).toInt()
          val _tmpDisplayPresentCityName: String?
          if (_stmt.isNull(_columnIndexOfDisplayPresentCityName)) {
            _tmpDisplayPresentCityName = null
          } else {
            _tmpDisplayPresentCityName = _stmt.getText(_columnIndexOfDisplayPresentCityName)
          }
          val _tmpDisplayHometownCityName: String?
          if (_stmt.isNull(_columnIndexOfDisplayHometownCityName)) {
            _tmpDisplayHometownCityName = null
          } else {
            _tmpDisplayHometownCityName = _stmt.getText(_columnIndexOfDisplayHometownCityName)
          }
          val _tmpDisplayRegisterCityName: String?
          if (_stmt.isNull(_columnIndexOfDisplayRegisterCityName)) {
            _tmpDisplayRegisterCityName = null
          } else {
            _tmpDisplayRegisterCityName = _stmt.getText(_columnIndexOfDisplayRegisterCityName)
          }
          val _tmpRecPriorityContact: Int
          _tmpRecPriorityContact = _stmt.getLong(_columnIndexOfRecPriorityContact).toInt()
          val _tmpLastVisitTime: Long
          _tmpLastVisitTime = _stmt.getLong(_columnIndexOfLastVisitTime)
          val _tmpImBlocked: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfImBlocked).toInt()
          _tmpImBlocked = _tmp_8 != 0
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpFree: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfFree).toInt()
          _tmpFree = _tmp_9 != 0
          val _tmpModifyInfo: Boolean?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfModifyInfo)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfModifyInfo).toInt()
          }
          if (_tmp_10 == null) {
            _tmpModifyInfo = null
          } else {
            _tmpModifyInfo = _tmp_10 != 0
          }
          val _tmpRegisterLabel: String?
          if (_stmt.isNull(_columnIndexOfRegisterLabel)) {
            _tmpRegisterLabel = null
          } else {
            _tmpRegisterLabel = _stmt.getText(_columnIndexOfRegisterLabel)
          }
          val _tmpVipIconLevel: Int?
          if (_stmt.isNull(_columnIndexOfVipIconLevel)) {
            _tmpVipIconLevel = null
          } else {
            _tmpVipIconLevel = _stmt.getLong(_columnIndexOfVipIconLevel).toInt()
          }
          val _tmpSendImLimit: Int?
          if (_stmt.isNull(_columnIndexOfSendImLimit)) {
            _tmpSendImLimit = null
          } else {
            _tmpSendImLimit = _stmt.getLong(_columnIndexOfSendImLimit).toInt()
          }
          _item_1 = Child(_tmpChildId,_tmpAvatar,_tmpBeFavorited,_tmpBirthday,_tmpCar,_tmpContacted,_tmpContactTime,_tmpDiploma,_tmpFavoriteCtime,_tmpGender,_tmpHeight,_tmpHouse,_tmpHometownCountryName,_tmpHometownProvinceName,_tmpIncome,_tmpInfo,_tmpJob,_tmpMobile,_tmpNickname,_tmpParentId,_tmpPresentCityName,_tmpPresentCountryName,_tmpPresentProvinceName,_tmpRegisterCountryName,_tmpRegisterProvinceName,_tmpSchool,_tmpYearOfBirth,_tmpRecReason,_tmpPassiveFavCtime,_tmpAge,_tmpBirthdayLowerLimit,_tmpBirthdayTopLimit,_tmpDiplomaLowerLimit,_tmpHeightLowerLimit,_tmpHeightTopLimit,_tmpPassiveContacted,_tmpPassiveContactTime,_tmpSpouseMatch,_tmpFinalPassiveContactTime,_tmpRecStamp,_tmpVipLevel,_tmpFaceStatus,_tmpMarriage,_tmpSecondCity,_tmpSecondCityName,_tmpSecondProvince,_tmpSecondProvinceName,_tmpContactOffsetTime,_tmpPresentDistrict,_tmpPresentDistrictName,_tmpHometownCity,_tmpHometownCityName,_tmpHometownDistrict,_tmpHometownDistrictName,_tmpRegisterCity,_tmpRegisterCityName,_tmpMarriageWill,_tmpBodyType,_tmpNation,_tmpFeedbackTime,_tmpUserPhotosList,_tmpUserPhotoCover,_tmpForbiddenStatus,_tmpRecommendTime,_tmpCreateTime,_tmpDemandMatch,_tmpContactFrom,_tmpFavoriteFrom,_tmpUserNumber,_tmpReligion,_tmpNewSupremeVip,_tmpUnlockTime,_tmpUserPhotoCoverList,_tmpIdentity,_tmpRealCommit,_tmpRealCommitTime,_tmpRealCommitName,_tmpAuthentication,_tmpDisplayPresentCityName,_tmpDisplayHometownCityName,_tmpDisplayRegisterCityName,_tmpRecPriorityContact,_tmpLastVisitTime,_tmpImBlocked,_tmpStatus,_tmpFree,_tmpModifyInfo,_tmpRegisterLabel,_tmpVipIconLevel,_tmpSendImLimit)
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _item_1.updateTime = _tmpUpdateTime
          // Overwrites the null placeholder for _tmpKey. Both the key and the child's id come from
          // the childId column of the same row, so they are equal.
          items.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * handleMultiple runs the update once per element inside one write transaction, and the total
   * count it returns is dropped.
   */
  public override suspend fun updateChildRefsJ(favList: List<SimpleFavoriteChild>): Unit {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfSimpleFavoriteChild.handleMultiple(_connection, favList)
    }
  }

  /**
   * Deletes the VisitChildRef rows for one childId. Deleting a childId that has no row is not an
   * error.
   */
  @Suppress(names = ["RemoveRedundantSpreadOperator"])
  public override suspend fun deleteVisitChildRef(childId: Long): Unit {
    val _sql: String = "DELETE FROM VisitChildRef WHERE childId in (?)"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, childId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills map in place with the BannerCount for each `id` key in RalviNiaTopTitleBanner. It
   * follows the same empty-set and 999-key rules as loadChildren2.
   */
  public fun loadRalviNiaTopTitleBanners(_connection: SQLiteConnection,
      map: ArrayMap<String, RalviNiaTopTitleBanner?>): Unit {
    val _mapKeySet: Set<String> = map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        loadRalviNiaTopTitleBanners(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`count` FROM `RalviNiaTopTitleBanner` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound as text in the key set's iteration order. A key with no row in
    // RalviNiaTopTitleBanner keeps its null value.
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfCount: Int = 1
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_mapKeySet.contains(_tmpKey)) {
          val _item_1: RalviNiaTopTitleBanner
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          _item_1 = RalviNiaTopTitleBanner(_tmpId,_tmpCount)
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  @Suppress(names = ["RemoveRedundantSpreadOperator"])
  public override suspend fun deleteContactChildRef(childId: Long): Unit {
    val _sql: String = "DELETE FROM ContactChildRef WHERE childId in (?)"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, childId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one less than the lowest indexInResponse in ContactChildRef, so a new contact can be
   * placed before all others: indexes 3 to 9 give 2, and 0 to 9 give -1. The value is read with
   * getLong and no isNull check; nextMinFavoriteIndex checks isNull and returns null for an empty
   * table.
   */
  public override suspend fun nextMinContactIndex(): Int {
    val _sql: String = "select MIN(indexInResponse) - 1 from ContactChildRef"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills map, keyed by bannerId, with HomeFirstRecommendDataV2 values, each pairing a
   * HomeFirstRecommendInfoV2 row with the ChildInfo for its childId. It adds one nested level: the
   * banner rows are stepped once to collect childIds, loadChildren resolves them, then the rows
   * are stepped again. Empty-map and 999-key handling match loadChildren.
   */
  public fun loadHomeFirstRecommendInfos(_connection: SQLiteConnection,
      map: ArrayMap<String, HomeFirstRecommendDataV2?>): Unit {
    val _mapKeySet: Set<String> = map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        loadHomeFirstRecommendInfos(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `bannerId`,`childId`,`supremePrioritySeen`,`updateTime` FROM `HomeFirstRecommendInfoV2` WHERE `bannerId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "bannerId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfBannerId: Int = 0
      val _columnIndexOfChildId: Int = 1
      val _columnIndexOfSupremePrioritySeen: Int = 2
      val _columnIndexOfSeenTime: Int = 3
      // Child ids are collected from every returned banner row before any ChildInfo is needed, so
      // loadChildren runs one query for the whole chunk rather than one per banner.
      val _collectionChild: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfChildId)
        _collectionChild.put(_tmpKey, null)
      }
      _stmt.reset()
      loadChildren(_connection, _collectionChild)
      while (_stmt.step()) {
        val _tmpKey_1: String = _stmt.getText(_itemKeyIndex)
        if (_mapKeySet.contains(_tmpKey_1)) {
          val _item_1: HomeFirstRecommendDataV2
          val _tmpChild: ChildInfo?
          val _tmpRelationKey: Long = _stmt.getLong(_columnIndexOfChildId)
          _tmpChild = _collectionChild.get(_tmpRelationKey)
          // A banner whose child has no Child row throws IllegalStateException. That error fails
          // the whole SelectJoinedList call that asked for this banner, not just this banner.
          if (_tmpChild == null) {
            error("Relationship item 'child' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
          }
          val _tmpFirstRecommendRelation: HomeFirstRecommendDataV2?
          val _tmpFirstRecommend: HomeFirstRecommendInfoV2
          val _tmpBannerId: String
          _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
          val _tmpChildId: Long
          _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
          val _tmpSupremePrioritySeen: Int
          _tmpSupremePrioritySeen = _stmt.getLong(_columnIndexOfSupremePrioritySeen).toInt()
          _tmpFirstRecommend = HomeFirstRecommendInfoV2(_tmpBannerId,_tmpChildId,_tmpSupremePrioritySeen)
          val _tmpSeenTime: Long
          // The updateTime column is stored on the info as seenTime, set after construction.
          _tmpSeenTime = _stmt.getLong(_columnIndexOfSeenTime)
          _tmpFirstRecommend.seenTime = _tmpSeenTime
          _tmpFirstRecommendRelation = HomeFirstRecommendDataV2(_tmpFirstRecommend,_tmpChild)
          _item_1 = _tmpFirstRecommendRelation
          map[_tmpKey_1] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns favoriteCtime from the row with the highest indexInResponse, which need not be the
   * largest favoriteCtime. No rows, or a NULL value, give null.
   */
  public override suspend fun getLatestFavoriteTime(): Long? {
    val _sql: String = "select favoriteCtime from FavoriteChildRef order by indexInResponse desc limit 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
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
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like nextMinContactIndex, but nullable: indexes 2 to 8 give 1, and an empty table, where MIN
   * is NULL, gives null.
   */
  public override suspend fun nextMinFavoriteIndex(): Int? {
    val _sql: String = "select MIN(indexInResponse) - 1 from FavoriteChildRef"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills map, keyed by HomeGuideBannerV2 id, with banner rows read from ten fixed column
   * positions. jumpUrl is JSON text that converters.fromJsonNavigation turns into a
   * RemoteNavigation; the other columns are plain values. Keys without a row keep null.
   */
  public fun loadHomeGuideBanners(_connection: SQLiteConnection,
      map: ArrayMap<String, HomeGuideBannerV2?>): Unit {
    val _mapKeySet: Set<String> = map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        loadHomeGuideBanners(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`bannerClassify`,`bannerType`,`buttonText`,`desc`,`height`,`width`,`imageUrl`,`jumpUrl`,`specificType` FROM `HomeGuideBannerV2` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfBannerClassify: Int = 1
      val _columnIndexOfBannerType: Int = 2
      val _columnIndexOfButtonText: Int = 3
      val _columnIndexOfDesc: Int = 4
      val _columnIndexOfHeight: Int = 5
      val _columnIndexOfWidth: Int = 6
      val _columnIndexOfImageUrl: Int = 7
      val _columnIndexOfJumpUrl: Int = 8
      val _columnIndexOfSpecificType: Int = 9
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_mapKeySet.contains(_tmpKey)) {
          val _item_1: HomeGuideBannerV2
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpBannerClassify: Int
          _tmpBannerClassify = _stmt.getLong(_columnIndexOfBannerClassify).toInt()
          val _tmpBannerType: Int
          _tmpBannerType = _stmt.getLong(_columnIndexOfBannerType).toInt()
          val _tmpButtonText: String?
          if (_stmt.isNull(_columnIndexOfButtonText)) {
            _tmpButtonText = null
          } else {
            _tmpButtonText = _stmt.getText(_columnIndexOfButtonText)
          }
          val _tmpDesc: String?
          if (_stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfJumpUrl)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfJumpUrl)
          }
          val _tmpJumpUrl: RemoteNavigation? = __converters.fromJsonNavigation(_tmp)
          val _tmpSpecificType: Int
          _tmpSpecificType = _stmt.getLong(_columnIndexOfSpecificType).toInt()
          _item_1 = HomeGuideBannerV2(_tmpId,_tmpBannerClassify,_tmpBannerType,_tmpButtonText,_tmpDesc,_tmpHeight,_tmpWidth,_tmpImageUrl,_tmpJumpUrl,_tmpSpecificType)
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the default body that ChildDao declares for saveChildRefsE; this class adds nothing to
   * it.
   */
  public override suspend fun saveChildRefsE(children: List<SimpleChild>): Unit = super.saveChildRefsE(children)

  /**
   * Returns MAX(indexInResponse) + 1 over NewUserChildRef: indexes 0 to 4 give 5. The result is
   * non-null and is read without an isNull check.
   */
  public override suspend fun nextNewUserIndex(): Int {
    val _sql: String = "select MAX(indexInResponse) + 1 from NewUserChildRef"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills map with HomeHistoryInfoV2 values built from bannerId and count. Keys with no row keep
   * null.
   */
  public fun loadHomeHistoryInfos(_connection: SQLiteConnection,
      map: ArrayMap<String, HomeHistoryInfoV2?>): Unit {
    val _mapKeySet: Set<String> = map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        loadHomeHistoryInfos(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `bannerId`,`count` FROM `HomeHistoryInfoV2` WHERE `bannerId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "bannerId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfBannerId: Int = 0
      val _columnIndexOfCount: Int = 1
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_mapKeySet.contains(_tmpKey)) {
          val _item_1: HomeHistoryInfoV2
          val _tmpBannerId: String
          _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          _item_1 = HomeHistoryInfoV2(_tmpBannerId,_tmpCount)
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }
  /**
   * Upserts SimpleSupremeChild entities in one write transaction; upsertChildEntries does the same
   * through the same adapter.
   */
  public override suspend fun upsertChildEntriesE(list: List<SimpleSupremeChild>) {
    return performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __upsertAdapterOfSimpleSupremeChild.upsert(_connection, list)
    }
  }

  /**
   * Upserts SimpleRalviNiaChild entities in one write transaction.
   */
  public override suspend fun upsertChildEntriesF(list: List<SimpleRalviNiaChild>) {
    return performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __upsertAdapterOfSimpleRalviNiaChild.upsert(_connection, list)
    }
  }

  /**
   * Upserts SupremePlusTitleAppend entities in one write transaction.
   */
  public override suspend fun upsertChildAppendsF(list: List<ChildAppend.SupremePlusTitleAppend>) {
    return performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __upsertAdapterOfSupremePlusTitleAppend.upsert(_connection, list)
    }
  }

  /**
   * Upserts HomeRecallAppend entities in one write transaction.
   */
  public override suspend fun upsertChildAppendsG(list: List<ChildAppend.HomeRecallAppend>) {
    return performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __upsertAdapterOfHomeRecallAppend.upsert(_connection, list)
    }
  }

  /**
   * Inserts ChildReminder entities through __insertAdapterOfChildReminder, the adapter
   * insertFavoriteRefs and insertFavoriteChildRef also use, so all three write the same table.
   */
  public override suspend fun insertRalviNiaRefs(list: List<ChildReminder>) {
    return performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __insertAdapterOfChildReminder.insert(_connection, list)
    }
  }

  /**
   * Returns the new row ids in input order.
   */
  public override suspend fun insertChildRefsF(list: List<SimpleChild>): List<Long> =
      performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __insertAdapterOfSimpleChild.insertAndReturnIdsList(_connection, list)
    }

  /**
   * Returns one row id per SimpleBeFavoriteChild, in input order.
   */
  public override suspend fun insertChildIdsE(list: List<SimpleBeFavoriteChild>): List<Long> =
      performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
    ) { _connection ->
      __insertAdapterOfSimpleBeFavoriteChild.insertAndReturnIdsList(_connection, list)
    }

  /**
   * Empties BeFavoriteChildRef; deleteBeFavoriteChildRef removes the rows for a single childId
   * instead.
   */
  public override suspend fun deleteBeFavoriteChildRefs(): Unit {
    val _sql: String = "DELETE FROM BeFavoriteChildRef"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties ContactChildFailedRef. That is the table pageRalviNiaChildRefs pages and the table
   * observeUnfavoritedChildren takes ids from, so both see an empty set afterwards.
   */
  public override suspend fun deleteRalviNiaRefs(): Unit {
    val _sql: String = "DELETE FROM ContactChildFailedRef"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties BlockChild, after which getBlockChild returns null for every id.
   */
  public override suspend fun deleteBlockChildren(): Unit {
    val _sql: String = "DELETE FROM BlockChild"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties SearchDemandHistoryRefV2, the table pageSearchDemandHistory pages.
   */
  public override suspend fun deleteSearchDemandHistory(): Unit {
    val _sql: String = "DELETE FROM SearchDemandHistoryRefV2"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the default saveChildRefsG body declared in ChildDao.
   */
  public override suspend fun saveChildRefsG(list: List<SimpleBeFavoriteChild>): Unit {
    super.saveChildRefsG(list)
  }

  /**
   * Sets show to 1 on the PhoneFeedback rows for childId; under INTEGER affinity the '1' literal
   * is stored as an integer. The row then drops out of observePhoneFeedbacks, whose query keeps
   * only show = 0.
   */
  public override suspend fun markPhoneFeedbackShown(childId: Long): Unit {
    val _sql: String = "UPDATE PhoneFeedback SET show = '1' WHERE childId in (?)"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, childId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills the map, keyed by bannerId, with HomePyqBanner values that pair a HomePyqBannerRef with
   * its plain Child from loadChildren2. An absent Child is allowed here and leaves child null,
   * unlike loadSupremePlusBannerRefs, which throws.
   */
  internal fun loadPyqBannerRefs(_connection: SQLiteConnection,
      _map: ArrayMap<String, HomePyqBanner?>) {
    val _currentKeySet: Set<String> = _map.keys
    if (_currentKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadPyqBannerRefs(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `bannerId`,`count`,`childId` FROM `HomePyqBannerRef` WHERE `bannerId` IN (")
      val _inputSize: Int = _currentKeySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_key: String in _currentKeySet) {
      _stmt.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "bannerId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfBannerId: Int = 0
      val _columnIndexOfCount: Int = 1
      val _columnIndexOfChildId: Int = 2
      // The same two-pass pattern as loadHomeFirstRecommendInfos: child ids first, then
      // loadChildren2, then the rows again.
      val _relationMap: LongSparseArray<Child?> = LongSparseArray<Child?>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfChildId)
        _relationMap.put(_tmpKey, null)
      }
      _stmt.reset()
      loadChildren2(_connection, _relationMap)
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpPojo: HomePyqBannerRef
          val _tmpBannerId: String = _stmt.getText(_columnIndexOfBannerId)
          val _tmpCount: Int = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpChildId: Long = _stmt.getLong(_columnIndexOfChildId)
          _tmpPojo = HomePyqBannerRef(
            bannerId = _tmpBannerId,
            count = _tmpCount,
            childId = _tmpChildId,
          )
          val _tmpRelationKey: Long = _stmt.getLong(_columnIndexOfChildId)
          val _tmpChild: Child? = _relationMap.get(_tmpRelationKey)
          _map[_tmpKey] = HomePyqBanner(
            ref = _tmpPojo,
            child = _tmpChild,
          )
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills the map with HomeSupremePlusBannerInfo values, each holding a HomeSupremePlusBannerRef
   * and the ChildInfo for its childId. The child is required: a banner pointing at an absent Child
   * throws IllegalStateException.
   */
  internal fun loadSupremePlusBannerRefs(_connection: SQLiteConnection,
      _map: ArrayMap<String, HomeSupremePlusBannerInfo?>) {
    val _currentKeySet: Set<String> = _map.keys
    if (_currentKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadSupremePlusBannerRefs(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `bannerId`,`childId`,`childCount` FROM `HomeSupremePlusBannerRef` WHERE `bannerId` IN (")
      val _inputSize: Int = _currentKeySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_key: String in _currentKeySet) {
      _stmt.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "bannerId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfBannerId: Int = 0
      val _columnIndexOfChildId: Int = 1
      val _columnIndexOfChildCount: Int = 2
      val _relationMap: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfChildId)
        _relationMap.put(_tmpKey, null)
      }
      _stmt.reset()
      loadChildren(_connection, _relationMap)
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpPojo: HomeSupremePlusBannerRef
          val _tmpBannerId: String = _stmt.getText(_columnIndexOfBannerId)
          val _tmpChildId: Long = _stmt.getLong(_columnIndexOfChildId)
          val _tmpChildCount: Int = _stmt.getLong(_columnIndexOfChildCount).toInt()
          _tmpPojo = HomeSupremePlusBannerRef(
            bannerId = _tmpBannerId,
            childId = _tmpChildId,
            childCount = _tmpChildCount,
          )
          val _tmpRelationKey: Long = _stmt.getLong(_columnIndexOfChildId)
          val _tmpChild: ChildInfo? = _relationMap.get(_tmpRelationKey)
          if (_tmpChild == null) {
            error("Relationship item 'child' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
          }
          _map[_tmpKey] = HomeSupremePlusBannerInfo(
            ref = _tmpPojo,
            child = _tmpChild,
          )
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills the map with HomeLockChildInfoV2 rows. lockedListTitle may be null, and updateTime is
   * applied after construction. There are no nested lookups, so the method costs at most one IN
   * query per 999 keys.
   */
  internal fun loadLockChildInfo(_connection: SQLiteConnection,
      _map: ArrayMap<String, HomeLockChildInfoV2?>) {
    val _currentKeySet: Set<String> = _map.keys
    if (_currentKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadLockChildInfo(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `bannerId`,`lockCount`,`lockedListTitle`,`updateTime` FROM `HomeLockChildInfoV2` WHERE `bannerId` IN (")
      val _inputSize: Int = _currentKeySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_key: String in _currentKeySet) {
      _stmt.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "bannerId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfBannerId: Int = 0
      val _columnIndexOfLockCount: Int = 1
      val _columnIndexOfLockedListTitle: Int = 2
      val _columnIndexOfUpdateTime: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          _map[_tmpKey] = HomeLockChildInfoV2(
          bannerId = _stmt.getText(_columnIndexOfBannerId),
          lockCount = _stmt.getLong(_columnIndexOfLockCount).toInt(),
          lockedListTitle = if (_stmt.isNull(_columnIndexOfLockedListTitle)) null else _stmt.getText(_columnIndexOfLockedListTitle),
      ).apply {
            updateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills the map with HomeTodayBannerV2 rows. No column is checked for NULL: count and
   * threeMoreCount are narrowed to Int, while time and recommendTime stay Long.
   */
  internal fun loadTodayBanners(_connection: SQLiteConnection,
      _map: ArrayMap<String, HomeTodayBannerV2?>) {
    val _currentKeySet: Set<String> = _map.keys
    if (_currentKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadTodayBanners(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `bannerId`,`count`,`time`,`recommendTime`,`threeMoreCount` FROM `HomeTodayBannerV2` WHERE `bannerId` IN (")
      val _inputSize: Int = _currentKeySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_key: String in _currentKeySet) {
      _stmt.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "bannerId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfBannerId: Int = 0
      val _columnIndexOfCount: Int = 1
      val _columnIndexOfTime: Int = 2
      val _columnIndexOfRecommendTime: Int = 3
      val _columnIndexOfThreeMoreCount: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          _map[_tmpKey] = HomeTodayBannerV2(
            bannerId = _stmt.getText(_columnIndexOfBannerId),
            count = _stmt.getLong(_columnIndexOfCount).toInt(),
            time = _stmt.getLong(_columnIndexOfTime),
            recommendTime = _stmt.getLong(_columnIndexOfRecommendTime),
            threeMoreCount = _stmt.getLong(_columnIndexOfThreeMoreCount).toInt(),
          )
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills the map with HomeTomorrowDataV2 rows. list is kept as raw text, or null for SQL NULL; no
   * converter runs on it here.
   */
  internal fun loadTomorrowData(_connection: SQLiteConnection,
      _map: ArrayMap<String, HomeTomorrowDataV2?>) {
    val _currentKeySet: Set<String> = _map.keys
    if (_currentKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadTomorrowData(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `id`,`time`,`list`,`updateTime` FROM `HomeTomorrowDataV2` WHERE `id` IN (")
      val _inputSize: Int = _currentKeySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_key: String in _currentKeySet) {
      _stmt.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTime: Int = 1
      val _columnIndexOfList: Int = 2
      val _columnIndexOfUpdateTime: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          _map[_tmpKey] = HomeTomorrowDataV2(
          id = _stmt.getText(_columnIndexOfId),
          time = _stmt.getLong(_columnIndexOfTime),
          list = if (_stmt.isNull(_columnIndexOfList)) null else _stmt.getText(_columnIndexOfList),
      ).apply {
            updateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills the map with SearchDemandResultTag rows for pageSearchDemandHistory. conditionV2 is JSON
   * text passed to converters.fromJsonSettings, and allowUpdate is true for any non-zero value.
   */
  internal fun loadSearchDemandResultTags(_connection: SQLiteConnection,
      _map: ArrayMap<String, SearchDemandResultTag?>) {
    val _currentKeySet: Set<String> = _map.keys
    if (_currentKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        loadSearchDemandResultTags(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `id`,`conditionV2`,`allowUpdate`,`time` FROM `SearchDemandResultTag` WHERE `id` IN (")
      val _inputSize: Int = _currentKeySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_key: String in _currentKeySet) {
      _stmt.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfConditionV2: Int = 1
      val _columnIndexOfAllowUpdate: Int = 2
      val _columnIndexOfTime: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpConditionV2Raw: String?
          if (_stmt.isNull(_columnIndexOfConditionV2)) {
            _tmpConditionV2Raw = null
          } else {
            _tmpConditionV2Raw = _stmt.getText(_columnIndexOfConditionV2)
          }
          val _tmpConditionV2: SearchDemandConditionV2? = __converters.fromJsonSettings(_tmpConditionV2Raw)
          _map[_tmpKey] = SearchDemandResultTag(
            id = _tmpId,
            conditionV2 = _tmpConditionV2,
            allowUpdate = _stmt.getLong(_columnIndexOfAllowUpdate).toInt() != 0,
            time = _stmt.getLong(_columnIndexOfTime),
          )
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Pages SearchDemandHistoryRefV2 rows into SearchDemandHistoryV2 items. Each item holds its
   * BannerEntry ref, the SearchDemandResultTag for its bannerId and the ChildInfo for its childId.
   * Both lookups for a page run inside one read-only transaction.
   */
  public override fun pageSearchDemandHistory(): PagingSource<Int, SearchDemandHistoryV2> {
    val _sql: String = "SELECT `SearchDemandHistoryRefV2`.`bannerId` AS `bannerId`, `SearchDemandHistoryRefV2`.`childId` AS `childId`, `SearchDemandHistoryRefV2`.`indexInResponse` AS `indexInResponse`, `SearchDemandHistoryRefV2`.`id` AS `id` FROM SearchDemandHistoryRefV2 ORDER BY indexInResponse ASC"
    val _statement: RoomRawQuery = RoomRawQuery(_sql)
    return object : TrackedPagingSource<SearchDemandHistoryV2>(_statement, __db,
        "SearchDemandResultTag", "ChildAppend", "Child", "SearchDemandHistoryRefV2") {
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<SearchDemandHistoryV2> = performSuspending(__db, true, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _columnIndexOfBannerId: Int = 0
          val _columnIndexOfChildId: Int = 1
          val _columnIndexOfIndexInResponse: Int = 2
          val _columnIndexOfId: Int = 3
          val _collectionResultTag: ArrayMap<String, SearchDemandResultTag?> =
              ArrayMap<String, SearchDemandResultTag?>()
          val _collectionChild: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
          while (_stmt.step()) {
            // A ref row holds either a banner id or a child id; the other column is NULL.
            if (!_stmt.isNull(_columnIndexOfBannerId)) _collectionResultTag.put(_stmt.getText(_columnIndexOfBannerId), null)
            if (!_stmt.isNull(_columnIndexOfChildId)) _collectionChild.put(_stmt.getLong(_columnIndexOfChildId), null)
          }
          // After the first pass both maps are filled, the tags first and the children second.
          // Neither load depends on the other, so either order works.
          _stmt.reset()
          loadSearchDemandResultTags(_connection, _collectionResultTag)
          loadChildren(_connection, _collectionChild)
          val _result: MutableList<SearchDemandHistoryV2> = mutableListOf()
          while (_stmt.step()) {
            val _tmpBannerId: String? = if (_stmt.isNull(_columnIndexOfBannerId)) null else _stmt.getText(_columnIndexOfBannerId)
            val _tmpChildId: Long? = if (_stmt.isNull(_columnIndexOfChildId)) null else _stmt.getLong(_columnIndexOfChildId)
            // The BannerEntry's id comes from column 3 and is applied with also after
            // construction.
            val _tmpRef: BannerEntry = BannerEntry(
              _tmpBannerId,
              _tmpChildId,
              _stmt.getLong(_columnIndexOfIndexInResponse).toInt(),
            ).also { it.id = _stmt.getLong(_columnIndexOfId) }
            // A NULL id on either side gives null for that relation, and so does an id whose row
            // is absent; neither case raises an error.
            val _tmpResultTag: SearchDemandResultTag? = _tmpBannerId?.let { _collectionResultTag[it] }
            val _tmpChild: ChildInfo? = _tmpChildId?.let { _collectionChild.get(it) }
            _result.add(SearchDemandHistoryV2(_tmpRef, _tmpResultTag, _tmpChild))
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * Fills map, keyed by id, with SupremeFirstRecommendTitleBanner rows built from four fixed
   * columns: id, contact, turn and count. Keys with no row keep null.
   */
  internal fun fillTitleBannersById(_connection: SQLiteConnection, `map`: ArrayMap<String,
      SupremeFirstRecommendTitleBanner?>) {
    if (`map`.isEmpty()) {
      return
    }
    // SQLite bind-parameter limit; larger maps are fetched in chunks
    if (`map`.size > 999) {
      // For example, 2100 keys run as chunks of 999, 999 and 102, each through this same method,
      // with the results copied back into map.
      recursiveFetchArrayMap(map = `map`, isRelationCollection = false) { tmpMap ->
        fillTitleBannersById(_connection, tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`contact`,`turn`,`count` FROM `SupremeFirstRecommendTitleBanner` WHERE `id` IN (")
    val _inputSize: Int = `map`.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in `map`.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (`map`.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpContact: Int
          _tmpContact = _stmt.getLong(1).toInt()
          val _tmpTurn: Int
          _tmpTurn = _stmt.getLong(2).toInt()
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(3).toInt()
          val _item_1: SupremeFirstRecommendTitleBanner = SupremeFirstRecommendTitleBanner(_tmpId,
              _tmpContact, _tmpTurn, _tmpCount)
          `map`.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets turn on every SupremeFirstRecommendTitleBanner row, because the UPDATE has no WHERE
   * clause.
   */
  public override suspend fun updateSupremeTurn(turn: Int): Unit = performSuspending(db = __db,
      isReadOnly = false, inTransaction = true) { _connection ->
    val _sql: String = "update SupremeFirstRecommendTitleBanner set turn = ? "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, turn.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Pages SupremeFirstRecommendChildRef rows as HomeTopTitleBanner items built by
   * homeTopTitleBannerOf. LimitOffsetPagingSource invalidates itself when any of the four listed
   * tables changes, so a change to Child, ChildAppend or a title banner refreshes the pages as
   * well.
   */
  public override fun pageSupremeFirstRecommendChildRefs(): PagingSource<Int, HomeTopTitleBanner> {
    val _sql: String = "SELECT `SupremeFirstRecommendChildRef`.`childId` AS `childId`, `SupremeFirstRecommendChildRef`.`topTitleBannerId` AS `topTitleBannerId`, `SupremeFirstRecommendChildRef`.`indexInResponse` AS `indexInResponse`, `SupremeFirstRecommendChildRef`.`id` AS `id` FROM SupremeFirstRecommendChildRef ORDER BY indexInResponse ASC"
    val _rawQuery: RoomRawQuery = RoomRawQuery(sql = _sql)
    return object : LimitOffsetPagingSource<HomeTopTitleBanner>(_rawQuery, __db, "ChildAppend", "Child", "SupremeFirstRecommendTitleBanner", "SupremeFirstRecommendChildRef") {
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<HomeTopTitleBanner> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _columnIndexOfChildId: Int = 0
          val _columnIndexOfTopTitleBannerId: Int = 1
          val _columnIndexOfIndexInResponse: Int = 2
          val _columnIndexOfId: Int = 3
          val _result: MutableList<HomeTopTitleBanner> = mutableListOf()
          while (_stmt.step()) {
            val _item: HomeTopTitleBanner
            val _tmpChildId: Long?
            if (_stmt.isNull(_columnIndexOfChildId)) {
              _tmpChildId = null
            } else {
              _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
            }
            val _tmpTopTitleBannerId: String
            _tmpTopTitleBannerId = _stmt.getText(_columnIndexOfTopTitleBannerId)
            val _tmpIndexInResponse: Int?
            if (_stmt.isNull(_columnIndexOfIndexInResponse)) {
              _tmpIndexInResponse = null
            } else {
              _tmpIndexInResponse = _stmt.getLong(_columnIndexOfIndexInResponse).toInt()
            }
            _item = homeTopTitleBannerOf(_connection, _tmpChildId, _tmpTopTitleBannerId, _tmpIndexInResponse)
            val _tmpId: Long?
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId)
            }
            // homeTopTitleBannerOf does not receive the id. It is applied to the item's ref
            // afterwards, with NULL becoming 0.
            _item.ref.id = _tmpId ?: 0L
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * MAX(indexInResponse) + 1 over VisitChildRef: indexes 0 to 6 give 7, and an empty table gives
   * null.
   */
  public override suspend fun nextVisitIndex(): Int? = performSuspending(db = __db, isReadOnly =
      true, inTransaction = false) { _connection ->
    val _sql: String = "select MAX(indexInResponse) + 1 from VisitChildRef"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int?
      if (_stmt.step()) {
        val _tmp: Int?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0).toInt()
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empties FavoriteChildRef in a write transaction.
   */
  public override suspend fun deleteFavoriteChildRefs(): Unit = performSuspending(db = __db,
      isReadOnly = false, inTransaction = true) { _connection ->
    val _sql: String = "DELETE FROM FavoriteChildRef"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the first ContactChildRef row for childId as a ChildAlarm, or null. Columns are found
   * by name, and a NULL indexInResponse becomes status 0.
   */
  public override suspend fun getContactByChildId(childId: Long): ChildAlarm? = performSuspending(db
      = __db, isReadOnly = true, inTransaction = false) { _connection ->
    val _sql: String = "SELECT * FROM ContactChildRef WHERE childId = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, childId)
      val _cursorIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "childId")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _cursorIndexOfIndexInResponse: Int = getColumnIndexOrThrow(_stmt, "indexInResponse")
      val _cursorIndexOfContactTime: Int = getColumnIndexOrThrow(_stmt, "contactTime")
      val _cursorIndexOfIsUnread: Int = getColumnIndexOrThrow(_stmt, "isUnread")
      val _result: ChildAlarm?
      if (_stmt.step()) {
        val _tmpChildId: Long
        _tmpChildId = _stmt.getLong(_cursorIndexOfChildId)
        val _tmpId: Int
        // id is narrowed to Int and then widened back to Long for rowId, so only its low 32 bits
        // survive: 12 stays 12, but 3000000000 becomes -1294967296.
        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
        val _tmpIndexInResponse: Int?
        if (_stmt.isNull(_cursorIndexOfIndexInResponse)) {
          _tmpIndexInResponse = null
        } else {
          _tmpIndexInResponse = _stmt.getLong(_cursorIndexOfIndexInResponse).toInt()
        }
        val _tmpContactTime: Long
        _tmpContactTime = _stmt.getLong(_cursorIndexOfContactTime)
        val _tmpIsUnread: Boolean = _stmt.getLong(_cursorIndexOfIsUnread).toInt() != 0
        _result = ChildAlarm(_tmpChildId).apply { rowId = _tmpId.toLong(); status = _tmpIndexInResponse ?: 0; startTime = _tmpContactTime; enabled = _tmpIsUnread }
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * handleMultiple on deleteChildRefsAdapter, a SimpleChildUpdateAdapter, applies each element's
   * update within one write transaction. The count it returns is dropped.
   */
  public override suspend fun updateChildRefsW(simpleChildren: List<SimpleChild>):
      Unit = performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
    deleteChildRefsAdapter.handleMultiple(_connection, simpleChildren)
  }

  /**
   * Returns contactTime from the ContactChildRef row with the highest indexInResponse, or null for
   * an empty table or a NULL value.
   */
  public override suspend fun getLatestContactTime(): Long? = performSuspending(db = __db,
      isReadOnly = true, inTransaction = false) { _connection ->
    val _sql: String = "select contactTime from ContactChildRef order by indexInResponse desc limit 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Long?
      if (_stmt.step()) {
        if (_stmt.isNull(0)) {
          _result = null
        } else {
          _result = _stmt.getLong(0)
        }
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the first PhoneFeedback row for childId, with no show filter, unlike
   * observePhoneFeedbacks. The index variables carry other fields' names: _cursorIndexOfId holds
   * type, _cursorIndexOfIndexInResponse holds show, and _cursorIndexOfLikeCount holds updateTime.
   * A NULL show becomes 0.
   */
  public override suspend fun getPhoneFeedbackByChildId(childId: Long): PhoneFeedback?
      = performSuspending(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
    val _sql: String = "SELECT * FROM PhoneFeedback WHERE childId in (?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, childId)
      val _cursorIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "childId")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "type")
      val _cursorIndexOfIndexInResponse: Int = getColumnIndexOrThrow(_stmt, "show")
      val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "updateTime")
      val _result: PhoneFeedback?
      if (_stmt.step()) {
        val _tmpChildId: Long
        _tmpChildId = _stmt.getLong(_cursorIndexOfChildId)
        val _tmpId: Int
        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
        val _tmpIndexInResponse: Int?
        if (_stmt.isNull(_cursorIndexOfIndexInResponse)) {
          _tmpIndexInResponse = null
        } else {
          _tmpIndexInResponse = _stmt.getLong(_cursorIndexOfIndexInResponse).toInt()
        }
        val _tmpLikeCount: Long
        _tmpLikeCount = _stmt.getLong(_cursorIndexOfLikeCount)
        _result = PhoneFeedback(_tmpChildId, _tmpId).apply { show = _tmpIndexInResponse ?: 0; updateTime = _tmpLikeCount }
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Calls handle on deleteBlockChildAdapter, a BlockChildUpdateAdapter, for the stored BlockChild
   * whose key matches blockChild.
   */
  public override suspend fun updateBlockChild(blockChild: BlockChild): Unit = performSuspending(db =
      __db, isReadOnly = false, inTransaction = true) { _connection ->
    deleteBlockChildAdapter.handle(_connection, blockChild)
  }

  /**
   * Upserts SimpleHistoryTitleAppend entities through upsertChildrenAdapter in one write
   * transaction.
   */
  public override suspend fun upsertChildAppendsH(childAppends: List<ChildAppend.SimpleHistoryTitleAppend>):
      Unit = performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
    upsertChildrenAdapter.upsert(_connection, childAppends)
  }

  /**
   * Reads every VisitChildRef row in index order inside one read-only transaction. Each row's
   * childId, indexInResponse, visitTime and isUnread go to visitChildOf along with the connection.
   * The id is applied to the item's ref afterwards, with NULL becoming 0.
   */
  public override suspend fun getVisitChildRefs(): List<VisitChild> = performSuspending(db = __db,
      isReadOnly = true, inTransaction = true) { _connection ->
    val _sql: String = "SELECT `VisitChildRef`.`childId` AS `childId`, `VisitChildRef`.`id` AS `id`, `VisitChildRef`.`indexInResponse` AS `indexInResponse`, `VisitChildRef`.`visitTime` AS `visitTime`, `VisitChildRef`.`isUnread` AS `isUnread` FROM VisitChildRef ORDER BY indexInResponse ASC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfChildId: Int = 0
      val _columnIndexOfId: Int = 1
      val _columnIndexOfIndexInResponse: Int = 2
      val _columnIndexOfVisitTime: Int = 3
      val _columnIndexOfIsUnread: Int = 4
      val _result: MutableList<VisitChild> = mutableListOf()
      while (_stmt.step()) {
        val _item: VisitChild
        val _tmpChildId: Long?
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null
        } else {
          _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
        }
        val _tmpIndexInResponse: Int?
        if (_stmt.isNull(_columnIndexOfIndexInResponse)) {
          _tmpIndexInResponse = null
        } else {
          _tmpIndexInResponse = _stmt.getLong(_columnIndexOfIndexInResponse).toInt()
        }
        val _tmpVisitTime: Long
        _tmpVisitTime = _stmt.getLong(_columnIndexOfVisitTime)
        val _tmpIsUnread: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsUnread).toInt()
        _tmpIsUnread = _tmp != 0
        _item = visitChildOf(_connection, _tmpChildId, _tmpIndexInResponse, _tmpVisitTime, _tmpIsUnread)
        val _tmpId: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        _item.ref.rowId = _tmpId ?: 0L
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Uses insertChildRefAdapter, the second ChildReminder adapter, whose SQL is the same as that of
   * __insertAdapterOfChildReminder.
   */
  public override suspend fun insertChildRefE(childReminder: ChildReminder): Unit =
      performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
    insertChildRefAdapter.insert(_connection, childReminder)
  }

  // ---- ChildDao members below are written in the style of the generated code above, on the
  // ---- adapters and relation loaders of this class.

  private fun refSql(table: String): String = "SELECT * FROM $table ORDER BY indexInResponse ASC"

  /**
   * Runs one write statement in its own write transaction and returns how many rows it changed.
   * args bind in order to placeholders 1, 2 and so on, so execute(sql, 42) binds 42 to ?1. The
   * delete members that ignore the count still have it computed.
   */
  private suspend fun execute(sql: String, vararg args: Long): Int = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      args.forEachIndexed { i, arg -> _stmt.bindLong(i + 1, arg) }
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs a one-value read without a transaction. It returns the first column of the first row, or
   * null when there is no row or the value is NULL. Callers that return Int? narrow the Long with
   * toInt.
   */
  private suspend fun queryLong(sql: String): Long? = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
    } finally {
      _stmt.close()
    }
  }

  /**
   * readIndexRef is given the ref constructor and a lambda that stores the four values it is
   * handed as rowId, status, startTime and enabled. The four readers here differ only in the ref
   * type they produce.
   */
  private fun readFavoriteRef(s: SQLiteStatement): ChildReminder =
      readIndexRef(s, ::ChildReminder) { id, index, time, unread -> rowId = id; status = index; startTime = time; enabled = unread }

  private fun readContactRef(s: SQLiteStatement): ChildAlarm =
      readIndexRef(s, ::ChildAlarm) { id, index, time, unread -> rowId = id; status = index; startTime = time; enabled = unread }

  private fun readVisitRef(s: SQLiteStatement): ChildLog =
      readIndexRef(s, ::ChildLog) { id, index, time, unread -> rowId = id; status = index; startTime = time; enabled = unread }

  private fun readBeFavoriteRef(s: SQLiteStatement): ChildSession =
      readIndexRef(s, ::ChildSession) { id, index, time, unread -> rowId = id; status = index; startTime = time; enabled = unread }

  /**
   * Reads a BannerRef by column name. bannerId and childId may each be NULL, which becomes null;
   * indexInResponse is narrowed to Int; and id is set after construction.
   */
  private fun readHistoryRef(s: SQLiteStatement): BannerRef {
    val _bannerId = getColumnIndexOrThrow(s, "bannerId")
    val _childId = getColumnIndexOrThrow(s, "childId")
    val ref = BannerRef(if (s.isNull(_bannerId)) null else s.getText(_bannerId), if (s.isNull(_childId)) null else s.getLong(_childId),
        s.getLong(getColumnIndexOrThrow(s, "indexInResponse")).toInt())
    ref.id = s.getLong(getColumnIndexOrThrow(s, "id"))
    return ref
  }

  /**
   * Reads a ChildSlot by column name. childId, newUserTimeBanner and recommendCount are nullable
   * constructor values, while indexInResponse goes to status and id to id after construction.
   */
  private fun readNewUserRef(s: SQLiteStatement): ChildSlot {
    val _childId = getColumnIndexOrThrow(s, "childId")
    val _banner = getColumnIndexOrThrow(s, "newUserTimeBanner")
    val _count = getColumnIndexOrThrow(s, "recommendCount")
    val ref = ChildSlot(if (s.isNull(_childId)) null else s.getLong(_childId), if (s.isNull(_banner)) null else s.getText(_banner),
        if (s.isNull(_count)) null else s.getLong(_count).toInt())
    ref.status = s.getLong(getColumnIndexOrThrow(s, "indexInResponse")).toInt()
    ref.id = s.getLong(getColumnIndexOrThrow(s, "id"))
    return ref
  }

  /**
   * Lists every table whose rows can change what SelectJoinedList returns: the ref table, each
   * relation table, and Child and ChildAppend behind ChildInfo. observeHomeChildRefs passes this
   * list to createFlow, so a change to any of these tables re-runs the query. A relation table
   * missing from the list would not trigger a new emission.
   */
  private val homeChildTables: Array<String> = arrayOf("HomeTodayBannerV2", "Child", "ChildAppend", "HomeGuideBannerV2",
      "HomeFirstRecommendInfoV2", "HomeLockChildInfoV2", "HomeHistoryInfoV2", "HomeTomorrowDataV2", "HomePyqBannerRef",
      "HomeSupremePlusBannerRef", "HomeChildRefV2")

  /**
   * Built with converters because the guide banner's jumpUrl is stored as JSON text.
   */
  private val guideBannerV2InsertAdapter: EntityInsertAdapter<HomeGuideBannerV2> = HomeGuideBannerInsertAdapter(converters)

  /**
   * Built with converters for SearchDemandResultTag's JSON-backed conditionV2.
   */
  private val searchDemandResultTagAdapter: EntityInsertAdapter<SearchDemandResultTag> = SearchDemandResultTagInsertAdapter(converters)

  /**
   * Inserts one ChildReminder through the shared ChildReminder adapter in a write transaction.
   */
  override suspend fun insertFavoriteChildRef(ref: ChildReminder): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChildReminder.insert(_connection, ref)
  }

  /**
   * Writes through childSlotInsertAdapter, the same adapter as insertChildRefsB.
   */
  override suspend fun insertNewUserChildRefs(refs: List<ChildSlot>): Unit = performSuspending(__db, false, true) { _connection ->
    childSlotInsertAdapter.insert(_connection, refs)
  }

  /**
   * Pages NewUserChildRef rows. readNewUserRef decodes each ref, its childId goes to
   * readWithChildInfo, and ChildInfoRef pairs the ref with the info handed back. The three table
   * names are passed to RefPagingSource.
   */
  override fun pageNewUserChildRefs(): PagingSource<Int, ChildInfoRef> =
      RefPagingSource(RoomRawQuery(refSql("NewUserChildRef")), __db, arrayOf("Child", "ChildAppend", "NewUserChildRef")) { c, s ->
        readWithChildInfo(c, s, ::readNewUserRef, { it.childId }) { ref, info -> ChildInfoRef(ref, info) }
      }

  /**
   * Writes BannerEntry rows through the same adapter as insertContactChildRefList.
   */
  override suspend fun insertSearchDemandHistoryRefs(refs: List<BannerEntry>): Unit = performSuspending(__db, false, true) { _connection ->
    bannerEntryInsertAdapter.insert(_connection, refs)
  }

  /**
   * MAX(indexInResponse) + 1 over SupremeFirstRecommendChildRef, narrowed to Int; an empty table
   * gives null.
   */
  override suspend fun nextSupremeIndex(): Int? = queryLong("select MAX(indexInResponse) + 1 from SupremeFirstRecommendChildRef")?.toInt()

  /**
   * A new HistoryChildRefInsertAdapter is created on each call, and all refs go through it in one
   * write transaction.
   */
  override suspend fun insertHistoryChildRefs(refs: List<BannerRef>): Unit = performSuspending(__db, false, true) { _connection ->
    HistoryChildRefInsertAdapter().insert(_connection, refs)
  }

  /**
   * A new BeFavoriteChildRefInsert is created on each call, with its nullif and OR REPLACE rules.
   */
  override suspend fun insertBeFavoriteChildRefs(refs: List<ChildSession>): Unit = performSuspending(__db, false, true) { _connection ->
    BeFavoriteChildRefInsert().insert(_connection, refs)
  }

  /**
   * execute returns the number of deleted rows, which is ignored here.
   */
  override suspend fun deleteHomeChildRefs() { execute("DELETE FROM HomeChildRefV2") }

  /**
   * Inserts ChildReminder entities through the same adapter as insertRalviNiaRefs.
   */
  override suspend fun insertFavoriteRefs(refs: List<ChildReminder>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChildReminder.insert(_connection, refs)
  }

  /**
   * requireNotNull throws IllegalArgumentException when a favorite ref's childId has no ChildInfo,
   * so one dangling ref fails the whole page.
   */
  override fun pageFavoriteChildRefs(): PagingSource<Int, FavoriteChild> =
      RefPagingSource(RoomRawQuery(refSql("FavoriteChildRef")), __db, arrayOf("Child", "ChildAppend", "FavoriteChildRef")) { c, s ->
        readWithChildInfo(c, s, ::readFavoriteRef, { it.childId }) { ref, info -> FavoriteChild(ref, requireNotNull(info)) }
      }

  /**
   * RowsPagingSource receives this DAO and the same table list as observeHomeChildRefs. The page
   * SQL is SELECT * from HomeChildRefV2 in indexInResponse order.
   */
  override fun pageHomeChildRefs(): PagingSource<Int, HomeChildV2> =
      RowsPagingSource(RoomRawQuery(refSql("HomeChildRefV2")), this, __db, homeChildTables)

  /**
   * Re-runs SelectJoinedList in a read transaction whenever any table in homeChildTables changes.
   * Its SELECT * must yield columns in the order SelectJoinedList reads by position.
   */
  override fun observeHomeChildRefs(): Flow<List<HomeChildV2>> =
      createFlow(__db, true, homeChildTables) { _connection -> SelectJoinedList(refSql("HomeChildRefV2"), this).invoke(_connection) }

  /**
   * Empties ContactChildRef; the count is ignored.
   */
  override suspend fun deleteContactChildRefs() { execute("DELETE FROM ContactChildRef") }

  /**
   * Upserts through __upsertAdapterOfSimpleSupremeChild, the same adapter upsertChildEntriesE
   * uses.
   */
  override suspend fun upsertChildEntries(entries: List<SimpleSupremeChild>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfSimpleSupremeChild.upsert(_connection, entries)
  }

  /**
   * Inserts every ChildAlarm through childAlarmInsertAdapter in one write transaction.
   */
  override suspend fun insertContactChildList(list: List<ChildAlarm>): Unit = performSuspending(__db, false, true) { _connection ->
    childAlarmInsertAdapter.insert(_connection, list)
  }

  /**
   * MAX(indexInResponse) + 1 over ContactChildRef: indexes 0 to 9 give 10, and an empty table
   * gives null.
   */
  override suspend fun nextContactIndex(): Int? = queryLong("select MAX(indexInResponse) + 1 from ContactChildRef")?.toInt()

  /**
   * Builds a new SimpleContactChildUpdateAdapter on each call and applies each element's update
   * inside one write transaction.
   */
  override suspend fun updateContactChildren(refs: List<SimpleContactChild>): Unit = performSuspending(__db, false, true) { _connection ->
    SimpleContactChildUpdateAdapter(converters).handleMultiple(_connection, refs)
  }

  /**
   * Upserts SimpleVisitChild rows through the same adapter as upsertChildEntriesD.
   */
  override suspend fun upsertChildEntriesB(entries: List<SimpleVisitChild>): Unit = performSuspending(__db, false, true) { _connection ->
    simpleVisitChildUpsertAdapter.upsert(_connection, entries)
  }

  /**
   * Empties VisitChildRef, which makes observeVisitCount and observeVisitChildCount emit 0.
   */
  override suspend fun deleteVisitChildRefs() { execute("DELETE FROM VisitChildRef") }

  /**
   * Inserts SearchDemandResultTag rows; their JSON-backed conditionV2 is encoded with converters.
   */
  override suspend fun insertOptionRefs(options: List<SearchDemandResultTag>): Unit = performSuspending(__db, false, true) { _connection ->
    searchDemandResultTagAdapter.insert(_connection, options)
  }

  /**
   * Empties HistoryChildRefV2, the table pageHistoryChildRefs pages.
   */
  override suspend fun deleteHistoryChildRefs() { execute("DELETE FROM HistoryChildRefV2") }

  /**
   * ChildButtonConfigQuery binds childId to the single placeholder and runs on a read-only
   * connection without a transaction.
   */
  override suspend fun getChildAppend(childId: Long): ChildAppend? = performSuspending(__db, true, false) { _connection ->
    ChildButtonConfigQuery("SELECT * FROM ChildAppend WHERE childId = ?", childId).invoke(_connection)
  }

  /**
   * Returns visitTime from the row with the highest indexInResponse, or null when VisitChildRef is
   * empty.
   */
  override suspend fun getLatestVisitTime(): Long? = queryLong("select visitTime from VisitChildRef order by indexInResponse desc limit 1")

  /**
   * A new VisitChildRefInsert is created per call; every ChildLog is written with OR REPLACE in
   * one transaction.
   */
  override suspend fun insertVisitRefs(refs: List<ChildLog>): Unit = performSuspending(__db, false, true) { _connection ->
    VisitChildRefInsert().insert(_connection, refs)
  }

  /**
   * Pages visit refs through RawQueryPagingSource, which throws for a ref whose Child row is
   * absent.
   */
  override fun pageVisitChildRefs(): PagingSource<Int, VisitChild> =
      RawQueryPagingSource(RoomRawQuery(refSql("VisitChildRef")), this, __db, "Child", "ChildAppend", "VisitChildRef")

  /**
   * Unlike observeVisitCount, this flow's type is non-null. count(*) always gives one row, so the
   * fallback 0 is used only if no row came back.
   */
  override fun observeVisitChildCount(): Flow<Int> = createFlow(__db, false, arrayOf("VisitChildRef")) { _connection ->
    _connection.prepare("SELECT count(*) FROM VisitChildRef").use { _stmt -> if (_stmt.step()) _stmt.getLong(0).toInt() else 0 }
  }

  /**
   * Builds a fresh upsert adapter pair for SimpleNewUserChild on each call, with converters in
   * both halves.
   */
  override suspend fun upsertChildEntriesC(entries: List<SimpleNewUserChild>): Unit = performSuspending(__db, false, true) { _connection ->
    EntityUpsertAdapter(SimpleNewUserChildInsertAdapter(converters), SimpleNewUserChildUpdateAdapter(converters)).upsert(_connection, entries)
  }

  /**
   * Writes refs through SupremeFirstRecommendChildRefInsert and then title banners through
   * SupremeFirstRecommendTitleBannerInsert, in one transaction. A failure in the second list rolls
   * back the first.
   */
  override suspend fun insertNewUserMixed(refs: List<ChildEntry>, titleBanners: List<SupremeFirstRecommendTitleBanner>): Unit =
      performSuspending(__db, false, true) { _connection ->
    SupremeFirstRecommendChildRefInsert().insert(_connection, refs)
    SupremeFirstRecommendTitleBannerInsert().insert(_connection, titleBanners)
  }

  /**
   * Pairs ChildAppendInsertAdapter2, which inserts only childId and searchDemandLoginCurrent, with
   * ChildAppendUpdateAdapter2 for rows that already exist.
   */
  override suspend fun upsertChildAppendsC(entries: List<ChildAppend.SearchDemandLoginCurrentAppend>): Unit =
      performSuspending(__db, false, true) { _connection ->
    EntityUpsertAdapter(ChildAppendInsertAdapter2(), ChildAppendUpdateAdapter2()).upsert(_connection, entries)
  }

  /**
   * Upserts ChildAppend.PartialAppend entities through a fresh adapter pair built on each call.
   */
  override suspend fun upsertPartialAppends(entries: List<ChildAppend.PartialAppend>): Unit = performSuspending(__db, false, true) { _connection ->
    EntityUpsertAdapter(PartialAppendInsertAdapter(), PartialAppendUpdateAdapter()).upsert(_connection, entries)
  }

  /**
   * Returns the number of deleted rows: 0 when no favorite ref has this childId.
   */
  override suspend fun deleteFavoriteChildRef(childId: Long): Int = execute("DELETE FROM FavoriteChildRef WHERE childId = ?", childId)

  /**
   * Reads every BeFavoriteChildRef row in a read transaction. requireNotNull throws if a ref's
   * child is absent, which fails the whole list.
   */
  override suspend fun getBeFavoriteChildRefs(): List<BeFavoriteChild> = performSuspending(__db, true, true) { _connection ->
    _connection.prepare(refSql("BeFavoriteChildRef")).use { _stmt ->
      readWithChild(_connection, _stmt, ::readBeFavoriteRef, { it.childId }) { ref, child -> BeFavoriteChild(ref, requireNotNull(child)) }
    }
  }

  /**
   * Returns beFavoriteCtime from the row with the highest indexInResponse, or null for an empty
   * table.
   */
  override suspend fun getLatestBeFavoriteTime(): Long? =
      queryLong("select beFavoriteCtime from BeFavoriteChildRef order by indexInResponse desc limit 1")

  /**
   * Returns one row id per SimpleFavoriteChild, in input order, using a new adapter built per
   * call.
   */
  override suspend fun insertChildIdsD(ids: List<SimpleFavoriteChild>): List<Long> = performSuspending(__db, false, true) { _connection ->
    SimpleFavoriteChildInsertAdapter(converters).insertAndReturnIdsList(_connection, ids)
  }

  /**
   * Builds a fresh SimpleHomeChild upsert adapter pair with converters on each call.
   */
  override suspend fun upsertHomeChildren(entries: List<SimpleHomeChild>): Unit = performSuspending(__db, false, true) { _connection ->
    EntityUpsertAdapter(SimpleHomeChildInsertAdapter(converters), SimpleHomeChildUpdateAdapter(converters)).upsert(_connection, entries)
  }

  /**
   * Sets contact on every SupremeFirstRecommendTitleBanner row; the Int is widened to Long for
   * binding.
   */
  override suspend fun updateSupremeContact(contact: Int) {
    execute("update SupremeFirstRecommendTitleBanner set contact = ?", contact.toLong())
  }

  /**
   * Upserts SimpleThreeMoreTitleAppend entities through a fresh ChildAppendInsert and
   * ChildAppendUpdate pair.
   */
  override suspend fun upsertChildAppendsD(entries: List<ChildAppend.SimpleThreeMoreTitleAppend>): Unit =
      performSuspending(__db, false, true) { _connection ->
    EntityUpsertAdapter(ChildAppendInsert(), ChildAppendUpdate()).upsert(_connection, entries)
  }

  /**
   * Empties SupremeFirstRecommendTitleBanner; the count is ignored.
   */
  override suspend fun deleteSupremeFirstRecommendTitleBanners() { execute("DELETE FROM SupremeFirstRecommendTitleBanner") }

  /**
   * Upserts SimpleFirstRecommendTitleAppend entities through a fresh adapter pair built on each
   * call.
   */
  override suspend fun upsertChildAppendsE(entries: List<ChildAppend.SimpleFirstRecommendTitleAppend>): Unit =
      performSuspending(__db, false, true) { _connection ->
    EntityUpsertAdapter(ChildAppendFirstInsertAdapter(), ChildAppendTitleUpdateAdapter()).upsert(_connection, entries)
  }

  /**
   * MAX(indexInResponse) + 1 over ContactChildFailedRef, narrowed to Int; an empty table gives
   * null.
   */
  override suspend fun nextRalviNiaIndex(): Int? = queryLong("select MAX(indexInResponse) + 1 from ContactChildFailedRef")?.toInt()

  /**
   * Updates each Child by key in one transaction through childDeleteOrUpdateAdapter, the same
   * adapter as updateChild.
   */
  override suspend fun updateChildren(children: List<Child>): Unit = performSuspending(__db, false, true) { _connection ->
    childDeleteOrUpdateAdapter.handleMultiple(_connection, children)
  }

  /**
   * Builds an IN clause with one placeholder per id, so 3 ids give IN (?,?,?), and UserListReader
   * receives the ids to bind. Unlike the load methods this does no 999-key chunking, so the whole
   * list goes into one statement.
   */
  override suspend fun getChildrenByIds(idList: List<Long>): List<Child> = performSuspending(__db, true, true) { _connection ->
    val _sql = StringBuilder("SELECT * FROM Child WHERE childId in (")
    appendPlaceholders(_sql, idList.size)
    _sql.append(")")
    UserListReader(_sql.toString(), idList, this).invoke(_connection)
  }

  /**
   * Eight inserts run in this order in one write transaction: refs, today banners, guide banners,
   * first-recommend infos, lock infos, history infos, tomorrow data and supreme-plus banner refs.
   * An error in any step rolls back every earlier step of the call.
   */
  override suspend fun insertChildBatchAll(refs: List<HomeChildRefV2>, banners: List<HomeTodayBannerV2>,
      guideBanners: List<HomeGuideBannerV2>, firstRecommendInfos: List<HomeFirstRecommendInfoV2>, titles: List<HomeLockChildInfoV2>,
      nodes: List<HomeHistoryInfoV2>, recommendInfos: List<HomeTomorrowDataV2>, supremeTitles: List<HomeSupremePlusBannerRef>): Unit =
      performSuspending(__db, false, true) { _connection ->
    HomeChildRefV2Insert().insert(_connection, refs)
    HomeTodayBannerInsertAdapter().insert(_connection, banners)
    guideBannerV2InsertAdapter.insert(_connection, guideBanners)
    HomeFirstRecommendInfoInsertAdapter().insert(_connection, firstRecommendInfos)
    HomeLockChildInfoInsertAdapter().insert(_connection, titles)
    HomeHistoryInfoV2Insert().insert(_connection, nodes)
    HomeTomorrowDataV2Insert().insert(_connection, recommendInfos)
    HomeSupremePlusBannerRefInsert().insert(_connection, supremeTitles)
  }

  /**
   * Pages BeFavoriteChildRef rows with plain Child relations; requireNotNull throws when a ref's
   * child is absent. Only Child and BeFavoriteChildRef are passed as table names.
   */
  override fun pageBeFavoriteChildRefs(): PagingSource<Int, BeFavoriteChild> =
      RefPagingSource(RoomRawQuery(refSql("BeFavoriteChildRef")), __db, arrayOf("Child", "BeFavoriteChildRef")) { c, s ->
        readWithChild(c, s, ::readBeFavoriteRef, { it.childId }) { ref, child -> BeFavoriteChild(ref, requireNotNull(child)) }
      }

  /**
   * feedbackTime binds to ?1 and childId to ?2, matching the order of the placeholders; the
   * changed-row count is returned.
   */
  override suspend fun updateFeedbackTime(feedbackTime: Long, childId: Long): Int =
      execute("update Child set feedbackTime = ? where childId = ?", feedbackTime, childId)

  /**
   * Emits the Child rows whose ids appear in ContactChildFailedRef with childId > 0 and whose
   * beFavorited is 0. The query re-runs when Child or ContactChildFailedRef changes.
   */
  override fun observeUnfavoritedChildren(): Flow<List<Child>> = createFlow(__db, true, arrayOf("Child", "ContactChildFailedRef")) { _connection ->
    UserListReader("SELECT * FROM Child where childId in (select childId from ContactChildFailedRef where  childId > 0) AND beFavorited = 0",
        emptyList(), this).invoke(_connection)
  }

  /**
   * Emits the Child with this id, or null, every time Child changes.
   */
  override fun observeChildById(childId: Long): Flow<Child?> = createFlow(__db, false, arrayOf("Child")) { _connection ->
    UserListReader("select * from Child where childId = ? limit 1", listOf(childId), this).invoke(_connection).firstOrNull()
  }

  /**
   * Applies each SimpleBeFavoriteChild update through a new adapter, inside one write transaction.
   */
  override suspend fun updateBeFavoriteChildren(refs: List<SimpleBeFavoriteChild>): Unit = performSuspending(__db, false, true) { _connection ->
    SimpleBeFavoriteChildUpdateAdapter(converters).handleMultiple(_connection, refs)
  }

  /**
   * Returns the row id reported for the inserted PhoneFeedback.
   */
  override suspend fun insertPhoneFeedback(feedback: PhoneFeedback): Long = performSuspending(__db, false, true) { _connection ->
    PhoneFeedbackInsertAdapter().insertAndReturnId(_connection, feedback)
  }

  /**
   * Empties PhoneFeedback, after which observePhoneFeedbacks emits null.
   */
  override suspend fun deletePhoneFeedbacks() { execute("DELETE FROM PhoneFeedback") }

  /**
   * Builds a fresh SimpleRecommendHistoryChild upsert pair with converters and upserts the list in
   * one transaction.
   */
  override suspend fun upsertChildRecords(list: List<SimpleRecommendHistoryChild>): Unit = performSuspending(__db, false, true) { _connection ->
    EntityUpsertAdapter(SimpleRecommendHistoryChildInsertAdapter(converters), SimpleRecommendHistoryChildUpdateAdapter(converters))
        .upsert(_connection, list)
  }

  /**
   * MAX(indexInResponse) + 1 over BeFavoriteChildRef; an empty table gives null.
   */
  override suspend fun nextBeFavoriteIndex(): Int? = queryLong("select MAX(indexInResponse) + 1 from BeFavoriteChildRef")?.toInt()

  /**
   * Deletes the BeFavoriteChildRef rows for one childId; the count is ignored.
   */
  override suspend fun deleteBeFavoriteChildRef(childId: Long) { execute("DELETE FROM BeFavoriteChildRef WHERE childId in (?)", childId) }

  /**
   * Pages HistoryChildRefV2 rows. readHistoryRef decodes each ref, and its childId, which may be
   * null, goes to readWithChildInfo. HistoryV2 takes the info as given, without requireNotNull.
   */
  override fun pageHistoryChildRefs(): PagingSource<Int, HistoryV2> =
      RefPagingSource(RoomRawQuery(refSql("HistoryChildRefV2")), __db, arrayOf("Child", "ChildAppend", "HistoryChildRefV2")) { c, s ->
        readWithChildInfo(c, s, ::readHistoryRef, { it.childId }) { ref, info -> HistoryV2(ref, info) }
      }

  /**
   * MAX(indexInResponse) + 1 over HistoryChildRefV2; an empty table gives null.
   */
  override suspend fun nextHistoryIndex(): Int? = queryLong("select MAX(indexInResponse) + 1 from HistoryChildRefV2")?.toInt()

  /**
   * Returns the given DAO's simpleVisitChildUpsertAdapter. It is called with this, so it returns
   * the same instance upsertChildEntriesB uses.
   */
  private fun getContactUpsertAdapter(dao: ChildDaoImpl): EntityUpsertAdapter<SimpleVisitChild> =
      dao.simpleVisitChildUpsertAdapter

  /**
   * Both methods return empty lists: this DAO reports no entity classes and no required converter
   * classes.
   */
  public companion object {
    public fun getEntityClasses(): List<KClass<out Any>> {
      return emptyList()
    }

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
