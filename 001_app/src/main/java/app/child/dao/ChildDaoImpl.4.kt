package app.child.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import app.child.BlockChild
import app.child.Child
import app.child.ChildAppend.HomeRecallAppend
import app.child.ChildAppend.SearchDemandLoginCurrentAppend
import app.child.ChildAppend.SimpleFirstRecommendTitleAppend
import app.child.ChildAppend.SimpleHistoryTitleAppend
import app.child.ChildAppend.SimpleThreeMoreTitleAppend
import app.child.ChildAppend.SupremePlusTitleAppend
import app.child.ChildAppend.VisitsTotalAppend
import app.child.HomeFirstRecommendInfo
import app.child.HomeGuideBanner
import app.child.HomeHistoryInfo
import app.child.HomeLockChildInfoV2
import app.child.HomePyqBannerRef
import app.child.HomeSupremePlusBannerRef
import app.child.HomeTodayBannerV2
import app.child.HomeTomorrowData
import app.child.PhoneFeedback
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
import app.child.BannerCount
import child.room.BannerEntry
import child.room.BannerRef
import child.room.ChildAlarm
import child.room.ChildEntry
import child.room.ChildIdRef
import child.room.ChildLog
import child.room.ChildReminder
import child.room.ChildSession
import child.room.ChildSlot
import child.room.HomeChildRefV2
import kotlin.reflect.KClass

/**
 * The suppressions apply to the whole class, so unchecked-cast and local-variable naming warnings
 * anywhere in it go unreported.
 */
@Suppress("UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress", "LocalVariableName")
class ChildDaoImpl : ChildDao {
  /**
   * Every lateinit field here must be assigned before the first DAO call. Reading one earlier
   * throws UninitializedPropertyAccessException, and this holds for the database, the converters
   * and every adapter.
   */
  private lateinit var `database`: RoomDatabase

  private lateinit var `converters`: Converters

  private lateinit var `beFavoriteInsertAdapter`: EntityInsertAdapter<HomeFirstRecommendInfo>

  /**
   * Delete-or-update adapters only touch rows that already exist. A row whose key is absent is
   * left unchanged, and nothing is inserted for it.
   */
  private lateinit var `deleteOrUpdateAdapter1`: EntityDeleteOrUpdateAdapter<Child>

  private lateinit var `deleteOrUpdateAdapter2`: EntityDeleteOrUpdateAdapter<SimpleChild>

  private lateinit var `deleteOrUpdateAdapter3`: EntityDeleteOrUpdateAdapter<SimpleSearchDemandChild>

  private lateinit var `deleteOrUpdateAdapter4`: EntityDeleteOrUpdateAdapter<SimpleFavoriteChild>

  private lateinit var `deleteOrUpdateAdapter5`: EntityDeleteOrUpdateAdapter<SimpleContactChild>

  private lateinit var `deleteOrUpdateAdapter6`: EntityDeleteOrUpdateAdapter<SimpleBeFavoriteChild>

  private lateinit var `deleteOrUpdateAdapter7`: EntityDeleteOrUpdateAdapter<SimpleSupremeChild>

  private lateinit var `deleteOrUpdateAdapter8`: EntityDeleteOrUpdateAdapter<BlockChild>

  private lateinit var `deleteOrUpdateAdapter9`: EntityDeleteOrUpdateAdapter<HomeChildRefV2>

  private lateinit var `childRecommendInsertAdapter`: EntityInsertAdapter<HomeTomorrowData>

  /**
   * Inserts of HomeChildRefV2 go through this adapter. Updates and deletes of the same type use
   * deleteOrUpdateAdapter9.
   */
  private lateinit var `childInsertAdapter`: EntityInsertAdapter<HomeChildRefV2>

  /**
   * Upsert adapters first try an insert. When that hits a unique-key conflict, they update the
   * existing row instead, so saving the same key twice does not throw.
   */
  private lateinit var `upsertAdapter1`: EntityUpsertAdapter<SimpleVisitChild>

  private lateinit var `upsertAdapter2`: EntityUpsertAdapter<SimpleHomeChild>

  private lateinit var `upsertAdapter3`: EntityUpsertAdapter<SimpleSupremeChild>

  private lateinit var `upsertAdapter4`: EntityUpsertAdapter<SimpleThreeMoreTitleAppend>

  private lateinit var `upsertAdapter5`: EntityUpsertAdapter<HomePyqBannerRef>

  private lateinit var `upsertAdapter6`: EntityUpsertAdapter<SimpleHistoryTitleAppend>

  private lateinit var `upsertAdapter7`: EntityUpsertAdapter<SimpleFirstRecommendTitleAppend>

  private lateinit var `upsertAdapter8`: EntityUpsertAdapter<VisitsTotalAppend>

  private lateinit var `upsertAdapter9`: EntityUpsertAdapter<HomeRecallAppend>

  private lateinit var `upsertAdapter10`: EntityUpsertAdapter<SupremePlusTitleAppend>

  private lateinit var `childFailedRefUpsertAdapter`: EntityUpsertAdapter<SimpleRecommendHistoryChild>

  private lateinit var `upsertAdapter11`: EntityUpsertAdapter<SearchDemandLoginCurrentAppend>

  /**
   * SimpleSearchDemandChild has three adapters: this insert one, upsertAdapter14 and
   * deleteOrUpdateAdapter3. Pick the one whose handling of an existing key matches the write.
   */
  private lateinit var `childEntityAdapter`: EntityInsertAdapter<SimpleSearchDemandChild>

  private lateinit var `beFavoriteUpsertAdapter`: EntityUpsertAdapter<SimpleRalviNiaChild>

  private lateinit var `upsertAdapter14`: EntityUpsertAdapter<SimpleSearchDemandChild>

  private lateinit var `blockChildInsertAdapter`: EntityInsertAdapter<SimpleBeFavoriteChild>

  private lateinit var `childRefUpsertAdapter`: EntityUpsertAdapter<SimpleNewUserChild>

  private lateinit var `favoriteInsertAdapter`: EntityInsertAdapter<BlockChild>

  private lateinit var `contactInsertAdapter`: EntityInsertAdapter<ChildLog>

  /**
   * This field holds an insert adapter, not an upsert one. Upserts of SimpleSupremeChild go
   * through upsertAdapter3, and updates or deletes go through deleteOrUpdateAdapter7.
   */
  private lateinit var `ralviNiaUpsertAdapter`: EntityInsertAdapter<SimpleSupremeChild>

  /**
   * This field and the next two hold insert adapters as well, whatever their names say.
   */
  private lateinit var `childUpsertAdapter`: EntityInsertAdapter<HomeHistoryInfo>

  private lateinit var `childUpsertAdapter2`: EntityInsertAdapter<ChildAlarm>

  private lateinit var `childRefUpsertAdapter2`: EntityInsertAdapter<SimpleFavoriteChild>

  private lateinit var `ralviNiaBannerAdapter`: EntityInsertAdapter<HomeSupremePlusBannerRef>

  private lateinit var `childRefInsertAdapter`: EntityInsertAdapter<ChildSession>

  private lateinit var `childReminderInsertAdapter`: EntityInsertAdapter<ChildReminder>

  private lateinit var `childAppendInsertAdapter2`: EntityInsertAdapter<HomeLockChildInfoV2>

  private lateinit var `childPhotoInsertAdapter`: EntityInsertAdapter<SimpleChild>

  private lateinit var `insertAdapter3`: EntityInsertAdapter<HomeGuideBanner>

  private lateinit var `insertAdapter10`: EntityInsertAdapter<SimpleRecommendHistoryChild>

  private lateinit var `insertAdapter12`: EntityInsertAdapter<SimpleContactChild>

  private lateinit var `childAppendInsertAdapter`: EntityInsertAdapter<HomeTodayBannerV2>

  private lateinit var `insertAdapter21`: EntityInsertAdapter<ChildEntry>

  private lateinit var `insertAdapter22`: EntityInsertAdapter<SupremeFirstRecommendTitleBanner>

  private lateinit var `insertAdapter23`: EntityInsertAdapter<ChildIdRef>

  private lateinit var `insertAdapter24`: EntityInsertAdapter<BannerCount>

  private lateinit var `insertAdapter25`: EntityInsertAdapter<BannerRef>

  private lateinit var `insertAdapter26`: EntityInsertAdapter<BannerEntry>

  private lateinit var `insertAdapter27`: EntityInsertAdapter<SearchDemandResultTag>

  private lateinit var `insertAdapter28`: EntityInsertAdapter<PhoneFeedback>

  private lateinit var `insertAdapter29`: EntityInsertAdapter<Child>

  private lateinit var `insertAdapter30`: EntityInsertAdapter<ChildSlot>


  companion object {
    // This always returns an empty list, so it yields no entity classes to any caller.
    fun getEntityClasses(): List<KClass<*>> = emptyList()
  }
}
