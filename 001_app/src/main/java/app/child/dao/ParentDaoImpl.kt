/*
 * Stores and reads Parent rows and the SelfChild rows linked to them through parentId, on a
 * RoomDatabase. Writes go through insert and update adapters, which bind each entity field to a
 * numbered parameter. Every write method runs inside performSuspending with a transaction. Reading
 * is a Flow built by createFlow around ObserveParentBlock, which calls back into loadSelfChildren
 * to attach children by parent id, and the Flow re-runs when either table changes. Three SelfChild
 * fields are turned into text through Converters on write and turned back on read.
 */
package app.child.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.UserPhoto
import kotlinx.coroutines.flow.Flow
import app.profile.ParentEntity
import app.profile.QuireTagGroup
import app.profile.SelfChild
import app.profile.UserWithChildren
import kotlin.reflect.KClass

/**
 * Implements ParentDao over the given database. Every query and adapter below relies on the
 * positional column order written in its SQL, so adding or moving a column means changing the SQL
 * text, the bind indices and the read indices together.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class ParentDaoImpl(
  private val database: RoomDatabase,
) : ParentDao {
  /**
   * A single instance serves both SelfChild adapters and loadSelfChildren for tagList,
   * userPhotosList and frontPhoto. Writing and reading use matching pairs (toJsonStyle with
   * fromJsonStyle, toJsonSizeList with fromJsonSizeList, toJsonSize with fromJsonSize), so stored
   * text reads back through the same converter family.
   */
  private val converters: Converters = Converters()

  /**
   * Parent inserts use the standalone ParentInsertAdapter, and insertWithChildren is its only user
   * here.
   */
  private val __insertAdapterOfParentEntity: EntityInsertAdapter<ParentEntity> = ParentInsertAdapter()

  /**
   * Inserts SelfChild rows. insertWithChildren hands it the whole children list, which it writes
   * element by element.
   */
  private val __insertAdapterOfSelfChild: EntityInsertAdapter<SelfChild> = object : EntityInsertAdapter<SelfChild>() {
    // With OR REPLACE, a row that breaks a uniqueness or primary-key constraint makes SQLite
    // delete the old row and insert this one instead of failing. The column list names 58 columns,
    // with 58 placeholders to match.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SelfChild` (`id`,`birthday`,`income`,`presentProvince`,`allowModifyCity`,`hometownProvinceName`,`registerProvinceName`,`presentProvinceName`,`gender`,`registerProvince`,`presentCity`,`school`,`hometownProvince`,`presentCityName`,`diploma`,`job`,`height`,`info`,`car`,`house`,`parentId`,`birthdayLowerLimit`,`birthdayTopLimit`,`diplomaLowerLimit`,`heightLowerLimit`,`heightTopLimit`,`tagList`,`vipLevel`,`faceStatus`,`marriage`,`secondCity`,`secondCityName`,`secondProvince`,`secondProvinceName`,`presentDistrict`,`presentDistrictName`,`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`,`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`,`userPhotosList`,`frontPhoto`,`uploadUserPhotos`,`religion`,`identity`,`realCommit`,`realCommitName`,`realCommitTime`,`authentication`,`displayPresentCityName`,`displayHometownCityName`,`displayRegisterCityName`,`openVerifiedRec`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Bind indices start at 1 and follow the column list in createQuery exactly. Nullable fields
    // bind NULL when absent, and Int fields are widened to Long.
    protected override fun bind(statement: SQLiteStatement, entity: SelfChild) {
      // id is also the value the update adapter matches in its WHERE clause.
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.birthday)
      statement.bindLong(3, entity.income.toLong())
      statement.bindLong(4, entity.presentProvince.toLong())
      // Booleans are stored as 1 or 0, and loadSelfChildren reads any nonzero value back as true.
      val _tmp: Int = if (entity.allowModifyCity) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      val _tmpHometownProvinceName: String? = entity.hometownProvinceName
      if (_tmpHometownProvinceName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpHometownProvinceName)
      }
      val _tmpRegisterProvinceName: String? = entity.registerProvinceName
      if (_tmpRegisterProvinceName == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpRegisterProvinceName)
      }
      val _tmpPresentProvinceName: String? = entity.presentProvinceName
      if (_tmpPresentProvinceName == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpPresentProvinceName)
      }
      statement.bindLong(9, entity.gender.toLong())
      statement.bindLong(10, entity.registerProvince.toLong())
      statement.bindLong(11, entity.presentCity.toLong())
      val _tmpSchool: String? = entity.school
      if (_tmpSchool == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpSchool)
      }
      statement.bindLong(13, entity.hometownProvince.toLong())
      val _tmpPresentCityName: String? = entity.presentCityName
      if (_tmpPresentCityName == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpPresentCityName)
      }
      statement.bindLong(15, entity.diploma.toLong())
      val _tmpJob: String? = entity.job
      if (_tmpJob == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpJob)
      }
      statement.bindLong(17, entity.height.toLong())
      val _tmpInfo: String? = entity.info
      if (_tmpInfo == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpInfo)
      }
      statement.bindLong(19, entity.car.toLong())
      statement.bindLong(20, entity.house.toLong())
      // parentId links this child to its Parent row, and loadSelfChildren groups children by this
      // value.
      statement.bindLong(21, entity.parentId)
      val _tmpBirthdayLowerLimit: Long? = entity.birthdayLowerLimit
      if (_tmpBirthdayLowerLimit == null) {
        statement.bindNull(22)
      } else {
        statement.bindLong(22, _tmpBirthdayLowerLimit)
      }
      val _tmpBirthdayTopLimit: Long? = entity.birthdayTopLimit
      if (_tmpBirthdayTopLimit == null) {
        statement.bindNull(23)
      } else {
        statement.bindLong(23, _tmpBirthdayTopLimit)
      }
      val _tmpDiplomaLowerLimit: Int? = entity.diplomaLowerLimit
      if (_tmpDiplomaLowerLimit == null) {
        statement.bindNull(24)
      } else {
        statement.bindLong(24, _tmpDiplomaLowerLimit.toLong())
      }
      val _tmpHeightLowerLimit: Int? = entity.heightLowerLimit
      if (_tmpHeightLowerLimit == null) {
        statement.bindNull(25)
      } else {
        statement.bindLong(25, _tmpHeightLowerLimit.toLong())
      }
      val _tmpHeightTopLimit: Int? = entity.heightTopLimit
      if (_tmpHeightTopLimit == null) {
        statement.bindNull(26)
      } else {
        statement.bindLong(26, _tmpHeightTopLimit.toLong())
      }
      val tmp: QuireTagGroup? = entity.tagList
      // A null result binds NULL, and on read loadSelfChildren passes a NULL column back to
      // fromJsonStyle as null.
      val _tmp_1: String? = this@ParentDaoImpl.converters.toJsonStyle(tmp)
      if (_tmp_1 == null) {
        statement.bindNull(27)
      } else {
        statement.bindText(27, _tmp_1)
      }
      statement.bindLong(28, entity.vipLevel.toLong())
      statement.bindLong(29, entity.faceStatus.toLong())
      val _tmpMarriage: Int? = entity.marriage
      if (_tmpMarriage == null) {
        statement.bindNull(30)
      } else {
        statement.bindLong(30, _tmpMarriage.toLong())
      }
      statement.bindLong(31, entity.secondCity.toLong())
      val _tmpSecondCityName: String? = entity.secondCityName
      if (_tmpSecondCityName == null) {
        statement.bindNull(32)
      } else {
        statement.bindText(32, _tmpSecondCityName)
      }
      statement.bindLong(33, entity.secondProvince.toLong())
      val _tmpSecondProvinceName: String? = entity.secondProvinceName
      if (_tmpSecondProvinceName == null) {
        statement.bindNull(34)
      } else {
        statement.bindText(34, _tmpSecondProvinceName)
      }
      statement.bindLong(35, entity.presentDistrict.toLong())
      val _tmpPresentDistrictName: String? = entity.presentDistrictName
      if (_tmpPresentDistrictName == null) {
        statement.bindNull(36)
      } else {
        statement.bindText(36, _tmpPresentDistrictName)
      }
      statement.bindLong(37, entity.hometownCity.toLong())
      val _tmpHometownCityName: String? = entity.hometownCityName
      if (_tmpHometownCityName == null) {
        statement.bindNull(38)
      } else {
        statement.bindText(38, _tmpHometownCityName)
      }
      statement.bindLong(39, entity.hometownDistrict.toLong())
      val _tmpHometownDistrictName: String? = entity.hometownDistrictName
      if (_tmpHometownDistrictName == null) {
        statement.bindNull(40)
      } else {
        statement.bindText(40, _tmpHometownDistrictName)
      }
      statement.bindLong(41, entity.registerCity.toLong())
      val _tmpRegisterCityName: String? = entity.registerCityName
      if (_tmpRegisterCityName == null) {
        statement.bindNull(42)
      } else {
        statement.bindText(42, _tmpRegisterCityName)
      }
      statement.bindLong(43, entity.marriageWill.toLong())
      statement.bindLong(44, entity.bodyType.toLong())
      statement.bindLong(45, entity.nation.toLong())
      val tmp_2: List<UserPhoto>? = entity.userPhotosList
      // The photo list and the front photo are each stored as one text column through Converters,
      // not as rows of their own.
      val _tmp_3: String? = this@ParentDaoImpl.converters.toJsonSizeList(tmp_2)
      if (_tmp_3 == null) {
        statement.bindNull(46)
      } else {
        statement.bindText(46, _tmp_3)
      }
      val tmp_4: UserPhoto? = entity.frontPhoto
      val _tmp_5: String? = this@ParentDaoImpl.converters.toJsonSize(tmp_4)
      if (_tmp_5 == null) {
        statement.bindNull(47)
      } else {
        statement.bindText(47, _tmp_5)
      }
      statement.bindLong(48, entity.uploadUserPhotos.toLong())
      statement.bindLong(49, entity.religion.toLong())
      statement.bindLong(50, entity.identity.toLong())
      statement.bindLong(51, entity.realCommit.toLong())
      val _tmpRealCommitName: String? = entity.realCommitName
      if (_tmpRealCommitName == null) {
        statement.bindNull(52)
      } else {
        statement.bindText(52, _tmpRealCommitName)
      }
      val _tmpRealCommitTime: Long? = entity.realCommitTime
      if (_tmpRealCommitTime == null) {
        statement.bindNull(53)
      } else {
        statement.bindLong(53, _tmpRealCommitTime)
      }
      statement.bindLong(54, entity.authentication.toLong())
      val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
      if (_tmpDisplayPresentCityName == null) {
        statement.bindNull(55)
      } else {
        statement.bindText(55, _tmpDisplayPresentCityName)
      }
      val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
      if (_tmpDisplayHometownCityName == null) {
        statement.bindNull(56)
      } else {
        statement.bindText(56, _tmpDisplayHometownCityName)
      }
      val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
      if (_tmpDisplayRegisterCityName == null) {
        statement.bindNull(57)
      } else {
        statement.bindText(57, _tmpDisplayRegisterCityName)
      }
      statement.bindLong(58, entity.openVerifiedRec.toLong())
    }
  }

  /**
   * Updates a SelfChild row chosen by its id, and updateParent is its user.
   */
  private val __updateAdapterOfSelfChild: EntityDeleteOrUpdateAdapter<SelfChild> = object : EntityDeleteOrUpdateAdapter<SelfChild>() {
    // With OR ABORT, a constraint violation stops this statement and undoes its changes. There are
    // 59 parameters: the 58 SET values plus the id in the WHERE clause.
    protected override fun createQuery(): String = "UPDATE OR ABORT `SelfChild` SET `id` = ?,`birthday` = ?,`income` = ?,`presentProvince` = ?,`allowModifyCity` = ?,`hometownProvinceName` = ?,`registerProvinceName` = ?,`presentProvinceName` = ?,`gender` = ?,`registerProvince` = ?,`presentCity` = ?,`school` = ?,`hometownProvince` = ?,`presentCityName` = ?,`diploma` = ?,`job` = ?,`height` = ?,`info` = ?,`car` = ?,`house` = ?,`parentId` = ?,`birthdayLowerLimit` = ?,`birthdayTopLimit` = ?,`diplomaLowerLimit` = ?,`heightLowerLimit` = ?,`heightTopLimit` = ?,`tagList` = ?,`vipLevel` = ?,`faceStatus` = ?,`marriage` = ?,`secondCity` = ?,`secondCityName` = ?,`secondProvince` = ?,`secondProvinceName` = ?,`presentDistrict` = ?,`presentDistrictName` = ?,`hometownCity` = ?,`hometownCityName` = ?,`hometownDistrict` = ?,`hometownDistrictName` = ?,`registerCity` = ?,`registerCityName` = ?,`marriageWill` = ?,`bodyType` = ?,`nation` = ?,`userPhotosList` = ?,`frontPhoto` = ?,`uploadUserPhotos` = ?,`religion` = ?,`identity` = ?,`realCommit` = ?,`realCommitName` = ?,`realCommitTime` = ?,`authentication` = ?,`displayPresentCityName` = ?,`displayHometownCityName` = ?,`displayRegisterCityName` = ?,`openVerifiedRec` = ? WHERE `id` = ?"

    // Parameters 1 to 58 bind exactly as in the insert adapter above. Only parameter 59 is added.
    protected override fun bind(statement: SQLiteStatement, entity: SelfChild) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.birthday)
      statement.bindLong(3, entity.income.toLong())
      statement.bindLong(4, entity.presentProvince.toLong())
      val _tmp: Int = if (entity.allowModifyCity) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      val _tmpHometownProvinceName: String? = entity.hometownProvinceName
      if (_tmpHometownProvinceName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpHometownProvinceName)
      }
      val _tmpRegisterProvinceName: String? = entity.registerProvinceName
      if (_tmpRegisterProvinceName == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpRegisterProvinceName)
      }
      val _tmpPresentProvinceName: String? = entity.presentProvinceName
      if (_tmpPresentProvinceName == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpPresentProvinceName)
      }
      statement.bindLong(9, entity.gender.toLong())
      statement.bindLong(10, entity.registerProvince.toLong())
      statement.bindLong(11, entity.presentCity.toLong())
      val _tmpSchool: String? = entity.school
      if (_tmpSchool == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpSchool)
      }
      statement.bindLong(13, entity.hometownProvince.toLong())
      val _tmpPresentCityName: String? = entity.presentCityName
      if (_tmpPresentCityName == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpPresentCityName)
      }
      statement.bindLong(15, entity.diploma.toLong())
      val _tmpJob: String? = entity.job
      if (_tmpJob == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpJob)
      }
      statement.bindLong(17, entity.height.toLong())
      val _tmpInfo: String? = entity.info
      if (_tmpInfo == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpInfo)
      }
      statement.bindLong(19, entity.car.toLong())
      statement.bindLong(20, entity.house.toLong())
      statement.bindLong(21, entity.parentId)
      val _tmpBirthdayLowerLimit: Long? = entity.birthdayLowerLimit
      if (_tmpBirthdayLowerLimit == null) {
        statement.bindNull(22)
      } else {
        statement.bindLong(22, _tmpBirthdayLowerLimit)
      }
      val _tmpBirthdayTopLimit: Long? = entity.birthdayTopLimit
      if (_tmpBirthdayTopLimit == null) {
        statement.bindNull(23)
      } else {
        statement.bindLong(23, _tmpBirthdayTopLimit)
      }
      val _tmpDiplomaLowerLimit: Int? = entity.diplomaLowerLimit
      if (_tmpDiplomaLowerLimit == null) {
        statement.bindNull(24)
      } else {
        statement.bindLong(24, _tmpDiplomaLowerLimit.toLong())
      }
      val _tmpHeightLowerLimit: Int? = entity.heightLowerLimit
      if (_tmpHeightLowerLimit == null) {
        statement.bindNull(25)
      } else {
        statement.bindLong(25, _tmpHeightLowerLimit.toLong())
      }
      val _tmpHeightTopLimit: Int? = entity.heightTopLimit
      if (_tmpHeightTopLimit == null) {
        statement.bindNull(26)
      } else {
        statement.bindLong(26, _tmpHeightTopLimit.toLong())
      }
      val tmp: QuireTagGroup? = entity.tagList
      val _tmp_1: String? = this@ParentDaoImpl.converters.toJsonStyle(tmp)
      if (_tmp_1 == null) {
        statement.bindNull(27)
      } else {
        statement.bindText(27, _tmp_1)
      }
      statement.bindLong(28, entity.vipLevel.toLong())
      statement.bindLong(29, entity.faceStatus.toLong())
      val _tmpMarriage: Int? = entity.marriage
      if (_tmpMarriage == null) {
        statement.bindNull(30)
      } else {
        statement.bindLong(30, _tmpMarriage.toLong())
      }
      statement.bindLong(31, entity.secondCity.toLong())
      val _tmpSecondCityName: String? = entity.secondCityName
      if (_tmpSecondCityName == null) {
        statement.bindNull(32)
      } else {
        statement.bindText(32, _tmpSecondCityName)
      }
      statement.bindLong(33, entity.secondProvince.toLong())
      val _tmpSecondProvinceName: String? = entity.secondProvinceName
      if (_tmpSecondProvinceName == null) {
        statement.bindNull(34)
      } else {
        statement.bindText(34, _tmpSecondProvinceName)
      }
      statement.bindLong(35, entity.presentDistrict.toLong())
      val _tmpPresentDistrictName: String? = entity.presentDistrictName
      if (_tmpPresentDistrictName == null) {
        statement.bindNull(36)
      } else {
        statement.bindText(36, _tmpPresentDistrictName)
      }
      statement.bindLong(37, entity.hometownCity.toLong())
      val _tmpHometownCityName: String? = entity.hometownCityName
      if (_tmpHometownCityName == null) {
        statement.bindNull(38)
      } else {
        statement.bindText(38, _tmpHometownCityName)
      }
      statement.bindLong(39, entity.hometownDistrict.toLong())
      val _tmpHometownDistrictName: String? = entity.hometownDistrictName
      if (_tmpHometownDistrictName == null) {
        statement.bindNull(40)
      } else {
        statement.bindText(40, _tmpHometownDistrictName)
      }
      statement.bindLong(41, entity.registerCity.toLong())
      val _tmpRegisterCityName: String? = entity.registerCityName
      if (_tmpRegisterCityName == null) {
        statement.bindNull(42)
      } else {
        statement.bindText(42, _tmpRegisterCityName)
      }
      statement.bindLong(43, entity.marriageWill.toLong())
      statement.bindLong(44, entity.bodyType.toLong())
      statement.bindLong(45, entity.nation.toLong())
      val tmp_2: List<UserPhoto>? = entity.userPhotosList
      val _tmp_3: String? = this@ParentDaoImpl.converters.toJsonSizeList(tmp_2)
      if (_tmp_3 == null) {
        statement.bindNull(46)
      } else {
        statement.bindText(46, _tmp_3)
      }
      val tmp_4: UserPhoto? = entity.frontPhoto
      val _tmp_5: String? = this@ParentDaoImpl.converters.toJsonSize(tmp_4)
      if (_tmp_5 == null) {
        statement.bindNull(47)
      } else {
        statement.bindText(47, _tmp_5)
      }
      statement.bindLong(48, entity.uploadUserPhotos.toLong())
      statement.bindLong(49, entity.religion.toLong())
      statement.bindLong(50, entity.identity.toLong())
      statement.bindLong(51, entity.realCommit.toLong())
      val _tmpRealCommitName: String? = entity.realCommitName
      if (_tmpRealCommitName == null) {
        statement.bindNull(52)
      } else {
        statement.bindText(52, _tmpRealCommitName)
      }
      val _tmpRealCommitTime: Long? = entity.realCommitTime
      if (_tmpRealCommitTime == null) {
        statement.bindNull(53)
      } else {
        statement.bindLong(53, _tmpRealCommitTime)
      }
      statement.bindLong(54, entity.authentication.toLong())
      val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
      if (_tmpDisplayPresentCityName == null) {
        statement.bindNull(55)
      } else {
        statement.bindText(55, _tmpDisplayPresentCityName)
      }
      val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
      if (_tmpDisplayHometownCityName == null) {
        statement.bindNull(56)
      } else {
        statement.bindText(56, _tmpDisplayHometownCityName)
      }
      val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
      if (_tmpDisplayRegisterCityName == null) {
        statement.bindNull(57)
      } else {
        statement.bindText(57, _tmpDisplayRegisterCityName)
      }
      statement.bindLong(58, entity.openVerifiedRec.toLong())
      // This is the same id as parameter 1, so the row is rewritten under the id it already has.
      // When no row has that id, nothing changes.
      statement.bindLong(59, entity.id)
    }
  }

  /**
   * Parent updates use the standalone ParentUpdateAdapter, which matches rows by Parent id.
   */
  private val __updateAdapterOfParentEntity: EntityDeleteOrUpdateAdapter<ParentEntity> = ParentUpdateAdapter()

  /**
   * The performSuspending flags mean not read-only and in a transaction. So the parent and all
   * children are committed together, or none of them is if any insert throws.
   */
  public override suspend fun insertWithChildren(parent: ParentEntity, children: List<SelfChild>): Unit = performSuspending(database, false, true) { _connection ->
    __insertAdapterOfParentEntity.insert(_connection, parent)
    // A single call covers the whole list, and an empty list writes no child rows.
    __insertAdapterOfSelfChild.insert(_connection, children)
  }

  /**
   * Overwrites the Parent row whose id equals parent.id. No row is inserted when none matches.
   */
  public override suspend fun update(parent: ParentEntity): Unit = performSuspending(database, false, true) { _connection ->
    __updateAdapterOfParentEntity.handle(_connection, parent)
  }

  /**
   * Runs one DELETE through RawExecuteBlock. The SQL names only the Parent table.
   */
  public override suspend fun deleteAllParents() {
    val _sql: String = "DELETE FROM Parent"
    // The block prepares, steps once and closes the statement, and the transaction flag wraps it
    // as it does the other writes.
    return performSuspending(database, false, true, RawExecuteBlock(_sql))
  }

  /**
   * Takes a SelfChild and rewrites its row through the SelfChild update adapter, matched by
   * selfChild.id.
   */
  public override suspend fun updateParent(selfChild: SelfChild): Unit = performSuspending(database, false, true) { _connection ->
    __updateAdapterOfSelfChild.handle(_connection, selfChild)
  }

  /**
   * The Flow emits the first Parent row with its children, or null when Parent is empty. It emits
   * again after changes to SelfChild or Parent.
   */
  public override fun getFirstParentWithChildren(): Flow<UserWithChildren?> {
    // This column order fixes the indices 0 to 16 that ObserveParentBlock reads. limit 1 gives at
    // most one row, so the block's first pass collects at most one id.
    val _sql: String = "select `Parent`.`id` AS `id`, `Parent`.`avatarMedium` AS `avatarMedium`, `Parent`.`mobile` AS `mobile`, `Parent`.`nickname` AS `nickname`, `Parent`.`avatarLarge` AS `avatarLarge`, `Parent`.`prefixUserId` AS `prefixUserId`, `Parent`.`avatarSmall` AS `avatarSmall`, `Parent`.`status` AS `status`, `Parent`.`bindWechat` AS `bindWechat`, `Parent`.`wechatName` AS `wechatName`, `Parent`.`followOfficial` AS `followOfficial`, `Parent`.`registerUploadPhotos` AS `registerUploadPhotos`, `Parent`.`userRegisterTime` AS `userRegisterTime`, `Parent`.`signOutReason` AS `signOutReason`, `Parent`.`signOutState` AS `signOutState`, `Parent`.`signOutTime` AS `signOutTime`, `Parent`.`userNumber` AS `userNumber` from Parent limit 1"
    // Passing true runs each query in a transaction, so the parent row and the children loaded by
    // loadSelfChildren come from one consistent read. The two table names decide which changes
    // re-trigger the Flow.
    return createFlow(database, true, arrayOf(
      "SelfChild",
      "Parent"), ObserveParentBlock(_sql, this@ParentDaoImpl))
  }

  /**
   * Fills the lists in map, whose keys are parent ids, with every SelfChild whose parentId equals
   * a key. Lists are changed in place and nothing is returned, so callers read the results from
   * the same map they passed. Keys with no children keep their empty list.
   */
  fun loadSelfChildren(connection: SQLiteConnection, map: LongSparseArray<MutableList<SelfChild>>) {
    // With no keys there is nothing to query, and the IN list would have no placeholders.
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one statement: load them in chunks.
    if (map.size() > 999) {
      // Splits the keys into sub-maps of at most 999 and calls this method on each. With the flag
      // set to true, the sub-maps carry the caller's own list objects, so children land in the
      // original lists. For example, 2500 keys run as 999, 999 and 502.
      recursiveFetchLongSparseArray(map, true) { _tmpMap ->
        loadSelfChildren(connection, _tmpMap)
      }
      // The chunks have already loaded everything, and falling through would bind more than 999
      // parameters in one statement.
      return
    }
    // The SQL is built on each call because the number of placeholders depends on the number of
    // keys.
    val _stringBuilder: StringBuilder = StringBuilder()
    // The selected column order fixes the read indices 0 to 57 below and matches the SelfChild
    // insert column list.
    _stringBuilder.append("SELECT `id`,`birthday`,`income`,`presentProvince`,`allowModifyCity`,`hometownProvinceName`,`registerProvinceName`,`presentProvinceName`,`gender`,`registerProvince`,`presentCity`,`school`,`hometownProvince`,`presentCityName`,`diploma`,`job`,`height`,`info`,`car`,`house`,`parentId`,`birthdayLowerLimit`,`birthdayTopLimit`,`diplomaLowerLimit`,`heightLowerLimit`,`heightTopLimit`,`tagList`,`vipLevel`,`faceStatus`,`marriage`,`secondCity`,`secondCityName`,`secondProvince`,`secondProvinceName`,`presentDistrict`,`presentDistrictName`,`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`,`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`,`userPhotosList`,`frontPhoto`,`uploadUserPhotos`,`religion`,`identity`,`realCommit`,`realCommitName`,`realCommitTime`,`authentication`,`displayPresentCityName`,`displayHometownCityName`,`displayRegisterCityName`,`openVerifiedRec` FROM `SelfChild` WHERE `parentId` IN (")
    val _inputSize: Int = map.size()
    // Adds one ? per key, separated by commas: three keys give (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    // SQLite parameters start at 1 while keyAt starts at 0, hence the separate counter.
    var _argIndex: Int = 1
    for (_item: Int in 0 until map.size()) {
      val _item_1: Long = map.keyAt(_item)
      // Keys bind in the map's index order, which makes no difference to an IN list.
      _stmt.bindLong(_argIndex, _item_1)
      _argIndex++
    }
    try {
      // Looks up the parentId column by name rather than assuming its position. In this SELECT it
      // is index 20.
      val _cursorIndexOfParentId: Int = getColumnIndex(_stmt, "parentId")
      // Without that column no row can be assigned to a list, so the method returns with the lists
      // unchanged. The finally block still closes the statement.
      if (_cursorIndexOfParentId == -1) {
        return
      }
      // Each step moves to the next matching child row, until none remain.
      while (_stmt.step()) {
        // Each row's parentId picks the list that the row is added to.
        val _tmpKey: Long = _stmt.getLong(_cursorIndexOfParentId)
        val _values: MutableList<SelfChild>? = map[_tmpKey]
        // A row whose parentId is not a key of the map is skipped.
        if (_values != null) {
          val _item_2: SelfChild
          val _tmpId: Long
          // Read indices start at 0, one less than the bind indices in the adapters.
          _tmpId = _stmt.getLong(0)
          val _tmpBirthday: Long
          _tmpBirthday = _stmt.getLong(1)
          val _tmpIncome: Int
          // toInt keeps only the low 32 bits of the stored Long, so a value outside the Int range
          // comes back changed. The adapters in this class write these columns from Int fields.
          _tmpIncome = _stmt.getLong(2).toInt()
          val _tmpPresentProvince: Int
          _tmpPresentProvince = _stmt.getLong(3).toInt()
          val _tmpAllowModifyCity: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(4).toInt()
          // Any nonzero value reads as true, matching the 1 or 0 that the adapters write.
          _tmpAllowModifyCity = _tmp != 0
          val _tmpHometownProvinceName: String?
          if (_stmt.isNull(5)) {
            _tmpHometownProvinceName = null
          } else {
            _tmpHometownProvinceName = _stmt.getText(5)
          }
          val _tmpRegisterProvinceName: String?
          if (_stmt.isNull(6)) {
            _tmpRegisterProvinceName = null
          } else {
            _tmpRegisterProvinceName = _stmt.getText(6)
          }
          val _tmpPresentProvinceName: String?
          if (_stmt.isNull(7)) {
            _tmpPresentProvinceName = null
          } else {
            _tmpPresentProvinceName = _stmt.getText(7)
          }
          val _tmpGender: Int
          _tmpGender = _stmt.getLong(8).toInt()
          val _tmpRegisterProvince: Int
          _tmpRegisterProvince = _stmt.getLong(9).toInt()
          val _tmpPresentCity: Int
          _tmpPresentCity = _stmt.getLong(10).toInt()
          val _tmpSchool: String?
          if (_stmt.isNull(11)) {
            _tmpSchool = null
          } else {
            _tmpSchool = _stmt.getText(11)
          }
          val _tmpHometownProvince: Int
          _tmpHometownProvince = _stmt.getLong(12).toInt()
          val _tmpPresentCityName: String?
          if (_stmt.isNull(13)) {
            _tmpPresentCityName = null
          } else {
            _tmpPresentCityName = _stmt.getText(13)
          }
          val _tmpDiploma: Int
          _tmpDiploma = _stmt.getLong(14).toInt()
          val _tmpJob: String?
          if (_stmt.isNull(15)) {
            _tmpJob = null
          } else {
            _tmpJob = _stmt.getText(15)
          }
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(16).toInt()
          val _tmpInfo: String?
          if (_stmt.isNull(17)) {
            _tmpInfo = null
          } else {
            _tmpInfo = _stmt.getText(17)
          }
          val _tmpCar: Int
          _tmpCar = _stmt.getLong(18).toInt()
          val _tmpHouse: Int
          _tmpHouse = _stmt.getLong(19).toInt()
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(20)
          val _tmpBirthdayLowerLimit: Long?
          if (_stmt.isNull(21)) {
            _tmpBirthdayLowerLimit = null
          } else {
            // Nullable numeric columns are checked for NULL first, because reading a NULL as Long
            // gives 0 rather than null.
            _tmpBirthdayLowerLimit = _stmt.getLong(21)
          }
          val _tmpBirthdayTopLimit: Long?
          if (_stmt.isNull(22)) {
            _tmpBirthdayTopLimit = null
          } else {
            _tmpBirthdayTopLimit = _stmt.getLong(22)
          }
          val _tmpDiplomaLowerLimit: Int?
          if (_stmt.isNull(23)) {
            _tmpDiplomaLowerLimit = null
          } else {
            _tmpDiplomaLowerLimit = _stmt.getLong(23).toInt()
          }
          val _tmpHeightLowerLimit: Int?
          if (_stmt.isNull(24)) {
            _tmpHeightLowerLimit = null
          } else {
            _tmpHeightLowerLimit = _stmt.getLong(24).toInt()
          }
          val _tmpHeightTopLimit: Int?
          if (_stmt.isNull(25)) {
            _tmpHeightTopLimit = null
          } else {
            _tmpHeightTopLimit = _stmt.getLong(25).toInt()
          }
          val _tmp_1: String?
          if (_stmt.isNull(26)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(26)
          }
          val _tmpTagList: QuireTagGroup?
          _tmpTagList = this@ParentDaoImpl.converters.fromJsonStyle(_tmp_1)
          val _tmpVipLevel: Int
          _tmpVipLevel = _stmt.getLong(27).toInt()
          val _tmpFaceStatus: Int
          _tmpFaceStatus = _stmt.getLong(28).toInt()
          val _tmpMarriage: Int?
          if (_stmt.isNull(29)) {
            _tmpMarriage = null
          } else {
            _tmpMarriage = _stmt.getLong(29).toInt()
          }
          val _tmpSecondCity: Int
          _tmpSecondCity = _stmt.getLong(30).toInt()
          val _tmpSecondCityName: String?
          if (_stmt.isNull(31)) {
            _tmpSecondCityName = null
          } else {
            _tmpSecondCityName = _stmt.getText(31)
          }
          val _tmpSecondProvince: Int
          _tmpSecondProvince = _stmt.getLong(32).toInt()
          val _tmpSecondProvinceName: String?
          if (_stmt.isNull(33)) {
            _tmpSecondProvinceName = null
          } else {
            _tmpSecondProvinceName = _stmt.getText(33)
          }
          val _tmpPresentDistrict: Int
          _tmpPresentDistrict = _stmt.getLong(34).toInt()
          val _tmpPresentDistrictName: String?
          if (_stmt.isNull(35)) {
            _tmpPresentDistrictName = null
          } else {
            _tmpPresentDistrictName = _stmt.getText(35)
          }
          val _tmpHometownCity: Int
          _tmpHometownCity = _stmt.getLong(36).toInt()
          val _tmpHometownCityName: String?
          if (_stmt.isNull(37)) {
            _tmpHometownCityName = null
          } else {
            _tmpHometownCityName = _stmt.getText(37)
          }
          val _tmpHometownDistrict: Int
          _tmpHometownDistrict = _stmt.getLong(38).toInt()
          val _tmpHometownDistrictName: String?
          if (_stmt.isNull(39)) {
            _tmpHometownDistrictName = null
          } else {
            _tmpHometownDistrictName = _stmt.getText(39)
          }
          val _tmpRegisterCity: Int
          _tmpRegisterCity = _stmt.getLong(40).toInt()
          val _tmpRegisterCityName: String?
          if (_stmt.isNull(41)) {
            _tmpRegisterCityName = null
          } else {
            _tmpRegisterCityName = _stmt.getText(41)
          }
          val _tmpMarriageWill: Int
          _tmpMarriageWill = _stmt.getLong(42).toInt()
          val _tmpBodyType: Int
          _tmpBodyType = _stmt.getLong(43).toInt()
          val _tmpNation: Int
          _tmpNation = _stmt.getLong(44).toInt()
          val _tmp_2: String?
          if (_stmt.isNull(45)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(45)
          }
          val _tmpUserPhotosList: List<UserPhoto>?
          _tmpUserPhotosList = this@ParentDaoImpl.converters.fromJsonSizeList(_tmp_2)
          val _tmp_3: String?
          if (_stmt.isNull(46)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(46)
          }
          val _tmpFrontPhoto: UserPhoto?
          _tmpFrontPhoto = this@ParentDaoImpl.converters.fromJsonSize(_tmp_3)
          val _tmpUploadUserPhotos: Int
          _tmpUploadUserPhotos = _stmt.getLong(47).toInt()
          val _tmpReligion: Int
          _tmpReligion = _stmt.getLong(48).toInt()
          val _tmpIdentity: Int
          _tmpIdentity = _stmt.getLong(49).toInt()
          val _tmpRealCommit: Int
          _tmpRealCommit = _stmt.getLong(50).toInt()
          val _tmpRealCommitName: String?
          if (_stmt.isNull(51)) {
            _tmpRealCommitName = null
          } else {
            _tmpRealCommitName = _stmt.getText(51)
          }
          val _tmpRealCommitTime: Long?
          if (_stmt.isNull(52)) {
            _tmpRealCommitTime = null
          } else {
            _tmpRealCommitTime = _stmt.getLong(52)
          }
          val _tmpAuthentication: Int
          _tmpAuthentication = _stmt.getLong(53).toInt()
          val _tmpDisplayPresentCityName: String?
          if (_stmt.isNull(54)) {
            _tmpDisplayPresentCityName = null
          } else {
            _tmpDisplayPresentCityName = _stmt.getText(54)
          }
          val _tmpDisplayHometownCityName: String?
          if (_stmt.isNull(55)) {
            _tmpDisplayHometownCityName = null
          } else {
            _tmpDisplayHometownCityName = _stmt.getText(55)
          }
          val _tmpDisplayRegisterCityName: String?
          if (_stmt.isNull(56)) {
            _tmpDisplayRegisterCityName = null
          } else {
            _tmpDisplayRegisterCityName = _stmt.getText(56)
          }
          val _tmpOpenVerifiedRec: Int
          _tmpOpenVerifiedRec = _stmt.getLong(57).toInt()
          // Arguments are positional in the order of the SelfChild constructor. Swapping two
          // arguments of the same type would still compile and put values into the wrong fields.
          _item_2 = SelfChild(_tmpId,_tmpBirthday,_tmpIncome,_tmpPresentProvince,_tmpAllowModifyCity,_tmpHometownProvinceName,_tmpRegisterProvinceName,_tmpPresentProvinceName,_tmpGender,_tmpRegisterProvince,_tmpPresentCity,_tmpSchool,_tmpHometownProvince,_tmpPresentCityName,_tmpDiploma,_tmpJob,_tmpHeight,_tmpInfo,_tmpCar,_tmpHouse,_tmpParentId,_tmpBirthdayLowerLimit,_tmpBirthdayTopLimit,_tmpDiplomaLowerLimit,_tmpHeightLowerLimit,_tmpHeightTopLimit,_tmpTagList,_tmpVipLevel,_tmpFaceStatus,_tmpMarriage,_tmpSecondCity,_tmpSecondCityName,_tmpSecondProvince,_tmpSecondProvinceName,_tmpPresentDistrict,_tmpPresentDistrictName,_tmpHometownCity,_tmpHometownCityName,_tmpHometownDistrict,_tmpHometownDistrictName,_tmpRegisterCity,_tmpRegisterCityName,_tmpMarriageWill,_tmpBodyType,_tmpNation,_tmpUserPhotosList,_tmpFrontPhoto,_tmpUploadUserPhotos,_tmpReligion,_tmpIdentity,_tmpRealCommit,_tmpRealCommitName,_tmpRealCommitTime,_tmpAuthentication,_tmpDisplayPresentCityName,_tmpDisplayHometownCityName,_tmpDisplayRegisterCityName,_tmpOpenVerifiedRec)
          // Appends to the caller's list in the order the statement yields rows.
          _values.add(_item_2)
        }
      }
    } finally {
      // Closes the statement on every exit from the try, including the early return and any
      // exception while reading.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Reports an empty list. The Converters used here are created in the converters field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
