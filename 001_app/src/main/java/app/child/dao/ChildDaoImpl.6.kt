package app.child.dao

import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import app.child.Child
import app.child.ChildAppend
import app.child.ChildInfo
import app.child.ChildTopTitleBanner
import app.child.DemandMatch
import app.child.HomeFirstRecommendInfo
import app.child.HomeHistoryInfo
import app.child.HomeLockChildInfoV2
import app.child.HomeTomorrowData
import app.child.SimpleChild
import app.child.SimpleVisitChild
import app.child.SpouseMatch
import app.child.UserFeedPhoto
import app.child.UserFeedPhotoGroup
import app.child.UserPhoto
import child.room.HomeChildRefV2

/**
 * Reads Child rows together with their ChildAppend data, and upserts visit entries. The converters
 * turn JSON text columns into objects, and each insert adapter writes one entity type.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class ChildDaoImpl(
  converters: Converters,
  database: RoomDatabase,
  childInsertAdapter: EntityInsertAdapter<HomeChildRefV2>,
  beFavoriteInsertAdapter: EntityInsertAdapter<HomeFirstRecommendInfo>,
  childAppendInsertAdapter2: EntityInsertAdapter<HomeLockChildInfoV2>,
  childUpsertAdapter: EntityInsertAdapter<HomeHistoryInfo>,
  childRecommendInsertAdapter: EntityInsertAdapter<HomeTomorrowData>,
  childPhotoInsertAdapter: EntityInsertAdapter<SimpleChild>,
) : ChildDao {
  public val __converters: Converters = converters

  public val __db: RoomDatabase = database

  public val __insertAdapterOfHomeChildRefV2: EntityInsertAdapter<HomeChildRefV2> = childInsertAdapter

  public val __insertAdapterOfHomeFirstRecommendInfo: EntityInsertAdapter<HomeFirstRecommendInfo> = beFavoriteInsertAdapter

  public val __insertAdapterOfHomeLockChildInfoV2: EntityInsertAdapter<HomeLockChildInfoV2> = childAppendInsertAdapter2

  public val __insertAdapterOfHomeHistoryInfo: EntityInsertAdapter<HomeHistoryInfo> = childUpsertAdapter

  public val __insertAdapterOfHomeTomorrowData: EntityInsertAdapter<HomeTomorrowData> = childRecommendInsertAdapter

  public val __insertAdapterOfSimpleChild: EntityInsertAdapter<SimpleChild> = childPhotoInsertAdapter

  /**
   * Fills the values of map in place for the keys it already holds; the caller supplies the keys
   * and reads the results back from the same map. Each value pairs a Child row with its
   * ChildAppend, which may be null.
   */
  public fun loadChildren(connection: SQLiteConnection, map: LongSparseArray<ChildInfo?>) {
    // There are no keys to look up, so no statement is prepared.
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch in chunks
    if (map.size() > 999) {
      // Each chunk stays within SQLite's 999 host-parameter limit, and this method runs again on
      // it. The results land back in map, so the single-statement path below is skipped.
      recursiveFetchLongSparseArray(map, false) { tmpMap ->
        invokeUpsertLongArrayD(this, connection, tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    // The reads below use fixed positions that follow this column order: childId is 0, avatar is
    // 1, and so on up to updateTime at 90. Reordering, adding or removing a column here means
    // every index below must shift to match.
    _stringBuilder.append("SELECT `childId`,`avatar`,`beFavorited`,`birthday`,`car`,`contacted`,`contactTime`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`,`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`,`nickname`,`parentId`,`presentCityName`,`presentCountryName`,`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`,`yearOfBirth`,`recReason`,`passiveFavCtime`,`age`,`birthdayLowerLimit`,`birthdayTopLimit`,`diplomaLowerLimit`,`heightLowerLimit`,`heightTopLimit`,`passiveContacted`,`passiveContactTime`,`spouseMatch`,`finalPassiveContactTime`,`recStamp`,`vipLevel`,`faceStatus`,`marriage`,`secondCity`,`secondCityName`,`secondProvince`,`secondProvinceName`,`contactOffsetTime`,`presentDistrict`,`presentDistrictName`,`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`,`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`,`feedbackTime`,`userPhotosList`,`userPhotoCover`,`forbiddenStatus`,`recommendTime`,`createTime`,`demandMatch`,`contactFrom`,`favoriteFrom`,`userNumber`,`religion`,`newSupremeVip`,`unlockTime`,`userPhotoCoverList`,`identity`,`realCommit`,`realCommitTime`,`realCommitName`,`authentication`,`displayPresentCityName`,`displayHometownCityName`,`displayRegisterCityName`,`recPriorityContact`,`lastVisitTime`,`imBlocked`,`status`,`free`,`modifyInfo`,`registerLabel`,`vipIconLevel`,`sendImLimit`,`updateTime` FROM `Child` WHERE `childId` IN (")
    val _inputSize = map.size()
    // Adds one placeholder per key, so 3 keys give "IN (?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = connection.prepare(_sql)
    // SQLite bind indexes start at 1, not 0.
    var _argIndex = 1
    for (i in 0 until map.size()) {
      val _item = map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfChildId = getColumnIndex(_stmt, "childId")
      // getColumnIndex returns -1 when the column is missing. The map values are then left as they
      // were, and the finally block still closes the statement.
      if (_columnIndexOfChildId == -1) {
        return
      }
      // The first pass only gathers every returned childId, each with a null placeholder. This
      // lets all appends load in one batched call rather than one query per row.
      val _tmpAppend: LongSparseArray<ChildAppend?> = LongSparseArray<ChildAppend?>()
      while (_stmt.step()) {
        val _tmpKey: Long
        // Column 0 is childId in the select list.
        _tmpKey = _stmt.getLong(0)
        _tmpAppend.put(_tmpKey, null)
      }
      // Rewinds the statement so the second pass walks the same rows again; the bound keys stay in
      // place. Without it step() would return false at once and no entry in map would be filled.
      _stmt.reset()
      // This must run before the second pass, because that pass looks up each child's ChildAppend
      // here. A key with no append row keeps its null value.
      fetchChildAppends(connection, _tmpAppend)
      while (_stmt.step()) {
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfChildId)
        // Only keys the caller asked for are written. Rows for other ids are skipped.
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
          // Booleans are stored as integers, where any nonzero value counts as true. A NULL in a
          // non-null column reads as 0, which gives false.
          _tmp = _stmt.getLong(2).toInt()
          _tmpBeFavorited = _tmp != 0
          val _tmpBirthday: String?
          if (_stmt.isNull(3)) {
            _tmpBirthday = null
          } else {
            _tmpBirthday = _stmt.getText(3)
          }
          val _tmpCar: Int
          // Non-null numeric columns are read without a null check, so a NULL here becomes 0.
          // toInt() keeps only the low 32 bits, so 4294967297 becomes 1.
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
          // The raw text is passed on even when it is null. What a null or malformed value turns
          // into depends on the converter.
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
          val _tmpUserPhotosList: List<UserPhoto>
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
          // This is a three-state flag: NULL stays null, 0 gives false, and any other value gives
          // true.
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
          // updateTime is not a constructor parameter, so it is set after the object is built.
          _tmpChild.updateTime = _stmt.getLong(90)
          val _tmpAppendCollection: ChildAppend?
          val _tmpKey_2: Long
          // This reads the same childId as _tmpKey_1, because the childId column sits at position
          // 0.
          _tmpKey_2 = _stmt.getLong(0)
          _tmpAppendCollection = _tmpAppend.get(_tmpKey_2)
          val _tmpValue: ChildInfo
          val _tmpChild_1: Child = _tmpChild
          _tmpValue = ChildInfo(_tmpChild_1,_tmpAppendCollection)
          // This replaces the caller's placeholder for the key. Keys with no matching row keep
          // their previous value.
          map.put(_tmpKey_1, _tmpValue)
        }
      }
    } finally {
      // The statement is closed on every path, including the early return and any failure while
      // reading rows.
      _stmt.close()
    }
  }

  public override fun pageRalviNiaChildRefs(): PagingSource<Int, ChildTopTitleBanner> {
    // Rows come back in indexInResponse order. Ties have no defined order.
    val _sql: String = "SELECT `ContactChildFailedRef`.`childId` AS `childId`, `ContactChildFailedRef`.`topTitleBannerId` AS `topTitleBannerId`, `ContactChildFailedRef`.`indexInResponse` AS `indexInResponse`, `ContactChildFailedRef`.`id` AS `id` FROM ContactChildFailedRef ORDER BY indexInResponse ASC"
    val _statement: RoomRawQuery = RoomRawQuery(_sql)
    // Child and RalviNiaTopTitleBanner are passed to the paging source together with the
    // queried table, even though the statement reads only ContactChildFailedRef.
    val _tableNames: Array<String> = arrayOf("Child", "RalviNiaTopTitleBanner", "ContactChildFailedRef")
    return ChildFullRelationPagingSource(_statement, this, __db, _tableNames)
  }

  /**
   * This runs as a write inside one transaction, so a failure part way through rolls back the
   * earlier rows of the list. An empty list writes nothing.
   */
  public override suspend fun upsertChildEntriesD(element: List<SimpleVisitChild>): Unit = performSuspending(__db, false, true) { _connection ->
    getContactUpsertAdapter(this).upsert(_connection, element)
  }
}
