package app.child.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.BannerCount
import app.child.Child
import app.child.ChildInfo
import app.child.DemandMatch
import app.child.FirstRecommendRelation
import app.child.HomeFirstRecommendInfo
import app.child.HomeGuideBanner
import app.child.HomeHistoryInfo
import app.child.HomeLockChildInfoV2
import app.child.HomeSupremePlusBannerRef
import app.child.HomeTodayBannerV2
import app.child.HomeTomorrowData
import app.child.SimpleChild
import app.child.SimpleFavoriteChild
import app.child.SimpleRecommendHistoryChild
import app.child.SimpleSearchDemandChild
import app.child.SimpleSupremeChild
import app.child.SpouseMatch
import app.child.UserFeedPhoto
import app.child.UserFeedPhotoGroup
import app.child.UserPhoto
import child.room.HomeChildRefV2
import com.dordenix.garvelor.data.sys.RemoteNavigation

/**
 * Room DAO for children and the home-screen rows tied to them. The public load* helpers take a map
 * whose keys are ids and whose values are placeholders, and fill the values in place from the
 * matching table. Keys with no matching row keep their placeholder value.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChildDaoImpl : ChildDao {
  /**
   * Turns JSON text columns into objects. It is used for the spouseMatch, userPhotosList,
   * userPhotoCover, demandMatch, userPhotoCoverList and jumpUrl columns.
   */
  public val __converters: Converters = Converters()

  /**
   * The database that every performSuspending call in this class runs against.
   */
  public val __db: RoomDatabase

  public val __insertAdapterOfHomeChildRefV2: EntityInsertAdapter<HomeChildRefV2>

  public val __insertAdapterOfHomeTodayBannerV2: EntityInsertAdapter<HomeTodayBannerV2>

  public val __insertAdapterOfHomeFirstRecommendInfo: EntityInsertAdapter<HomeFirstRecommendInfo>

  public val __insertAdapterOfHomeLockChildInfoV2: EntityInsertAdapter<HomeLockChildInfoV2>

  public val __upsertAdapterOfHomeHistoryInfo: EntityInsertAdapter<HomeHistoryInfo>

  public val __insertAdapterOfHomeTomorrowData: EntityInsertAdapter<HomeTomorrowData>

  public val __insertAdapterOfHomeSupremePlusBannerRef: EntityInsertAdapter<HomeSupremePlusBannerRef>

  public val __insertAdapterOfSimpleChild: EntityInsertAdapter<SimpleChild>

  public val __insertAdapterOfSimpleRecommendHistoryChild:
      EntityInsertAdapter<SimpleRecommendHistoryChild>

  public val __insertAdapterOfSimpleSearchDemandChild: EntityInsertAdapter<SimpleSearchDemandChild>

  public val __upsertAdapterOfSimpleSupremeChild: EntityInsertAdapter<SimpleSupremeChild>

  /**
   * Fills items in place, mapping each childId key to its Child row. The caller must already hold
   * _connection. Values passed in are never read; only keyAt is used.
   */
  public fun loadChildren2(_connection: SQLiteConnection, items: LongSparseArray<Child?>):
      Unit {
    // An empty key set would build "IN ()", so the method returns before preparing any statement.
    if (items.isEmpty()) {
      return
    }
    // SQLite's classic limit on bound parameters in one statement is 999. Larger key sets are
    // split into smaller maps, and this method runs again on each one.
    if (items.size() > 999) {
      recursiveFetchLongSparseArray(items, false) { _tmpMap ->
        loadChildren2(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order here fixes the hard-coded indexes 0..90 below. Adding, removing or moving a
    // column means renumbering every _columnIndexOf value.
    _stringBuilder.append("SELECT `childId`,`avatar`,`beFavorited`,`birthday`,`car`,`contacted`,`contactTime`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`,`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`,`nickname`,`parentId`,`presentCityName`,`presentCountryName`,`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`,`yearOfBirth`,`recReason`,`passiveFavCtime`,`age`,`birthdayLowerLimit`,`birthdayTopLimit`,`diplomaLowerLimit`,`heightLowerLimit`,`heightTopLimit`,`passiveContacted`,`passiveContactTime`,`spouseMatch`,`finalPassiveContactTime`,`recStamp`,`vipLevel`,`faceStatus`,`marriage`,`secondCity`,`secondCityName`,`secondProvince`,`secondProvinceName`,`contactOffsetTime`,`presentDistrict`,`presentDistrictName`,`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`,`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`,`feedbackTime`,`userPhotosList`,`userPhotoCover`,`forbiddenStatus`,`recommendTime`,`createTime`,`demandMatch`,`contactFrom`,`favoriteFrom`,`userNumber`,`religion`,`newSupremeVip`,`unlockTime`,`userPhotoCoverList`,`identity`,`realCommit`,`realCommitTime`,`realCommitName`,`authentication`,`displayPresentCityName`,`displayHometownCityName`,`displayRegisterCityName`,`recPriorityContact`,`lastVisitTime`,`imBlocked`,`status`,`free`,`modifyInfo`,`registerLabel`,`vipIconLevel`,`sendImLimit`,`updateTime` FROM `Child` WHERE `childId` IN (")
    val _inputSize: Int = items.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite parameter indexes start at 1, not 0.
    var _argIndex: Int = 1
    for (i in 0 until items.size()) {
      val _item: Long = items.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    // Binding happens before this try, so the finally only covers stepping and reading.
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "childId")
      // If the key column is missing, the method leaves every entry in items unchanged.
      if (_itemKeyIndex == -1) {
        return
      }
      // These indexes are positions in the SELECT list above, not lookups by name.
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
        // Rows are kept only when their key was requested.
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
          // Booleans are stored as integers. Any non-zero value reads as true, so 2 gives true and
          // 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfBeFavorited).toInt()
          _tmpBeFavorited = _tmp != 0
          val _tmpBirthday: String?
          if (_stmt.isNull(_columnIndexOfBirthday)) {
            _tmpBirthday = null
          } else {
            _tmpBirthday = _stmt.getText(_columnIndexOfBirthday)
          }
          val _tmpCar: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits. For example, 4294967297 becomes 1.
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
          // Nullable numeric columns check isNull first. Otherwise getLong would turn SQL NULL
          // into 0, and NULL could not be told apart from a real 0.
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
          // A NULL spouseMatch column reaches the converter as null text. The converter must still
          // return a non-null SpouseMatch.
          val _tmpSpouseMatch: SpouseMatch = __converters.fromJsonBadge(_tmp_3)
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
          // As with spouseMatch, null text goes straight to the converter, and the declared result
          // is a non-null list.
          val _tmpUserPhotosList: List<UserPhoto> = __converters.fromJsonSize(_tmp_4)
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfUserPhotoCover)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfUserPhotoCover)
          }
          // A NULL cover column still has to yield a non-null UserFeedPhoto from the converter.
          val _tmpUserPhotoCover: UserFeedPhoto = __converters.fromJsonTheme(_tmp_5)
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
          // A NULL demandMatch column still has to yield a non-null DemandMatch from the
          // converter.
          val _tmpDemandMatch: DemandMatch = __converters.fromJsonInfo(_tmp_6)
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
          // A NULL userPhotoCoverList column still has to yield a non-null UserFeedPhotoGroup from
          // the converter.
          val _tmpUserPhotoCoverList: UserFeedPhotoGroup = __converters.fromJsonColor(_tmp_7)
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
          // modifyInfo has three states. NULL stays null, 0 is false, and any other value is true.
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
          // Arguments are passed by position, so this order must match the Child constructor
          // exactly.
          _item_1 = Child(_tmpChildId,_tmpAvatar,_tmpBeFavorited,_tmpBirthday,_tmpCar,_tmpContacted,_tmpContactTime,_tmpDiploma,_tmpFavoriteCtime,_tmpGender,_tmpHeight,_tmpHouse,_tmpHometownCountryName,_tmpHometownProvinceName,_tmpIncome,_tmpInfo,_tmpJob,_tmpMobile,_tmpNickname,_tmpParentId,_tmpPresentCityName,_tmpPresentCountryName,_tmpPresentProvinceName,_tmpRegisterCountryName,_tmpRegisterProvinceName,_tmpSchool,_tmpYearOfBirth,_tmpRecReason,_tmpPassiveFavCtime,_tmpAge,_tmpBirthdayLowerLimit,_tmpBirthdayTopLimit,_tmpDiplomaLowerLimit,_tmpHeightLowerLimit,_tmpHeightTopLimit,_tmpPassiveContacted,_tmpPassiveContactTime,_tmpSpouseMatch,_tmpFinalPassiveContactTime,_tmpRecStamp,_tmpVipLevel,_tmpFaceStatus,_tmpMarriage,_tmpSecondCity,_tmpSecondCityName,_tmpSecondProvince,_tmpSecondProvinceName,_tmpContactOffsetTime,_tmpPresentDistrict,_tmpPresentDistrictName,_tmpHometownCity,_tmpHometownCityName,_tmpHometownDistrict,_tmpHometownDistrictName,_tmpRegisterCity,_tmpRegisterCityName,_tmpMarriageWill,_tmpBodyType,_tmpNation,_tmpFeedbackTime,_tmpUserPhotosList,_tmpUserPhotoCover,_tmpForbiddenStatus,_tmpRecommendTime,_tmpCreateTime,_tmpDemandMatch,_tmpContactFrom,_tmpFavoriteFrom,_tmpUserNumber,_tmpReligion,_tmpNewSupremeVip,_tmpUnlockTime,_tmpUserPhotoCoverList,_tmpIdentity,_tmpRealCommit,_tmpRealCommitTime,_tmpRealCommitName,_tmpAuthentication,_tmpDisplayPresentCityName,_tmpDisplayHometownCityName,_tmpDisplayRegisterCityName,_tmpRecPriorityContact,_tmpLastVisitTime,_tmpImBlocked,_tmpStatus,_tmpFree,_tmpModifyInfo,_tmpRegisterLabel,_tmpVipIconLevel,_tmpSendImLimit)
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          // updateTime is not a constructor parameter, so it is assigned after the object is
          // built.
          _item_1.updateTime = _tmpUpdateTime
          // This overwrites the placeholder for the key. If two rows share a key, the later row
          // wins.
          items.put(_tmpKey, _item_1)
        }
      }
    } finally {
      // The statement is closed even when reading or conversion throws.
      _stmt.close()
    }
  }

  /**
   * Writes every entry of favList in one write transaction, so the updates commit or roll back
   * together.
   */
  public override suspend fun updateChildRefsJ(favList: List<SimpleFavoriteChild>): Unit {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfSimpleFavoriteChild.handleMultiple(_connection, favList)
    }
  }

  @Suppress(names = ["RemoveRedundantSpreadOperator"])
  public override suspend fun deleteVisitChildRef(childId: Long): Unit {
    // With a single placeholder, "in (?)" matches exactly like "= ?".
    val _sql: String = "DELETE FROM VisitChildRef WHERE childId in (?)"
    // This opens a writable connection inside a transaction. The delete is rolled back if step
    // throws.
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
      map: ArrayMap<String, BannerCount?>): Unit {
    val _mapKeySet: Set<String> = map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // This splits into batches at SQLite's 999 bound-parameter limit and recurses on each batch.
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
    // One placeholder was emitted per key, and one value is bound per key in the key set's
    // iteration order.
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
        // Keys are text here, so the lookup compares strings exactly, including case.
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_mapKeySet.contains(_tmpKey)) {
          val _item_1: BannerCount
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          _item_1 = BannerCount(_tmpId,_tmpCount)
          // Only the value for an existing key changes, so the key set view read above stays the
          // same.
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
   * Returns one less than the smallest indexInResponse in ContactChildRef. If the smallest is 5,
   * the result is 4; if it is -2, the result is -3.
   */
  public override suspend fun nextMinContactIndex(): Int {
    val _sql: String = "select MIN(indexInResponse) - 1 from ContactChildRef"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // An aggregate with no GROUP BY always returns one row. On an empty table MIN is NULL,
        // NULL - 1 is NULL, and getLong reads that NULL as 0, so the result is 0.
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
   * Fills map in place with a FirstRecommendRelation for each bannerId key. Each relation pairs
   * the HomeFirstRecommendInfoV2 row with its ChildInfo.
   */
  public fun loadHomeFirstRecommendInfos(_connection: SQLiteConnection,
      map: ArrayMap<String, FirstRecommendRelation?>): Unit {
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
      // Column 3 is `updateTime`, and its value is handed to setSeenTime below.
      val _columnIndexOfSeenTime: Int = 3
      val _collectionChild: LongSparseArray<ChildInfo?> = LongSparseArray<ChildInfo?>()
      // The first pass over the result only gathers childIds, so the related children can be
      // loaded in one batch. Repeated childIds collapse into one key.
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfChildId)
        _collectionChild.put(_tmpKey, null)
      }
      // reset rewinds the same query for a second pass. SQLite keeps the bound parameters across a
      // reset, so the same rows come back.
      _stmt.reset()
      // The second pass reads children from _collectionChild after this call. A childId that gets
      // no value here counts as missing below.
      loadChildInfos(_connection, _collectionChild)
      while (_stmt.step()) {
        val _tmpKey_1: String = _stmt.getText(_itemKeyIndex)
        if (_mapKeySet.contains(_tmpKey_1)) {
          val _item_1: FirstRecommendRelation
          val _tmpChild: ChildInfo?
          val _tmpRelationKey: Long = _stmt.getLong(_columnIndexOfChildId)
          _tmpChild = _collectionChild.get(_tmpRelationKey)
          // A missing child throws IllegalStateException, and no further entries are written to
          // map. The finally block still closes the statement.
          if (_tmpChild == null) {
            error("Relationship item 'child' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'childId' and entityColumn named 'childId'.")
          }
          val _tmpFirstRecommendRelation: FirstRecommendRelation?
          val _tmpFirstRecommend: HomeFirstRecommendInfo
          val _tmpBannerId: String
          _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
          val _tmpChildId: Long
          _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
          val _tmpSupremePrioritySeen: Int
          _tmpSupremePrioritySeen = _stmt.getLong(_columnIndexOfSupremePrioritySeen).toInt()
          _tmpFirstRecommend = HomeFirstRecommendInfo(_tmpBannerId,_tmpChildId,_tmpSupremePrioritySeen)
          val _tmpSeenTime: Long
          _tmpSeenTime = _stmt.getLong(_columnIndexOfSeenTime)
          // seenTime is set through a setter, not the constructor, so it is applied after
          // HomeFirstRecommendInfo is created.
          _tmpFirstRecommend.setSeenTime(_tmpSeenTime)
          _tmpFirstRecommendRelation = FirstRecommendRelation(_tmpFirstRecommend,_tmpChild)
          _item_1 = _tmpFirstRecommendRelation
          map[_tmpKey_1] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns favoriteCtime from the FavoriteChildRef row with the highest indexInResponse. It
   * returns null when the table is empty or that row's favoriteCtime is NULL.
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
   * Like nextMinContactIndex, but it returns null on an empty table instead of 0. A smallest index
   * of 0 gives -1, while no rows gives null.
   */
  public override suspend fun nextMinFavoriteIndex(): Int? {
    val _sql: String = "select MIN(indexInResponse) - 1 from FavoriteChildRef"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int
          // The NULL from MIN over zero rows is checked here, so it is not read as 0.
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
   * Fills map in place with the HomeGuideBannerV2 row for each `id` key. It follows the same
   * empty-set and 999-key rules as the other loaders.
   */
  public fun loadHomeGuideBanners(_connection: SQLiteConnection,
      map: ArrayMap<String, HomeGuideBanner?>): Unit {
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
          val _item_1: HomeGuideBanner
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
          // jumpUrl is stored as JSON text and converted to a non-null RemoteNavigation, even when
          // the column is NULL.
          val _tmpJumpUrl: RemoteNavigation = __converters.fromJsonNavigation(_tmp)
          val _tmpSpecificType: Int
          _tmpSpecificType = _stmt.getLong(_columnIndexOfSpecificType).toInt()
          _item_1 = HomeGuideBanner(_tmpId,_tmpBannerClassify,_tmpBannerType,_tmpButtonText,_tmpDesc,_tmpHeight,_tmpWidth,_tmpImageUrl,_tmpJumpUrl,_tmpSpecificType)
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * This runs the default body that ChildDao supplies for saveChildRefsE.
   */
  public override suspend fun saveChildRefsE(children: List<SimpleChild>): Unit = super.saveChildRefsE(children)

  /**
   * Returns one more than the largest indexInResponse in NewUserChildRef. A largest index of 7
   * gives 8. On an empty table, MAX is NULL, NULL + 1 is NULL, and getLong reads it as 0, so the
   * result is 0.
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
   * Fills map in place with a HomeHistoryInfo (bannerId and count) for each bannerId key. Keys
   * with no row keep their placeholder.
   */
  public fun loadHomeHistoryInfos(_connection: SQLiteConnection,
      map: ArrayMap<String, HomeHistoryInfo?>): Unit {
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
          val _item_1: HomeHistoryInfo
          val _tmpBannerId: String
          _tmpBannerId = _stmt.getText(_columnIndexOfBannerId)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          _item_1 = HomeHistoryInfo(_tmpBannerId,_tmpCount)
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }
}
