/*
 * Binds Child rows into SQLite statements for Room. One adapter updates the whole Child entity,
 * and each Simple* view has an insert adapter and an update adapter that touch only the columns
 * that view holds. createQuery supplies the SQL, and bind fills its numbered parameters from the
 * entity in the same order as the column list, so the two must change together. Update statements
 * bind every SET column and then bind the same childId again for the WHERE clause, which makes
 * their last parameter one past the column count. Columns a view lacks keep their stored value on
 * update, and on insert they take the table's own value.
 */
package app.child.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.child.Child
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

/*
 * Adapters that write Child rows, whole or through one of the partial Simple* views. Each binds
 * the view's columns in declaration order; JSON-backed columns go through [Converters]. "OR IGNORE"
 * inserts leave an existing row untouched, plain inserts throw on a duplicate key (which is what
 * an upsert relies on), and updates match on childId.
 */

internal class ChildUpdateAdapter(
  private val converters: Converters,
) : EntityDeleteOrUpdateAdapter<Child>() {
  /**
   * Sets 91 columns, from childId through updateTime, on the row whose childId equals parameter
   * 92. OR ABORT means a constraint failure backs out this statement's change and raises an error.
   * An id with no stored row updates zero rows and raises no error.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Child` SET `childId` = ?,`avatar` = ?,`beFavorited` = ?," +
          "`birthday` = ?,`car` = ?,`contacted` = ?,`contactTime` = ?,`diploma` = ?," +
          "`favoriteCtime` = ?,`gender` = ?,`height` = ?,`house` = ?," +
          "`hometownCountryName` = ?,`hometownProvinceName` = ?,`income` = ?,`info` = ?," +
          "`job` = ?,`mobile` = ?,`nickname` = ?,`parentId` = ?,`presentCityName` = ?," +
          "`presentCountryName` = ?,`presentProvinceName` = ?,`registerCountryName` = ?," +
          "`registerProvinceName` = ?,`school` = ?,`yearOfBirth` = ?,`recReason` = ?," +
          "`passiveFavCtime` = ?,`age` = ?,`birthdayLowerLimit` = ?,`birthdayTopLimit` = ?," +
          "`diplomaLowerLimit` = ?,`heightLowerLimit` = ?,`heightTopLimit` = ?," +
          "`passiveContacted` = ?,`passiveContactTime` = ?,`spouseMatch` = ?," +
          "`finalPassiveContactTime` = ?,`recStamp` = ?,`vipLevel` = ?,`faceStatus` = ?," +
          "`marriage` = ?,`secondCity` = ?,`secondCityName` = ?,`secondProvince` = ?," +
          "`secondProvinceName` = ?,`contactOffsetTime` = ?,`presentDistrict` = ?," +
          "`presentDistrictName` = ?,`hometownCity` = ?,`hometownCityName` = ?," +
          "`hometownDistrict` = ?,`hometownDistrictName` = ?,`registerCity` = ?," +
          "`registerCityName` = ?,`marriageWill` = ?,`bodyType` = ?,`nation` = ?," +
          "`feedbackTime` = ?,`userPhotosList` = ?,`userPhotoCover` = ?," +
          "`forbiddenStatus` = ?,`recommendTime` = ?,`createTime` = ?,`demandMatch` = ?," +
          "`contactFrom` = ?,`favoriteFrom` = ?,`userNumber` = ?,`religion` = ?," +
          "`newSupremeVip` = ?,`unlockTime` = ?,`userPhotoCoverList` = ?,`identity` = ?," +
          "`realCommit` = ?,`realCommitTime` = ?,`realCommitName` = ?,`authentication` = ?," +
          "`displayPresentCityName` = ?,`displayHometownCityName` = ?," +
          "`displayRegisterCityName` = ?,`recPriorityContact` = ?,`lastVisitTime` = ?," +
          "`imBlocked` = ?,`status` = ?,`free` = ?,`modifyInfo` = ?,`registerLabel` = ?," +
          "`vipIconLevel` = ?,`sendImLimit` = ?,`updateTime` = ? WHERE `childId` = ?"

  /**
   * Walks the entity in SET order, so parameter n must stay the nth column of the query. Adding a
   * column means inserting it at the same place in both lists and renumbering everything after it.
   * Int fields are widened with toLong because integers bind only as 64-bit values, which hold any
   * Int unchanged; for example, a height of 170 binds as 170L.
   */
  public override fun bind(statement: SQLiteStatement, entity: Child) {
    statement.bindLong(1, entity.childId)
    // Reading the property into a local lets the compiler smart-cast it to String in the else
    // branch. A null avatar becomes SQL NULL and overwrites whatever avatar the row had; nothing
    // here keeps the old value.
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    // Booleans are stored as integers: beFavorited true binds 1 and false binds 0. It can never be
    // NULL, because the field is non-null.
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    // contactTime is a non-null Long and goes in unchanged, so a Child that was never contacted
    // writes whatever its field holds, for example 0, at parameter 7.
    statement.bindLong(7, entity.contactTime)
    statement.bindLong(8, entity.diploma.toLong())
    statement.bindLong(9, entity.favoriteCtime)
    statement.bindLong(10, entity.gender.toLong())
    statement.bindLong(11, entity.height.toLong())
    statement.bindLong(12, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpHometownProvinceName)
    }
    statement.bindLong(15, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpNickname)
    }
    // parentId is already a Long, so it is bound at 20 without conversion.
    statement.bindLong(20, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(28)
    } else {
      statement.bindText(28, _tmpRecReason)
    }
    statement.bindLong(29, entity.passiveFavCtime)
    statement.bindLong(30, entity.age.toLong())
    // The five limits at 31 to 35 are nullable: Long for the birthday pair, Int for diploma and
    // height. A null binds NULL rather than 0, so a stored 0 and an absent limit stay
    // distinguishable.
    val _tmpBirthdayLowerLimit: Long? = entity.birthdayLowerLimit
    if (_tmpBirthdayLowerLimit == null) {
      statement.bindNull(31)
    } else {
      statement.bindLong(31, _tmpBirthdayLowerLimit)
    }
    val _tmpBirthdayTopLimit: Long? = entity.birthdayTopLimit
    if (_tmpBirthdayTopLimit == null) {
      statement.bindNull(32)
    } else {
      statement.bindLong(32, _tmpBirthdayTopLimit)
    }
    val _tmpDiplomaLowerLimit: Int? = entity.diplomaLowerLimit
    if (_tmpDiplomaLowerLimit == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpDiplomaLowerLimit.toLong())
    }
    val _tmpHeightLowerLimit: Int? = entity.heightLowerLimit
    if (_tmpHeightLowerLimit == null) {
      statement.bindNull(34)
    } else {
      statement.bindLong(34, _tmpHeightLowerLimit.toLong())
    }
    val _tmpHeightTopLimit: Int? = entity.heightTopLimit
    if (_tmpHeightTopLimit == null) {
      statement.bindNull(35)
    } else {
      statement.bindLong(35, _tmpHeightTopLimit.toLong())
    }
    statement.bindLong(36, if (entity.passiveContacted) 1L else 0L)
    statement.bindLong(37, entity.passiveContactTime)
    // spouseMatch is stored as the text returned by converters.toJsonBadge, and a null result
    // writes NULL at 38. The same pattern covers userPhotosList (61, toJsonSizeList),
    // userPhotoCover (62, toJsonTheme), demandMatch (66, toJsonInfo) and userPhotoCoverList (73,
    // toJsonColor).
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(38)
    } else {
      statement.bindText(38, _tmpSpouseMatch)
    }
    statement.bindLong(39, entity.finalPassiveContactTime)
    statement.bindLong(40, entity.recStamp.toLong())
    statement.bindLong(41, entity.vipLevel.toLong())
    statement.bindLong(42, entity.faceStatus.toLong())
    // marriage is a nullable Int: null binds NULL at 43, and any other value is widened, so a
    // marriage of 0 is stored as 0, not as NULL.
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(43)
    } else {
      statement.bindLong(43, _tmpMarriage.toLong())
    }
    statement.bindLong(44, entity.secondCity.toLong())
    val _tmpSecondCityName: String? = entity.secondCityName
    if (_tmpSecondCityName == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpSecondCityName)
    }
    statement.bindLong(46, entity.secondProvince.toLong())
    val _tmpSecondProvinceName: String? = entity.secondProvinceName
    if (_tmpSecondProvinceName == null) {
      statement.bindNull(47)
    } else {
      statement.bindText(47, _tmpSecondProvinceName)
    }
    statement.bindLong(48, entity.contactOffsetTime)
    statement.bindLong(49, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(50)
    } else {
      statement.bindText(50, _tmpPresentDistrictName)
    }
    statement.bindLong(51, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpHometownCityName)
    }
    statement.bindLong(53, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(54)
    } else {
      statement.bindText(54, _tmpHometownDistrictName)
    }
    statement.bindLong(55, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpRegisterCityName)
    }
    statement.bindLong(57, entity.marriageWill.toLong())
    statement.bindLong(58, entity.bodyType.toLong())
    statement.bindLong(59, entity.nation.toLong())
    // Of the adapters in this file, only this one writes feedbackTime at 60, so no partial view
    // changes it.
    statement.bindLong(60, entity.feedbackTime)
    val _tmpUserPhotosList: String? = converters.toJsonSizeList(entity.userPhotosList)
    if (_tmpUserPhotosList == null) {
      statement.bindNull(61)
    } else {
      statement.bindText(61, _tmpUserPhotosList)
    }
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(62)
    } else {
      statement.bindText(62, _tmpUserPhotoCover)
    }
    statement.bindLong(63, entity.forbiddenStatus.toLong())
    // recommendTime and realCommitTime (76) are the nullable times of this entity. A null writes
    // NULL instead of 0, which keeps an absent time apart from a zero timestamp.
    val _tmpRecommendTime: Long? = entity.recommendTime
    if (_tmpRecommendTime == null) {
      statement.bindNull(64)
    } else {
      statement.bindLong(64, _tmpRecommendTime)
    }
    statement.bindLong(65, entity.createTime)
    val _tmpDemandMatch: String? = converters.toJsonInfo(entity.demandMatch)
    if (_tmpDemandMatch == null) {
      statement.bindNull(66)
    } else {
      statement.bindText(66, _tmpDemandMatch)
    }
    statement.bindLong(67, entity.contactFrom.toLong())
    statement.bindLong(68, entity.favoriteFrom.toLong())
    val _tmpUserNumber: String? = entity.userNumber
    if (_tmpUserNumber == null) {
      statement.bindNull(69)
    } else {
      statement.bindText(69, _tmpUserNumber)
    }
    statement.bindLong(70, entity.religion.toLong())
    statement.bindLong(71, entity.newSupremeVip.toLong())
    statement.bindLong(72, entity.unlockTime)
    val _tmpUserPhotoCoverList: String? = converters.toJsonColor(entity.userPhotoCoverList)
    if (_tmpUserPhotoCoverList == null) {
      statement.bindNull(73)
    } else {
      statement.bindText(73, _tmpUserPhotoCoverList)
    }
    statement.bindLong(74, entity.identity.toLong())
    statement.bindLong(75, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(76)
    } else {
      statement.bindLong(76, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(77)
    } else {
      statement.bindText(77, _tmpRealCommitName)
    }
    statement.bindLong(78, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(79)
    } else {
      statement.bindText(79, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(80)
    } else {
      statement.bindText(80, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(81)
    } else {
      statement.bindText(81, _tmpDisplayRegisterCityName)
    }
    statement.bindLong(82, entity.recPriorityContact.toLong())
    statement.bindLong(83, entity.lastVisitTime)
    statement.bindLong(84, if (entity.imBlocked) 1L else 0L)
    statement.bindLong(85, entity.status.toLong())
    statement.bindLong(86, if (entity.free) 1L else 0L)
    // modifyInfo is a nullable Boolean, so its column has three states: NULL when the field is
    // null, 1 for true and 0 for false.
    val _tmpModifyInfo: Boolean? = entity.modifyInfo
    if (_tmpModifyInfo == null) {
      statement.bindNull(87)
    } else {
      statement.bindLong(87, if (_tmpModifyInfo) 1L else 0L)
    }
    val _tmpRegisterLabel: String? = entity.registerLabel
    if (_tmpRegisterLabel == null) {
      statement.bindNull(88)
    } else {
      statement.bindText(88, _tmpRegisterLabel)
    }
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(89)
    } else {
      statement.bindLong(89, _tmpVipIconLevel.toLong())
    }
    // Of the adapters in this file, only this one writes sendImLimit at 90. A null limit is stored
    // as NULL.
    val _tmpSendImLimit: Int? = entity.sendImLimit
    if (_tmpSendImLimit == null) {
      statement.bindNull(90)
    } else {
      statement.bindLong(90, _tmpSendImLimit.toLong())
    }
    // updateTime is bound from the entity as given. Nothing here stamps the current time, so the
    // caller's value is what the row keeps.
    statement.bindLong(91, entity.updateTime)
    // The key is bound a second time, for WHERE childId = ?. Both uses read the same
    // entity.childId, so SET childId never moves the row to another key. The 91 SET values plus
    // this one make 92 parameters.
    statement.bindLong(92, entity.childId)
  }
}

/**
 * Writes a SimpleChild as a new Child row, binding 64 columns. The view leaves out, among others,
 * contactTime, recReason, spouseMatch, userPhotoCover, status, modifyInfo and the three
 * display*CityName columns, so an inserted row gets the table's own value for those.
 */
internal class SimpleChildInsertAdapter(
  private val converters: Converters,
) : EntityInsertAdapter<SimpleChild>() {
  /**
   * With OR IGNORE, an existing row for the same key stays exactly as stored, so this statement
   * cannot refresh it. SimpleChildUpdateAdapter below writes the same 64 columns to an existing
   * row.
   */
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `Child` (`childId`,`avatar`,`beFavorited`,`birthday`," +
          "`car`,`contacted`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`," +
          "`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`," +
          "`nickname`,`parentId`,`presentCityName`,`presentCountryName`," +
          "`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`," +
          "`yearOfBirth`,`age`,`birthdayLowerLimit`,`birthdayTopLimit`,`diplomaLowerLimit`," +
          "`heightLowerLimit`,`heightTopLimit`,`passiveContacted`,`vipLevel`,`faceStatus`," +
          "`marriage`,`secondCity`,`secondCityName`,`secondProvince`,`secondProvinceName`," +
          "`presentDistrict`,`presentDistrictName`,`hometownCity`,`hometownCityName`," +
          "`hometownDistrict`,`hometownDistrictName`,`registerCity`,`registerCityName`," +
          "`marriageWill`,`bodyType`,`nation`,`userPhotosList`,`forbiddenStatus`," +
          "`createTime`,`userNumber`,`religion`,`unlockTime`,`identity`,`realCommit`," +
          "`realCommitTime`,`realCommitName`,`authentication`,`vipIconLevel`," +
          "`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Parameter numbers follow the column list one to one. Compared with ChildUpdateAdapter,
   * everything from diploma on sits one lower because contactTime is absent: diploma is 7 here and
   * 8 there.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleChild) {
    statement.bindLong(1, entity.childId)
    // A null avatar binds NULL; the local copy lets the compiler treat the value as non-null in
    // the else branch.
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    // beFavorited and contacted (6) are non-null Booleans stored as 1 or 0.
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    // favoriteCtime is a plain Long at 8 and is never NULL.
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    // parentId (19) is already a Long and needs no widening.
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    // age is 27 here against 30 in the full update: yearOfBirth (26) is followed directly by age,
    // because this view has no recReason or passiveFavCtime between them.
    statement.bindLong(27, entity.age.toLong())
    // The five limits at 28 to 32 keep null apart from zero: null binds NULL, while 0 binds 0. Of
    // the Simple* adapters in this file, only this view writes them.
    val _tmpBirthdayLowerLimit: Long? = entity.birthdayLowerLimit
    if (_tmpBirthdayLowerLimit == null) {
      statement.bindNull(28)
    } else {
      statement.bindLong(28, _tmpBirthdayLowerLimit)
    }
    val _tmpBirthdayTopLimit: Long? = entity.birthdayTopLimit
    if (_tmpBirthdayTopLimit == null) {
      statement.bindNull(29)
    } else {
      statement.bindLong(29, _tmpBirthdayTopLimit)
    }
    val _tmpDiplomaLowerLimit: Int? = entity.diplomaLowerLimit
    if (_tmpDiplomaLowerLimit == null) {
      statement.bindNull(30)
    } else {
      statement.bindLong(30, _tmpDiplomaLowerLimit.toLong())
    }
    val _tmpHeightLowerLimit: Int? = entity.heightLowerLimit
    if (_tmpHeightLowerLimit == null) {
      statement.bindNull(31)
    } else {
      statement.bindLong(31, _tmpHeightLowerLimit.toLong())
    }
    val _tmpHeightTopLimit: Int? = entity.heightTopLimit
    if (_tmpHeightTopLimit == null) {
      statement.bindNull(32)
    } else {
      statement.bindLong(32, _tmpHeightTopLimit.toLong())
    }
    statement.bindLong(33, if (entity.passiveContacted) 1L else 0L)
    // vipLevel at 34 is a plain Int and always has a value, while vipIconLevel at 63 is nullable.
    statement.bindLong(34, entity.vipLevel.toLong())
    statement.bindLong(35, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(36)
    } else {
      statement.bindLong(36, _tmpMarriage.toLong())
    }
    // secondCity and secondProvince (37 and 39) are plain Ints widened to Long; only their names
    // at 38 and 40 can be NULL.
    statement.bindLong(37, entity.secondCity.toLong())
    val _tmpSecondCityName: String? = entity.secondCityName
    if (_tmpSecondCityName == null) {
      statement.bindNull(38)
    } else {
      statement.bindText(38, _tmpSecondCityName)
    }
    statement.bindLong(39, entity.secondProvince.toLong())
    val _tmpSecondProvinceName: String? = entity.secondProvinceName
    if (_tmpSecondProvinceName == null) {
      statement.bindNull(40)
    } else {
      statement.bindText(40, _tmpSecondProvinceName)
    }
    statement.bindLong(41, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(42)
    } else {
      statement.bindText(42, _tmpPresentDistrictName)
    }
    statement.bindLong(43, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(44)
    } else {
      statement.bindText(44, _tmpHometownCityName)
    }
    statement.bindLong(45, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(46)
    } else {
      statement.bindText(46, _tmpHometownDistrictName)
    }
    statement.bindLong(47, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(48)
    } else {
      statement.bindText(48, _tmpRegisterCityName)
    }
    statement.bindLong(49, entity.marriageWill.toLong())
    statement.bindLong(50, entity.bodyType.toLong())
    statement.bindLong(51, entity.nation.toLong())
    // userPhotosList is the only converted column in this view. toJsonSizeList turns it into text,
    // and a null result leaves 52 NULL.
    val _tmpUserPhotosList: String? = converters.toJsonSizeList(entity.userPhotosList)
    if (_tmpUserPhotosList == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpUserPhotosList)
    }
    statement.bindLong(53, entity.forbiddenStatus.toLong())
    statement.bindLong(54, entity.createTime)
    val _tmpUserNumber: String? = entity.userNumber
    if (_tmpUserNumber == null) {
      statement.bindNull(55)
    } else {
      statement.bindText(55, _tmpUserNumber)
    }
    statement.bindLong(56, entity.religion.toLong())
    // unlockTime (57) is a non-null Long, and religion before it is an Int widened to Long.
    statement.bindLong(57, entity.unlockTime)
    statement.bindLong(58, entity.identity.toLong())
    statement.bindLong(59, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(60)
    } else {
      statement.bindLong(60, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(61)
    } else {
      statement.bindText(61, _tmpRealCommitName)
    }
    statement.bindLong(62, entity.authentication.toLong())
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(63)
    } else {
      statement.bindLong(63, _tmpVipIconLevel.toLong())
    }
    // An insert has no WHERE parameter, so updateTime at 64 is the last value and the number of
    // bound values equals the column count.
    statement.bindLong(64, entity.updateTime)
  }
}

/**
 * Rewrites the 64 SimpleChild columns of an existing Child row and leaves every column outside the
 * view, such as contactTime, status or modifyInfo, as it was stored.
 */
internal class SimpleChildUpdateAdapter(
  private val converters: Converters,
) : EntityDeleteOrUpdateAdapter<SimpleChild>() {
  /**
   * The SET list repeats the insert's columns in the same order, so parameters 1 to 64 line up
   * with SimpleChildInsertAdapter and 65 is the key. OR ABORT raises an error on a constraint
   * failure instead of skipping the row.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Child` SET `childId` = ?,`avatar` = ?,`beFavorited` = ?," +
          "`birthday` = ?,`car` = ?,`contacted` = ?,`diploma` = ?,`favoriteCtime` = ?," +
          "`gender` = ?,`height` = ?,`house` = ?,`hometownCountryName` = ?," +
          "`hometownProvinceName` = ?,`income` = ?,`info` = ?,`job` = ?,`mobile` = ?," +
          "`nickname` = ?,`parentId` = ?,`presentCityName` = ?,`presentCountryName` = ?," +
          "`presentProvinceName` = ?,`registerCountryName` = ?,`registerProvinceName` = ?," +
          "`school` = ?,`yearOfBirth` = ?,`age` = ?,`birthdayLowerLimit` = ?," +
          "`birthdayTopLimit` = ?,`diplomaLowerLimit` = ?,`heightLowerLimit` = ?," +
          "`heightTopLimit` = ?,`passiveContacted` = ?,`vipLevel` = ?,`faceStatus` = ?," +
          "`marriage` = ?,`secondCity` = ?,`secondCityName` = ?,`secondProvince` = ?," +
          "`secondProvinceName` = ?,`presentDistrict` = ?,`presentDistrictName` = ?," +
          "`hometownCity` = ?,`hometownCityName` = ?,`hometownDistrict` = ?," +
          "`hometownDistrictName` = ?,`registerCity` = ?,`registerCityName` = ?," +
          "`marriageWill` = ?,`bodyType` = ?,`nation` = ?,`userPhotosList` = ?," +
          "`forbiddenStatus` = ?,`createTime` = ?,`userNumber` = ?,`religion` = ?," +
          "`unlockTime` = ?,`identity` = ?,`realCommit` = ?,`realCommitTime` = ?," +
          "`realCommitName` = ?,`authentication` = ?,`vipIconLevel` = ?," +
          "`updateTime` = ? WHERE `childId` = ?"

  /**
   * Binds exactly what the insert binds, then the key. If one of the two bind methods changes
   * without the other, values land in the wrong columns of one statement.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleChild) {
    statement.bindLong(1, entity.childId)
    // A null avatar overwrites the stored avatar with NULL; the update does not keep the old value
    // when the view's field is null.
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    // parentId is part of this view's SET list, so every update rewrites it.
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    statement.bindLong(27, entity.age.toLong())
    // Null limits at 28 to 32 clear any stored limit to NULL, because this statement replaces the
    // values rather than merging them.
    val _tmpBirthdayLowerLimit: Long? = entity.birthdayLowerLimit
    if (_tmpBirthdayLowerLimit == null) {
      statement.bindNull(28)
    } else {
      statement.bindLong(28, _tmpBirthdayLowerLimit)
    }
    val _tmpBirthdayTopLimit: Long? = entity.birthdayTopLimit
    if (_tmpBirthdayTopLimit == null) {
      statement.bindNull(29)
    } else {
      statement.bindLong(29, _tmpBirthdayTopLimit)
    }
    val _tmpDiplomaLowerLimit: Int? = entity.diplomaLowerLimit
    if (_tmpDiplomaLowerLimit == null) {
      statement.bindNull(30)
    } else {
      statement.bindLong(30, _tmpDiplomaLowerLimit.toLong())
    }
    val _tmpHeightLowerLimit: Int? = entity.heightLowerLimit
    if (_tmpHeightLowerLimit == null) {
      statement.bindNull(31)
    } else {
      statement.bindLong(31, _tmpHeightLowerLimit.toLong())
    }
    val _tmpHeightTopLimit: Int? = entity.heightTopLimit
    if (_tmpHeightTopLimit == null) {
      statement.bindNull(32)
    } else {
      statement.bindLong(32, _tmpHeightTopLimit.toLong())
    }
    // passiveContacted is replaced with 1 or 0 from the entity on every call.
    statement.bindLong(33, if (entity.passiveContacted) 1L else 0L)
    statement.bindLong(34, entity.vipLevel.toLong())
    statement.bindLong(35, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(36)
    } else {
      statement.bindLong(36, _tmpMarriage.toLong())
    }
    statement.bindLong(37, entity.secondCity.toLong())
    val _tmpSecondCityName: String? = entity.secondCityName
    if (_tmpSecondCityName == null) {
      statement.bindNull(38)
    } else {
      statement.bindText(38, _tmpSecondCityName)
    }
    statement.bindLong(39, entity.secondProvince.toLong())
    val _tmpSecondProvinceName: String? = entity.secondProvinceName
    if (_tmpSecondProvinceName == null) {
      statement.bindNull(40)
    } else {
      statement.bindText(40, _tmpSecondProvinceName)
    }
    statement.bindLong(41, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(42)
    } else {
      statement.bindText(42, _tmpPresentDistrictName)
    }
    statement.bindLong(43, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(44)
    } else {
      statement.bindText(44, _tmpHometownCityName)
    }
    statement.bindLong(45, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(46)
    } else {
      statement.bindText(46, _tmpHometownDistrictName)
    }
    statement.bindLong(47, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(48)
    } else {
      statement.bindText(48, _tmpRegisterCityName)
    }
    statement.bindLong(49, entity.marriageWill.toLong())
    statement.bindLong(50, entity.bodyType.toLong())
    statement.bindLong(51, entity.nation.toLong())
    // When toJsonSizeList returns null, 52 is NULL and the stored photo list is cleared.
    val _tmpUserPhotosList: String? = converters.toJsonSizeList(entity.userPhotosList)
    if (_tmpUserPhotosList == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpUserPhotosList)
    }
    statement.bindLong(53, entity.forbiddenStatus.toLong())
    statement.bindLong(54, entity.createTime)
    val _tmpUserNumber: String? = entity.userNumber
    if (_tmpUserNumber == null) {
      statement.bindNull(55)
    } else {
      statement.bindText(55, _tmpUserNumber)
    }
    statement.bindLong(56, entity.religion.toLong())
    statement.bindLong(57, entity.unlockTime)
    statement.bindLong(58, entity.identity.toLong())
    statement.bindLong(59, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(60)
    } else {
      statement.bindLong(60, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(61)
    } else {
      statement.bindText(61, _tmpRealCommitName)
    }
    statement.bindLong(62, entity.authentication.toLong())
    // A null vipIconLevel clears the stored icon level, while vipLevel (34) always writes a
    // number.
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(63)
    } else {
      statement.bindLong(63, _tmpVipIconLevel.toLong())
    }
    statement.bindLong(64, entity.updateTime)
    // Parameter 65 repeats childId for the WHERE clause. For an id that has no row, nothing is
    // written and no error is raised.
    statement.bindLong(65, entity.childId)
  }
}

/**
 * Inserts a SimpleContactChild over 62 columns. It adds the contact columns that SimpleChild
 * lacks: contactTime, passiveContactTime, contactOffsetTime, contactFrom, imBlocked, status,
 * modifyInfo and the display*CityName names. It carries no age, limits, second city or
 * userPhotosList.
 */
internal class SimpleContactChildInsertAdapter(
  private val converters: Converters,
) : EntityInsertAdapter<SimpleContactChild>() {
  /**
   * OR IGNORE keeps an existing row as stored, contact columns included.
   * SimpleContactChildUpdateAdapter is the adapter in this file that rewrites this view's columns
   * on an existing row.
   */
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `Child` (`childId`,`avatar`,`beFavorited`,`birthday`," +
          "`car`,`contacted`,`contactTime`,`diploma`,`favoriteCtime`,`gender`,`height`," +
          "`house`,`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`," +
          "`mobile`,`nickname`,`parentId`,`presentCityName`,`presentCountryName`," +
          "`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`," +
          "`yearOfBirth`,`passiveContacted`,`passiveContactTime`,`spouseMatch`,`vipLevel`," +
          "`faceStatus`,`marriage`,`contactOffsetTime`,`presentDistrict`," +
          "`presentDistrictName`,`hometownCity`,`hometownCityName`,`hometownDistrict`," +
          "`hometownDistrictName`,`registerCity`,`registerCityName`,`marriageWill`," +
          "`bodyType`,`nation`,`userPhotoCover`,`forbiddenStatus`,`createTime`," +
          "`contactFrom`,`identity`,`realCommit`,`realCommitTime`,`realCommitName`," +
          "`authentication`,`displayPresentCityName`,`displayHometownCityName`," +
          "`displayRegisterCityName`,`imBlocked`,`status`,`modifyInfo`,`vipIconLevel`," +
          "`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * contactTime sits at 7, as in the full update, so parameters 1 to 27 match ChildUpdateAdapter's
   * numbering. They part at 28, where this view puts passiveContacted right after yearOfBirth.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleContactChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    // contactTime is a non-null Long bound as given; it has no null branch, so it is never NULL.
    statement.bindLong(7, entity.contactTime)
    statement.bindLong(8, entity.diploma.toLong())
    statement.bindLong(9, entity.favoriteCtime)
    statement.bindLong(10, entity.gender.toLong())
    statement.bindLong(11, entity.height.toLong())
    statement.bindLong(12, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpHometownProvinceName)
    }
    statement.bindLong(15, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpMobile)
    }
    // nickname (19) and the other texts up to yearOfBirth (27) bind NULL when absent, never an
    // empty string.
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpNickname)
    }
    statement.bindLong(20, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpYearOfBirth)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    // passiveContactTime (29) follows passiveContacted (28), and both are non-null.
    statement.bindLong(29, entity.passiveContactTime)
    // spouseMatch goes through converters.toJsonBadge, and a null result stores NULL at 30.
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(30)
    } else {
      statement.bindText(30, _tmpSpouseMatch)
    }
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    // contactOffsetTime (34) sits right after marriage. Of the Simple* views here, only this one
    // binds it.
    statement.bindLong(34, entity.contactOffsetTime)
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
    // userPhotoCover goes through toJsonTheme at 46. This view stores the cover but neither photo
    // list.
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(46)
    } else {
      statement.bindText(46, _tmpUserPhotoCover)
    }
    statement.bindLong(47, entity.forbiddenStatus.toLong())
    statement.bindLong(48, entity.createTime)
    // contactFrom (49) is a plain Int widened to Long, placed between createTime and identity.
    statement.bindLong(49, entity.contactFrom.toLong())
    statement.bindLong(50, entity.identity.toLong())
    statement.bindLong(51, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(52)
    } else {
      statement.bindLong(52, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(53)
    } else {
      statement.bindText(53, _tmpRealCommitName)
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
    // imBlocked is stored as 1 or 0 at 58, and status, a plain Int, at 59.
    statement.bindLong(58, if (entity.imBlocked) 1L else 0L)
    statement.bindLong(59, entity.status.toLong())
    // modifyInfo keeps its three states at 60: NULL, 1 or 0.
    val _tmpModifyInfo: Boolean? = entity.modifyInfo
    if (_tmpModifyInfo == null) {
      statement.bindNull(60)
    } else {
      statement.bindLong(60, if (_tmpModifyInfo) 1L else 0L)
    }
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(61)
    } else {
      statement.bindLong(61, _tmpVipIconLevel.toLong())
    }
    // updateTime at 62 is the last value of the insert.
    statement.bindLong(62, entity.updateTime)
  }
}

/**
 * Writes the 62 SimpleContactChild columns to the row with the same childId and leaves columns
 * outside the view, such as recReason, recStamp, age or userPhotosList, untouched.
 */
internal class SimpleContactChildUpdateAdapter(
  private val converters: Converters,
) : EntityDeleteOrUpdateAdapter<SimpleContactChild>() {
  /**
   * The SET order equals the insert's column order, so the 62 values keep their numbers and the
   * key becomes parameter 63.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Child` SET `childId` = ?,`avatar` = ?,`beFavorited` = ?," +
          "`birthday` = ?,`car` = ?,`contacted` = ?,`contactTime` = ?,`diploma` = ?," +
          "`favoriteCtime` = ?,`gender` = ?,`height` = ?,`house` = ?," +
          "`hometownCountryName` = ?,`hometownProvinceName` = ?,`income` = ?,`info` = ?," +
          "`job` = ?,`mobile` = ?,`nickname` = ?,`parentId` = ?,`presentCityName` = ?," +
          "`presentCountryName` = ?,`presentProvinceName` = ?,`registerCountryName` = ?," +
          "`registerProvinceName` = ?,`school` = ?,`yearOfBirth` = ?," +
          "`passiveContacted` = ?,`passiveContactTime` = ?,`spouseMatch` = ?," +
          "`vipLevel` = ?,`faceStatus` = ?,`marriage` = ?,`contactOffsetTime` = ?," +
          "`presentDistrict` = ?,`presentDistrictName` = ?,`hometownCity` = ?," +
          "`hometownCityName` = ?,`hometownDistrict` = ?,`hometownDistrictName` = ?," +
          "`registerCity` = ?,`registerCityName` = ?,`marriageWill` = ?,`bodyType` = ?," +
          "`nation` = ?,`userPhotoCover` = ?,`forbiddenStatus` = ?,`createTime` = ?," +
          "`contactFrom` = ?,`identity` = ?,`realCommit` = ?,`realCommitTime` = ?," +
          "`realCommitName` = ?,`authentication` = ?,`displayPresentCityName` = ?," +
          "`displayHometownCityName` = ?,`displayRegisterCityName` = ?,`imBlocked` = ?," +
          "`status` = ?,`modifyInfo` = ?,`vipIconLevel` = ?," +
          "`updateTime` = ? WHERE `childId` = ?"

  /**
   * Same mapping as SimpleContactChildInsertAdapter, plus the trailing key; the two lists have to
   * change together.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleContactChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    // The update overwrites: a contactTime of 0 in the entity replaces a stored time, because
    // nothing here keeps the larger or newer value.
    statement.bindLong(7, entity.contactTime)
    statement.bindLong(8, entity.diploma.toLong())
    statement.bindLong(9, entity.favoriteCtime)
    statement.bindLong(10, entity.gender.toLong())
    statement.bindLong(11, entity.height.toLong())
    statement.bindLong(12, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpHometownProvinceName)
    }
    statement.bindLong(15, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpNickname)
    }
    statement.bindLong(20, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpYearOfBirth)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    // passiveContactTime (29) is replaced the same way, straight from the entity.
    statement.bindLong(29, entity.passiveContactTime)
    // A null spouseMatch, or a null from toJsonBadge, clears 30 to NULL in the stored row.
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(30)
    } else {
      statement.bindText(30, _tmpSpouseMatch)
    }
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    // contactOffsetTime (34) is rewritten from the entity on every update of this view.
    statement.bindLong(34, entity.contactOffsetTime)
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
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(46)
    } else {
      statement.bindText(46, _tmpUserPhotoCover)
    }
    statement.bindLong(47, entity.forbiddenStatus.toLong())
    statement.bindLong(48, entity.createTime)
    statement.bindLong(49, entity.contactFrom.toLong())
    statement.bindLong(50, entity.identity.toLong())
    statement.bindLong(51, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(52)
    } else {
      statement.bindLong(52, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(53)
    } else {
      statement.bindText(53, _tmpRealCommitName)
    }
    statement.bindLong(54, entity.authentication.toLong())
    // The display names at 55 to 57 are written independently of presentCityName (21),
    // hometownCityName (38) and registerCityName (42); each comes from its own field.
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
    // imBlocked (58) is written from the entity, so the stored flag follows whichever
    // SimpleContactChild this statement wrote last.
    statement.bindLong(58, if (entity.imBlocked) 1L else 0L)
    statement.bindLong(59, entity.status.toLong())
    // A null modifyInfo writes NULL at 60 and drops a stored true or false.
    val _tmpModifyInfo: Boolean? = entity.modifyInfo
    if (_tmpModifyInfo == null) {
      statement.bindNull(60)
    } else {
      statement.bindLong(60, if (_tmpModifyInfo) 1L else 0L)
    }
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(61)
    } else {
      statement.bindLong(61, _tmpVipIconLevel.toLong())
    }
    statement.bindLong(62, entity.updateTime)
    // The key at 63 comes from the same field as parameter 1.
    statement.bindLong(63, entity.childId)
  }
}

/**
 * Inserts a SimpleSearchDemandChild as a Child row over 61 columns. The view holds the
 * recommendation and matching columns (recReason, recStamp, recommendTime, demandMatch and
 * spouseMatch) and both photo lists. It has no contact times, imBlocked or modifyInfo.
 */
internal class SimpleSearchDemandChildInsertAdapter(
  private val converters: Converters,
) : EntityInsertAdapter<SimpleSearchDemandChild>() {
  /**
   * This insert and SimpleSearchDemandChildUpdateAdapter share one column order, so the same
   * entity produces the same 61 values in either statement.
   */
  public override fun createQuery(): String =
      "INSERT INTO `Child` (`childId`,`avatar`,`beFavorited`,`birthday`,`car`," +
          "`contacted`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`," +
          "`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`," +
          "`nickname`,`parentId`,`presentCityName`,`presentCountryName`," +
          "`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`," +
          "`yearOfBirth`,`recReason`,`passiveContacted`,`spouseMatch`,`recStamp`," +
          "`vipLevel`,`faceStatus`,`marriage`,`presentDistrict`,`presentDistrictName`," +
          "`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`," +
          "`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`," +
          "`forbiddenStatus`,`recommendTime`,`createTime`,`demandMatch`,`userPhotosList`," +
          "`userPhotoCoverList`,`identity`,`realCommit`,`realCommitTime`,`realCommitName`," +
          "`authentication`,`displayPresentCityName`,`displayHometownCityName`," +
          "`displayRegisterCityName`,`status`,`vipIconLevel`,`updateTime`) VALUES (?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Parameters 1 to 27 run from childId through recReason. From 28 the view puts passiveContacted,
   * spouseMatch (29) and recStamp (30) before vipLevel (31), while the full update has recStamp at
   * 40 and vipLevel at 41.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleSearchDemandChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    // recReason is nullable text, and a missing reason is stored as NULL at 27.
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    // passiveContacted (28) is stored as 1 or 0.
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    // recStamp is a plain Int widened to Long, so it is never NULL.
    statement.bindLong(30, entity.recStamp.toLong())
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    statement.bindLong(45, entity.forbiddenStatus.toLong())
    // recommendTime is a nullable Long: null becomes NULL at 46 instead of 0, which keeps an
    // absent time apart from a zero timestamp.
    val _tmpRecommendTime: Long? = entity.recommendTime
    if (_tmpRecommendTime == null) {
      statement.bindNull(46)
    } else {
      statement.bindLong(46, _tmpRecommendTime)
    }
    statement.bindLong(47, entity.createTime)
    // This view binds four converted columns: spouseMatch (29, toJsonBadge), demandMatch (48,
    // toJsonInfo), userPhotosList (49, toJsonSizeList) and userPhotoCoverList (50, toJsonColor).
    // Each result is bound as text, or as NULL when the converter returns null.
    val _tmpDemandMatch: String? = converters.toJsonInfo(entity.demandMatch)
    if (_tmpDemandMatch == null) {
      statement.bindNull(48)
    } else {
      statement.bindText(48, _tmpDemandMatch)
    }
    val _tmpUserPhotosList: String? = converters.toJsonSizeList(entity.userPhotosList)
    if (_tmpUserPhotosList == null) {
      statement.bindNull(49)
    } else {
      statement.bindText(49, _tmpUserPhotosList)
    }
    val _tmpUserPhotoCoverList: String? = converters.toJsonColor(entity.userPhotoCoverList)
    if (_tmpUserPhotoCoverList == null) {
      statement.bindNull(50)
    } else {
      statement.bindText(50, _tmpUserPhotoCoverList)
    }
    // identity (51) and realCommit (52) are plain Ints; realCommitTime and realCommitName after
    // them are nullable.
    statement.bindLong(51, entity.identity.toLong())
    statement.bindLong(52, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(53)
    } else {
      statement.bindLong(53, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(54)
    } else {
      statement.bindText(54, _tmpRealCommitName)
    }
    statement.bindLong(55, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(57)
    } else {
      statement.bindText(57, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(58)
    } else {
      statement.bindText(58, _tmpDisplayRegisterCityName)
    }
    // status is written at 59, but modifyInfo is not in this view, so an inserted row gets the
    // table's own value for modifyInfo.
    statement.bindLong(59, entity.status.toLong())
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(60)
    } else {
      statement.bindLong(60, _tmpVipIconLevel.toLong())
    }
    // updateTime at 61 is the last value.
    statement.bindLong(61, entity.updateTime)
  }
}

/**
 * Rewrites the 61 SimpleSearchDemandChild columns in place. The contact columns, imBlocked and
 * modifyInfo, which this view does not carry, stay as stored.
 */
internal class SimpleSearchDemandChildUpdateAdapter(
  private val converters: Converters,
) : EntityDeleteOrUpdateAdapter<SimpleSearchDemandChild>() {
  /**
   * Parameters 1 to 61 follow the insert's order, and 62 is the key in WHERE childId = ?.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Child` SET `childId` = ?,`avatar` = ?,`beFavorited` = ?," +
          "`birthday` = ?,`car` = ?,`contacted` = ?,`diploma` = ?,`favoriteCtime` = ?," +
          "`gender` = ?,`height` = ?,`house` = ?,`hometownCountryName` = ?," +
          "`hometownProvinceName` = ?,`income` = ?,`info` = ?,`job` = ?,`mobile` = ?," +
          "`nickname` = ?,`parentId` = ?,`presentCityName` = ?,`presentCountryName` = ?," +
          "`presentProvinceName` = ?,`registerCountryName` = ?,`registerProvinceName` = ?," +
          "`school` = ?,`yearOfBirth` = ?,`recReason` = ?,`passiveContacted` = ?," +
          "`spouseMatch` = ?,`recStamp` = ?,`vipLevel` = ?,`faceStatus` = ?,`marriage` = ?," +
          "`presentDistrict` = ?,`presentDistrictName` = ?,`hometownCity` = ?," +
          "`hometownCityName` = ?,`hometownDistrict` = ?,`hometownDistrictName` = ?," +
          "`registerCity` = ?,`registerCityName` = ?,`marriageWill` = ?,`bodyType` = ?," +
          "`nation` = ?,`forbiddenStatus` = ?,`recommendTime` = ?,`createTime` = ?," +
          "`demandMatch` = ?,`userPhotosList` = ?,`userPhotoCoverList` = ?,`identity` = ?," +
          "`realCommit` = ?,`realCommitTime` = ?,`realCommitName` = ?,`authentication` = ?," +
          "`displayPresentCityName` = ?,`displayHometownCityName` = ?," +
          "`displayRegisterCityName` = ?,`status` = ?,`vipIconLevel` = ?," +
          "`updateTime` = ? WHERE `childId` = ?"

  /**
   * Mirrors the insert's bind and appends childId.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleSearchDemandChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    // A null recReason in the entity clears a reason stored by an earlier write.
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    // recStamp (30) is replaced with the entity's number, 0 included.
    statement.bindLong(30, entity.recStamp.toLong())
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    statement.bindLong(45, entity.forbiddenStatus.toLong())
    // recommendTime is rewritten too, so passing null wipes a stored time to NULL.
    val _tmpRecommendTime: Long? = entity.recommendTime
    if (_tmpRecommendTime == null) {
      statement.bindNull(46)
    } else {
      statement.bindLong(46, _tmpRecommendTime)
    }
    statement.bindLong(47, entity.createTime)
    // demandMatch follows the same rule through toJsonInfo: its text replaces the stored value,
    // and a null result stores NULL.
    val _tmpDemandMatch: String? = converters.toJsonInfo(entity.demandMatch)
    if (_tmpDemandMatch == null) {
      statement.bindNull(48)
    } else {
      statement.bindText(48, _tmpDemandMatch)
    }
    val _tmpUserPhotosList: String? = converters.toJsonSizeList(entity.userPhotosList)
    if (_tmpUserPhotosList == null) {
      statement.bindNull(49)
    } else {
      statement.bindText(49, _tmpUserPhotosList)
    }
    // userPhotoCoverList (50) comes from toJsonColor, after userPhotosList (49) from
    // toJsonSizeList. Both are text, so swapping the two numbers would put each list's JSON in the
    // other's column with no error from SQLite.
    val _tmpUserPhotoCoverList: String? = converters.toJsonColor(entity.userPhotoCoverList)
    if (_tmpUserPhotoCoverList == null) {
      statement.bindNull(50)
    } else {
      statement.bindText(50, _tmpUserPhotoCoverList)
    }
    statement.bindLong(51, entity.identity.toLong())
    statement.bindLong(52, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(53)
    } else {
      statement.bindLong(53, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(54)
    } else {
      statement.bindText(54, _tmpRealCommitName)
    }
    statement.bindLong(55, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(57)
    } else {
      statement.bindText(57, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(58)
    } else {
      statement.bindText(58, _tmpDisplayRegisterCityName)
    }
    // status (59) is replaced with the entity's value.
    statement.bindLong(59, entity.status.toLong())
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(60)
    } else {
      statement.bindLong(60, _tmpVipIconLevel.toLong())
    }
    statement.bindLong(61, entity.updateTime)
    // The key at 62 repeats parameter 1.
    statement.bindLong(62, entity.childId)
  }
}

/**
 * Inserts a SimpleVisitChild over 65 columns, the widest of the Simple* inserts here. It carries
 * lastVisitTime, status, modifyInfo, the second city and province, the cover and the cover list,
 * but no contact times, userPhotosList or demandMatch.
 */
internal class SimpleVisitChildInsertAdapter(
  private val converters: Converters,
) : EntityInsertAdapter<SimpleVisitChild>() {
  /**
   * Shares its column order with SimpleVisitChildUpdateAdapter, so one SimpleVisitChild produces
   * the same 65 values in either statement.
   */
  public override fun createQuery(): String =
      "INSERT INTO `Child` (`childId`,`avatar`,`beFavorited`,`birthday`,`car`," +
          "`contacted`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`," +
          "`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`," +
          "`nickname`,`parentId`,`presentCityName`,`presentCountryName`," +
          "`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`," +
          "`yearOfBirth`,`recReason`,`passiveContacted`,`spouseMatch`,`recStamp`," +
          "`vipLevel`,`faceStatus`,`marriage`,`presentDistrict`,`presentDistrictName`," +
          "`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`," +
          "`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`," +
          "`userPhotoCover`,`forbiddenStatus`,`createTime`,`secondCity`,`secondCityName`," +
          "`secondProvince`,`secondProvinceName`,`userPhotoCoverList`,`identity`," +
          "`realCommit`,`realCommitTime`,`realCommitName`,`authentication`," +
          "`displayPresentCityName`,`displayHometownCityName`,`displayRegisterCityName`," +
          "`lastVisitTime`,`status`,`modifyInfo`,`vipIconLevel`,`updateTime`) VALUES (?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Through nation (44) the numbering matches the search-demand view. It parts at 45, where this
   * view binds userPhotoCover, then forbiddenStatus and createTime, then the second city and
   * province at 48 to 51.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleVisitChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    // recReason (27) binds NULL when absent.
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    // spouseMatch converts through toJsonBadge at 29.
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    statement.bindLong(30, entity.recStamp.toLong())
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    // userPhotoCover converts through toJsonTheme here, and userPhotoCoverList (52) through
    // toJsonColor. Either may be null without affecting the other.
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    statement.bindLong(47, entity.createTime)
    // secondCity and secondProvince are plain Ints and always bound; only their names at 49 and 51
    // can be NULL.
    statement.bindLong(48, entity.secondCity.toLong())
    val _tmpSecondCityName: String? = entity.secondCityName
    if (_tmpSecondCityName == null) {
      statement.bindNull(49)
    } else {
      statement.bindText(49, _tmpSecondCityName)
    }
    statement.bindLong(50, entity.secondProvince.toLong())
    val _tmpSecondProvinceName: String? = entity.secondProvinceName
    if (_tmpSecondProvinceName == null) {
      statement.bindNull(51)
    } else {
      statement.bindText(51, _tmpSecondProvinceName)
    }
    val _tmpUserPhotoCoverList: String? = converters.toJsonColor(entity.userPhotoCoverList)
    if (_tmpUserPhotoCoverList == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpUserPhotoCoverList)
    }
    // identity is at 53 here and at 51 in the search-demand view, so the realCommit block cannot
    // share numbers between the two.
    statement.bindLong(53, entity.identity.toLong())
    statement.bindLong(54, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(55)
    } else {
      statement.bindLong(55, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpRealCommitName)
    }
    statement.bindLong(57, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(58)
    } else {
      statement.bindText(58, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(59)
    } else {
      statement.bindText(59, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(60)
    } else {
      statement.bindText(60, _tmpDisplayRegisterCityName)
    }
    // lastVisitTime (61) is a non-null Long, so a visit with no time set writes whatever the field
    // holds, 0 included, never NULL. Of the Simple* views in this file, only this one writes it.
    statement.bindLong(61, entity.lastVisitTime)
    statement.bindLong(62, entity.status.toLong())
    // modifyInfo at 63 keeps its three states: NULL, 1 or 0.
    val _tmpModifyInfo: Boolean? = entity.modifyInfo
    if (_tmpModifyInfo == null) {
      statement.bindNull(63)
    } else {
      statement.bindLong(63, if (_tmpModifyInfo) 1L else 0L)
    }
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(64)
    } else {
      statement.bindLong(64, _tmpVipIconLevel.toLong())
    }
    // updateTime closes the list at 65.
    statement.bindLong(65, entity.updateTime)
  }
}

/**
 * Overwrites the 65 visit columns of the Child row with the same key and leaves the contact times,
 * userPhotosList and demandMatch as stored.
 */
internal class SimpleVisitChildUpdateAdapter(
  private val converters: Converters,
) : EntityDeleteOrUpdateAdapter<SimpleVisitChild>() {
  /**
   * Same columns and order as the visit insert, so the WHERE key becomes parameter 66.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Child` SET `childId` = ?,`avatar` = ?,`beFavorited` = ?," +
          "`birthday` = ?,`car` = ?,`contacted` = ?,`diploma` = ?,`favoriteCtime` = ?," +
          "`gender` = ?,`height` = ?,`house` = ?,`hometownCountryName` = ?," +
          "`hometownProvinceName` = ?,`income` = ?,`info` = ?,`job` = ?,`mobile` = ?," +
          "`nickname` = ?,`parentId` = ?,`presentCityName` = ?,`presentCountryName` = ?," +
          "`presentProvinceName` = ?,`registerCountryName` = ?,`registerProvinceName` = ?," +
          "`school` = ?,`yearOfBirth` = ?,`recReason` = ?,`passiveContacted` = ?," +
          "`spouseMatch` = ?,`recStamp` = ?,`vipLevel` = ?,`faceStatus` = ?,`marriage` = ?," +
          "`presentDistrict` = ?,`presentDistrictName` = ?,`hometownCity` = ?," +
          "`hometownCityName` = ?,`hometownDistrict` = ?,`hometownDistrictName` = ?," +
          "`registerCity` = ?,`registerCityName` = ?,`marriageWill` = ?,`bodyType` = ?," +
          "`nation` = ?,`userPhotoCover` = ?,`forbiddenStatus` = ?,`createTime` = ?," +
          "`secondCity` = ?,`secondCityName` = ?,`secondProvince` = ?," +
          "`secondProvinceName` = ?,`userPhotoCoverList` = ?,`identity` = ?," +
          "`realCommit` = ?,`realCommitTime` = ?,`realCommitName` = ?,`authentication` = ?," +
          "`displayPresentCityName` = ?,`displayHometownCityName` = ?," +
          "`displayRegisterCityName` = ?,`lastVisitTime` = ?,`status` = ?,`modifyInfo` = ?," +
          "`vipIconLevel` = ?,`updateTime` = ? WHERE `childId` = ?"

  /**
   * Mirrors SimpleVisitChildInsertAdapter's bind one to one, then binds the key.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleVisitChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    statement.bindLong(30, entity.recStamp.toLong())
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    // The cover at 45 is replaced from toJsonTheme, and a null result clears it.
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    statement.bindLong(47, entity.createTime)
    // The second-city block at 48 to 51 is rewritten as a unit: a secondCity of 0 with null names
    // replaces whatever second city the row held.
    statement.bindLong(48, entity.secondCity.toLong())
    val _tmpSecondCityName: String? = entity.secondCityName
    if (_tmpSecondCityName == null) {
      statement.bindNull(49)
    } else {
      statement.bindText(49, _tmpSecondCityName)
    }
    statement.bindLong(50, entity.secondProvince.toLong())
    val _tmpSecondProvinceName: String? = entity.secondProvinceName
    if (_tmpSecondProvinceName == null) {
      statement.bindNull(51)
    } else {
      statement.bindText(51, _tmpSecondProvinceName)
    }
    // A null from toJsonColor clears the stored cover list at 52.
    val _tmpUserPhotoCoverList: String? = converters.toJsonColor(entity.userPhotoCoverList)
    if (_tmpUserPhotoCoverList == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpUserPhotoCoverList)
    }
    statement.bindLong(53, entity.identity.toLong())
    statement.bindLong(54, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(55)
    } else {
      statement.bindLong(55, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpRealCommitName)
    }
    statement.bindLong(57, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(58)
    } else {
      statement.bindText(58, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(59)
    } else {
      statement.bindText(59, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(60)
    } else {
      statement.bindText(60, _tmpDisplayRegisterCityName)
    }
    // lastVisitTime is replaced, not maximised, so an older visit written after a newer one moves
    // the stored time back.
    statement.bindLong(61, entity.lastVisitTime)
    statement.bindLong(62, entity.status.toLong())
    // A null modifyInfo writes NULL at 63.
    val _tmpModifyInfo: Boolean? = entity.modifyInfo
    if (_tmpModifyInfo == null) {
      statement.bindNull(63)
    } else {
      statement.bindLong(63, if (_tmpModifyInfo) 1L else 0L)
    }
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(64)
    } else {
      statement.bindLong(64, _tmpVipIconLevel.toLong())
    }
    statement.bindLong(65, entity.updateTime)
    // Parameter 66 is the key.
    statement.bindLong(66, entity.childId)
  }
}

/**
 * Inserts a SimpleBeFavoriteChild over 63 columns. Its order differs from the other views:
 * marriage comes early at 28, passiveFavCtime follows at 29, and vipLevel sits near the end at 61
 * instead of beside faceStatus.
 */
internal class SimpleBeFavoriteChildInsertAdapter(
  private val converters: Converters,
) : EntityInsertAdapter<SimpleBeFavoriteChild>() {
  /**
   * With OR IGNORE, an existing row keeps all its columns, passiveFavCtime included; this
   * statement only fills in rows that did not exist.
   */
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `Child` (`childId`,`avatar`,`beFavorited`,`birthday`," +
          "`car`,`contacted`,`contactTime`,`diploma`,`favoriteCtime`,`gender`,`height`," +
          "`house`,`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`," +
          "`mobile`,`nickname`,`parentId`,`presentCityName`,`presentCountryName`," +
          "`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`," +
          "`yearOfBirth`,`marriage`,`passiveFavCtime`,`passiveContacted`,`spouseMatch`," +
          "`faceStatus`,`secondCity`,`secondCityName`,`secondProvince`," +
          "`secondProvinceName`,`presentDistrict`,`presentDistrictName`,`hometownCity`," +
          "`hometownCityName`,`hometownDistrict`,`hometownDistrictName`,`registerCity`," +
          "`registerCityName`,`marriageWill`,`bodyType`,`nation`,`userPhotoCover`," +
          "`forbiddenStatus`,`createTime`,`identity`,`realCommit`,`realCommitTime`," +
          "`realCommitName`,`authentication`,`displayPresentCityName`," +
          "`displayHometownCityName`,`displayRegisterCityName`,`status`,`modifyInfo`," +
          "`vipLevel`,`vipIconLevel`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?)"

  /**
   * Parameters 1 to 27 match the full Child numbering because contactTime is present at 7. From 28
   * on, this view's own order takes over.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleBeFavoriteChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    // contactTime (7) is a non-null Long and is always written.
    statement.bindLong(7, entity.contactTime)
    statement.bindLong(8, entity.diploma.toLong())
    statement.bindLong(9, entity.favoriteCtime)
    statement.bindLong(10, entity.gender.toLong())
    statement.bindLong(11, entity.height.toLong())
    statement.bindLong(12, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpHometownProvinceName)
    }
    statement.bindLong(15, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpNickname)
    }
    statement.bindLong(20, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpYearOfBirth)
    }
    // marriage is a nullable Int at 28; in the other Simple* inserts here it comes right after
    // faceStatus.
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(28)
    } else {
      statement.bindLong(28, _tmpMarriage.toLong())
    }
    // passiveFavCtime (29) is a non-null Long. Among the Simple* adapters in this file, only this
    // view binds it.
    statement.bindLong(29, entity.passiveFavCtime)
    statement.bindLong(30, if (entity.passiveContacted) 1L else 0L)
    // spouseMatch goes through toJsonBadge to 31, and faceStatus follows at 32 with no vipLevel
    // between them.
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(31)
    } else {
      statement.bindText(31, _tmpSpouseMatch)
    }
    statement.bindLong(32, entity.faceStatus.toLong())
    // The second-city block sits at 33 to 36, earlier than in the visit and home views, where it
    // starts at 48.
    statement.bindLong(33, entity.secondCity.toLong())
    val _tmpSecondCityName: String? = entity.secondCityName
    if (_tmpSecondCityName == null) {
      statement.bindNull(34)
    } else {
      statement.bindText(34, _tmpSecondCityName)
    }
    statement.bindLong(35, entity.secondProvince.toLong())
    val _tmpSecondProvinceName: String? = entity.secondProvinceName
    if (_tmpSecondProvinceName == null) {
      statement.bindNull(36)
    } else {
      statement.bindText(36, _tmpSecondProvinceName)
    }
    statement.bindLong(37, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(38)
    } else {
      statement.bindText(38, _tmpPresentDistrictName)
    }
    statement.bindLong(39, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(40)
    } else {
      statement.bindText(40, _tmpHometownCityName)
    }
    statement.bindLong(41, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(42)
    } else {
      statement.bindText(42, _tmpHometownDistrictName)
    }
    statement.bindLong(43, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(44)
    } else {
      statement.bindText(44, _tmpRegisterCityName)
    }
    statement.bindLong(45, entity.marriageWill.toLong())
    statement.bindLong(46, entity.bodyType.toLong())
    statement.bindLong(47, entity.nation.toLong())
    // userPhotoCover at 48 is the only photo column here. This view has neither photo list, so
    // toJsonBadge and toJsonTheme are its only converters.
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(48)
    } else {
      statement.bindText(48, _tmpUserPhotoCover)
    }
    statement.bindLong(49, entity.forbiddenStatus.toLong())
    statement.bindLong(50, entity.createTime)
    statement.bindLong(51, entity.identity.toLong())
    statement.bindLong(52, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(53)
    } else {
      statement.bindLong(53, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(54)
    } else {
      statement.bindText(54, _tmpRealCommitName)
    }
    statement.bindLong(55, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(57)
    } else {
      statement.bindText(57, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(58)
    } else {
      statement.bindText(58, _tmpDisplayRegisterCityName)
    }
    // status (59) and modifyInfo (60, with its three states) come after the display names.
    statement.bindLong(59, entity.status.toLong())
    val _tmpModifyInfo: Boolean? = entity.modifyInfo
    if (_tmpModifyInfo == null) {
      statement.bindNull(60)
    } else {
      statement.bindLong(60, if (_tmpModifyInfo) 1L else 0L)
    }
    // vipLevel (61) comes after modifyInfo. A parameter list copied from another view would
    // misplace it, because the other views bind it just before faceStatus.
    statement.bindLong(61, entity.vipLevel.toLong())
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(62)
    } else {
      statement.bindLong(62, _tmpVipIconLevel.toLong())
    }
    // updateTime at 63 is the last value.
    statement.bindLong(63, entity.updateTime)
  }
}

/**
 * Rewrites the 63 be-favorited columns of an existing row; recReason, recStamp, age and both photo
 * lists stay as stored.
 */
internal class SimpleBeFavoriteChildUpdateAdapter(
  private val converters: Converters,
) : EntityDeleteOrUpdateAdapter<SimpleBeFavoriteChild>() {
  /**
   * The SET order matches the insert, so parameter 64 is the key.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Child` SET `childId` = ?,`avatar` = ?,`beFavorited` = ?," +
          "`birthday` = ?,`car` = ?,`contacted` = ?,`contactTime` = ?,`diploma` = ?," +
          "`favoriteCtime` = ?,`gender` = ?,`height` = ?,`house` = ?," +
          "`hometownCountryName` = ?,`hometownProvinceName` = ?,`income` = ?,`info` = ?," +
          "`job` = ?,`mobile` = ?,`nickname` = ?,`parentId` = ?,`presentCityName` = ?," +
          "`presentCountryName` = ?,`presentProvinceName` = ?,`registerCountryName` = ?," +
          "`registerProvinceName` = ?,`school` = ?,`yearOfBirth` = ?,`marriage` = ?," +
          "`passiveFavCtime` = ?,`passiveContacted` = ?,`spouseMatch` = ?,`faceStatus` = ?," +
          "`secondCity` = ?,`secondCityName` = ?,`secondProvince` = ?," +
          "`secondProvinceName` = ?,`presentDistrict` = ?,`presentDistrictName` = ?," +
          "`hometownCity` = ?,`hometownCityName` = ?,`hometownDistrict` = ?," +
          "`hometownDistrictName` = ?,`registerCity` = ?,`registerCityName` = ?," +
          "`marriageWill` = ?,`bodyType` = ?,`nation` = ?,`userPhotoCover` = ?," +
          "`forbiddenStatus` = ?,`createTime` = ?,`identity` = ?,`realCommit` = ?," +
          "`realCommitTime` = ?,`realCommitName` = ?,`authentication` = ?," +
          "`displayPresentCityName` = ?,`displayHometownCityName` = ?," +
          "`displayRegisterCityName` = ?,`status` = ?,`modifyInfo` = ?,`vipLevel` = ?," +
          "`vipIconLevel` = ?,`updateTime` = ? WHERE `childId` = ?"

  /**
   * Same bind order as SimpleBeFavoriteChildInsertAdapter, with the early marriage and the late
   * vipLevel, then the key.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleBeFavoriteChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    // contactTime (7) is overwritten from the entity, so a 0 replaces a stored time.
    statement.bindLong(7, entity.contactTime)
    statement.bindLong(8, entity.diploma.toLong())
    statement.bindLong(9, entity.favoriteCtime)
    statement.bindLong(10, entity.gender.toLong())
    statement.bindLong(11, entity.height.toLong())
    statement.bindLong(12, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpHometownProvinceName)
    }
    statement.bindLong(15, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpNickname)
    }
    statement.bindLong(20, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpYearOfBirth)
    }
    // A null marriage at 28 clears the stored value.
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(28)
    } else {
      statement.bindLong(28, _tmpMarriage.toLong())
    }
    // passiveFavCtime (29) is overwritten with the entity's value, so a 0 here replaces an earlier
    // time.
    statement.bindLong(29, entity.passiveFavCtime)
    statement.bindLong(30, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(31)
    } else {
      statement.bindText(31, _tmpSpouseMatch)
    }
    statement.bindLong(32, entity.faceStatus.toLong())
    statement.bindLong(33, entity.secondCity.toLong())
    val _tmpSecondCityName: String? = entity.secondCityName
    if (_tmpSecondCityName == null) {
      statement.bindNull(34)
    } else {
      statement.bindText(34, _tmpSecondCityName)
    }
    statement.bindLong(35, entity.secondProvince.toLong())
    val _tmpSecondProvinceName: String? = entity.secondProvinceName
    if (_tmpSecondProvinceName == null) {
      statement.bindNull(36)
    } else {
      statement.bindText(36, _tmpSecondProvinceName)
    }
    statement.bindLong(37, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(38)
    } else {
      statement.bindText(38, _tmpPresentDistrictName)
    }
    statement.bindLong(39, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(40)
    } else {
      statement.bindText(40, _tmpHometownCityName)
    }
    statement.bindLong(41, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(42)
    } else {
      statement.bindText(42, _tmpHometownDistrictName)
    }
    statement.bindLong(43, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(44)
    } else {
      statement.bindText(44, _tmpRegisterCityName)
    }
    statement.bindLong(45, entity.marriageWill.toLong())
    statement.bindLong(46, entity.bodyType.toLong())
    statement.bindLong(47, entity.nation.toLong())
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(48)
    } else {
      statement.bindText(48, _tmpUserPhotoCover)
    }
    statement.bindLong(49, entity.forbiddenStatus.toLong())
    statement.bindLong(50, entity.createTime)
    statement.bindLong(51, entity.identity.toLong())
    statement.bindLong(52, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(53)
    } else {
      statement.bindLong(53, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(54)
    } else {
      statement.bindText(54, _tmpRealCommitName)
    }
    statement.bindLong(55, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(57)
    } else {
      statement.bindText(57, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(58)
    } else {
      statement.bindText(58, _tmpDisplayRegisterCityName)
    }
    statement.bindLong(59, entity.status.toLong())
    // A null modifyInfo at 60 replaces a stored true or false with NULL.
    val _tmpModifyInfo: Boolean? = entity.modifyInfo
    if (_tmpModifyInfo == null) {
      statement.bindNull(60)
    } else {
      statement.bindLong(60, if (_tmpModifyInfo) 1L else 0L)
    }
    // vipLevel is rewritten at 61 from the entity's Int.
    statement.bindLong(61, entity.vipLevel.toLong())
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(62)
    } else {
      statement.bindLong(62, _tmpVipIconLevel.toLong())
    }
    statement.bindLong(63, entity.updateTime)
    // Parameter 64 is the key.
    statement.bindLong(64, entity.childId)
  }
}

/**
 * Inserts a SimpleFavoriteChild over 61 columns. Next to recReason and spouseMatch it carries
 * finalPassiveContactTime (30), favoriteFrom (48), the cover, the cover list, status and
 * modifyInfo. It has no contactTime or second city.
 */
internal class SimpleFavoriteChildInsertAdapter(
  private val converters: Converters,
) : EntityInsertAdapter<SimpleFavoriteChild>() {
  /**
   * Existing rows are left as they are, so favorite data written here reaches only rows that were
   * missing.
   */
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `Child` (`childId`,`avatar`,`beFavorited`,`birthday`," +
          "`car`,`contacted`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`," +
          "`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`," +
          "`nickname`,`parentId`,`presentCityName`,`presentCountryName`," +
          "`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`," +
          "`yearOfBirth`,`recReason`,`passiveContacted`,`spouseMatch`," +
          "`finalPassiveContactTime`,`vipLevel`,`faceStatus`,`marriage`,`presentDistrict`," +
          "`presentDistrictName`,`hometownCity`,`hometownCityName`,`hometownDistrict`," +
          "`hometownDistrictName`,`registerCity`,`registerCityName`,`marriageWill`," +
          "`bodyType`,`nation`,`userPhotoCover`,`forbiddenStatus`,`createTime`," +
          "`favoriteFrom`,`userPhotoCoverList`,`identity`,`realCommit`,`realCommitTime`," +
          "`realCommitName`,`authentication`,`displayPresentCityName`," +
          "`displayHometownCityName`,`displayRegisterCityName`,`status`,`modifyInfo`," +
          "`vipIconLevel`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * From 28 to 33 the order is passiveContacted, spouseMatch, finalPassiveContactTime, vipLevel,
   * faceStatus, marriage, so finalPassiveContactTime takes the slot that recStamp has in the
   * search-demand view.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleFavoriteChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    // Without contactTime, diploma is 7 and favoriteCtime is 8, one lower than in the full update.
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    // finalPassiveContactTime is a non-null Long bound as given.
    statement.bindLong(30, entity.finalPassiveContactTime)
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    // userPhotoCover goes through toJsonTheme at 45.
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    statement.bindLong(47, entity.createTime)
    // favoriteFrom (48) is a plain Int between createTime and the cover list; the RalviNia and
    // new-user views bind it in the same slot.
    statement.bindLong(48, entity.favoriteFrom.toLong())
    // userPhotoCoverList converts through toJsonColor at 49, and a null result stores NULL.
    val _tmpUserPhotoCoverList: String? = converters.toJsonColor(entity.userPhotoCoverList)
    if (_tmpUserPhotoCoverList == null) {
      statement.bindNull(49)
    } else {
      statement.bindText(49, _tmpUserPhotoCoverList)
    }
    statement.bindLong(50, entity.identity.toLong())
    statement.bindLong(51, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(52)
    } else {
      statement.bindLong(52, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(53)
    } else {
      statement.bindText(53, _tmpRealCommitName)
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
    // status (58) and modifyInfo (59, with its three states) come after the display names;
    // vipIconLevel (60) and updateTime (61) close the list.
    statement.bindLong(58, entity.status.toLong())
    val _tmpModifyInfo: Boolean? = entity.modifyInfo
    if (_tmpModifyInfo == null) {
      statement.bindNull(59)
    } else {
      statement.bindLong(59, if (_tmpModifyInfo) 1L else 0L)
    }
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(60)
    } else {
      statement.bindLong(60, _tmpVipIconLevel.toLong())
    }
    statement.bindLong(61, entity.updateTime)
  }
}

/**
 * Overwrites the 61 favorite columns of the row with the same key; contactTime, the second city
 * and the other columns outside the view are untouched.
 */
internal class SimpleFavoriteChildUpdateAdapter(
  private val converters: Converters,
) : EntityDeleteOrUpdateAdapter<SimpleFavoriteChild>() {
  /**
   * Same order as the favorite insert; parameter 62 is the key.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Child` SET `childId` = ?,`avatar` = ?,`beFavorited` = ?," +
          "`birthday` = ?,`car` = ?,`contacted` = ?,`diploma` = ?,`favoriteCtime` = ?," +
          "`gender` = ?,`height` = ?,`house` = ?,`hometownCountryName` = ?," +
          "`hometownProvinceName` = ?,`income` = ?,`info` = ?,`job` = ?,`mobile` = ?," +
          "`nickname` = ?,`parentId` = ?,`presentCityName` = ?,`presentCountryName` = ?," +
          "`presentProvinceName` = ?,`registerCountryName` = ?,`registerProvinceName` = ?," +
          "`school` = ?,`yearOfBirth` = ?,`recReason` = ?,`passiveContacted` = ?," +
          "`spouseMatch` = ?,`finalPassiveContactTime` = ?,`vipLevel` = ?,`faceStatus` = ?," +
          "`marriage` = ?,`presentDistrict` = ?,`presentDistrictName` = ?," +
          "`hometownCity` = ?,`hometownCityName` = ?,`hometownDistrict` = ?," +
          "`hometownDistrictName` = ?,`registerCity` = ?,`registerCityName` = ?," +
          "`marriageWill` = ?,`bodyType` = ?,`nation` = ?,`userPhotoCover` = ?," +
          "`forbiddenStatus` = ?,`createTime` = ?,`favoriteFrom` = ?," +
          "`userPhotoCoverList` = ?,`identity` = ?,`realCommit` = ?,`realCommitTime` = ?," +
          "`realCommitName` = ?,`authentication` = ?,`displayPresentCityName` = ?," +
          "`displayHometownCityName` = ?,`displayRegisterCityName` = ?,`status` = ?," +
          "`modifyInfo` = ?,`vipIconLevel` = ?,`updateTime` = ? WHERE `childId` = ?"

  /**
   * Mirrors SimpleFavoriteChildInsertAdapter.bind and appends childId.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleFavoriteChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    // finalPassiveContactTime is replaced by the entity's value, even when that value is 0.
    statement.bindLong(30, entity.finalPassiveContactTime)
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    statement.bindLong(47, entity.createTime)
    // favoriteFrom is rewritten from the entity, and the statement keeps no earlier value.
    statement.bindLong(48, entity.favoriteFrom.toLong())
    // A null from toJsonColor clears the stored cover list at 49.
    val _tmpUserPhotoCoverList: String? = converters.toJsonColor(entity.userPhotoCoverList)
    if (_tmpUserPhotoCoverList == null) {
      statement.bindNull(49)
    } else {
      statement.bindText(49, _tmpUserPhotoCoverList)
    }
    statement.bindLong(50, entity.identity.toLong())
    statement.bindLong(51, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(52)
    } else {
      statement.bindLong(52, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(53)
    } else {
      statement.bindText(53, _tmpRealCommitName)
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
    statement.bindLong(58, entity.status.toLong())
    // modifyInfo (59) is replaced by NULL, 1 or 0.
    val _tmpModifyInfo: Boolean? = entity.modifyInfo
    if (_tmpModifyInfo == null) {
      statement.bindNull(59)
    } else {
      statement.bindLong(59, if (_tmpModifyInfo) 1L else 0L)
    }
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(60)
    } else {
      statement.bindLong(60, _tmpVipIconLevel.toLong())
    }
    statement.bindLong(61, entity.updateTime)
    // Parameter 62 is the key.
    statement.bindLong(62, entity.childId)
  }
}

/**
 * Inserts a SimpleRalviNiaChild over 58 columns, the narrowest Simple* insert in this file. It
 * matches the favorite view's order up to favoriteFrom (48) but has no cover list, status or
 * modifyInfo.
 */
internal class SimpleRalviNiaChildInsertAdapter(
  private val converters: Converters,
) : EntityInsertAdapter<SimpleRalviNiaChild>() {
  /**
   * Because parameters 1 to 48 equal the favorite view's, the two mappings agree up to there. At
   * 49 the favorite view binds userPhotoCoverList, while this one continues with identity.
   */
  public override fun createQuery(): String =
      "INSERT INTO `Child` (`childId`,`avatar`,`beFavorited`,`birthday`,`car`," +
          "`contacted`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`," +
          "`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`," +
          "`nickname`,`parentId`,`presentCityName`,`presentCountryName`," +
          "`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`," +
          "`yearOfBirth`,`recReason`,`passiveContacted`,`spouseMatch`," +
          "`finalPassiveContactTime`,`vipLevel`,`faceStatus`,`marriage`,`presentDistrict`," +
          "`presentDistrictName`,`hometownCity`,`hometownCityName`,`hometownDistrict`," +
          "`hometownDistrictName`,`registerCity`,`registerCityName`,`marriageWill`," +
          "`bodyType`,`nation`,`userPhotoCover`,`forbiddenStatus`,`createTime`," +
          "`favoriteFrom`,`identity`,`realCommit`,`realCommitTime`,`realCommitName`," +
          "`authentication`,`displayPresentCityName`,`displayHometownCityName`," +
          "`displayRegisterCityName`,`vipIconLevel`,`updateTime`) VALUES (?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?)"

  /**
   * Binds 58 values: identity (49) through authentication (53), then the display names at 54 to
   * 56.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleRalviNiaChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    // spouseMatch converts through toJsonBadge at 29.
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    // finalPassiveContactTime at 30 is a plain Long bound directly.
    statement.bindLong(30, entity.finalPassiveContactTime)
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    // userPhotoCover (45) is the only photo column in this view, converted by toJsonTheme.
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    statement.bindLong(47, entity.createTime)
    // favoriteFrom at 48 is a plain Int widened to Long.
    statement.bindLong(48, entity.favoriteFrom.toLong())
    statement.bindLong(49, entity.identity.toLong())
    statement.bindLong(50, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(51)
    } else {
      statement.bindLong(51, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpRealCommitName)
    }
    statement.bindLong(53, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(54)
    } else {
      statement.bindText(54, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(55)
    } else {
      statement.bindText(55, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpDisplayRegisterCityName)
    }
    // This view has no status or modifyInfo, so the nullable vipIconLevel (57) follows the display
    // names directly.
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(57)
    } else {
      statement.bindLong(57, _tmpVipIconLevel.toLong())
    }
    // updateTime at 58 ends the insert.
    statement.bindLong(58, entity.updateTime)
  }
}

/**
 * Rewrites the 58 columns of a SimpleRalviNiaChild in place; status, modifyInfo and the cover
 * list, which the view lacks, keep their stored values.
 */
internal class SimpleRalviNiaChildUpdateAdapter(
  private val converters: Converters,
) : EntityDeleteOrUpdateAdapter<SimpleRalviNiaChild>() {
  /**
   * The SET order follows the insert; parameter 59 is the WHERE key.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Child` SET `childId` = ?,`avatar` = ?,`beFavorited` = ?," +
          "`birthday` = ?,`car` = ?,`contacted` = ?,`diploma` = ?,`favoriteCtime` = ?," +
          "`gender` = ?,`height` = ?,`house` = ?,`hometownCountryName` = ?," +
          "`hometownProvinceName` = ?,`income` = ?,`info` = ?,`job` = ?,`mobile` = ?," +
          "`nickname` = ?,`parentId` = ?,`presentCityName` = ?,`presentCountryName` = ?," +
          "`presentProvinceName` = ?,`registerCountryName` = ?,`registerProvinceName` = ?," +
          "`school` = ?,`yearOfBirth` = ?,`recReason` = ?,`passiveContacted` = ?," +
          "`spouseMatch` = ?,`finalPassiveContactTime` = ?,`vipLevel` = ?,`faceStatus` = ?," +
          "`marriage` = ?,`presentDistrict` = ?,`presentDistrictName` = ?," +
          "`hometownCity` = ?,`hometownCityName` = ?,`hometownDistrict` = ?," +
          "`hometownDistrictName` = ?,`registerCity` = ?,`registerCityName` = ?," +
          "`marriageWill` = ?,`bodyType` = ?,`nation` = ?,`userPhotoCover` = ?," +
          "`forbiddenStatus` = ?,`createTime` = ?,`favoriteFrom` = ?,`identity` = ?," +
          "`realCommit` = ?,`realCommitTime` = ?,`realCommitName` = ?,`authentication` = ?," +
          "`displayPresentCityName` = ?,`displayHometownCityName` = ?," +
          "`displayRegisterCityName` = ?,`vipIconLevel` = ?," +
          "`updateTime` = ? WHERE `childId` = ?"

  /**
   * Mirrors the RalviNia insert bind, then binds the key.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleRalviNiaChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    // A null spouseMatch or a null converter result clears the stored value at 29.
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    // finalPassiveContactTime (30) is replaced from the entity.
    statement.bindLong(30, entity.finalPassiveContactTime)
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    // The cover is replaced from toJsonTheme, while the cover-list column lies outside this view
    // and stays as it was.
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    statement.bindLong(47, entity.createTime)
    statement.bindLong(48, entity.favoriteFrom.toLong())
    statement.bindLong(49, entity.identity.toLong())
    statement.bindLong(50, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(51)
    } else {
      statement.bindLong(51, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpRealCommitName)
    }
    statement.bindLong(53, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(54)
    } else {
      statement.bindText(54, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(55)
    } else {
      statement.bindText(55, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpDisplayRegisterCityName)
    }
    // A null vipIconLevel clears the stored icon level at 57.
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(57)
    } else {
      statement.bindLong(57, _tmpVipIconLevel.toLong())
    }
    statement.bindLong(58, entity.updateTime)
    // Parameter 59 repeats childId for the WHERE clause.
    statement.bindLong(59, entity.childId)
  }
}

/**
 * Inserts a SimpleSupremeChild over 60 columns. Beside the shared profile columns it holds
 * recStamp, userPhotosList, newSupremeVip and recPriorityContact. It has no status, modifyInfo or
 * cover list.
 */
internal class SimpleSupremeChildInsertAdapter(
  private val converters: Converters,
) : EntityInsertAdapter<SimpleSupremeChild>() {
  /**
   * Shares its column order with SimpleSupremeChildUpdateAdapter, so one entity maps to the same
   * 60 values in both.
   */
  public override fun createQuery(): String =
      "INSERT INTO `Child` (`childId`,`avatar`,`beFavorited`,`birthday`,`car`," +
          "`contacted`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`," +
          "`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`," +
          "`nickname`,`parentId`,`presentCityName`,`presentCountryName`," +
          "`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`," +
          "`yearOfBirth`,`recReason`,`passiveContacted`,`spouseMatch`,`recStamp`," +
          "`vipLevel`,`faceStatus`,`marriage`,`presentDistrict`,`presentDistrictName`," +
          "`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`," +
          "`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`," +
          "`userPhotoCover`,`forbiddenStatus`,`createTime`,`userPhotosList`," +
          "`newSupremeVip`,`identity`,`realCommit`,`realCommitTime`,`realCommitName`," +
          "`authentication`,`displayPresentCityName`,`displayHometownCityName`," +
          "`displayRegisterCityName`,`recPriorityContact`,`vipIconLevel`," +
          "`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Through createTime (47) the numbering is the visit view's. From 48 this view binds
   * userPhotosList and newSupremeVip where the visit view has the second city.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleSupremeChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    // recStamp (30) is a plain Int widened to Long.
    statement.bindLong(30, entity.recStamp.toLong())
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    // userPhotoCover converts through toJsonTheme at 45.
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    statement.bindLong(47, entity.createTime)
    // userPhotosList goes through toJsonSizeList at 48. A null from this converter or from the
    // cover converter leaves only that one parameter NULL.
    val _tmpUserPhotosList: String? = converters.toJsonSizeList(entity.userPhotosList)
    if (_tmpUserPhotosList == null) {
      statement.bindNull(48)
    } else {
      statement.bindText(48, _tmpUserPhotosList)
    }
    // newSupremeVip (49) is a plain Int. Of the Simple* views here, only this one binds it.
    statement.bindLong(49, entity.newSupremeVip.toLong())
    statement.bindLong(50, entity.identity.toLong())
    statement.bindLong(51, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(52)
    } else {
      statement.bindLong(52, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(53)
    } else {
      statement.bindText(53, _tmpRealCommitName)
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
    // recPriorityContact (58) is a plain Int after the display names. This view and the full
    // update are the only adapters here that write it.
    statement.bindLong(58, entity.recPriorityContact.toLong())
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(59)
    } else {
      statement.bindLong(59, _tmpVipIconLevel.toLong())
    }
    // updateTime at 60 ends the list.
    statement.bindLong(60, entity.updateTime)
  }
}

/**
 * Rewrites the 60 supreme columns of the row with the same key and leaves status, modifyInfo, the
 * contact times and the cover list as stored.
 */
internal class SimpleSupremeChildUpdateAdapter(
  private val converters: Converters,
) : EntityDeleteOrUpdateAdapter<SimpleSupremeChild>() {
  /**
   * Same order as the supreme insert; the key is parameter 61.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Child` SET `childId` = ?,`avatar` = ?,`beFavorited` = ?," +
          "`birthday` = ?,`car` = ?,`contacted` = ?,`diploma` = ?,`favoriteCtime` = ?," +
          "`gender` = ?,`height` = ?,`house` = ?,`hometownCountryName` = ?," +
          "`hometownProvinceName` = ?,`income` = ?,`info` = ?,`job` = ?,`mobile` = ?," +
          "`nickname` = ?,`parentId` = ?,`presentCityName` = ?,`presentCountryName` = ?," +
          "`presentProvinceName` = ?,`registerCountryName` = ?,`registerProvinceName` = ?," +
          "`school` = ?,`yearOfBirth` = ?,`recReason` = ?,`passiveContacted` = ?," +
          "`spouseMatch` = ?,`recStamp` = ?,`vipLevel` = ?,`faceStatus` = ?,`marriage` = ?," +
          "`presentDistrict` = ?,`presentDistrictName` = ?,`hometownCity` = ?," +
          "`hometownCityName` = ?,`hometownDistrict` = ?,`hometownDistrictName` = ?," +
          "`registerCity` = ?,`registerCityName` = ?,`marriageWill` = ?,`bodyType` = ?," +
          "`nation` = ?,`userPhotoCover` = ?,`forbiddenStatus` = ?,`createTime` = ?," +
          "`userPhotosList` = ?,`newSupremeVip` = ?,`identity` = ?,`realCommit` = ?," +
          "`realCommitTime` = ?,`realCommitName` = ?,`authentication` = ?," +
          "`displayPresentCityName` = ?,`displayHometownCityName` = ?," +
          "`displayRegisterCityName` = ?,`recPriorityContact` = ?,`vipIconLevel` = ?," +
          "`updateTime` = ? WHERE `childId` = ?"

  /**
   * Mirrors SimpleSupremeChildInsertAdapter.bind, then binds the key.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleSupremeChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    // recStamp (30) is replaced from the entity.
    statement.bindLong(30, entity.recStamp.toLong())
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    statement.bindLong(47, entity.createTime)
    // A null userPhotosList, or a null result from toJsonSizeList, replaces the stored list with
    // NULL.
    val _tmpUserPhotosList: String? = converters.toJsonSizeList(entity.userPhotosList)
    if (_tmpUserPhotosList == null) {
      statement.bindNull(48)
    } else {
      statement.bindText(48, _tmpUserPhotosList)
    }
    // newSupremeVip is overwritten from the entity, with no comparison to the stored value.
    statement.bindLong(49, entity.newSupremeVip.toLong())
    statement.bindLong(50, entity.identity.toLong())
    statement.bindLong(51, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(52)
    } else {
      statement.bindLong(52, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(53)
    } else {
      statement.bindText(53, _tmpRealCommitName)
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
    // recPriorityContact (58) is overwritten the same way.
    statement.bindLong(58, entity.recPriorityContact.toLong())
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(59)
    } else {
      statement.bindLong(59, _tmpVipIconLevel.toLong())
    }
    statement.bindLong(60, entity.updateTime)
    // Parameter 61 is the key.
    statement.bindLong(61, entity.childId)
  }
}

/**
 * Inserts a SimpleHomeChild over 63 columns. It has the visit view's second city, cover and cover
 * list. Where that view binds lastVisitTime, status and modifyInfo, this one binds a single free
 * flag at 61.
 */
internal class SimpleHomeChildInsertAdapter(
  private val converters: Converters,
) : EntityInsertAdapter<SimpleHomeChild>() {
  /**
   * Its first 60 columns are the visit view's, in the same order, so the two mappings agree up to
   * displayRegisterCityName.
   */
  public override fun createQuery(): String =
      "INSERT INTO `Child` (`childId`,`avatar`,`beFavorited`,`birthday`,`car`," +
          "`contacted`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`," +
          "`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`," +
          "`nickname`,`parentId`,`presentCityName`,`presentCountryName`," +
          "`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`," +
          "`yearOfBirth`,`recReason`,`passiveContacted`,`spouseMatch`,`recStamp`," +
          "`vipLevel`,`faceStatus`,`marriage`,`presentDistrict`,`presentDistrictName`," +
          "`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`," +
          "`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`," +
          "`userPhotoCover`,`forbiddenStatus`,`createTime`,`secondCity`,`secondCityName`," +
          "`secondProvince`,`secondProvinceName`,`userPhotoCoverList`,`identity`," +
          "`realCommit`,`realCommitTime`,`realCommitName`,`authentication`," +
          "`displayPresentCityName`,`displayHometownCityName`,`displayRegisterCityName`," +
          "`free`,`vipIconLevel`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?)"

  /**
   * Binds 63 values: 1 to 60 copy the visit layout, and 61 to 63 are free, vipIconLevel and
   * updateTime.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleHomeChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    // recStamp (30) is a plain Int widened to Long.
    statement.bindLong(30, entity.recStamp.toLong())
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    statement.bindLong(47, entity.createTime)
    // The second-city block runs from 48 to 51, with plain Ints for the codes and nullable texts
    // for the names.
    statement.bindLong(48, entity.secondCity.toLong())
    val _tmpSecondCityName: String? = entity.secondCityName
    if (_tmpSecondCityName == null) {
      statement.bindNull(49)
    } else {
      statement.bindText(49, _tmpSecondCityName)
    }
    statement.bindLong(50, entity.secondProvince.toLong())
    val _tmpSecondProvinceName: String? = entity.secondProvinceName
    if (_tmpSecondProvinceName == null) {
      statement.bindNull(51)
    } else {
      statement.bindText(51, _tmpSecondProvinceName)
    }
    // userPhotoCoverList at 52 comes from toJsonColor, and a null result stores NULL.
    val _tmpUserPhotoCoverList: String? = converters.toJsonColor(entity.userPhotoCoverList)
    if (_tmpUserPhotoCoverList == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpUserPhotoCoverList)
    }
    statement.bindLong(53, entity.identity.toLong())
    statement.bindLong(54, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(55)
    } else {
      statement.bindLong(55, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpRealCommitName)
    }
    statement.bindLong(57, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(58)
    } else {
      statement.bindText(58, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(59)
    } else {
      statement.bindText(59, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(60)
    } else {
      statement.bindText(60, _tmpDisplayRegisterCityName)
    }
    // free is a non-null Boolean stored as 1 or 0. Among the Simple* views in this file, only this
    // one writes it.
    statement.bindLong(61, if (entity.free) 1L else 0L)
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(62)
    } else {
      statement.bindLong(62, _tmpVipIconLevel.toLong())
    }
    // updateTime at 63 ends the insert.
    statement.bindLong(63, entity.updateTime)
  }
}

/**
 * Overwrites the 63 home columns of the row with the same key; lastVisitTime, status, modifyInfo
 * and the contact times keep their stored values.
 */
internal class SimpleHomeChildUpdateAdapter(
  private val converters: Converters,
) : EntityDeleteOrUpdateAdapter<SimpleHomeChild>() {
  /**
   * Same order as the home insert; the WHERE key is parameter 64.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Child` SET `childId` = ?,`avatar` = ?,`beFavorited` = ?," +
          "`birthday` = ?,`car` = ?,`contacted` = ?,`diploma` = ?,`favoriteCtime` = ?," +
          "`gender` = ?,`height` = ?,`house` = ?,`hometownCountryName` = ?," +
          "`hometownProvinceName` = ?,`income` = ?,`info` = ?,`job` = ?,`mobile` = ?," +
          "`nickname` = ?,`parentId` = ?,`presentCityName` = ?,`presentCountryName` = ?," +
          "`presentProvinceName` = ?,`registerCountryName` = ?,`registerProvinceName` = ?," +
          "`school` = ?,`yearOfBirth` = ?,`recReason` = ?,`passiveContacted` = ?," +
          "`spouseMatch` = ?,`recStamp` = ?,`vipLevel` = ?,`faceStatus` = ?,`marriage` = ?," +
          "`presentDistrict` = ?,`presentDistrictName` = ?,`hometownCity` = ?," +
          "`hometownCityName` = ?,`hometownDistrict` = ?,`hometownDistrictName` = ?," +
          "`registerCity` = ?,`registerCityName` = ?,`marriageWill` = ?,`bodyType` = ?," +
          "`nation` = ?,`userPhotoCover` = ?,`forbiddenStatus` = ?,`createTime` = ?," +
          "`secondCity` = ?,`secondCityName` = ?,`secondProvince` = ?," +
          "`secondProvinceName` = ?,`userPhotoCoverList` = ?,`identity` = ?," +
          "`realCommit` = ?,`realCommitTime` = ?,`realCommitName` = ?,`authentication` = ?," +
          "`displayPresentCityName` = ?,`displayHometownCityName` = ?," +
          "`displayRegisterCityName` = ?,`free` = ?,`vipIconLevel` = ?," +
          "`updateTime` = ? WHERE `childId` = ?"

  /**
   * Mirrors SimpleHomeChildInsertAdapter.bind and appends childId.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleHomeChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    statement.bindLong(30, entity.recStamp.toLong())
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    statement.bindLong(47, entity.createTime)
    // The second-city block at 48 to 51 is rewritten together, and null names clear the stored
    // names.
    statement.bindLong(48, entity.secondCity.toLong())
    val _tmpSecondCityName: String? = entity.secondCityName
    if (_tmpSecondCityName == null) {
      statement.bindNull(49)
    } else {
      statement.bindText(49, _tmpSecondCityName)
    }
    statement.bindLong(50, entity.secondProvince.toLong())
    val _tmpSecondProvinceName: String? = entity.secondProvinceName
    if (_tmpSecondProvinceName == null) {
      statement.bindNull(51)
    } else {
      statement.bindText(51, _tmpSecondProvinceName)
    }
    // A null from toJsonColor clears the stored cover list.
    val _tmpUserPhotoCoverList: String? = converters.toJsonColor(entity.userPhotoCoverList)
    if (_tmpUserPhotoCoverList == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpUserPhotoCoverList)
    }
    statement.bindLong(53, entity.identity.toLong())
    statement.bindLong(54, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(55)
    } else {
      statement.bindLong(55, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpRealCommitName)
    }
    statement.bindLong(57, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(58)
    } else {
      statement.bindText(58, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(59)
    } else {
      statement.bindText(59, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(60)
    } else {
      statement.bindText(60, _tmpDisplayRegisterCityName)
    }
    // free is replaced on every call, so false writes 0 even if the row held 1.
    statement.bindLong(61, if (entity.free) 1L else 0L)
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(62)
    } else {
      statement.bindLong(62, _tmpVipIconLevel.toLong())
    }
    statement.bindLong(63, entity.updateTime)
    // Parameter 64 is the key.
    statement.bindLong(64, entity.childId)
  }
}

/**
 * Inserts a SimpleNewUserChild over 59 columns. It follows the RalviNia view's first 56 columns in
 * order and adds registerLabel at 57, before vipIconLevel and updateTime.
 */
internal class SimpleNewUserChildInsertAdapter(
  private val converters: Converters,
) : EntityInsertAdapter<SimpleNewUserChild>() {
  /**
   * Shares its column order with SimpleNewUserChildUpdateAdapter, so one entity maps to the same
   * 59 values in both.
   */
  public override fun createQuery(): String =
      "INSERT INTO `Child` (`childId`,`avatar`,`beFavorited`,`birthday`,`car`," +
          "`contacted`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`," +
          "`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`," +
          "`nickname`,`parentId`,`presentCityName`,`presentCountryName`," +
          "`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`," +
          "`yearOfBirth`,`recReason`,`passiveContacted`,`spouseMatch`," +
          "`finalPassiveContactTime`,`vipLevel`,`faceStatus`,`marriage`,`presentDistrict`," +
          "`presentDistrictName`,`hometownCity`,`hometownCityName`,`hometownDistrict`," +
          "`hometownDistrictName`,`registerCity`,`registerCityName`,`marriageWill`," +
          "`bodyType`,`nation`,`userPhotoCover`,`forbiddenStatus`,`createTime`," +
          "`favoriteFrom`,`identity`,`realCommit`,`realCommitTime`,`realCommitName`," +
          "`authentication`,`displayPresentCityName`,`displayHometownCityName`," +
          "`displayRegisterCityName`,`registerLabel`,`vipIconLevel`," +
          "`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Parameters 1 to 56 match SimpleRalviNiaChildInsertAdapter; 57 is registerLabel, 58 is
   * vipIconLevel and 59 is updateTime.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleNewUserChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    // spouseMatch converts through toJsonBadge. With userPhotoCover (45, toJsonTheme), it is one
    // of the two converted columns of this view.
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    statement.bindLong(30, entity.finalPassiveContactTime)
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    statement.bindLong(47, entity.createTime)
    // favoriteFrom at 48, a plain Int, uses the same slot as in the favorite and RalviNia views.
    statement.bindLong(48, entity.favoriteFrom.toLong())
    statement.bindLong(49, entity.identity.toLong())
    statement.bindLong(50, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(51)
    } else {
      statement.bindLong(51, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpRealCommitName)
    }
    statement.bindLong(53, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(54)
    } else {
      statement.bindText(54, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(55)
    } else {
      statement.bindText(55, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpDisplayRegisterCityName)
    }
    // registerLabel is nullable text at 57. This view and the full update are the only adapters
    // here that write it.
    val _tmpRegisterLabel: String? = entity.registerLabel
    if (_tmpRegisterLabel == null) {
      statement.bindNull(57)
    } else {
      statement.bindText(57, _tmpRegisterLabel)
    }
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(58)
    } else {
      statement.bindLong(58, _tmpVipIconLevel.toLong())
    }
    // updateTime at 59 ends the list.
    statement.bindLong(59, entity.updateTime)
  }
}

/**
 * Rewrites the 59 new-user columns of an existing row; status, modifyInfo and the cover list stay
 * as stored.
 */
internal class SimpleNewUserChildUpdateAdapter(
  private val converters: Converters,
) : EntityDeleteOrUpdateAdapter<SimpleNewUserChild>() {
  /**
   * Same order as the insert; parameter 60 is the key.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Child` SET `childId` = ?,`avatar` = ?,`beFavorited` = ?," +
          "`birthday` = ?,`car` = ?,`contacted` = ?,`diploma` = ?,`favoriteCtime` = ?," +
          "`gender` = ?,`height` = ?,`house` = ?,`hometownCountryName` = ?," +
          "`hometownProvinceName` = ?,`income` = ?,`info` = ?,`job` = ?,`mobile` = ?," +
          "`nickname` = ?,`parentId` = ?,`presentCityName` = ?,`presentCountryName` = ?," +
          "`presentProvinceName` = ?,`registerCountryName` = ?,`registerProvinceName` = ?," +
          "`school` = ?,`yearOfBirth` = ?,`recReason` = ?,`passiveContacted` = ?," +
          "`spouseMatch` = ?,`finalPassiveContactTime` = ?,`vipLevel` = ?,`faceStatus` = ?," +
          "`marriage` = ?,`presentDistrict` = ?,`presentDistrictName` = ?," +
          "`hometownCity` = ?,`hometownCityName` = ?,`hometownDistrict` = ?," +
          "`hometownDistrictName` = ?,`registerCity` = ?,`registerCityName` = ?," +
          "`marriageWill` = ?,`bodyType` = ?,`nation` = ?,`userPhotoCover` = ?," +
          "`forbiddenStatus` = ?,`createTime` = ?,`favoriteFrom` = ?,`identity` = ?," +
          "`realCommit` = ?,`realCommitTime` = ?,`realCommitName` = ?,`authentication` = ?," +
          "`displayPresentCityName` = ?,`displayHometownCityName` = ?," +
          "`displayRegisterCityName` = ?,`registerLabel` = ?,`vipIconLevel` = ?," +
          "`updateTime` = ? WHERE `childId` = ?"

  /**
   * Mirrors the new-user insert bind, then binds childId.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleNewUserChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    // finalPassiveContactTime (30) is replaced from the entity, 0 included.
    statement.bindLong(30, entity.finalPassiveContactTime)
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    statement.bindLong(47, entity.createTime)
    // favoriteFrom at 48 is replaced from the entity, as in the favorite and RalviNia updates.
    statement.bindLong(48, entity.favoriteFrom.toLong())
    statement.bindLong(49, entity.identity.toLong())
    statement.bindLong(50, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(51)
    } else {
      statement.bindLong(51, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpRealCommitName)
    }
    statement.bindLong(53, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(54)
    } else {
      statement.bindText(54, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(55)
    } else {
      statement.bindText(55, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpDisplayRegisterCityName)
    }
    // A null registerLabel clears the stored label, because an update writes every column in its
    // SET list.
    val _tmpRegisterLabel: String? = entity.registerLabel
    if (_tmpRegisterLabel == null) {
      statement.bindNull(57)
    } else {
      statement.bindText(57, _tmpRegisterLabel)
    }
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(58)
    } else {
      statement.bindLong(58, _tmpVipIconLevel.toLong())
    }
    statement.bindLong(59, entity.updateTime)
    // Parameter 60 repeats the key.
    statement.bindLong(60, entity.childId)
  }
}

/**
 * Inserts a SimpleRecommendHistoryChild over 59 columns. It keeps recStamp and recommendTime and
 * places the cover list near the end at 57. It has no status, modifyInfo, second city or
 * favoriteFrom.
 */
internal class SimpleRecommendHistoryChildInsertAdapter(
  private val converters: Converters,
) : EntityInsertAdapter<SimpleRecommendHistoryChild>() {
  /**
   * Shares its column order with SimpleRecommendHistoryChildUpdateAdapter, so one entity maps to
   * the same 59 values in both.
   */
  public override fun createQuery(): String =
      "INSERT INTO `Child` (`childId`,`avatar`,`beFavorited`,`birthday`,`car`," +
          "`contacted`,`diploma`,`favoriteCtime`,`gender`,`height`,`house`," +
          "`hometownCountryName`,`hometownProvinceName`,`income`,`info`,`job`,`mobile`," +
          "`nickname`,`parentId`,`presentCityName`,`presentCountryName`," +
          "`presentProvinceName`,`registerCountryName`,`registerProvinceName`,`school`," +
          "`yearOfBirth`,`recReason`,`passiveContacted`,`spouseMatch`,`recStamp`," +
          "`vipLevel`,`faceStatus`,`marriage`,`presentDistrict`,`presentDistrictName`," +
          "`hometownCity`,`hometownCityName`,`hometownDistrict`,`hometownDistrictName`," +
          "`registerCity`,`registerCityName`,`marriageWill`,`bodyType`,`nation`," +
          "`userPhotoCover`,`forbiddenStatus`,`recommendTime`,`createTime`,`identity`," +
          "`realCommit`,`realCommitTime`,`realCommitName`,`authentication`," +
          "`displayPresentCityName`,`displayHometownCityName`,`displayRegisterCityName`," +
          "`userPhotoCoverList`,`vipIconLevel`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
          "?,?,?,?,?,?,?,?)"

  /**
   * Parameters 1 to 46 follow the supreme view. At 47 this view binds recommendTime, which pushes
   * createTime to 48 and identity to 49.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleRecommendHistoryChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    statement.bindLong(30, entity.recStamp.toLong())
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    // userPhotoCover converts through toJsonTheme at 45.
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    // recommendTime is a nullable Long, so null stays NULL at 47 rather than becoming 0.
    val _tmpRecommendTime: Long? = entity.recommendTime
    if (_tmpRecommendTime == null) {
      statement.bindNull(47)
    } else {
      statement.bindLong(47, _tmpRecommendTime)
    }
    statement.bindLong(48, entity.createTime)
    statement.bindLong(49, entity.identity.toLong())
    statement.bindLong(50, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(51)
    } else {
      statement.bindLong(51, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpRealCommitName)
    }
    statement.bindLong(53, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(54)
    } else {
      statement.bindText(54, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(55)
    } else {
      statement.bindText(55, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpDisplayRegisterCityName)
    }
    // userPhotoCoverList comes from toJsonColor at 57, after the display names, whereas the
    // search-demand view binds it at 50 and the visit view at 52.
    val _tmpUserPhotoCoverList: String? = converters.toJsonColor(entity.userPhotoCoverList)
    if (_tmpUserPhotoCoverList == null) {
      statement.bindNull(57)
    } else {
      statement.bindText(57, _tmpUserPhotoCoverList)
    }
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(58)
    } else {
      statement.bindLong(58, _tmpVipIconLevel.toLong())
    }
    // updateTime at 59 ends the list.
    statement.bindLong(59, entity.updateTime)
  }
}

/**
 * Rewrites the 59 recommendation-history columns of the row with the same key; columns outside the
 * view, such as status or favoriteFrom, keep their stored values.
 */
internal class SimpleRecommendHistoryChildUpdateAdapter(
  private val converters: Converters,
) : EntityDeleteOrUpdateAdapter<SimpleRecommendHistoryChild>() {
  /**
   * Same order as the insert; the WHERE key is parameter 60.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `Child` SET `childId` = ?,`avatar` = ?,`beFavorited` = ?," +
          "`birthday` = ?,`car` = ?,`contacted` = ?,`diploma` = ?,`favoriteCtime` = ?," +
          "`gender` = ?,`height` = ?,`house` = ?,`hometownCountryName` = ?," +
          "`hometownProvinceName` = ?,`income` = ?,`info` = ?,`job` = ?,`mobile` = ?," +
          "`nickname` = ?,`parentId` = ?,`presentCityName` = ?,`presentCountryName` = ?," +
          "`presentProvinceName` = ?,`registerCountryName` = ?,`registerProvinceName` = ?," +
          "`school` = ?,`yearOfBirth` = ?,`recReason` = ?,`passiveContacted` = ?," +
          "`spouseMatch` = ?,`recStamp` = ?,`vipLevel` = ?,`faceStatus` = ?,`marriage` = ?," +
          "`presentDistrict` = ?,`presentDistrictName` = ?,`hometownCity` = ?," +
          "`hometownCityName` = ?,`hometownDistrict` = ?,`hometownDistrictName` = ?," +
          "`registerCity` = ?,`registerCityName` = ?,`marriageWill` = ?,`bodyType` = ?," +
          "`nation` = ?,`userPhotoCover` = ?,`forbiddenStatus` = ?,`recommendTime` = ?," +
          "`createTime` = ?,`identity` = ?,`realCommit` = ?,`realCommitTime` = ?," +
          "`realCommitName` = ?,`authentication` = ?,`displayPresentCityName` = ?," +
          "`displayHometownCityName` = ?,`displayRegisterCityName` = ?," +
          "`userPhotoCoverList` = ?,`vipIconLevel` = ?,`updateTime` = ? WHERE `childId` = ?"

  /**
   * Mirrors the recommendation-history insert bind, then binds childId.
   */
  public override fun bind(statement: SQLiteStatement, entity: SimpleRecommendHistoryChild) {
    statement.bindLong(1, entity.childId)
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpAvatar)
    }
    statement.bindLong(3, if (entity.beFavorited) 1L else 0L)
    val _tmpBirthday: String? = entity.birthday
    if (_tmpBirthday == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBirthday)
    }
    statement.bindLong(5, entity.car.toLong())
    statement.bindLong(6, if (entity.contacted) 1L else 0L)
    statement.bindLong(7, entity.diploma.toLong())
    statement.bindLong(8, entity.favoriteCtime)
    statement.bindLong(9, entity.gender.toLong())
    statement.bindLong(10, entity.height.toLong())
    statement.bindLong(11, entity.house.toLong())
    val _tmpHometownCountryName: String? = entity.hometownCountryName
    if (_tmpHometownCountryName == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpHometownCountryName)
    }
    val _tmpHometownProvinceName: String? = entity.hometownProvinceName
    if (_tmpHometownProvinceName == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpHometownProvinceName)
    }
    statement.bindLong(14, entity.income.toLong())
    val _tmpInfo: String? = entity.info
    if (_tmpInfo == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpInfo)
    }
    val _tmpJob: String? = entity.job
    if (_tmpJob == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpJob)
    }
    val _tmpMobile: String? = entity.mobile
    if (_tmpMobile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpMobile)
    }
    val _tmpNickname: String? = entity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNickname)
    }
    statement.bindLong(19, entity.parentId)
    val _tmpPresentCityName: String? = entity.presentCityName
    if (_tmpPresentCityName == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpPresentCityName)
    }
    val _tmpPresentCountryName: String? = entity.presentCountryName
    if (_tmpPresentCountryName == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpPresentCountryName)
    }
    val _tmpPresentProvinceName: String? = entity.presentProvinceName
    if (_tmpPresentProvinceName == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpPresentProvinceName)
    }
    val _tmpRegisterCountryName: String? = entity.registerCountryName
    if (_tmpRegisterCountryName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpRegisterCountryName)
    }
    val _tmpRegisterProvinceName: String? = entity.registerProvinceName
    if (_tmpRegisterProvinceName == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpRegisterProvinceName)
    }
    val _tmpSchool: String? = entity.school
    if (_tmpSchool == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSchool)
    }
    val _tmpYearOfBirth: String? = entity.yearOfBirth
    if (_tmpYearOfBirth == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpYearOfBirth)
    }
    val _tmpRecReason: String? = entity.recReason
    if (_tmpRecReason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRecReason)
    }
    statement.bindLong(28, if (entity.passiveContacted) 1L else 0L)
    val _tmpSpouseMatch: String? = converters.toJsonBadge(entity.spouseMatch)
    if (_tmpSpouseMatch == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpSpouseMatch)
    }
    // recStamp (30) is replaced from the entity.
    statement.bindLong(30, entity.recStamp.toLong())
    statement.bindLong(31, entity.vipLevel.toLong())
    statement.bindLong(32, entity.faceStatus.toLong())
    val _tmpMarriage: Int? = entity.marriage
    if (_tmpMarriage == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpMarriage.toLong())
    }
    statement.bindLong(34, entity.presentDistrict.toLong())
    val _tmpPresentDistrictName: String? = entity.presentDistrictName
    if (_tmpPresentDistrictName == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpPresentDistrictName)
    }
    statement.bindLong(36, entity.hometownCity.toLong())
    val _tmpHometownCityName: String? = entity.hometownCityName
    if (_tmpHometownCityName == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpHometownCityName)
    }
    statement.bindLong(38, entity.hometownDistrict.toLong())
    val _tmpHometownDistrictName: String? = entity.hometownDistrictName
    if (_tmpHometownDistrictName == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpHometownDistrictName)
    }
    statement.bindLong(40, entity.registerCity.toLong())
    val _tmpRegisterCityName: String? = entity.registerCityName
    if (_tmpRegisterCityName == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpRegisterCityName)
    }
    statement.bindLong(42, entity.marriageWill.toLong())
    statement.bindLong(43, entity.bodyType.toLong())
    statement.bindLong(44, entity.nation.toLong())
    val _tmpUserPhotoCover: String? = converters.toJsonTheme(entity.userPhotoCover)
    if (_tmpUserPhotoCover == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmpUserPhotoCover)
    }
    statement.bindLong(46, entity.forbiddenStatus.toLong())
    // A null recommendTime overwrites a stored time with NULL.
    val _tmpRecommendTime: Long? = entity.recommendTime
    if (_tmpRecommendTime == null) {
      statement.bindNull(47)
    } else {
      statement.bindLong(47, _tmpRecommendTime)
    }
    statement.bindLong(48, entity.createTime)
    statement.bindLong(49, entity.identity.toLong())
    statement.bindLong(50, entity.realCommit.toLong())
    val _tmpRealCommitTime: Long? = entity.realCommitTime
    if (_tmpRealCommitTime == null) {
      statement.bindNull(51)
    } else {
      statement.bindLong(51, _tmpRealCommitTime)
    }
    val _tmpRealCommitName: String? = entity.realCommitName
    if (_tmpRealCommitName == null) {
      statement.bindNull(52)
    } else {
      statement.bindText(52, _tmpRealCommitName)
    }
    statement.bindLong(53, entity.authentication.toLong())
    val _tmpDisplayPresentCityName: String? = entity.displayPresentCityName
    if (_tmpDisplayPresentCityName == null) {
      statement.bindNull(54)
    } else {
      statement.bindText(54, _tmpDisplayPresentCityName)
    }
    val _tmpDisplayHometownCityName: String? = entity.displayHometownCityName
    if (_tmpDisplayHometownCityName == null) {
      statement.bindNull(55)
    } else {
      statement.bindText(55, _tmpDisplayHometownCityName)
    }
    val _tmpDisplayRegisterCityName: String? = entity.displayRegisterCityName
    if (_tmpDisplayRegisterCityName == null) {
      statement.bindNull(56)
    } else {
      statement.bindText(56, _tmpDisplayRegisterCityName)
    }
    // The cover list at 57 is replaced with toJsonColor's text, or with NULL when it returns null.
    val _tmpUserPhotoCoverList: String? = converters.toJsonColor(entity.userPhotoCoverList)
    if (_tmpUserPhotoCoverList == null) {
      statement.bindNull(57)
    } else {
      statement.bindText(57, _tmpUserPhotoCoverList)
    }
    val _tmpVipIconLevel: Int? = entity.vipIconLevel
    if (_tmpVipIconLevel == null) {
      statement.bindNull(58)
    } else {
      statement.bindLong(58, _tmpVipIconLevel.toLong())
    }
    statement.bindLong(59, entity.updateTime)
    // Parameter 60 is the key; if no row has it, nothing is written.
    statement.bindLong(60, entity.childId)
  }
}
