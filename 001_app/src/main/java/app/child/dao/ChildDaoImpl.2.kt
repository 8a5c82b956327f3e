package app.child.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.child.BlockChild
import app.child.Child
import app.child.DemandMatch
import app.child.Spouse
import app.child.UserPhoto
import app.child.UserPhotoCover
import app.child.UserPhotoCoverList
import kotlin.jvm.internal.Lambda

/**
 * Holds the converters between JSON text columns and their object types. Any query here that reads
 * such a column needs this instance.
 */
class ChildDaoImpl {
  // Type converters for the JSON-backed columns of the child table
  private val converters: ChildConverters = ChildConverters()

  /**
   * Reads at most one BlockChild row for a single childId. Lambda(1) declares arity 1, matching
   * the single connection parameter of invoke.
   */
  class ContactRecordQuery(
    val query: String,
    val childId: Long,
  ) : Lambda<BlockChild?>(1), Function1<SQLiteConnection, BlockChild?> {
    // Returns null when the query yields no row. When it yields several rows, only the first is
    // read and the rest are ignored.
    public override fun invoke(connection: SQLiteConnection): BlockChild? {
      // The statement is closed in the finally block on every path, including when a column lookup
      // or a read throws.
      val stmt = connection.prepare(query)
      try {
        // SQLite numbers its parameters from 1, so this fills the first placeholder. The query
        // must contain exactly one placeholder for the childId filter, because SQLite binds any
        // extra placeholder as NULL.
        stmt.bindLong(1, childId)
        // Column positions are resolved by name before stepping. A query whose result lacks
        // "childId", "from" or "updateTime" throws here, before any row is read.
        val _columnIndexOfChildId: Int = getColumnIndexOrThrow(stmt, "childId")
        val _columnIndexOfFrom: Int = getColumnIndexOrThrow(stmt, "from")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(stmt, "updateTime")
        val _result: BlockChild?
        if (stmt.step()) {
          val _tmpChildId: Long
          _tmpChildId = stmt.getLong(_columnIndexOfChildId)
          val _tmpFrom: Int
          // "from" is stored as a 64-bit integer but held as Int, so only the low 32 bits survive.
          // For example, a stored 4294967297 reads back as 1.
          _tmpFrom = stmt.getLong(_columnIndexOfFrom).toInt()
          _result = BlockChild(_tmpChildId,_tmpFrom)
          // BlockChild takes only childId and from in its constructor, so updateTime is set
          // afterwards. A NULL updateTime reads as 0.
          _result.updateTime = stmt.getLong(_columnIndexOfUpdateTime)
        } else {
          _result = null
        }
        return _result
      } finally {
        // Runs on return and on exception alike, so the prepared statement is never left open on
        // this connection.
        stmt.close()
      }
    }
  }

  /**
   * Reads at most one full Child row for a single childId. It keeps the enclosing dao only to
   * reach its converters for the JSON-backed columns; the nested class can access that private
   * field.
   */
  class UserProfileQuery(
    val query: String,
    val childId: Long,
    val dao: ChildDaoImpl,
  ) : Lambda<Child?>(1), Function1<SQLiteConnection, Child?> {
    /**
     * Follows the same contract as ContactRecordQuery: only the first row is read, null is
     * returned when there is none, and the statement is always closed.
     */
    public override fun invoke(connection: SQLiteConnection): Child? {
      val stmt = connection.prepare(query)
      try {
        // The first placeholder takes the childId; as in ContactRecordQuery, the query is expected
        // to contain exactly one placeholder.
        stmt.bindLong(1, childId)
        // Every name looked up here must appear in the query's result with exactly this spelling.
        // A single missing name throws before any row is read, so a partial Child is never built.
        // Selecting every column of the table meets this.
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
        // This index is named NoSendImLimit but looks up the column "sendImLimit". Its value
        // becomes the last constructor argument.
        val _columnIndexOfNoSendImLimit: Int = getColumnIndexOrThrow(stmt, "sendImLimit")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(stmt, "updateTime")
        val _result: Child?
        if (stmt.step()) {
          val _tmpChildId: Long
          // Non-null columns are read with getLong and no isNull check, so a NULL stored there
          // reads back as 0 rather than failing or becoming null.
          _tmpChildId = stmt.getLong(_columnIndexOfChildId)
          // Nullable text columns test isNull before calling getText, so an SQL NULL always maps
          // to Kotlin null.
          val _tmpAvatar: String?
          if (stmt.isNull(_columnIndexOfAvatar)) {
            _tmpAvatar = null
          } else {
            _tmpAvatar = stmt.getText(_columnIndexOfAvatar)
          }
          val _tmpBeFavorited: Boolean
          val _tmpBeFavoritedRaw: Int
          _tmpBeFavoritedRaw = stmt.getLong(_columnIndexOfBeFavorited).toInt()
          // Booleans are stored as integers and any non-zero value counts as true: 0 gives false,
          // while 1 and 2 both give true.
          _tmpBeFavorited = _tmpBeFavoritedRaw != 0
          val _tmpBirthday: String?
          if (stmt.isNull(_columnIndexOfBirthday)) {
            _tmpBirthday = null
          } else {
            _tmpBirthday = stmt.getText(_columnIndexOfBirthday)
          }
          val _tmpCar: Int
          // Integer columns held as Int keep only the low 32 bits of the stored 64-bit value. For
          // example, 2147483648 reads back as -2147483648.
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
          // Nullable numeric columns check isNull first, so an absent limit stays null and can be
          // told apart from a stored 0. The non-null numeric columns cannot make that distinction.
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
          val _tmpSpouseMatch: Spouse?
          val _tmpSpouseMatchText: String?
          if (stmt.isNull(_columnIndexOfSpouseMatch)) {
            _tmpSpouseMatchText = null
          } else {
            _tmpSpouseMatchText = stmt.getText(_columnIndexOfSpouseMatch)
          }
          // The converter receives null whenever the column is NULL. What a null or malformed text
          // turns into is decided inside ChildConverters, not here.
          _tmpSpouseMatch = dao.converters.toSpouse(_tmpSpouseMatchText)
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
          // Follows the same rule as spouseMatch: NULL text is passed straight to the converter.
          _tmpUserPhotosList = dao.converters.toUserPhotoList(_tmpUserPhotosListText)
          val _tmpUserPhotoCover: UserPhotoCover?
          val _tmpUserPhotoCoverText: String?
          if (stmt.isNull(_columnIndexOfUserPhotoCover)) {
            _tmpUserPhotoCoverText = null
          } else {
            _tmpUserPhotoCoverText = stmt.getText(_columnIndexOfUserPhotoCover)
          }
          // Follows the same rule as spouseMatch: NULL text is passed straight to the converter.
          _tmpUserPhotoCover = dao.converters.toUserPhotoCover(_tmpUserPhotoCoverText)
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
          // Follows the same rule as spouseMatch: NULL text is passed straight to the converter.
          _tmpDemandMatch = dao.converters.toDemandMatch(_tmpDemandMatchText)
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
          val _tmpUserPhotoCoverList: UserPhotoCoverList?
          val _tmpUserPhotoCoverListText: String?
          if (stmt.isNull(_columnIndexOfUserPhotoCoverList)) {
            _tmpUserPhotoCoverListText = null
          } else {
            _tmpUserPhotoCoverListText = stmt.getText(_columnIndexOfUserPhotoCoverList)
          }
          // Follows the same rule as spouseMatch: NULL text is passed straight to the converter.
          _tmpUserPhotoCoverList = dao.converters.toUserPhotoCoverList(_tmpUserPhotoCoverListText)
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
          // This column has three states: NULL stays null, 0 is false and any other value is true.
          // Callers can therefore tell "never set" apart from false.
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
          // Arguments are passed by position and must follow the order of Child's constructor
          // exactly. Neighbouring values of the same type would still compile if swapped and would
          // land in the wrong field without any error. Examples are contactTime and favoriteCtime
          // (both Long) and the long run of nullable String names.
          _result = Child(_tmpChildId,_tmpAvatar,_tmpBeFavorited,_tmpBirthday,_tmpCar,_tmpContacted,_tmpContactTime,_tmpDiploma,_tmpFavoriteCtime,_tmpGender,_tmpHeight,_tmpHouse,_tmpHometownCountryName,_tmpHometownProvinceName,_tmpIncome,_tmpInfo,_tmpJob,_tmpMobile,_tmpNickname,_tmpParentId,_tmpPresentCityName,_tmpPresentCountryName,_tmpPresentProvinceName,_tmpRegisterCountryName,_tmpRegisterProvinceName,_tmpSchool,_tmpYearOfBirth,_tmpRecReason,_tmpPassiveFavCtime,_tmpAge,_tmpBirthdayLowerLimit,_tmpBirthdayTopLimit,_tmpDiplomaLowerLimit,_tmpHeightLowerLimit,_tmpHeightTopLimit,_tmpPassiveContacted,_tmpPassiveContactTime,_tmpSpouseMatch,_tmpFinalPassiveContactTime,_tmpRecStamp,_tmpVipLevel,_tmpFaceStatus,_tmpMarriage,_tmpSecondCity,_tmpSecondCityName,_tmpSecondProvince,_tmpSecondProvinceName,_tmpContactOffsetTime,_tmpPresentDistrict,_tmpPresentDistrictName,_tmpHometownCity,_tmpHometownCityName,_tmpHometownDistrict,_tmpHometownDistrictName,_tmpRegisterCity,_tmpRegisterCityName,_tmpMarriageWill,_tmpBodyType,_tmpNation,_tmpFeedbackTime,_tmpUserPhotosList,_tmpUserPhotoCover,_tmpForbiddenStatus,_tmpRecommendTime,_tmpCreateTime,_tmpDemandMatch,_tmpContactFrom,_tmpFavoriteFrom,_tmpUserNumber,_tmpReligion,_tmpNewSupremeVip,_tmpUnlockTime,_tmpUserPhotoCoverList,_tmpIdentity,_tmpRealCommit,_tmpRealCommitTime,_tmpRealCommitName,_tmpAuthentication,_tmpDisplayPresentCityName,_tmpDisplayHometownCityName,_tmpDisplayRegisterCityName,_tmpRecPriorityContact,_tmpLastVisitTime,_tmpImBlocked,_tmpStatus,_tmpFree,_tmpModifyInfo,_tmpRegisterLabel,_tmpVipIconLevel,_tmpNoSendImLimit)
          // updateTime is not a constructor parameter, so it is assigned after the object is
          // built. A NULL here reads as 0.
          _result.updateTime = stmt.getLong(_columnIndexOfUpdateTime)
        } else {
          _result = null
        }
        return _result
      } finally {
        // Runs on every exit, including exceptions thrown by a column lookup, a read or one of the
        // converters.
        stmt.close()
      }
    }
  }
}
