/*
 * Describes the SQLite schema of a Room database at version 56 and hands out its DAO objects. When
 * Room opens the file, the delegate from createOpenDelegate does one of two things: it builds
 * every table and index from scratch, or it runs the migration objects from createAutoMigrations.
 * After either path, onValidateSchema compares each live table with the layout written out here
 * and rejects any mismatch. onOpen turns on foreign key enforcement and starts the invalidation
 * tracker, which watches the same 33 tables that clearAllTables empties. Each DAO implementation
 * is built lazily, once, around this database object and shared by every caller.
 */
package com.dordenix.garvelor.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.child.dao.ChildDao
import app.child.dao.ChildDaoImpl
import app.child.dao.ChildRemoteKeyDao
import app.child.dao.ChildRemoteKeyDao2
import app.child.dao.IMSessionDao
import app.child.dao.IMSessionDaoImpl
import app.child.dao.ParentDao
import app.child.dao.ParentDaoImpl
import app.db.migration.Migration1To2
import app.db.migration.Migration2To3
import app.db.migration.Migration3To4
import app.db.migration.Migration4To5
import app.db.migration.Migration5To6
import app.db.migration.Migration6To7
import app.db.migration.Migration7To8
import app.db.migration.SchemaMigration08
import app.db.migration.SchemaMigration09
import app.db.migration.SchemaMigration10
import app.db.migration.SchemaMigration11
import app.db.migration.ChildVipFieldsMigration12To13
import app.db.migration.SpringFestivalMigration13To14
import app.db.migration.Migration14To15
import app.db.migration.Migration15To16
import app.db.migration.Migration16To17
import app.db.migration.Migration17To18
import app.db.migration.Migration18To19
import app.db.migration.Migration19To20
import app.db.migration.Migration20To21
import app.db.migration.Migration21To22
import app.db.migration.Migration22To23
import app.db.migration.Migration23To24
import app.db.migration.Migration24To25
import app.db.migration.Migration25To26
import app.db.migration.Migration26To27
import app.db.migration.Migration27To28
import app.db.migration.Migration28To29
import app.db.migration.Migration29To30
import app.db.migration.Migration30To31
import app.db.migration.Migration31To32
import app.db.migration.Migration32To33
import app.db.migration.Migration33To34
import app.db.migration.SchemaMigration34
import app.db.migration.SchemaMigration35
import app.db.migration.HomeBannerMigration36To37
import app.db.migration.ImBlockedMigration37To38
import app.db.migration.Migration38To39
import app.db.migration.Migration39To40
import app.db.migration.Migration40To41
import app.db.migration.Migration41To42
import app.db.migration.Migration42To43
import app.db.migration.Migration43To44
import app.db.migration.Migration44To45
import app.db.migration.Migration45To46
import app.db.migration.Migration46To47
import app.db.migration.Migration47To48
import app.db.migration.Migration48To49
import app.db.migration.Migration49To50
import app.db.migration.Migration50To51
import app.db.migration.Migration51To52
import app.db.migration.Migration53To54
import app.db.migration.Migration54To55
import app.db.migration.Migration55To56
import moments.MomentsChildDao
import moments.MomentsChildDaoImpl
import kotlin.reflect.KClass

/**
 * Concrete database behind AppDatabase. Every table name appears in five places that have to
 * agree: the CREATE statements in createAllTables, the DROP statements in dropAllTables, a
 * validation block in onValidateSchema, and the name lists in createInvalidationTracker and
 * clearAllTables. Adding or renaming a table means changing all five and raising the schema
 * version passed to RoomOpenDelegate.
 */
internal class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy uses synchronized mode by default, so even when several threads ask at once only
   * one ChildDaoImpl is ever built. It receives this database object and is reused by every
   * childDao() call.
   */
  private val childDaoLazy: Lazy<ChildDao> = lazy {
    ChildDaoImpl(this)
  }

  /**
   * ChildRemoteKeyDao2 is the class that fills the ChildRemoteKeyDao slot here. Like the other DAO
   * fields, it is created on the first childRemoteKeyDao() call and kept for the life of this
   * database object.
   */
  private val childRemoteKeyDaoLazy: Lazy<ChildRemoteKeyDao> = lazy {
    ChildRemoteKeyDao2(this)
  }

  /**
   * Built on the first parentDao() call rather than when the database object is constructed, so
   * opening the database costs nothing for DAOs that are never asked for.
   */
  private val parentDaoLazy: Lazy<ParentDao> = lazy {
    ParentDaoImpl(this)
  }

  /**
   * Same once-only pattern as the fields above: the first imSessionDao() call creates
   * IMSessionDaoImpl with this database, and later calls get that same object back.
   */
  private val imSessionDaoLazy: Lazy<IMSessionDao> = lazy {
    IMSessionDaoImpl(this)
  }

  /**
   * Built the same way as the other DAOs. MomentsChildDao also has an entry in
   * getRequiredTypeConverterClasses, so the converters its implementation lists are part of Room's
   * check.
   */
  private val momentsChildDaoLazy: Lazy<MomentsChildDao> = lazy {
    MomentsChildDaoImpl(this)
  }

  /**
   * Room calls this while opening the file and then drives the returned delegate. A new file gets
   * createAllTables. An older file gets onPreMigrate, the migrations, then onPostMigrate.
   * onValidateSchema checks the result, and onOpen runs on every open.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 56 is the schema version this code expects. The first hash string must equal the one written
    // into room_master_table at the end of createAllTables. If the hash stored in an existing file
    // matches neither string, Room refuses to open the file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(56, "ea075bb1de3aafa3aecaa6ac636dcc56", "f7224cda2e8ed64fb1121923ecb40e28") {
      // Creates all 33 tables, their indices and room_master_table on a brand-new file. Every
      // statement uses IF NOT EXISTS, so running into a table that already exists skips it instead
      // of raising an error. Each column list here is mirrored by the put calls in
      // onValidateSchema. Changing one side without the other makes validation fail on the next
      // open.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Child is keyed by childId alone. Most flag and counter columns are NOT NULL DEFAULT 0,
        // so an insert that leaves them out stores 0. Nullable ones such as marriage,
        // recommendTime or vipIconLevel stay NULL when left out. updateTime and parentId are NOT
        // NULL with no default, so every insert has to supply both or SQLite rejects the row.
        // ChildAppend is the only table whose foreign key points at Child.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Child` (`childId` INTEGER NOT NULL, `avatar` TEXT, `beFavorited` INTEGER NOT NULL DEFAULT 0, `birthday` TEXT, `car` INTEGER NOT NULL DEFAULT 0, `contacted` INTEGER NOT NULL DEFAULT 0, `contactTime` INTEGER NOT NULL DEFAULT 0, `diploma` INTEGER NOT NULL DEFAULT 0, `favoriteCtime` INTEGER NOT NULL DEFAULT 0, `gender` INTEGER NOT NULL DEFAULT 0, `height` INTEGER NOT NULL DEFAULT 0, `house` INTEGER NOT NULL DEFAULT 0, `hometownCountryName` TEXT, `hometownProvinceName` TEXT, `income` INTEGER NOT NULL DEFAULT 0, `info` TEXT, `job` TEXT, `mobile` TEXT, `nickname` TEXT, `parentId` INTEGER NOT NULL, `presentCityName` TEXT, `presentCountryName` TEXT, `presentProvinceName` TEXT, `registerCountryName` TEXT, `registerProvinceName` TEXT, `school` TEXT, `yearOfBirth` TEXT, `recReason` TEXT, `passiveFavCtime` INTEGER NOT NULL DEFAULT 0, `age` INTEGER NOT NULL DEFAULT 0, `birthdayLowerLimit` INTEGER, `birthdayTopLimit` INTEGER, `diplomaLowerLimit` INTEGER, `heightLowerLimit` INTEGER, `heightTopLimit` INTEGER, `passiveContacted` INTEGER NOT NULL DEFAULT 0, `passiveContactTime` INTEGER NOT NULL DEFAULT 0, `spouseMatch` TEXT, `finalPassiveContactTime` INTEGER NOT NULL DEFAULT 0, `recStamp` INTEGER NOT NULL DEFAULT 0, `vipLevel` INTEGER NOT NULL DEFAULT 0, `faceStatus` INTEGER NOT NULL DEFAULT 0, `marriage` INTEGER, `secondCity` INTEGER NOT NULL DEFAULT 0, `secondCityName` TEXT, `secondProvince` INTEGER NOT NULL DEFAULT 0, `secondProvinceName` TEXT, `contactOffsetTime` INTEGER NOT NULL DEFAULT 0, `presentDistrict` INTEGER NOT NULL DEFAULT 0, `presentDistrictName` TEXT, `hometownCity` INTEGER NOT NULL DEFAULT 0, `hometownCityName` TEXT, `hometownDistrict` INTEGER NOT NULL DEFAULT 0, `hometownDistrictName` TEXT, `registerCity` INTEGER NOT NULL DEFAULT 0, `registerCityName` TEXT, `marriageWill` INTEGER NOT NULL DEFAULT 0, `bodyType` INTEGER NOT NULL DEFAULT 0, `nation` INTEGER NOT NULL DEFAULT 0, `feedbackTime` INTEGER NOT NULL DEFAULT 0, `userPhotosList` TEXT, `userPhotoCover` TEXT, `forbiddenStatus` INTEGER NOT NULL DEFAULT 0, `recommendTime` INTEGER, `createTime` INTEGER NOT NULL DEFAULT 0, `demandMatch` TEXT, `contactFrom` INTEGER NOT NULL DEFAULT 0, `favoriteFrom` INTEGER NOT NULL DEFAULT 0, `userNumber` TEXT, `religion` INTEGER NOT NULL DEFAULT 0, `newSupremeVip` INTEGER NOT NULL DEFAULT 0, `unlockTime` INTEGER NOT NULL DEFAULT 0, `userPhotoCoverList` TEXT, `identity` INTEGER NOT NULL DEFAULT 0, `realCommit` INTEGER NOT NULL DEFAULT 0, `realCommitTime` INTEGER, `realCommitName` TEXT, `authentication` INTEGER NOT NULL DEFAULT 0, `displayPresentCityName` TEXT, `displayHometownCityName` TEXT, `displayRegisterCityName` TEXT, `recPriorityContact` INTEGER NOT NULL DEFAULT 0, `lastVisitTime` INTEGER NOT NULL DEFAULT 0, `imBlocked` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL DEFAULT 0, `free` INTEGER NOT NULL DEFAULT 0, `modifyInfo` INTEGER, `registerLabel` TEXT, `vipIconLevel` INTEGER, `sendImLimit` INTEGER, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`childId`))")
        // A non-unique index on the key column. The matching Index in onValidateSchema is built
        // with the unique flag set to false, so the two must stay in step.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Child_childId` ON `Child` (`childId`)")
        // A Banner row needs non-null id, imageUrl, refId, bannerType, height, width and
        // indexInResponse. Only specificType and imageResource fall back to 0. desc is an SQL
        // keyword, which is why every column name is wrapped in backticks; a hand-written query on
        // this table must quote desc the same way.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Banner` (`id` TEXT NOT NULL, `bannerType` INTEGER NOT NULL, `desc` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `url` TEXT, `title` TEXT, `imageUrl` TEXT NOT NULL, `buttonText` TEXT, `jumpUrl` TEXT, `specificType` INTEGER NOT NULL DEFAULT 0, `hidePadding` INTEGER, `imageResource` INTEGER NOT NULL DEFAULT 0, `bannerName` TEXT, `refId` TEXT NOT NULL, `indexInResponse` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Banner_id` ON `Banner` (`id`)")
        // remoteKey is both the primary key and COLLATE NOCASE, so keys are compared without
        // regard to case. An existing row for 'Recommend' and a new insert for 'recommend' land on
        // the same key. No extra index is created for this table, and validation expects none.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ChildRemoteKey` (`remoteKey` TEXT NOT NULL COLLATE NOCASE, `timeSign` INTEGER NOT NULL, `nextPage` INTEGER NOT NULL, PRIMARY KEY(`remoteKey`))")
        // id is an AUTOINCREMENT key, so SQLite assigns an ever larger id to an insert that leaves
        // id out and never reuses the id of a deleted row. childId is indexed but not unique, so
        // the same child can appear in several rows. isUnread becomes 0 when omitted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteChildRef` (`childId` INTEGER NOT NULL COLLATE NOCASE, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `indexInResponse` INTEGER NOT NULL, `favoriteCtime` INTEGER NOT NULL, `isUnread` INTEGER NOT NULL DEFAULT 0)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_FavoriteChildRef_childId` ON `FavoriteChildRef` (`childId`)")
        // Same shape as FavoriteChildRef, with contactTime in place of favoriteCtime. Both keep
        // DEFAULT 0 on isUnread, unlike BeFavoriteChildRef and VisitChildRef further down.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ContactChildRef` (`childId` INTEGER NOT NULL COLLATE NOCASE, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `indexInResponse` INTEGER NOT NULL, `contactTime` INTEGER NOT NULL, `isUnread` INTEGER NOT NULL DEFAULT 0)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ContactChildRef_childId` ON `ContactChildRef` (`childId`)")
        // Parent's status defaults to 1, not 0 like the other flags, so a row inserted without
        // status counts as status 1. bindWechat and followOfficial are nullable but still default
        // to 0: leaving them out stores 0, while writing NULL explicitly keeps NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Parent` (`id` INTEGER NOT NULL, `avatarMedium` TEXT, `mobile` TEXT, `nickname` TEXT, `avatarLarge` TEXT, `prefixUserId` TEXT, `avatarSmall` TEXT, `status` INTEGER NOT NULL DEFAULT 1, `bindWechat` INTEGER DEFAULT 0, `wechatName` TEXT, `followOfficial` INTEGER DEFAULT 0, `registerUploadPhotos` INTEGER NOT NULL DEFAULT 0, `userRegisterTime` INTEGER NOT NULL DEFAULT 0, `signOutReason` INTEGER NOT NULL DEFAULT 0, `signOutState` INTEGER NOT NULL DEFAULT 0, `signOutTime` INTEGER NOT NULL DEFAULT 0, `userNumber` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Parent_id` ON `Parent` (`id`)")
        // SelfChild stores birthday as an INTEGER, while Child stores birthday as TEXT, so code
        // that copies a value between the two tables has to convert it. allowModifyCity and
        // parentId are NOT NULL with no default and must be given on every insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SelfChild` (`id` INTEGER NOT NULL, `birthday` INTEGER NOT NULL DEFAULT 0, `income` INTEGER NOT NULL DEFAULT 0, `presentProvince` INTEGER NOT NULL DEFAULT 0, `allowModifyCity` INTEGER NOT NULL, `hometownProvinceName` TEXT, `registerProvinceName` TEXT, `presentProvinceName` TEXT, `gender` INTEGER NOT NULL DEFAULT 0, `registerProvince` INTEGER NOT NULL DEFAULT 0, `presentCity` INTEGER NOT NULL DEFAULT 0, `school` TEXT, `hometownProvince` INTEGER NOT NULL DEFAULT 0, `presentCityName` TEXT, `diploma` INTEGER NOT NULL DEFAULT 0, `job` TEXT, `height` INTEGER NOT NULL DEFAULT 0, `info` TEXT, `car` INTEGER NOT NULL DEFAULT 0, `house` INTEGER NOT NULL DEFAULT 0, `parentId` INTEGER NOT NULL, `birthdayLowerLimit` INTEGER, `birthdayTopLimit` INTEGER, `diplomaLowerLimit` INTEGER, `heightLowerLimit` INTEGER, `heightTopLimit` INTEGER, `tagList` TEXT, `vipLevel` INTEGER NOT NULL DEFAULT 0, `faceStatus` INTEGER NOT NULL DEFAULT 0, `marriage` INTEGER, `secondCity` INTEGER NOT NULL DEFAULT 0, `secondCityName` TEXT, `secondProvince` INTEGER NOT NULL DEFAULT 0, `secondProvinceName` TEXT, `presentDistrict` INTEGER NOT NULL DEFAULT 0, `presentDistrictName` TEXT, `hometownCity` INTEGER NOT NULL DEFAULT 0, `hometownCityName` TEXT, `hometownDistrict` INTEGER NOT NULL DEFAULT 0, `hometownDistrictName` TEXT, `registerCity` INTEGER NOT NULL DEFAULT 0, `registerCityName` TEXT, `marriageWill` INTEGER NOT NULL DEFAULT 0, `bodyType` INTEGER NOT NULL DEFAULT 0, `nation` INTEGER NOT NULL DEFAULT 0, `userPhotosList` TEXT, `frontPhoto` TEXT, `uploadUserPhotos` INTEGER NOT NULL DEFAULT 0, `religion` INTEGER NOT NULL DEFAULT 0, `identity` INTEGER NOT NULL DEFAULT 0, `realCommit` INTEGER NOT NULL DEFAULT 0, `realCommitName` TEXT, `realCommitTime` INTEGER, `authentication` INTEGER NOT NULL DEFAULT 0, `displayPresentCityName` TEXT, `displayHometownCityName` TEXT, `displayRegisterCityName` TEXT, `openVerifiedRec` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        // A composite index on (id, parentId) in that order. It serves lookups on id alone or on
        // id together with parentId, but a filter on parentId alone cannot use it as a prefix.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SelfChild_id_parentId` ON `SelfChild` (`id`, `parentId`)")
        // Unlike FavoriteChildRef, isUnread here has no DEFAULT. An insert that omits it fails
        // with a NOT NULL error instead of storing 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BeFavoriteChildRef` (`childId` INTEGER NOT NULL COLLATE NOCASE, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `indexInResponse` INTEGER NOT NULL, `beFavoriteCtime` INTEGER NOT NULL, `isUnread` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_BeFavoriteChildRef_childId` ON `BeFavoriteChildRef` (`childId`)")
        // Holds nothing but its TEXT id, so whether an id exists is all a row records. The id is
        // also indexed separately from the primary key, and validation expects that index.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecommendHistoryTopTitleBanner` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_RecommendHistoryTopTitleBanner_id` ON `RecommendHistoryTopTitleBanner` (`id`)")
        // childId and topTitleBannerId are both nullable, and no foreign key ties them to Child or
        // to RalviNiaTopTitleBanner. Nothing in the schema stops a row from pointing at an id
        // that does not exist.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ContactChildFailedRef` (`childId` INTEGER COLLATE NOCASE, `topTitleBannerId` TEXT COLLATE NOCASE, `indexInResponse` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ContactChildFailedRef_childId` ON `ContactChildFailedRef` (`childId`)")
        // Keyed by a TEXT id. count is NOT NULL with no default, so every insert has to supply it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RalviNiaTopTitleBanner` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_RalviNiaTopTitleBanner_id` ON `RalviNiaTopTitleBanner` (`id`)")
        // from is an SQL keyword and works as a column name here only because it is quoted; any
        // raw query on BlockChild must write it in backticks too. There is one row per childId, so
        // inserting the same child twice collides on the primary key unless the insert replaces
        // the row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BlockChild` (`childId` INTEGER NOT NULL, `from` INTEGER NOT NULL DEFAULT 0, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`childId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_BlockChild_childId` ON `BlockChild` (`childId`)")
        // One row per childId. type falls back to 0, but show and updateTime have no default and
        // must be set on each insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PhoneFeedback` (`childId` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `show` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`childId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PhoneFeedback_childId` ON `PhoneFeedback` (`childId`)")
        // The three reference ids are nullable and have no foreign keys, so SQLite does not check
        // that they exist in Child or JalveNixWrapperItem. Only childId is indexed, so a
        // lookup by videoWrapperId scans the whole table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SupremeItemRef` (`indexInResponse` INTEGER NOT NULL, `firstChildId` INTEGER COLLATE NOCASE, `childId` INTEGER COLLATE NOCASE, `videoWrapperId` INTEGER COLLATE NOCASE, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SupremeItemRef_childId` ON `SupremeItemRef` (`childId`)")
        // matchMakerVideos and liveVideos are plain TEXT columns. Any structured value they hold
        // has to be written as text and read back by code outside this class.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `JalveNixWrapperItem` (`id` INTEGER NOT NULL, `matchMakerVideos` TEXT, `liveVideos` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_JalveNixWrapperItem_id` ON `JalveNixWrapperItem` (`id`)")
        // Sessions are keyed by toId, not by toChildId, so two sessions that share a toChildId but
        // differ in toId are two rows. lastMsgTime, unReadCount, sessionType and toChildId have no
        // defaults and must be given. vipLevel, imBlocked and passiveImBlocked fall back to 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `IMSession` (`avatar` TEXT, `lastMsg` TEXT, `lastMsgTime` INTEGER NOT NULL, `name` TEXT, `simpleInfo` TEXT, `toId` INTEGER NOT NULL, `toChildId` INTEGER NOT NULL, `unReadCount` INTEGER NOT NULL, `sessionType` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL DEFAULT 0, `imBlocked` INTEGER NOT NULL DEFAULT 0, `passiveImBlocked` INTEGER NOT NULL DEFAULT 0, `normalAvatar` TEXT, `userNameInfo` TEXT, `vipIconLevel` INTEGER, `sessionLocked` INTEGER, `appExt` TEXT, PRIMARY KEY(`toId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_IMSession_toId` ON `IMSession` (`toId`)")
        // Same layout as ContactChildFailedRef: nullable childId and topTitleBannerId, an
        // AUTOINCREMENT id, no foreign keys, and an index on childId only.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SupremeFirstRecommendChildRef` (`childId` INTEGER COLLATE NOCASE, `topTitleBannerId` TEXT COLLATE NOCASE, `indexInResponse` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SupremeFirstRecommendChildRef_childId` ON `SupremeFirstRecommendChildRef` (`childId`)")
        // contact, turn and count all default to 0, so a row can be inserted with nothing but its
        // id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SupremeFirstRecommendTitleBanner` (`id` TEXT NOT NULL, `contact` INTEGER NOT NULL DEFAULT 0, `turn` INTEGER NOT NULL DEFAULT 0, `count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SupremeFirstRecommendTitleBanner_id` ON `SupremeFirstRecommendTitleBanner` (`id`)")
        // As in BeFavoriteChildRef, isUnread has no default here, so an insert has to carry it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `VisitChildRef` (`childId` INTEGER NOT NULL COLLATE NOCASE, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `indexInResponse` INTEGER NOT NULL, `visitTime` INTEGER NOT NULL, `isUnread` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_VisitChildRef_childId` ON `VisitChildRef` (`childId`)")
        // HomeChildRefV2 is the parent of eight tables below, each holding a foreign key that
        // targets one of this table's TEXT id columns. Those target columns are nullable, and each
        // gets a UNIQUE index in the statements that follow. SQLite accepts a foreign key target
        // only if it is a primary key or has a unique index. Besides id and indexInResponse,
        // recommendTime is the only NOT NULL column, and it falls back to 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeChildRefV2` (`homeIconEntrance` TEXT COLLATE NOCASE, `todayChildBannerId` TEXT COLLATE NOCASE, `todayChildId` INTEGER COLLATE NOCASE, `guideBanner` TEXT COLLATE NOCASE, `tomorrowInfoId` TEXT COLLATE NOCASE, `lockedChildBannerId` TEXT COLLATE NOCASE, `lockedChildId` INTEGER COLLATE NOCASE, `historyChildBannerId` TEXT COLLATE NOCASE, `historyChildId` INTEGER COLLATE NOCASE, `wantContactChildBannerId` TEXT COLLATE NOCASE, `wantContactChildId` INTEGER COLLATE NOCASE, `supremePriorityChildBannerId` TEXT COLLATE NOCASE, `supremePriorityChildId` INTEGER COLLATE NOCASE, `pyqRecommendBanner` TEXT COLLATE NOCASE, `recommendTime` INTEGER NOT NULL COLLATE NOCASE DEFAULT 0, `recommendCardIndexNo` INTEGER, `supremePlusChildBannerId` TEXT COLLATE NOCASE, `supremePlusChildId` INTEGER COLLATE NOCASE, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `indexInResponse` INTEGER NOT NULL)")
        // A UNIQUE index still lets many rows hold NULL, because SQLite treats NULLs as distinct.
        // Two rows with todayChildBannerId NULL are fine, but a second row reusing a non-null
        // value such as 'b1' fails. Because the column is COLLATE NOCASE and the index inherits
        // that collation, 'B1' and 'b1' count as the same value.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_todayChildBannerId` ON `HomeChildRefV2` (`todayChildBannerId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_guideBanner` ON `HomeChildRefV2` (`guideBanner`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_supremePriorityChildBannerId` ON `HomeChildRefV2` (`supremePriorityChildBannerId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_lockedChildBannerId` ON `HomeChildRefV2` (`lockedChildBannerId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_historyChildBannerId` ON `HomeChildRefV2` (`historyChildBannerId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_tomorrowInfoId` ON `HomeChildRefV2` (`tomorrowInfoId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_pyqRecommendBanner` ON `HomeChildRefV2` (`pyqRecommendBanner`)")
        // supremePlusChildBannerId is the eighth unique column. wantContactChildBannerId, the
        // remaining banner id column, gets no unique index, and no table in this schema names it
        // as a foreign key target.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HomeChildRefV2_supremePlusChildBannerId` ON `HomeChildRefV2` (`supremePlusChildBannerId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeTodayBannerV2` (`bannerId` TEXT NOT NULL, `count` INTEGER NOT NULL, `time` INTEGER NOT NULL, `recommendTime` INTEGER NOT NULL, `threeMoreCount` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bannerId`), FOREIGN KEY(`bannerId`) REFERENCES `HomeChildRefV2`(`todayChildBannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeTodayBannerV2_bannerId` ON `HomeTodayBannerV2` (`bannerId`)")
        // The key column here is named id rather than bannerId, but it follows the same rule and
        // points at guideBanner. ON UPDATE NO ACTION means that changing a guideBanner value a
        // HomeGuideBannerV2 row still uses leaves a dangling reference. Because the check is
        // deferred, the whole transaction then fails at commit.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeGuideBannerV2` (`id` TEXT NOT NULL, `bannerClassify` INTEGER NOT NULL DEFAULT 0, `bannerType` INTEGER NOT NULL DEFAULT 0, `buttonText` TEXT, `desc` TEXT, `height` INTEGER NOT NULL DEFAULT 0, `width` INTEGER NOT NULL DEFAULT 0, `imageUrl` TEXT, `jumpUrl` TEXT, `specificType` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `HomeChildRefV2`(`guideBanner`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeGuideBannerV2_id` ON `HomeGuideBannerV2` (`id`)")
        // Points at supremePriorityChildBannerId. childId defaults to 0 rather than NULL, and
        // supremePrioritySeen falls back to 0, so only bannerId and updateTime must be written.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeFirstRecommendInfoV2` (`bannerId` TEXT NOT NULL, `childId` INTEGER NOT NULL DEFAULT 0, `supremePrioritySeen` INTEGER NOT NULL DEFAULT 0, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`bannerId`), FOREIGN KEY(`bannerId`) REFERENCES `HomeChildRefV2`(`supremePriorityChildBannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeFirstRecommendInfoV2_bannerId` ON `HomeFirstRecommendInfoV2` (`bannerId`)")
        // Child table of lockedChildBannerId. lockCount defaults to 0, lockedListTitle may be
        // NULL, and updateTime must be given.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeLockChildInfoV2` (`bannerId` TEXT NOT NULL, `lockCount` INTEGER NOT NULL DEFAULT 0, `lockedListTitle` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`bannerId`), FOREIGN KEY(`bannerId`) REFERENCES `HomeChildRefV2`(`lockedChildBannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeLockChildInfoV2_bannerId` ON `HomeLockChildInfoV2` (`bannerId`)")
        // Child table of historyChildBannerId, holding only a count that defaults to 0. Removing
        // the parent row removes this row through the cascade.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeHistoryInfoV2` (`bannerId` TEXT NOT NULL, `count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bannerId`), FOREIGN KEY(`bannerId`) REFERENCES `HomeChildRefV2`(`historyChildBannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeHistoryInfoV2_bannerId` ON `HomeHistoryInfoV2` (`bannerId`)")
        // Keyed by id, which points at tomorrowInfoId. list is TEXT, so any list it carries is
        // kept as text. time and updateTime have no default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeTomorrowDataV2` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `list` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `HomeChildRefV2`(`tomorrowInfoId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeTomorrowDataV2_id` ON `HomeTomorrowDataV2` (`id`)")
        // The only table whose foreign key targets Child. Deleting a Child row removes its
        // ChildAppend row, and at commit every ChildAppend.childId must match an existing
        // Child.childId. The target here is Child's primary key, so no extra unique index is
        // needed. isLastChild is the one NOT NULL column besides the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ChildAppend` (`childId` INTEGER NOT NULL, `threeMoreLockedBtnTitle` TEXT, `historyLockedBtnTitle` TEXT, `firstRecommendBtnTitle` TEXT, `visitsTotal` INTEGER DEFAULT 0, `homeRecallId` TEXT, `searchDemandLoginCurrent` INTEGER DEFAULT 0, `homeAiHitExtra` TEXT, `supremePlusBtnTitle` TEXT, `isLastChild` INTEGER NOT NULL DEFAULT 0, `ifTop` INTEGER, PRIMARY KEY(`childId`), FOREIGN KEY(`childId`) REFERENCES `Child`(`childId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ChildAppend_childId` ON `ChildAppend` (`childId`)")
        // Created before SearchDemandHistoryRefV2, the table its foreign key names. SQLite does
        // not check foreign key targets at CREATE time, only when rows change, so this order
        // works. By commit time every id here must match a bannerId in SearchDemandHistoryRefV2.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchDemandResultTag` (`id` TEXT NOT NULL, `conditionV2` TEXT, `allowUpdate` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `SearchDemandHistoryRefV2`(`bannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SearchDemandResultTag_id` ON `SearchDemandResultTag` (`id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchDemandHistoryRefV2` (`bannerId` TEXT COLLATE NOCASE, `childId` INTEGER COLLATE NOCASE, `indexInResponse` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // This UNIQUE index is what allows SearchDemandResultTag to reference bannerId. The NOCASE
        // collation of bannerId carries into the index, so two banner ids that differ only in case
        // collide.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SearchDemandHistoryRefV2_bannerId` ON `SearchDemandHistoryRefV2` (`bannerId`)")
        // Same columns and unique bannerId index as SearchDemandHistoryRefV2, but no table in this
        // schema references HistoryChildRefV2 by foreign key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HistoryChildRefV2` (`bannerId` TEXT COLLATE NOCASE, `childId` INTEGER COLLATE NOCASE, `indexInResponse` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HistoryChildRefV2_bannerId` ON `HistoryChildRefV2` (`bannerId`)")
        // Child table of pyqRecommendBanner. Neither count nor childId has a default, so both must
        // be supplied.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomePyqBannerRef` (`bannerId` TEXT NOT NULL, `count` INTEGER NOT NULL, `childId` INTEGER NOT NULL, PRIMARY KEY(`bannerId`), FOREIGN KEY(`bannerId`) REFERENCES `HomeChildRefV2`(`pyqRecommendBanner`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomePyqBannerRef_bannerId` ON `HomePyqBannerRef` (`bannerId`)")
        // Child table of supremePlusChildBannerId. childId falls back to 0, while childCount must
        // be supplied.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HomeSupremePlusBannerRef` (`bannerId` TEXT NOT NULL, `childId` INTEGER NOT NULL DEFAULT 0, `childCount` INTEGER NOT NULL, PRIMARY KEY(`bannerId`), FOREIGN KEY(`bannerId`) REFERENCES `HomeChildRefV2`(`supremePlusChildBannerId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_HomeSupremePlusBannerRef_bannerId` ON `HomeSupremePlusBannerRef` (`bannerId`)")
        // childId, newUserTimeBanner and recommendCount are all nullable. Besides the
        // AUTOINCREMENT id, only indexInResponse is required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NewUserChildRef` (`childId` INTEGER COLLATE NOCASE, `newUserTimeBanner` TEXT, `recommendCount` INTEGER, `indexInResponse` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_NewUserChildRef_childId` ON `NewUserChildRef` (`childId`)")
        // room_master_table holds the identity hash that Room compares on later opens of the file.
        // It is not one of the 33 entity tables and appears in none of the other name lists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row uses a constant id with INSERT OR REPLACE, so running this again overwrites the
        // single row instead of adding a second. The hash text must stay identical to the first
        // hash given to RoomOpenDelegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea075bb1de3aafa3aecaa6ac636dcc56')")
      }

      // Drops the 33 entity tables so that createAllTables can build them again when Room rebuilds
      // the file instead of migrating it. IF EXISTS lets each drop go ahead even if that table was
      // never created. room_master_table is not dropped; createAllTables overwrites its row
      // afterwards.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Child`")
        connection.execSQL("DROP TABLE IF EXISTS `Banner`")
        connection.execSQL("DROP TABLE IF EXISTS `ChildRemoteKey`")
        connection.execSQL("DROP TABLE IF EXISTS `FavoriteChildRef`")
        connection.execSQL("DROP TABLE IF EXISTS `ContactChildRef`")
        connection.execSQL("DROP TABLE IF EXISTS `Parent`")
        connection.execSQL("DROP TABLE IF EXISTS `SelfChild`")
        connection.execSQL("DROP TABLE IF EXISTS `BeFavoriteChildRef`")
        connection.execSQL("DROP TABLE IF EXISTS `RecommendHistoryTopTitleBanner`")
        connection.execSQL("DROP TABLE IF EXISTS `ContactChildFailedRef`")
        connection.execSQL("DROP TABLE IF EXISTS `RalviNiaTopTitleBanner`")
        connection.execSQL("DROP TABLE IF EXISTS `BlockChild`")
        connection.execSQL("DROP TABLE IF EXISTS `PhoneFeedback`")
        connection.execSQL("DROP TABLE IF EXISTS `SupremeItemRef`")
        connection.execSQL("DROP TABLE IF EXISTS `JalveNixWrapperItem`")
        connection.execSQL("DROP TABLE IF EXISTS `IMSession`")
        connection.execSQL("DROP TABLE IF EXISTS `SupremeFirstRecommendChildRef`")
        connection.execSQL("DROP TABLE IF EXISTS `SupremeFirstRecommendTitleBanner`")
        connection.execSQL("DROP TABLE IF EXISTS `VisitChildRef`")
        // HomeChildRefV2 is dropped before the eight tables that reference it. While foreign keys
        // are on, SQLite runs an implicit delete of a table's rows before dropping it, and that
        // delete cascades into the dependent tables before they are dropped in turn.
        connection.execSQL("DROP TABLE IF EXISTS `HomeChildRefV2`")
        connection.execSQL("DROP TABLE IF EXISTS `HomeTodayBannerV2`")
        connection.execSQL("DROP TABLE IF EXISTS `HomeGuideBannerV2`")
        connection.execSQL("DROP TABLE IF EXISTS `HomeFirstRecommendInfoV2`")
        connection.execSQL("DROP TABLE IF EXISTS `HomeLockChildInfoV2`")
        connection.execSQL("DROP TABLE IF EXISTS `HomeHistoryInfoV2`")
        connection.execSQL("DROP TABLE IF EXISTS `HomeTomorrowDataV2`")
        // Child, dropped first, is ChildAppend's parent, so the same implicit delete and cascade
        // applies here when foreign keys are on.
        connection.execSQL("DROP TABLE IF EXISTS `ChildAppend`")
        connection.execSQL("DROP TABLE IF EXISTS `SearchDemandResultTag`")
        connection.execSQL("DROP TABLE IF EXISTS `SearchDemandHistoryRefV2`")
        connection.execSQL("DROP TABLE IF EXISTS `HistoryChildRefV2`")
        connection.execSQL("DROP TABLE IF EXISTS `HomePyqBannerRef`")
        connection.execSQL("DROP TABLE IF EXISTS `HomeSupremePlusBannerRef`")
        connection.execSQL("DROP TABLE IF EXISTS `NewUserChildRef`")
      }

      // Nothing runs after the first creation. No rows are seeded apart from the hash row that
      // createAllTables writes.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs each time the database is opened, after creation or migration.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Prepares, on this connection, the change tracking that the InvalidationTracker from
        // createInvalidationTracker uses to learn which of its tables were written.
        internalInitInvalidationTracker(connection)
      }

      // Runs before the migration steps.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before migrating. No table created here is an FTS table, and
        // the shadow table map in createInvalidationTracker is empty, so this matters only if such
        // triggers exist in the file.
        dropFtsSyncTriggers(connection)
      }

      // Nothing extra runs after migrating. Checking the migrated schema is left to
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables one at a time, in the same order as createAllTables. For each, it builds
      // the expected TableInfo from literals, reads the live one with read, and returns a failed
      // result on the first mismatch. Later tables are then not checked, and the message describes
      // only that one table. If all 33 match, it returns a success result with no message.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Keyed by column name. Map order plays no part in the comparison; only the value stored
        // under each name does.
        val _columnsChild: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are: name, SQL type, not-null flag, position in the primary key,
        // default as SQL text, and source marker. Position 0 means not part of the key, and 1
        // means the first key column. So this entry reads as INTEGER NOT NULL, the first and only
        // key column, with no default.
        _columnsChild.put("childId", TableInfo.Column("childId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default "0" matches DEFAULT 0 in the CREATE statement. If the SQL said DEFAULT 1
        // while this still said "0", the comparison would fail.
        _columnsChild.put("beFavorited", TableInfo.Column("beFavorited", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("birthday", TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("car", TableInfo.Column("car", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("contacted", TableInfo.Column("contacted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("contactTime", TableInfo.Column("contactTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("diploma", TableInfo.Column("diploma", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("favoriteCtime", TableInfo.Column("favoriteCtime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("gender", TableInfo.Column("gender", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("height", TableInfo.Column("height", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("house", TableInfo.Column("house", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("hometownCountryName", TableInfo.Column("hometownCountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("hometownProvinceName", TableInfo.Column("hometownProvinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("income", TableInfo.Column("income", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("info", TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("job", TableInfo.Column("job", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("mobile", TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("nickname", TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // parentId is not null with no default, unlike most INTEGER columns of Child. This matches
        // the SQL, where parentId has no DEFAULT clause.
        _columnsChild.put("parentId", TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("presentCityName", TableInfo.Column("presentCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("presentCountryName", TableInfo.Column("presentCountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("presentProvinceName", TableInfo.Column("presentProvinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("registerCountryName", TableInfo.Column("registerCountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("registerProvinceName", TableInfo.Column("registerProvinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("school", TableInfo.Column("school", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("yearOfBirth", TableInfo.Column("yearOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("recReason", TableInfo.Column("recReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("passiveFavCtime", TableInfo.Column("passiveFavCtime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("age", TableInfo.Column("age", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("birthdayLowerLimit", TableInfo.Column("birthdayLowerLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("birthdayTopLimit", TableInfo.Column("birthdayTopLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("diplomaLowerLimit", TableInfo.Column("diplomaLowerLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("heightLowerLimit", TableInfo.Column("heightLowerLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("heightTopLimit", TableInfo.Column("heightTopLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("passiveContacted", TableInfo.Column("passiveContacted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("passiveContactTime", TableInfo.Column("passiveContactTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("spouseMatch", TableInfo.Column("spouseMatch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("finalPassiveContactTime", TableInfo.Column("finalPassiveContactTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("recStamp", TableInfo.Column("recStamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("vipLevel", TableInfo.Column("vipLevel", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("faceStatus", TableInfo.Column("faceStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("marriage", TableInfo.Column("marriage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("secondCity", TableInfo.Column("secondCity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("secondCityName", TableInfo.Column("secondCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("secondProvince", TableInfo.Column("secondProvince", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("secondProvinceName", TableInfo.Column("secondProvinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("contactOffsetTime", TableInfo.Column("contactOffsetTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("presentDistrict", TableInfo.Column("presentDistrict", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("presentDistrictName", TableInfo.Column("presentDistrictName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("hometownCity", TableInfo.Column("hometownCity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("hometownCityName", TableInfo.Column("hometownCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("hometownDistrict", TableInfo.Column("hometownDistrict", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("hometownDistrictName", TableInfo.Column("hometownDistrictName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("registerCity", TableInfo.Column("registerCity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("registerCityName", TableInfo.Column("registerCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("marriageWill", TableInfo.Column("marriageWill", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("bodyType", TableInfo.Column("bodyType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("nation", TableInfo.Column("nation", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("feedbackTime", TableInfo.Column("feedbackTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("userPhotosList", TableInfo.Column("userPhotosList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("userPhotoCover", TableInfo.Column("userPhotoCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("forbiddenStatus", TableInfo.Column("forbiddenStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("recommendTime", TableInfo.Column("recommendTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("demandMatch", TableInfo.Column("demandMatch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("contactFrom", TableInfo.Column("contactFrom", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("favoriteFrom", TableInfo.Column("favoriteFrom", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("userNumber", TableInfo.Column("userNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("religion", TableInfo.Column("religion", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("newSupremeVip", TableInfo.Column("newSupremeVip", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("unlockTime", TableInfo.Column("unlockTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("userPhotoCoverList", TableInfo.Column("userPhotoCoverList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("identity", TableInfo.Column("identity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("realCommit", TableInfo.Column("realCommit", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("realCommitTime", TableInfo.Column("realCommitTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("realCommitName", TableInfo.Column("realCommitName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("authentication", TableInfo.Column("authentication", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("displayPresentCityName", TableInfo.Column("displayPresentCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("displayHometownCityName", TableInfo.Column("displayHometownCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("displayRegisterCityName", TableInfo.Column("displayRegisterCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("recPriorityContact", TableInfo.Column("recPriorityContact", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("lastVisitTime", TableInfo.Column("lastVisitTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("imBlocked", TableInfo.Column("imBlocked", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("status", TableInfo.Column("status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("free", TableInfo.Column("free", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("modifyInfo", TableInfo.Column("modifyInfo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("registerLabel", TableInfo.Column("registerLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("vipIconLevel", TableInfo.Column("vipIconLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChild.put("sendImLimit", TableInfo.Column("sendImLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The last Child column. Like parentId, it is checked as not null with no default.
        _columnsChild.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Child declares no foreign keys of its own; the link from ChildAppend is checked under
        // ChildAppend. An empty expected set still has to match an empty live set.
        val _foreignKeysChild: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChild: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are: name, unique flag, columns, and one sort order per column. The name
        // must match the CREATE INDEX statement exactly, or the sets differ.
        _indicesChild.add(TableInfo.Index("index_Child_childId", false, listOf("childId"), listOf("ASC")))
        // Bundles table name, columns, foreign keys and indices into the description that equals
        // compares below.
        val _infoChild: TableInfo = TableInfo("Child", _columnsChild, _foreignKeysChild, _indicesChild)
        // Reads the live description of the Child table from the open connection, so the check
        // sees whatever the last creation or migration actually produced.
        val _existingChild: TableInfo = read(connection, "Child")
        // equals compares the table name, the columns by name, the foreign keys, and the indices.
        // A single extra, missing or altered column is enough to fail.
        if (!_infoChild.equals(_existingChild)) {
          // Room turns a false result into an error carrying this text. The text puts the expected
          // and found descriptions one after the other, so a migration that left Child in another
          // shape shows exactly what differs.
          return RoomOpenDelegate.ValidationResult(false, """
              |Child(com.dordenix.garvelor.data.child.Child).
              | Expected:
              |""".trimMargin() + _infoChild + """
              |
              | Found:
              |""".trimMargin() + _existingChild)
        }
        // Banner has no foreign keys, so its foreign key set stays empty, while its index set
        // lists index_Banner_id.
        val _columnsBanner: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBanner.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("bannerType", TableInfo.Column("bannerType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("desc", TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("buttonText", TableInfo.Column("buttonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("jumpUrl", TableInfo.Column("jumpUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // A non-null default of "0" here, while hidePadding on the next line is nullable with no
        // default. This mirrors the SQL for the two columns.
        _columnsBanner.put("specificType", TableInfo.Column("specificType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("hidePadding", TableInfo.Column("hidePadding", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("imageResource", TableInfo.Column("imageResource", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("bannerName", TableInfo.Column("bannerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("refId", TableInfo.Column("refId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("indexInResponse", TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBanner: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBanner: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBanner.add(TableInfo.Index("index_Banner_id", false, listOf("id"), listOf("ASC")))
        val _infoBanner: TableInfo = TableInfo("Banner", _columnsBanner, _foreignKeysBanner, _indicesBanner)
        val _existingBanner: TableInfo = read(connection, "Banner")
        if (!_infoBanner.equals(_existingBanner)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Banner(com.dordenix.garvelor.data.sys.Banner).
              | Expected:
              |""".trimMargin() + _infoBanner + """
              |
              | Found:
              |""".trimMargin() + _existingBanner)
        }
        // No index is added to the expected set, so the live table may have only its primary key.
        // A user-created index on ChildRemoteKey would make this check fail.
        val _columnsChildRemoteKey: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Collation is not part of a column description, so the COLLATE NOCASE on remoteKey is not
        // checked here. Changing or dropping it would pass validation unnoticed.
        _columnsChildRemoteKey.put("remoteKey", TableInfo.Column("remoteKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChildRemoteKey.put("timeSign", TableInfo.Column("timeSign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChildRemoteKey.put("nextPage", TableInfo.Column("nextPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChildRemoteKey: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChildRemoteKey: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChildRemoteKey: TableInfo = TableInfo("ChildRemoteKey", _columnsChildRemoteKey, _foreignKeysChildRemoteKey, _indicesChildRemoteKey)
        val _existingChildRemoteKey: TableInfo = read(connection, "ChildRemoteKey")
        if (!_infoChildRemoteKey.equals(_existingChildRemoteKey)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ChildRemoteKey(com.dordenix.garvelor.data.child.ref.ChildRemoteKey).
              | Expected:
              |""".trimMargin() + _infoChildRemoteKey + """
              |
              | Found:
              |""".trimMargin() + _existingChildRemoteKey)
        }
        // FavoriteChildRef's expectations follow its SQL: childId first with position 0, and id as
        // the AUTOINCREMENT key.
        val _columnsFavoriteChildRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteChildRef.put("childId", TableInfo.Column("childId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // id carries key position 1 even though childId comes first in the map. Only the per-name
        // values matter to the comparison.
        _columnsFavoriteChildRef.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteChildRef.put("indexInResponse", TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteChildRef.put("favoriteCtime", TableInfo.Column("favoriteCtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // isUnread expects default "0", matching DEFAULT 0 in the SQL. BeFavoriteChildRef and
        // VisitChildRef expect null for the same column.
        _columnsFavoriteChildRef.put("isUnread", TableInfo.Column("isUnread", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoriteChildRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteChildRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFavoriteChildRef.add(TableInfo.Index("index_FavoriteChildRef_childId", false, listOf("childId"), listOf("ASC")))
        val _infoFavoriteChildRef: TableInfo = TableInfo("FavoriteChildRef", _columnsFavoriteChildRef, _foreignKeysFavoriteChildRef,
            _indicesFavoriteChildRef)
        val _existingFavoriteChildRef: TableInfo = read(connection, "FavoriteChildRef")
        if (!_infoFavoriteChildRef.equals(_existingFavoriteChildRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |FavoriteChildRef(com.dordenix.garvelor.data.child.ref.FavoriteChildRef).
              | Expected:
              |""".trimMargin() + _infoFavoriteChildRef + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteChildRef)
        }
        // Mirrors FavoriteChildRef, with contactTime in the place of favoriteCtime.
        val _columnsContactChildRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContactChildRef.put("childId", TableInfo.Column("childId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactChildRef.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactChildRef.put("indexInResponse", TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactChildRef.put("contactTime", TableInfo.Column("contactTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Like FavoriteChildRef, the default is "0". Dropping DEFAULT 0 from the SQL without
        // changing this line would fail the check.
        _columnsContactChildRef.put("isUnread", TableInfo.Column("isUnread", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContactChildRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesContactChildRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesContactChildRef.add(TableInfo.Index("index_ContactChildRef_childId", false, listOf("childId"), listOf("ASC")))
        val _infoContactChildRef: TableInfo = TableInfo("ContactChildRef", _columnsContactChildRef, _foreignKeysContactChildRef,
            _indicesContactChildRef)
        val _existingContactChildRef: TableInfo = read(connection, "ContactChildRef")
        if (!_infoContactChildRef.equals(_existingContactChildRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ContactChildRef(com.dordenix.garvelor.data.child.ref.ContactChildRef).
              | Expected:
              |""".trimMargin() + _infoContactChildRef + """
              |
              | Found:
              |""".trimMargin() + _existingContactChildRef)
        }
        // Parent has one index on id, in addition to its primary key.
        val _columnsParent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsParent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("avatarMedium", TableInfo.Column("avatarMedium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("mobile", TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("nickname", TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("avatarLarge", TableInfo.Column("avatarLarge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("prefixUserId", TableInfo.Column("prefixUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("avatarSmall", TableInfo.Column("avatarSmall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // status expects default "1", the only INTEGER default in this schema that is not "0".
        _columnsParent.put("status", TableInfo.Column("status", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        // notNull false with default "0": a nullable column that still has a default, matching
        // `bindWechat` INTEGER DEFAULT 0. followOfficial follows the same pattern two lines down.
        _columnsParent.put("bindWechat", TableInfo.Column("bindWechat", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("wechatName", TableInfo.Column("wechatName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("followOfficial", TableInfo.Column("followOfficial", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("registerUploadPhotos", TableInfo.Column("registerUploadPhotos", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("userRegisterTime", TableInfo.Column("userRegisterTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("signOutReason", TableInfo.Column("signOutReason", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("signOutState", TableInfo.Column("signOutState", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("signOutTime", TableInfo.Column("signOutTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsParent.put("userNumber", TableInfo.Column("userNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysParent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesParent: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesParent.add(TableInfo.Index("index_Parent_id", false, listOf("id"), listOf("ASC")))
        val _infoParent: TableInfo = TableInfo("Parent", _columnsParent, _foreignKeysParent, _indicesParent)
        val _existingParent: TableInfo = read(connection, "Parent")
        if (!_infoParent.equals(_existingParent)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Parent(com.dordenix.garvelor.data.user.Parent).
              | Expected:
              |""".trimMargin() + _infoParent + """
              |
              | Found:
              |""".trimMargin() + _existingParent)
        }
        // SelfChild's expectations begin with id as its key.
        val _columnsSelfChild: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSelfChild.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // birthday is checked as INTEGER here, against TEXT for Child.birthday. The two tables are
        // validated separately, so each keeps its own type.
        _columnsSelfChild.put("birthday", TableInfo.Column("birthday", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("income", TableInfo.Column("income", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("presentProvince", TableInfo.Column("presentProvince", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // allowModifyCity is the one INTEGER column in SelfChild that is not null with no default.
        _columnsSelfChild.put("allowModifyCity", TableInfo.Column("allowModifyCity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("hometownProvinceName", TableInfo.Column("hometownProvinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("registerProvinceName", TableInfo.Column("registerProvinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("presentProvinceName", TableInfo.Column("presentProvinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("gender", TableInfo.Column("gender", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("registerProvince", TableInfo.Column("registerProvince", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("presentCity", TableInfo.Column("presentCity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("school", TableInfo.Column("school", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("hometownProvince", TableInfo.Column("hometownProvince", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("presentCityName", TableInfo.Column("presentCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("diploma", TableInfo.Column("diploma", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("job", TableInfo.Column("job", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("height", TableInfo.Column("height", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("info", TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("car", TableInfo.Column("car", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("house", TableInfo.Column("house", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("parentId", TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("birthdayLowerLimit", TableInfo.Column("birthdayLowerLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("birthdayTopLimit", TableInfo.Column("birthdayTopLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("diplomaLowerLimit", TableInfo.Column("diplomaLowerLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("heightLowerLimit", TableInfo.Column("heightLowerLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("heightTopLimit", TableInfo.Column("heightTopLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("tagList", TableInfo.Column("tagList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("vipLevel", TableInfo.Column("vipLevel", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("faceStatus", TableInfo.Column("faceStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("marriage", TableInfo.Column("marriage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("secondCity", TableInfo.Column("secondCity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("secondCityName", TableInfo.Column("secondCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("secondProvince", TableInfo.Column("secondProvince", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("secondProvinceName", TableInfo.Column("secondProvinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("presentDistrict", TableInfo.Column("presentDistrict", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("presentDistrictName", TableInfo.Column("presentDistrictName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("hometownCity", TableInfo.Column("hometownCity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("hometownCityName", TableInfo.Column("hometownCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("hometownDistrict", TableInfo.Column("hometownDistrict", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("hometownDistrictName", TableInfo.Column("hometownDistrictName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("registerCity", TableInfo.Column("registerCity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("registerCityName", TableInfo.Column("registerCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("marriageWill", TableInfo.Column("marriageWill", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("bodyType", TableInfo.Column("bodyType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("nation", TableInfo.Column("nation", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("userPhotosList", TableInfo.Column("userPhotosList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("frontPhoto", TableInfo.Column("frontPhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("uploadUserPhotos", TableInfo.Column("uploadUserPhotos", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("religion", TableInfo.Column("religion", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("identity", TableInfo.Column("identity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("realCommit", TableInfo.Column("realCommit", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("realCommitName", TableInfo.Column("realCommitName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("realCommitTime", TableInfo.Column("realCommitTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("authentication", TableInfo.Column("authentication", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("displayPresentCityName", TableInfo.Column("displayPresentCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("displayHometownCityName", TableInfo.Column("displayHometownCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("displayRegisterCityName", TableInfo.Column("displayRegisterCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelfChild.put("openVerifiedRec", TableInfo.Column("openVerifiedRec", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSelfChild: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSelfChild: MutableSet<TableInfo.Index> = mutableSetOf()
        // A two-column index with two sort orders. The lists pair up by position, so id and
        // parentId are both ASC, in that order.
        _indicesSelfChild.add(TableInfo.Index("index_SelfChild_id_parentId", false, listOf("id", "parentId"), listOf("ASC", "ASC")))
        val _infoSelfChild: TableInfo = TableInfo("SelfChild", _columnsSelfChild, _foreignKeysSelfChild, _indicesSelfChild)
        val _existingSelfChild: TableInfo = read(connection, "SelfChild")
        if (!_infoSelfChild.equals(_existingSelfChild)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SelfChild(com.dordenix.garvelor.data.user.SelfChild).
              | Expected:
              |""".trimMargin() + _infoSelfChild + """
              |
              | Found:
              |""".trimMargin() + _existingSelfChild)
        }
        // BeFavoriteChildRef has the same layout as FavoriteChildRef, with beFavoriteCtime in
        // place of favoriteCtime.
        val _columnsBeFavoriteChildRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBeFavoriteChildRef.put("childId", TableInfo.Column("childId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeFavoriteChildRef.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeFavoriteChildRef.put("indexInResponse", TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeFavoriteChildRef.put("beFavoriteCtime", TableInfo.Column("beFavoriteCtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // isUnread is not null with a null default, so the SQL must keep it without a DEFAULT
        // clause for this to match.
        _columnsBeFavoriteChildRef.put("isUnread", TableInfo.Column("isUnread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBeFavoriteChildRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBeFavoriteChildRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBeFavoriteChildRef.add(TableInfo.Index("index_BeFavoriteChildRef_childId", false, listOf("childId"), listOf("ASC")))
        val _infoBeFavoriteChildRef: TableInfo = TableInfo("BeFavoriteChildRef", _columnsBeFavoriteChildRef, _foreignKeysBeFavoriteChildRef,
            _indicesBeFavoriteChildRef)
        val _existingBeFavoriteChildRef: TableInfo = read(connection, "BeFavoriteChildRef")
        if (!_infoBeFavoriteChildRef.equals(_existingBeFavoriteChildRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BeFavoriteChildRef(com.dordenix.garvelor.data.child.ref.BeFavoriteChildRef).
              | Expected:
              |""".trimMargin() + _infoBeFavoriteChildRef + """
              |
              | Found:
              |""".trimMargin() + _existingBeFavoriteChildRef)
        }
        // A single-column table: id is both the key and the whole row.
        val _columnsRecommendHistoryTopTitleBanner: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecommendHistoryTopTitleBanner.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecommendHistoryTopTitleBanner: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecommendHistoryTopTitleBanner: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRecommendHistoryTopTitleBanner.add(TableInfo.Index("index_RecommendHistoryTopTitleBanner_id", false, listOf("id"), listOf("ASC")))
        val _infoRecommendHistoryTopTitleBanner: TableInfo = TableInfo("RecommendHistoryTopTitleBanner",
            _columnsRecommendHistoryTopTitleBanner, _foreignKeysRecommendHistoryTopTitleBanner, _indicesRecommendHistoryTopTitleBanner)
        val _existingRecommendHistoryTopTitleBanner: TableInfo = read(connection, "RecommendHistoryTopTitleBanner")
        if (!_infoRecommendHistoryTopTitleBanner.equals(_existingRecommendHistoryTopTitleBanner)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RecommendHistoryTopTitleBanner(com.dordenix.garvelor.data.child.RecommendHistoryTopTitleBanner).
              | Expected:
              |""".trimMargin() + _infoRecommendHistoryTopTitleBanner + """
              |
              | Found:
              |""".trimMargin() + _existingRecommendHistoryTopTitleBanner)
        }
        // Both reference columns are expected as nullable (false). Adding NOT NULL to either in
        // the SQL would fail validation.
        val _columnsContactChildFailedRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // childId is INTEGER and nullable, with no foreign key expected, matching the empty set
        // built below.
        _columnsContactChildFailedRef.put("childId", TableInfo.Column("childId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactChildFailedRef.put("topTitleBannerId", TableInfo.Column("topTitleBannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactChildFailedRef.put("indexInResponse", TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContactChildFailedRef.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContactChildFailedRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesContactChildFailedRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesContactChildFailedRef.add(TableInfo.Index("index_ContactChildFailedRef_childId", false, listOf("childId"), listOf("ASC")))
        val _infoContactChildFailedRef: TableInfo = TableInfo("ContactChildFailedRef", _columnsContactChildFailedRef,
            _foreignKeysContactChildFailedRef, _indicesContactChildFailedRef)
        val _existingContactChildFailedRef: TableInfo = read(connection, "ContactChildFailedRef")
        if (!_infoContactChildFailedRef.equals(_existingContactChildFailedRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ContactChildFailedRef(com.dordenix.garvelor.data.child.ref.ContactChildFailedRef).
              | Expected:
              |""".trimMargin() + _infoContactChildFailedRef + """
              |
              | Found:
              |""".trimMargin() + _existingContactChildFailedRef)
        }
        // Single TEXT key plus a required count.
        val _columnsRalviNiaTopTitleBanner: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRalviNiaTopTitleBanner.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // count is not null with no default, so the SQL must not gain a DEFAULT on it without this
        // line changing too.
        _columnsRalviNiaTopTitleBanner.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRalviNiaTopTitleBanner: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRalviNiaTopTitleBanner: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRalviNiaTopTitleBanner.add(TableInfo.Index("index_RalviNiaTopTitleBanner_id", false, listOf("id"), listOf("ASC")))
        val _infoRalviNiaTopTitleBanner: TableInfo = TableInfo("RalviNiaTopTitleBanner", _columnsRalviNiaTopTitleBanner,
            _foreignKeysRalviNiaTopTitleBanner, _indicesRalviNiaTopTitleBanner)
        val _existingRalviNiaTopTitleBanner: TableInfo = read(connection, "RalviNiaTopTitleBanner")
        if (!_infoRalviNiaTopTitleBanner.equals(_existingRalviNiaTopTitleBanner)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RalviNiaTopTitleBanner(com.dordenix.garvelor.data.child.RalviNiaTopTitleBanner).
              | Expected:
              |""".trimMargin() + _infoRalviNiaTopTitleBanner + """
              |
              | Found:
              |""".trimMargin() + _existingRalviNiaTopTitleBanner)
        }
        // BlockChild is keyed by childId, which is also indexed separately.
        val _columnsBlockChild: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBlockChild.put("childId", TableInfo.Column("childId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Inside the map, from is plain text; only SQL needs the backticks. The expected default
        // is "0".
        _columnsBlockChild.put("from", TableInfo.Column("from", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockChild.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBlockChild: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBlockChild: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBlockChild.add(TableInfo.Index("index_BlockChild_childId", false, listOf("childId"), listOf("ASC")))
        val _infoBlockChild: TableInfo = TableInfo("BlockChild", _columnsBlockChild, _foreignKeysBlockChild, _indicesBlockChild)
        val _existingBlockChild: TableInfo = read(connection, "BlockChild")
        if (!_infoBlockChild.equals(_existingBlockChild)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BlockChild(com.dordenix.garvelor.data.child.BlockChild).
              | Expected:
              |""".trimMargin() + _infoBlockChild + """
              |
              | Found:
              |""".trimMargin() + _existingBlockChild)
        }
        // PhoneFeedback is keyed by childId, which also has its own index.
        val _columnsPhoneFeedback: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPhoneFeedback.put("childId", TableInfo.Column("childId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoneFeedback.put("type", TableInfo.Column("type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // show expects no default, so every insert must supply it, while type on the line above
        // falls back to "0".
        _columnsPhoneFeedback.put("show", TableInfo.Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoneFeedback.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPhoneFeedback: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPhoneFeedback: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPhoneFeedback.add(TableInfo.Index("index_PhoneFeedback_childId", false, listOf("childId"), listOf("ASC")))
        val _infoPhoneFeedback: TableInfo = TableInfo("PhoneFeedback", _columnsPhoneFeedback, _foreignKeysPhoneFeedback, _indicesPhoneFeedback)
        val _existingPhoneFeedback: TableInfo = read(connection, "PhoneFeedback")
        if (!_infoPhoneFeedback.equals(_existingPhoneFeedback)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PhoneFeedback(com.dordenix.garvelor.data.child.PhoneFeedback).
              | Expected:
              |""".trimMargin() + _infoPhoneFeedback + """
              |
              | Found:
              |""".trimMargin() + _existingPhoneFeedback)
        }
        // The three reference columns are checked as nullable INTEGERs.
        val _columnsSupremeItemRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSupremeItemRef.put("indexInResponse", TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSupremeItemRef.put("firstChildId", TableInfo.Column("firstChildId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSupremeItemRef.put("childId", TableInfo.Column("childId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSupremeItemRef.put("videoWrapperId", TableInfo.Column("videoWrapperId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSupremeItemRef.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSupremeItemRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSupremeItemRef: MutableSet<TableInfo.Index> = mutableSetOf()
        // Only childId has an expected index. firstChildId and videoWrapperId have none, so adding
        // an index on them in SQL without listing it here would fail the check.
        _indicesSupremeItemRef.add(TableInfo.Index("index_SupremeItemRef_childId", false, listOf("childId"), listOf("ASC")))
        val _infoSupremeItemRef: TableInfo = TableInfo("SupremeItemRef", _columnsSupremeItemRef, _foreignKeysSupremeItemRef, _indicesSupremeItemRef)
        val _existingSupremeItemRef: TableInfo = read(connection, "SupremeItemRef")
        if (!_infoSupremeItemRef.equals(_existingSupremeItemRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SupremeItemRef(com.dordenix.garvelor.data.supreme.ref.SupremeItemRef).
              | Expected:
              |""".trimMargin() + _infoSupremeItemRef + """
              |
              | Found:
              |""".trimMargin() + _existingSupremeItemRef)
        }
        // id is the key. The two TEXT columns are nullable with no default.
        val _columnsJalveNixWrapperItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsJalveNixWrapperItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJalveNixWrapperItem.put("matchMakerVideos", TableInfo.Column("matchMakerVideos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJalveNixWrapperItem.put("liveVideos", TableInfo.Column("liveVideos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysJalveNixWrapperItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesJalveNixWrapperItem: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesJalveNixWrapperItem.add(TableInfo.Index("index_JalveNixWrapperItem_id", false, listOf("id"), listOf("ASC")))
        val _infoJalveNixWrapperItem: TableInfo = TableInfo("JalveNixWrapperItem", _columnsJalveNixWrapperItem,
            _foreignKeysJalveNixWrapperItem, _indicesJalveNixWrapperItem)
        val _existingJalveNixWrapperItem: TableInfo = read(connection, "JalveNixWrapperItem")
        if (!_infoJalveNixWrapperItem.equals(_existingJalveNixWrapperItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |JalveNixWrapperItem(com.dordenix.garvelor.data.supreme.JalveNixWrapperItem).
              | Expected:
              |""".trimMargin() + _infoJalveNixWrapperItem + """
              |
              | Found:
              |""".trimMargin() + _existingJalveNixWrapperItem)
        }
        // IMSession has a single index, on toId.
        val _columnsIMSession: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIMSession.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("lastMsg", TableInfo.Column("lastMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("lastMsgTime", TableInfo.Column("lastMsgTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("simpleInfo", TableInfo.Column("simpleInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // toId has key position 1 even though it is the sixth column put into the map.
        _columnsIMSession.put("toId", TableInfo.Column("toId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // toChildId is not null but not part of the key, so sessions are told apart by toId alone.
        _columnsIMSession.put("toChildId", TableInfo.Column("toChildId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("unReadCount", TableInfo.Column("unReadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("sessionType", TableInfo.Column("sessionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // vipLevel, imBlocked and passiveImBlocked all expect default "0".
        _columnsIMSession.put("vipLevel", TableInfo.Column("vipLevel", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("imBlocked", TableInfo.Column("imBlocked", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("passiveImBlocked", TableInfo.Column("passiveImBlocked", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("normalAvatar", TableInfo.Column("normalAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("userNameInfo", TableInfo.Column("userNameInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("vipIconLevel", TableInfo.Column("vipIconLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("sessionLocked", TableInfo.Column("sessionLocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIMSession.put("appExt", TableInfo.Column("appExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIMSession: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIMSession: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesIMSession.add(TableInfo.Index("index_IMSession_toId", false, listOf("toId"), listOf("ASC")))
        val _infoIMSession: TableInfo = TableInfo("IMSession", _columnsIMSession, _foreignKeysIMSession, _indicesIMSession)
        val _existingIMSession: TableInfo = read(connection, "IMSession")
        if (!_infoIMSession.equals(_existingIMSession)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |IMSession(com.dordenix.garvelor.data.im.IMSession).
              | Expected:
              |""".trimMargin() + _infoIMSession + """
              |
              | Found:
              |""".trimMargin() + _existingIMSession)
        }
        // Same expectations as ContactChildFailedRef: nullable childId and topTitleBannerId, and a
        // childId index.
        val _columnsSupremeFirstRecommendChildRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSupremeFirstRecommendChildRef.put("childId", TableInfo.Column("childId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSupremeFirstRecommendChildRef.put("topTitleBannerId", TableInfo.Column("topTitleBannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSupremeFirstRecommendChildRef.put("indexInResponse", TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSupremeFirstRecommendChildRef.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSupremeFirstRecommendChildRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSupremeFirstRecommendChildRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSupremeFirstRecommendChildRef.add(TableInfo.Index("index_SupremeFirstRecommendChildRef_childId", false, listOf("childId"), listOf("ASC")))
        val _infoSupremeFirstRecommendChildRef: TableInfo = TableInfo("SupremeFirstRecommendChildRef", _columnsSupremeFirstRecommendChildRef,
            _foreignKeysSupremeFirstRecommendChildRef, _indicesSupremeFirstRecommendChildRef)
        val _existingSupremeFirstRecommendChildRef: TableInfo = read(connection, "SupremeFirstRecommendChildRef")
        if (!_infoSupremeFirstRecommendChildRef.equals(_existingSupremeFirstRecommendChildRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SupremeFirstRecommendChildRef(com.dordenix.garvelor.data.child.ref.SupremeFirstRecommendChildRef).
              | Expected:
              |""".trimMargin() + _infoSupremeFirstRecommendChildRef + """
              |
              | Found:
              |""".trimMargin() + _existingSupremeFirstRecommendChildRef)
        }
        // Only id is required; the other three columns have defaults.
        val _columnsSupremeFirstRecommendTitleBanner: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSupremeFirstRecommendTitleBanner.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // contact, turn and count each expect default "0". Removing a DEFAULT in SQL would fail
        // here.
        _columnsSupremeFirstRecommendTitleBanner.put("contact", TableInfo.Column("contact", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSupremeFirstRecommendTitleBanner.put("turn", TableInfo.Column("turn", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSupremeFirstRecommendTitleBanner.put("count", TableInfo.Column("count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSupremeFirstRecommendTitleBanner: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSupremeFirstRecommendTitleBanner: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSupremeFirstRecommendTitleBanner.add(TableInfo.Index("index_SupremeFirstRecommendTitleBanner_id", false, listOf("id"), listOf("ASC")))
        val _infoSupremeFirstRecommendTitleBanner: TableInfo = TableInfo("SupremeFirstRecommendTitleBanner",
            _columnsSupremeFirstRecommendTitleBanner, _foreignKeysSupremeFirstRecommendTitleBanner, _indicesSupremeFirstRecommendTitleBanner)
        val _existingSupremeFirstRecommendTitleBanner: TableInfo = read(connection, "SupremeFirstRecommendTitleBanner")
        if (!_infoSupremeFirstRecommendTitleBanner.equals(_existingSupremeFirstRecommendTitleBanner)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SupremeFirstRecommendTitleBanner(com.dordenix.garvelor.data.child.SupremeFirstRecommendTitleBanner).
              | Expected:
              |""".trimMargin() + _infoSupremeFirstRecommendTitleBanner + """
              |
              | Found:
              |""".trimMargin() + _existingSupremeFirstRecommendTitleBanner)
        }
        // Same columns as FavoriteChildRef, except for the time column.
        val _columnsVisitChildRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVisitChildRef.put("childId", TableInfo.Column("childId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVisitChildRef.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVisitChildRef.put("indexInResponse", TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVisitChildRef.put("visitTime", TableInfo.Column("visitTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // isUnread is not null with no default, as in BeFavoriteChildRef.
        _columnsVisitChildRef.put("isUnread", TableInfo.Column("isUnread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVisitChildRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVisitChildRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesVisitChildRef.add(TableInfo.Index("index_VisitChildRef_childId", false, listOf("childId"), listOf("ASC")))
        val _infoVisitChildRef: TableInfo = TableInfo("VisitChildRef", _columnsVisitChildRef, _foreignKeysVisitChildRef, _indicesVisitChildRef)
        val _existingVisitChildRef: TableInfo = read(connection, "VisitChildRef")
        if (!_infoVisitChildRef.equals(_existingVisitChildRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |VisitChildRef(com.dordenix.garvelor.data.child.ref.VisitChildRef).
              | Expected:
              |""".trimMargin() + _infoVisitChildRef + """
              |
              | Found:
              |""".trimMargin() + _existingVisitChildRef)
        }
        // The expected foreign key set for HomeChildRefV2 stays empty because the table itself
        // references nothing. The eight foreign keys pointing at it are checked under the tables
        // that declare them.
        val _columnsHomeChildV2: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHomeChildV2.put("homeIconEntrance", TableInfo.Column("homeIconEntrance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("todayChildBannerId", TableInfo.Column("todayChildBannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("todayChildId", TableInfo.Column("todayChildId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("guideBanner", TableInfo.Column("guideBanner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("tomorrowInfoId", TableInfo.Column("tomorrowInfoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("lockedChildBannerId", TableInfo.Column("lockedChildBannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("lockedChildId", TableInfo.Column("lockedChildId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("historyChildBannerId", TableInfo.Column("historyChildBannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("historyChildId", TableInfo.Column("historyChildId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("wantContactChildBannerId", TableInfo.Column("wantContactChildBannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("wantContactChildId", TableInfo.Column("wantContactChildId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("supremePriorityChildBannerId", TableInfo.Column("supremePriorityChildBannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("supremePriorityChildId", TableInfo.Column("supremePriorityChildId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("pyqRecommendBanner", TableInfo.Column("pyqRecommendBanner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // recommendTime is the only column of HomeChildRefV2 with a default, and the only not-null
        // column apart from id and indexInResponse.
        _columnsHomeChildV2.put("recommendTime", TableInfo.Column("recommendTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("recommendCardIndexNo", TableInfo.Column("recommendCardIndexNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("supremePlusChildBannerId", TableInfo.Column("supremePlusChildBannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("supremePlusChildId", TableInfo.Column("supremePlusChildId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // id is the single key column at position 1. The id columns above it are nullable with
        // position 0.
        _columnsHomeChildV2.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeChildV2.put("indexInResponse", TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty, since HomeChildRefV2 declares no foreign keys.
        val _foreignKeysHomeChildV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHomeChildV2: MutableSet<TableInfo.Index> = mutableSetOf()
        // Eight unique indices, each with true as the second argument. Losing any of them in a
        // migration fails this check, and it also leaves the dependent table's foreign key without
        // a unique target.
        _indicesHomeChildV2.add(TableInfo.Index("index_HomeChildRefV2_todayChildBannerId", true, listOf("todayChildBannerId"), listOf("ASC")))
        _indicesHomeChildV2.add(TableInfo.Index("index_HomeChildRefV2_guideBanner", true, listOf("guideBanner"), listOf("ASC")))
        _indicesHomeChildV2.add(TableInfo.Index("index_HomeChildRefV2_supremePriorityChildBannerId", true,
            listOf("supremePriorityChildBannerId"), listOf("ASC")))
        _indicesHomeChildV2.add(TableInfo.Index("index_HomeChildRefV2_lockedChildBannerId", true, listOf("lockedChildBannerId"), listOf("ASC")))
        _indicesHomeChildV2.add(TableInfo.Index("index_HomeChildRefV2_historyChildBannerId", true, listOf("historyChildBannerId"), listOf("ASC")))
        _indicesHomeChildV2.add(TableInfo.Index("index_HomeChildRefV2_tomorrowInfoId", true, listOf("tomorrowInfoId"), listOf("ASC")))
        _indicesHomeChildV2.add(TableInfo.Index("index_HomeChildRefV2_pyqRecommendBanner", true, listOf("pyqRecommendBanner"), listOf("ASC")))
        _indicesHomeChildV2.add(TableInfo.Index("index_HomeChildRefV2_supremePlusChildBannerId", true, listOf("supremePlusChildBannerId"),
            listOf("ASC")))
        val _infoHomeChildV2: TableInfo = TableInfo("HomeChildRefV2", _columnsHomeChildV2, _foreignKeysHomeChildV2, _indicesHomeChildV2)
        val _existingHomeChildV2: TableInfo = read(connection, "HomeChildRefV2")
        if (!_infoHomeChildV2.equals(_existingHomeChildV2)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HomeChildRefV2(com.dordenix.garvelor.data.child.ref.HomeChildRefV2).
              | Expected:
              |""".trimMargin() + _infoHomeChildV2 + """
              |
              | Found:
              |""".trimMargin() + _existingHomeChildV2)
        }
        // HomeTodayBannerV2 is the first of the eight tables that depend on HomeChildRefV2.
        val _columnsHomeTodayBannerV2: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHomeTodayBannerV2.put("bannerId", TableInfo.Column("bannerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTodayBannerV2.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTodayBannerV2.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTodayBannerV2.put("recommendTime", TableInfo.Column("recommendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTodayBannerV2.put("threeMoreCount", TableInfo.Column("threeMoreCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHomeTodayBannerV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are: referenced table, ON DELETE action, ON UPDATE action, local
        // columns, and referenced columns. The two column lists pair up by position, so bannerId
        // here matches todayChildBannerId there. The DEFERRABLE INITIALLY DEFERRED clause is not
        // part of this description, so it is not checked.
        _foreignKeysHomeTodayBannerV2.add(TableInfo.ForeignKey("HomeChildRefV2", "CASCADE", "NO ACTION", listOf("bannerId"),
            listOf("todayChildBannerId")))
        val _indicesHomeTodayBannerV2: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHomeTodayBannerV2.add(TableInfo.Index("index_HomeTodayBannerV2_bannerId", false, listOf("bannerId"), listOf("ASC")))
        val _infoHomeTodayBannerV2: TableInfo = TableInfo("HomeTodayBannerV2", _columnsHomeTodayBannerV2, _foreignKeysHomeTodayBannerV2,
            _indicesHomeTodayBannerV2)
        val _existingHomeTodayBannerV2: TableInfo = read(connection, "HomeTodayBannerV2")
        if (!_infoHomeTodayBannerV2.equals(_existingHomeTodayBannerV2)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HomeTodayBannerV2(com.dordenix.garvelor.data.child.HomeTodayBannerV2).
              | Expected:
              |""".trimMargin() + _infoHomeTodayBannerV2 + """
              |
              | Found:
              |""".trimMargin() + _existingHomeTodayBannerV2)
        }
        // HomeGuideBannerV2 uses id as the column holding the reference.
        val _columnsHomeGuideBannerV2: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHomeGuideBannerV2.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeGuideBannerV2.put("bannerClassify", TableInfo.Column("bannerClassify", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeGuideBannerV2.put("bannerType", TableInfo.Column("bannerType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeGuideBannerV2.put("buttonText", TableInfo.Column("buttonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeGuideBannerV2.put("desc", TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeGuideBannerV2.put("height", TableInfo.Column("height", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeGuideBannerV2.put("width", TableInfo.Column("width", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeGuideBannerV2.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeGuideBannerV2.put("jumpUrl", TableInfo.Column("jumpUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeGuideBannerV2.put("specificType", TableInfo.Column("specificType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHomeGuideBannerV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Here the local column is id, not bannerId, pointing at guideBanner with CASCADE on
        // delete and NO ACTION on update.
        _foreignKeysHomeGuideBannerV2.add(TableInfo.ForeignKey("HomeChildRefV2", "CASCADE", "NO ACTION", listOf("id"), listOf("guideBanner")))
        val _indicesHomeGuideBannerV2: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHomeGuideBannerV2.add(TableInfo.Index("index_HomeGuideBannerV2_id", false, listOf("id"), listOf("ASC")))
        val _infoHomeGuideBannerV2: TableInfo = TableInfo("HomeGuideBannerV2", _columnsHomeGuideBannerV2, _foreignKeysHomeGuideBannerV2,
            _indicesHomeGuideBannerV2)
        val _existingHomeGuideBannerV2: TableInfo = read(connection, "HomeGuideBannerV2")
        if (!_infoHomeGuideBannerV2.equals(_existingHomeGuideBannerV2)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HomeGuideBannerV2(com.dordenix.garvelor.data.child.HomeGuideBannerV2).
              | Expected:
              |""".trimMargin() + _infoHomeGuideBannerV2 + """
              |
              | Found:
              |""".trimMargin() + _existingHomeGuideBannerV2)
        }
        // HomeFirstRecommendInfoV2 is keyed by bannerId, which is also its foreign key column.
        val _columnsHomeFirstRecommendInfoV2: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHomeFirstRecommendInfoV2.put("bannerId", TableInfo.Column("bannerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeFirstRecommendInfoV2.put("childId", TableInfo.Column("childId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // Not null with default "0", like childId on the line above.
        _columnsHomeFirstRecommendInfoV2.put("supremePrioritySeen", TableInfo.Column("supremePrioritySeen", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeFirstRecommendInfoV2.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHomeFirstRecommendInfoV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Targets supremePriorityChildBannerId. The name of this table alone does not tell which
        // parent column it uses.
        _foreignKeysHomeFirstRecommendInfoV2.add(TableInfo.ForeignKey("HomeChildRefV2", "CASCADE", "NO ACTION", listOf("bannerId"),
            listOf("supremePriorityChildBannerId")))
        val _indicesHomeFirstRecommendInfoV2: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHomeFirstRecommendInfoV2.add(TableInfo.Index("index_HomeFirstRecommendInfoV2_bannerId", false, listOf("bannerId"), listOf("ASC")))
        val _infoHomeFirstRecommendInfoV2: TableInfo = TableInfo("HomeFirstRecommendInfoV2", _columnsHomeFirstRecommendInfoV2,
            _foreignKeysHomeFirstRecommendInfoV2, _indicesHomeFirstRecommendInfoV2)
        val _existingHomeFirstRecommendInfoV2: TableInfo = read(connection, "HomeFirstRecommendInfoV2")
        if (!_infoHomeFirstRecommendInfoV2.equals(_existingHomeFirstRecommendInfoV2)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HomeFirstRecommendInfoV2(com.dordenix.garvelor.data.child.HomeFirstRecommendInfoV2).
              | Expected:
              |""".trimMargin() + _infoHomeFirstRecommendInfoV2 + """
              |
              | Found:
              |""".trimMargin() + _existingHomeFirstRecommendInfoV2)
        }
        // HomeLockChildInfoV2 follows the same key and foreign key layout.
        val _columnsHomeLockChildInfoV2: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHomeLockChildInfoV2.put("bannerId", TableInfo.Column("bannerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeLockChildInfoV2.put("lockCount", TableInfo.Column("lockCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeLockChildInfoV2.put("lockedListTitle", TableInfo.Column("lockedListTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeLockChildInfoV2.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHomeLockChildInfoV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Targets lockedChildBannerId with the same CASCADE and NO ACTION pair.
        _foreignKeysHomeLockChildInfoV2.add(TableInfo.ForeignKey("HomeChildRefV2", "CASCADE", "NO ACTION", listOf("bannerId"),
            listOf("lockedChildBannerId")))
        val _indicesHomeLockChildInfoV2: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHomeLockChildInfoV2.add(TableInfo.Index("index_HomeLockChildInfoV2_bannerId", false, listOf("bannerId"), listOf("ASC")))
        val _infoHomeLockChildInfoV2: TableInfo = TableInfo("HomeLockChildInfoV2", _columnsHomeLockChildInfoV2, _foreignKeysHomeLockChildInfoV2,
            _indicesHomeLockChildInfoV2)
        val _existingHomeLockChildInfoV2: TableInfo = read(connection, "HomeLockChildInfoV2")
        if (!_infoHomeLockChildInfoV2.equals(_existingHomeLockChildInfoV2)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HomeLockChildInfoV2(com.dordenix.garvelor.data.child.HomeLockChildInfoV2).
              | Expected:
              |""".trimMargin() + _infoHomeLockChildInfoV2 + """
              |
              | Found:
              |""".trimMargin() + _existingHomeLockChildInfoV2)
        }
        // The smallest dependent table: a key and a count with default "0".
        val _columnsHomeHistoryInfoV2: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHomeHistoryInfoV2.put("bannerId", TableInfo.Column("bannerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeHistoryInfoV2.put("count", TableInfo.Column("count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHomeHistoryInfoV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Targets historyChildBannerId.
        _foreignKeysHomeHistoryInfoV2.add(TableInfo.ForeignKey("HomeChildRefV2", "CASCADE", "NO ACTION", listOf("bannerId"),
            listOf("historyChildBannerId")))
        val _indicesHomeHistoryInfoV2: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHomeHistoryInfoV2.add(TableInfo.Index("index_HomeHistoryInfoV2_bannerId", false, listOf("bannerId"), listOf("ASC")))
        val _infoHomeHistoryInfoV2: TableInfo = TableInfo("HomeHistoryInfoV2", _columnsHomeHistoryInfoV2, _foreignKeysHomeHistoryInfoV2,
            _indicesHomeHistoryInfoV2)
        val _existingHomeHistoryInfoV2: TableInfo = read(connection, "HomeHistoryInfoV2")
        if (!_infoHomeHistoryInfoV2.equals(_existingHomeHistoryInfoV2)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HomeHistoryInfoV2(com.dordenix.garvelor.data.child.HomeHistoryInfoV2).
              | Expected:
              |""".trimMargin() + _infoHomeHistoryInfoV2 + """
              |
              | Found:
              |""".trimMargin() + _existingHomeHistoryInfoV2)
        }
        // HomeTomorrowDataV2 is keyed by id.
        val _columnsHomeTomorrowDataV2: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHomeTomorrowDataV2.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTomorrowDataV2.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTomorrowDataV2.put("list", TableInfo.Column("list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeTomorrowDataV2.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHomeTomorrowDataV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // id points at tomorrowInfoId. Deleting the HomeChildRefV2 row that holds that value
        // removes this row.
        _foreignKeysHomeTomorrowDataV2.add(TableInfo.ForeignKey("HomeChildRefV2", "CASCADE", "NO ACTION", listOf("id"), listOf("tomorrowInfoId")))
        val _indicesHomeTomorrowDataV2: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHomeTomorrowDataV2.add(TableInfo.Index("index_HomeTomorrowDataV2_id", false, listOf("id"), listOf("ASC")))
        val _infoHomeTomorrowDataV2: TableInfo = TableInfo("HomeTomorrowDataV2", _columnsHomeTomorrowDataV2, _foreignKeysHomeTomorrowDataV2,
            _indicesHomeTomorrowDataV2)
        val _existingHomeTomorrowDataV2: TableInfo = read(connection, "HomeTomorrowDataV2")
        if (!_infoHomeTomorrowDataV2.equals(_existingHomeTomorrowDataV2)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HomeTomorrowDataV2(com.dordenix.garvelor.data.child.HomeTomorrowDataV2).
              | Expected:
              |""".trimMargin() + _infoHomeTomorrowDataV2 + """
              |
              | Found:
              |""".trimMargin() + _existingHomeTomorrowDataV2)
        }
        // ChildAppend's key column is also its foreign key column.
        val _columnsChildAppend: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChildAppend.put("childId", TableInfo.Column("childId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChildAppend.put("threeMoreLockedBtnTitle", TableInfo.Column("threeMoreLockedBtnTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChildAppend.put("historyLockedBtnTitle", TableInfo.Column("historyLockedBtnTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChildAppend.put("firstRecommendBtnTitle", TableInfo.Column("firstRecommendBtnTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // visitsTotal is nullable yet defaults to "0". searchDemandLoginCurrent below follows the
        // same pattern.
        _columnsChildAppend.put("visitsTotal", TableInfo.Column("visitsTotal", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChildAppend.put("homeRecallId", TableInfo.Column("homeRecallId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChildAppend.put("searchDemandLoginCurrent", TableInfo.Column("searchDemandLoginCurrent", "INTEGER", false, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChildAppend.put("homeAiHitExtra", TableInfo.Column("homeAiHitExtra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChildAppend.put("supremePlusBtnTitle", TableInfo.Column("supremePlusBtnTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // isLastChild is the one not-null column besides the key, with default "0".
        _columnsChildAppend.put("isLastChild", TableInfo.Column("isLastChild", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChildAppend.put("ifTop", TableInfo.Column("ifTop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChildAppend: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The only foreign key whose target is Child. The local and referenced column are both
        // named childId.
        _foreignKeysChildAppend.add(TableInfo.ForeignKey("Child", "CASCADE", "NO ACTION", listOf("childId"), listOf("childId")))
        val _indicesChildAppend: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesChildAppend.add(TableInfo.Index("index_ChildAppend_childId", false, listOf("childId"), listOf("ASC")))
        val _infoChildAppend: TableInfo = TableInfo("ChildAppend", _columnsChildAppend, _foreignKeysChildAppend, _indicesChildAppend)
        val _existingChildAppend: TableInfo = read(connection, "ChildAppend")
        if (!_infoChildAppend.equals(_existingChildAppend)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ChildAppend(com.dordenix.garvelor.data.child.ChildAppend).
              | Expected:
              |""".trimMargin() + _infoChildAppend + """
              |
              | Found:
              |""".trimMargin() + _existingChildAppend)
        }
        // SearchDemandResultTag is keyed by a TEXT id.
        val _columnsSearchDemandResultTag: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchDemandResultTag.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchDemandResultTag.put("conditionV2", TableInfo.Column("conditionV2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchDemandResultTag.put("allowUpdate", TableInfo.Column("allowUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchDemandResultTag.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchDemandResultTag: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Targets bannerId of SearchDemandHistoryRefV2 rather than a HomeChildRefV2 column, with
        // the same CASCADE and NO ACTION pair.
        _foreignKeysSearchDemandResultTag.add(TableInfo.ForeignKey("SearchDemandHistoryRefV2", "CASCADE", "NO ACTION", listOf("id"),
            listOf("bannerId")))
        val _indicesSearchDemandResultTag: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearchDemandResultTag.add(TableInfo.Index("index_SearchDemandResultTag_id", false, listOf("id"), listOf("ASC")))
        val _infoSearchDemandResultTag: TableInfo = TableInfo("SearchDemandResultTag", _columnsSearchDemandResultTag,
            _foreignKeysSearchDemandResultTag, _indicesSearchDemandResultTag)
        val _existingSearchDemandResultTag: TableInfo = read(connection, "SearchDemandResultTag")
        if (!_infoSearchDemandResultTag.equals(_existingSearchDemandResultTag)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SearchDemandResultTag(com.dordenix.garvelor.data.child.SearchDemandResultTag).
              | Expected:
              |""".trimMargin() + _infoSearchDemandResultTag + """
              |
              | Found:
              |""".trimMargin() + _existingSearchDemandResultTag)
        }
        // bannerId and childId are nullable, and id is the AUTOINCREMENT key.
        val _columnsSearchDemandHistoryRefV2: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchDemandHistoryRefV2.put("bannerId", TableInfo.Column("bannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchDemandHistoryRefV2.put("childId", TableInfo.Column("childId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchDemandHistoryRefV2.put("indexInResponse", TableInfo.Column("indexInResponse", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchDemandHistoryRefV2.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchDemandHistoryRefV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearchDemandHistoryRefV2: MutableSet<TableInfo.Index> = mutableSetOf()
        // The unique flag is true. That index is what SearchDemandResultTag's foreign key relies
        // on.
        _indicesSearchDemandHistoryRefV2.add(TableInfo.Index("index_SearchDemandHistoryRefV2_bannerId", true, listOf("bannerId"), listOf("ASC")))
        val _infoSearchDemandHistoryRefV2: TableInfo = TableInfo("SearchDemandHistoryRefV2", _columnsSearchDemandHistoryRefV2,
            _foreignKeysSearchDemandHistoryRefV2, _indicesSearchDemandHistoryRefV2)
        val _existingSearchDemandHistoryRefV2: TableInfo = read(connection, "SearchDemandHistoryRefV2")
        if (!_infoSearchDemandHistoryRefV2.equals(_existingSearchDemandHistoryRefV2)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SearchDemandHistoryRefV2(com.dordenix.garvelor.data.child.ref.SearchDemandHistoryRefV2).
              | Expected:
              |""".trimMargin() + _infoSearchDemandHistoryRefV2 + """
              |
              | Found:
              |""".trimMargin() + _existingSearchDemandHistoryRefV2)
        }
        // Same expectations as SearchDemandHistoryRefV2.
        val _columnsHistoryChildRefV2: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHistoryChildRefV2.put("bannerId", TableInfo.Column("bannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryChildRefV2.put("childId", TableInfo.Column("childId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryChildRefV2.put("indexInResponse", TableInfo.Column("indexInResponse", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryChildRefV2.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistoryChildRefV2: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistoryChildRefV2: MutableSet<TableInfo.Index> = mutableSetOf()
        // A unique bannerId index as well, although no foreign key in this schema targets
        // HistoryChildRefV2.
        _indicesHistoryChildRefV2.add(TableInfo.Index("index_HistoryChildRefV2_bannerId", true, listOf("bannerId"), listOf("ASC")))
        val _infoHistoryChildRefV2: TableInfo = TableInfo("HistoryChildRefV2", _columnsHistoryChildRefV2, _foreignKeysHistoryChildRefV2,
            _indicesHistoryChildRefV2)
        val _existingHistoryChildRefV2: TableInfo = read(connection, "HistoryChildRefV2")
        if (!_infoHistoryChildRefV2.equals(_existingHistoryChildRefV2)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HistoryChildRefV2(com.dordenix.garvelor.data.child.ref.HistoryChildRefV2).
              | Expected:
              |""".trimMargin() + _infoHistoryChildRefV2 + """
              |
              | Found:
              |""".trimMargin() + _existingHistoryChildRefV2)
        }
        // HomePyqBannerRef is keyed by bannerId.
        val _columnsHomePyqBannerRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHomePyqBannerRef.put("bannerId", TableInfo.Column("bannerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomePyqBannerRef.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomePyqBannerRef.put("childId", TableInfo.Column("childId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHomePyqBannerRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Targets pyqRecommendBanner.
        _foreignKeysHomePyqBannerRef.add(TableInfo.ForeignKey("HomeChildRefV2", "CASCADE", "NO ACTION", listOf("bannerId"),
            listOf("pyqRecommendBanner")))
        val _indicesHomePyqBannerRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHomePyqBannerRef.add(TableInfo.Index("index_HomePyqBannerRef_bannerId", false, listOf("bannerId"), listOf("ASC")))
        val _infoHomePyqBannerRef: TableInfo = TableInfo("HomePyqBannerRef", _columnsHomePyqBannerRef, _foreignKeysHomePyqBannerRef,
            _indicesHomePyqBannerRef)
        val _existingHomePyqBannerRef: TableInfo = read(connection, "HomePyqBannerRef")
        if (!_infoHomePyqBannerRef.equals(_existingHomePyqBannerRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HomePyqBannerRef(com.dordenix.garvelor.data.child.HomePyqBannerRef).
              | Expected:
              |""".trimMargin() + _infoHomePyqBannerRef + """
              |
              | Found:
              |""".trimMargin() + _existingHomePyqBannerRef)
        }
        // HomeSupremePlusBannerRef is keyed by bannerId.
        val _columnsHomeSupremePlusBannerRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHomeSupremePlusBannerRef.put("bannerId", TableInfo.Column("bannerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeSupremePlusBannerRef.put("childId", TableInfo.Column("childId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeSupremePlusBannerRef.put("childCount", TableInfo.Column("childCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHomeSupremePlusBannerRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Targets supremePlusChildBannerId, the last of the eight unique columns of
        // HomeChildRefV2.
        _foreignKeysHomeSupremePlusBannerRef.add(TableInfo.ForeignKey("HomeChildRefV2", "CASCADE", "NO ACTION", listOf("bannerId"),
            listOf("supremePlusChildBannerId")))
        val _indicesHomeSupremePlusBannerRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHomeSupremePlusBannerRef.add(TableInfo.Index("index_HomeSupremePlusBannerRef_bannerId", false, listOf("bannerId"), listOf("ASC")))
        val _infoHomeSupremePlusBannerRef: TableInfo = TableInfo("HomeSupremePlusBannerRef", _columnsHomeSupremePlusBannerRef,
            _foreignKeysHomeSupremePlusBannerRef, _indicesHomeSupremePlusBannerRef)
        val _existingHomeSupremePlusBannerRef: TableInfo = read(connection, "HomeSupremePlusBannerRef")
        if (!_infoHomeSupremePlusBannerRef.equals(_existingHomeSupremePlusBannerRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HomeSupremePlusBannerRef(com.dordenix.garvelor.data.child.HomeSupremePlusBannerRef).
              | Expected:
              |""".trimMargin() + _infoHomeSupremePlusBannerRef + """
              |
              | Found:
              |""".trimMargin() + _existingHomeSupremePlusBannerRef)
        }
        // All three data columns are nullable. Only indexInResponse and id are not null.
        val _columnsNewUserChildRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNewUserChildRef.put("childId", TableInfo.Column("childId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewUserChildRef.put("newUserTimeBanner", TableInfo.Column("newUserTimeBanner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewUserChildRef.put("recommendCount", TableInfo.Column("recommendCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewUserChildRef.put("indexInResponse", TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewUserChildRef.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNewUserChildRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNewUserChildRef: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNewUserChildRef.add(TableInfo.Index("index_NewUserChildRef_childId", false, listOf("childId"), listOf("ASC")))
        val _infoNewUserChildRef: TableInfo = TableInfo("NewUserChildRef", _columnsNewUserChildRef, _foreignKeysNewUserChildRef,
            _indicesNewUserChildRef)
        val _existingNewUserChildRef: TableInfo = read(connection, "NewUserChildRef")
        if (!_infoNewUserChildRef.equals(_existingNewUserChildRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |NewUserChildRef(com.dordenix.garvelor.data.child.ref.NewUserChildRef).
              | Expected:
              |""".trimMargin() + _infoNewUserChildRef + """
              |
              | Found:
              |""".trimMargin() + _existingNewUserChildRef)
        }
        // Reached only when every one of the 33 tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // The anonymous delegate has no fields of its own. Everything it needs comes in through the
    // connection passed to each call.
    return _openDelegate
  }

  /**
   * InvalidationTracker watches the tables named here, so a write to any of them notifies
   * observers of that table.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no FTS table exists here. Entries would map an FTS table to its content table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty because the database defines no views.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The names must match the SQL table names exactly. A table created in createAllTables but
    // left out here could change without any observer hearing of it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Child", "Banner", "ChildRemoteKey",
        "FavoriteChildRef", "ContactChildRef", "Parent", "SelfChild", "BeFavoriteChildRef", "RecommendHistoryTopTitleBanner",
        "ContactChildFailedRef", "RalviNiaTopTitleBanner", "BlockChild", "PhoneFeedback", "SupremeItemRef",
        "JalveNixWrapperItem", "IMSession", "SupremeFirstRecommendChildRef", "SupremeFirstRecommendTitleBanner", "VisitChildRef",
        "HomeChildRefV2", "HomeTodayBannerV2", "HomeGuideBannerV2", "HomeFirstRecommendInfoV2", "HomeLockChildInfoV2", "HomeHistoryInfoV2",
        "HomeTomorrowDataV2", "ChildAppend", "SearchDemandResultTag", "SearchDemandHistoryRefV2", "HistoryChildRefV2", "HomePyqBannerRef",
        "HomeSupremePlusBannerRef", "NewUserChildRef")
  }

  /**
   * Deletes every row from the 33 tables but keeps the tables and room_master_table.
   */
  public override fun clearAllTables() {
    // The true argument tells performClear that this schema has foreign keys, so it handles them
    // while emptying the tables in this order. Child comes before ChildAppend, and HomeChildRefV2
    // before its eight dependent tables.
    super.performClear(true, "Child", "Banner", "ChildRemoteKey", "FavoriteChildRef", "ContactChildRef", "Parent", "SelfChild", "BeFavoriteChildRef", "RecommendHistoryTopTitleBanner", "ContactChildFailedRef", "RalviNiaTopTitleBanner", "BlockChild", "PhoneFeedback", "SupremeItemRef", "JalveNixWrapperItem", "IMSession", "SupremeFirstRecommendChildRef", "SupremeFirstRecommendTitleBanner", "VisitChildRef", "HomeChildRefV2", "HomeTodayBannerV2", "HomeGuideBannerV2", "HomeFirstRecommendInfoV2", "HomeLockChildInfoV2", "HomeHistoryInfoV2", "HomeTomorrowDataV2", "ChildAppend", "SearchDemandResultTag", "SearchDemandHistoryRefV2", "HistoryChildRefV2", "HomePyqBannerRef", "HomeSupremePlusBannerRef", "NewUserChildRef")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, via that
   * implementation's companion. Room uses the map to check that every required converter is
   * available when the database is built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // One entry per DAO, five in all, keyed by the interface rather than the implementation class.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ChildDao::class, ChildDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(ChildRemoteKeyDao::class, ChildRemoteKeyDao2.Companion.getRequiredConverters())
    _typeConvertersMap.put(ParentDao::class, ParentDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(IMSessionDao::class, IMSessionDaoImpl.Companion.getRequiredConverters())
    // MomentsChildDao is listed like the other four, so its converters are part of the same check.
    _typeConvertersMap.put(MomentsChildDao::class, MomentsChildDaoImpl.Companion.getRequiredConverters())
    // A DAO missing from this map would have its converters go unchecked.
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so Room has no AutoMigrationSpec instance to supply and the map given to
   * createAutoMigrations carries nothing needed.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns the migration objects Room chains to move an older file up to version 56. The
   * autoMigrationSpecs argument is not read. Room looks up each step by the start and end version
   * the object itself reports, so neither list order nor class name decides which step runs.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // A fresh list on every call. Each entry below is a newly constructed object.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // Each object carries its own from and to versions. A file can only be upgraded if the steps
    // connect its stored version to 56.
    _autoMigrations.add(Migration1To2())
    _autoMigrations.add(Migration2To3())
    _autoMigrations.add(Migration3To4())
    _autoMigrations.add(Migration4To5())
    _autoMigrations.add(Migration5To6())
    _autoMigrations.add(Migration6To7())
    _autoMigrations.add(Migration7To8())
    _autoMigrations.add(SchemaMigration08())
    _autoMigrations.add(SchemaMigration09())
    _autoMigrations.add(SchemaMigration10())
    _autoMigrations.add(SchemaMigration11())
    _autoMigrations.add(ChildVipFieldsMigration12To13())
    _autoMigrations.add(SpringFestivalMigration13To14())
    _autoMigrations.add(Migration14To15())
    _autoMigrations.add(Migration15To16())
    _autoMigrations.add(Migration16To17())
    _autoMigrations.add(Migration17To18())
    _autoMigrations.add(Migration18To19())
    _autoMigrations.add(Migration19To20())
    _autoMigrations.add(Migration20To21())
    _autoMigrations.add(Migration21To22())
    _autoMigrations.add(Migration22To23())
    _autoMigrations.add(Migration23To24())
    _autoMigrations.add(Migration24To25())
    _autoMigrations.add(Migration25To26())
    _autoMigrations.add(Migration26To27())
    _autoMigrations.add(Migration27To28())
    _autoMigrations.add(Migration28To29())
    _autoMigrations.add(Migration29To30())
    _autoMigrations.add(Migration30To31())
    _autoMigrations.add(Migration31To32())
    _autoMigrations.add(Migration32To33())
    _autoMigrations.add(Migration33To34())
    _autoMigrations.add(SchemaMigration34())
    _autoMigrations.add(SchemaMigration35())
    _autoMigrations.add(HomeBannerMigration36To37())
    _autoMigrations.add(ImBlockedMigration37To38())
    _autoMigrations.add(Migration38To39())
    _autoMigrations.add(Migration39To40())
    _autoMigrations.add(Migration40To41())
    _autoMigrations.add(Migration41To42())
    _autoMigrations.add(Migration42To43())
    _autoMigrations.add(Migration43To44())
    _autoMigrations.add(Migration44To45())
    _autoMigrations.add(Migration45To46())
    _autoMigrations.add(Migration46To47())
    _autoMigrations.add(Migration47To48())
    _autoMigrations.add(Migration48To49())
    _autoMigrations.add(Migration49To50())
    _autoMigrations.add(Migration50To51())
    _autoMigrations.add(Migration51To52())
    _autoMigrations.add(Migration53To54())
    _autoMigrations.add(Migration54To55())
    _autoMigrations.add(Migration55To56())
    // Room takes this list as the full set of upgrade steps built here.
    return _autoMigrations
  }

  /**
   * Returns the single ChildDaoImpl held by childDaoLazy. Every call, from any thread, gets the
   * same object.
   */
  public override fun childDao(): ChildDao = childDaoLazy.value

  /**
   * Returns the one ChildRemoteKeyDao2 instance.
   */
  public override fun childRemoteKeyDao(): ChildRemoteKeyDao = childRemoteKeyDaoLazy.value

  /**
   * Returns the shared ParentDaoImpl, creating it on the first call.
   */
  public override fun parentDao(): ParentDao = parentDaoLazy.value

  /**
   * Returns the shared IMSessionDaoImpl, creating it on the first call.
   */
  public override fun imSessionDao(): IMSessionDao = imSessionDaoLazy.value
}
