/*
 * Runs one prepared SQL query on a SQLiteConnection and turns every returned row into a Child.
 * invoke prepares sql, binds each entry of ids to the positional parameters in list order, and
 * looks up every needed column index by name once. It then walks the rows, reading each column
 * with the accessor and null handling that match the Child field, and passes five text columns
 * through dao.converters. updateTime is set on each object after it is built. The statement lives
 * for one call and is closed in a finally block, while the connection is supplied and kept by the
 * caller.
 */
package app.child.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.Child
import kotlin.jvm.internal.Lambda

/**
 * 按传入的 id 列表绑定查询参数，读取出所有 Child 记录
 * */
class UserListReader(
    val sql: String,
    val ids: List<Long>,
    val dao : ChildDaoImpl
) : Lambda<List<Child>>(1), Function1<SQLiteConnection, List<Child>> {

    /**
     * Maps the result set of sql, with ids bound, to a list of Child in the order the database
     * returns the rows. That order follows the query itself, not the order of ids. An id that
     * matches no row adds nothing, and a query with no rows returns an empty list. Any exception
     * from binding, column lookup or a converter reaches the caller after the statement is closed.
     */
    override fun invoke(_connection: SQLiteConnection): List<Child> {
        // The statement is created per call and owned here; no reference to it leaves this method,
        // so the finally block below is the only place it is released.
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        // Everything after prepare sits inside this try, so the statement is closed on every path,
        // including an exception thrown by getColumnIndexOrThrow or by a converter partway through
        // a row.
        try {
            // SQLite parameter indexes start at 1, not 0. With ids = [7, 9] the loop binds 7 to
            // parameter 1 and 9 to parameter 2, leaving _argIndex at 3.
            var _argIndex: Int = 1
            // Binding is purely positional, so sql must hold one placeholder per element, in the
            // same order. An empty ids list binds nothing, and a repeated id is bound again at
            // each position without being removed.
            for (_item: Long in ids) {
                // Each id is bound as a 64-bit integer value.
                _stmt.bindLong(_argIndex, _item)
                // Advancing after each bind sends the next id to the following placeholder.
                _argIndex++
            }
            // Each index is found once by column name before any row is read, so the row loop does
            // no name lookups. getColumnIndexOrThrow throws when a name is missing from the result
            // columns, so a query that leaves out any of these columns fails here before the first
            // row. Because lookup is by name, the SELECT may list its columns in any order.
            val _columnIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "childId")
            val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
            val _columnIndexOfBeFavorited: Int = getColumnIndexOrThrow(_stmt, "beFavorited")
            val _columnIndexOfBirthday: Int = getColumnIndexOrThrow(_stmt, "birthday")
            val _columnIndexOfCar: Int = getColumnIndexOrThrow(_stmt, "car")
            val _columnIndexOfContacted: Int = getColumnIndexOrThrow(_stmt, "contacted")
            val _columnIndexOfContactTime: Int = getColumnIndexOrThrow(_stmt, "contactTime")
            val _columnIndexOfDiploma: Int = getColumnIndexOrThrow(_stmt, "diploma")
            val _columnIndexOfFavoriteCtime: Int = getColumnIndexOrThrow(_stmt, "favoriteCtime")
            val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
            val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
            val _columnIndexOfHouse: Int = getColumnIndexOrThrow(_stmt, "house")
            val _columnIndexOfHometownCountryName: Int = getColumnIndexOrThrow(_stmt, "hometownCountryName")
            val _columnIndexOfHometownProvinceName: Int = getColumnIndexOrThrow(_stmt, "hometownProvinceName")
            val _columnIndexOfIncome: Int = getColumnIndexOrThrow(_stmt, "income")
            val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt, "info")
            val _columnIndexOfJob: Int = getColumnIndexOrThrow(_stmt, "job")
            val _columnIndexOfMobile: Int = getColumnIndexOrThrow(_stmt, "mobile")
            val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
            val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
            val _columnIndexOfPresentCityName: Int = getColumnIndexOrThrow(_stmt, "presentCityName")
            val _columnIndexOfPresentCountryName: Int = getColumnIndexOrThrow(_stmt, "presentCountryName")
            val _columnIndexOfPresentProvinceName: Int = getColumnIndexOrThrow(_stmt, "presentProvinceName")
            val _columnIndexOfRegisterCountryName: Int = getColumnIndexOrThrow(_stmt, "registerCountryName")
            val _columnIndexOfRegisterProvinceName: Int = getColumnIndexOrThrow(_stmt, "registerProvinceName")
            val _columnIndexOfSchool: Int = getColumnIndexOrThrow(_stmt, "school")
            val _columnIndexOfYearOfBirth: Int = getColumnIndexOrThrow(_stmt, "yearOfBirth")
            val _columnIndexOfRecReason: Int = getColumnIndexOrThrow(_stmt, "recReason")
            val _columnIndexOfPassiveFavCtime: Int = getColumnIndexOrThrow(_stmt, "passiveFavCtime")
            val _columnIndexOfAge: Int = getColumnIndexOrThrow(_stmt, "age")
            val _columnIndexOfBirthdayLowerLimit: Int = getColumnIndexOrThrow(_stmt, "birthdayLowerLimit")
            val _columnIndexOfBirthdayTopLimit: Int = getColumnIndexOrThrow(_stmt, "birthdayTopLimit")
            val _columnIndexOfDiplomaLowerLimit: Int = getColumnIndexOrThrow(_stmt, "diplomaLowerLimit")
            val _columnIndexOfHeightLowerLimit: Int = getColumnIndexOrThrow(_stmt, "heightLowerLimit")
            val _columnIndexOfHeightTopLimit: Int = getColumnIndexOrThrow(_stmt, "heightTopLimit")
            val _columnIndexOfPassiveContacted: Int = getColumnIndexOrThrow(_stmt, "passiveContacted")
            val _columnIndexOfPassiveContactTime: Int = getColumnIndexOrThrow(_stmt, "passiveContactTime")
            val _columnIndexOfSpouseMatch: Int = getColumnIndexOrThrow(_stmt, "spouseMatch")
            val _columnIndexOfFinalPassiveContactTime: Int = getColumnIndexOrThrow(_stmt, "finalPassiveContactTime")
            val _columnIndexOfRecStamp: Int = getColumnIndexOrThrow(_stmt, "recStamp")
            val _columnIndexOfVipLevel: Int = getColumnIndexOrThrow(_stmt, "vipLevel")
            val _columnIndexOfFaceStatus: Int = getColumnIndexOrThrow(_stmt, "faceStatus")
            val _columnIndexOfMarriage: Int = getColumnIndexOrThrow(_stmt, "marriage")
            val _columnIndexOfSecondCity: Int = getColumnIndexOrThrow(_stmt, "secondCity")
            val _columnIndexOfSecondCityName: Int = getColumnIndexOrThrow(_stmt, "secondCityName")
            val _columnIndexOfSecondProvince: Int = getColumnIndexOrThrow(_stmt, "secondProvince")
            val _columnIndexOfSecondProvinceName: Int = getColumnIndexOrThrow(_stmt, "secondProvinceName")
            val _columnIndexOfContactOffsetTime: Int = getColumnIndexOrThrow(_stmt, "contactOffsetTime")
            val _columnIndexOfPresentDistrict: Int = getColumnIndexOrThrow(_stmt, "presentDistrict")
            val _columnIndexOfPresentDistrictName: Int = getColumnIndexOrThrow(_stmt, "presentDistrictName")
            val _columnIndexOfHometownCity: Int = getColumnIndexOrThrow(_stmt, "hometownCity")
            val _columnIndexOfHometownCityName: Int = getColumnIndexOrThrow(_stmt, "hometownCityName")
            val _columnIndexOfHometownDistrict: Int = getColumnIndexOrThrow(_stmt, "hometownDistrict")
            val _columnIndexOfHometownDistrictName: Int = getColumnIndexOrThrow(_stmt, "hometownDistrictName")
            val _columnIndexOfRegisterCity: Int = getColumnIndexOrThrow(_stmt, "registerCity")
            val _columnIndexOfRegisterCityName: Int = getColumnIndexOrThrow(_stmt, "registerCityName")
            val _columnIndexOfMarriageWill: Int = getColumnIndexOrThrow(_stmt, "marriageWill")
            val _columnIndexOfBodyType: Int = getColumnIndexOrThrow(_stmt, "bodyType")
            val _columnIndexOfNation: Int = getColumnIndexOrThrow(_stmt, "nation")
            val _columnIndexOfFeedbackTime: Int = getColumnIndexOrThrow(_stmt, "feedbackTime")
            val _columnIndexOfUserPhotosList: Int = getColumnIndexOrThrow(_stmt, "userPhotosList")
            val _columnIndexOfUserPhotoCover: Int = getColumnIndexOrThrow(_stmt, "userPhotoCover")
            val _columnIndexOfForbiddenStatus: Int = getColumnIndexOrThrow(_stmt, "forbiddenStatus")
            val _columnIndexOfRecommendTime: Int = getColumnIndexOrThrow(_stmt, "recommendTime")
            val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
            val _columnIndexOfDemandMatch: Int = getColumnIndexOrThrow(_stmt, "demandMatch")
            val _columnIndexOfContactFrom: Int = getColumnIndexOrThrow(_stmt, "contactFrom")
            val _columnIndexOfFavoriteFrom: Int = getColumnIndexOrThrow(_stmt, "favoriteFrom")
            val _columnIndexOfUserNumber: Int = getColumnIndexOrThrow(_stmt, "userNumber")
            val _columnIndexOfReligion: Int = getColumnIndexOrThrow(_stmt, "religion")
            val _columnIndexOfNewSupremeVip: Int = getColumnIndexOrThrow(_stmt, "newSupremeVip")
            val _columnIndexOfUnlockTime: Int = getColumnIndexOrThrow(_stmt, "unlockTime")
            val _columnIndexOfUserPhotoCoverList: Int = getColumnIndexOrThrow(_stmt, "userPhotoCoverList")
            val _columnIndexOfIdentity: Int = getColumnIndexOrThrow(_stmt, "identity")
            val _columnIndexOfRealCommit: Int = getColumnIndexOrThrow(_stmt, "realCommit")
            val _columnIndexOfRealCommitTime: Int = getColumnIndexOrThrow(_stmt, "realCommitTime")
            val _columnIndexOfRealCommitName: Int = getColumnIndexOrThrow(_stmt, "realCommitName")
            val _columnIndexOfAuthentication: Int = getColumnIndexOrThrow(_stmt, "authentication")
            val _columnIndexOfDisplayPresentCityName: Int = getColumnIndexOrThrow(_stmt, "displayPresentCityName")
            val _columnIndexOfDisplayHometownCityName: Int = getColumnIndexOrThrow(_stmt, "displayHometownCityName")
            val _columnIndexOfDisplayRegisterCityName: Int = getColumnIndexOrThrow(_stmt, "displayRegisterCityName")
            val _columnIndexOfRecPriorityContact: Int = getColumnIndexOrThrow(_stmt, "recPriorityContact")
            val _columnIndexOfLastVisitTime: Int = getColumnIndexOrThrow(_stmt, "lastVisitTime")
            val _columnIndexOfImBlocked: Int = getColumnIndexOrThrow(_stmt, "imBlocked")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfFree: Int = getColumnIndexOrThrow(_stmt, "free")
            val _columnIndexOfModifyInfo: Int = getColumnIndexOrThrow(_stmt, "modifyInfo")
            val _columnIndexOfRegisterLabel: Int = getColumnIndexOrThrow(_stmt, "registerLabel")
            val _columnIndexOfVipIconLevel: Int = getColumnIndexOrThrow(_stmt, "vipIconLevel")
            val _columnIndexOfSendImLimit: Int = getColumnIndexOrThrow(_stmt, "sendImLimit")
            // updateTime is looked up with the rest but is applied only after the Child is
            // constructed, near the end of the loop.
            val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
            // Collects one Child per row; stays empty when the first step reports no row.
            val _result: MutableList<Child> = mutableListOf()
            // step moves to the next row and returns true while one is available; false ends the
            // loop, so each pass reads exactly one row.
            while (_stmt.step()) {
                val _tmpChildId: Long
                // Read as a non-null Long with no isNull check; under SQLite's type conversion a
                // NULL stored here would come back as 0.
                _tmpChildId = _stmt.getLong(_columnIndexOfChildId)
                // Text columns that Child accepts as nullable follow this pattern: isNull is
                // checked first, so a stored NULL becomes Kotlin null instead of being read
                // through getText.
                val _tmpAvatar: String?
                if (_stmt.isNull(_columnIndexOfAvatar)) {
                    _tmpAvatar = null
                } else {
                    // Only reached for non-NULL values, so getText is always called on a stored
                    // value.
                    _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
                }
                val _tmpBeFavorited: Boolean
                val _tmp: Int
                // Booleans are stored as integers: any nonzero value maps to true and 0 maps to
                // false. A stored 1 or 2 both give true. The value is narrowed with toInt before
                // the comparison, so only its low 32 bits are tested.
                _tmp = _stmt.getLong(_columnIndexOfBeFavorited).toInt()
                _tmpBeFavorited = _tmp != 0
                val _tmpBirthday: String?
                if (_stmt.isNull(_columnIndexOfBirthday)) {
                    _tmpBirthday = null
                } else {
                    _tmpBirthday = _stmt.getText(_columnIndexOfBirthday)
                }
                val _tmpCar: Int
                // Non-null Int columns are read as a 64-bit Long and narrowed with toInt. Values
                // inside the Int range come through unchanged. Because there is no isNull check, a
                // NULL reads as 0.
                _tmpCar = _stmt.getLong(_columnIndexOfCar).toInt()
                val _tmpContacted: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfContacted).toInt()
                // Same nonzero-to-true rule as beFavorited above.
                _tmpContacted = _tmp_1 != 0
                val _tmpContactTime: Long
                // Time-like Long columns such as this one are read without a null check, so an
                // absent value arrives as 0 rather than null.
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
                // parentId, like childId, is a non-null Long, so a NULL would read as 0.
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
                // age is taken as stored; nothing here computes it from birthday or yearOfBirth.
                _tmpAge = _stmt.getLong(_columnIndexOfAge).toInt()
                // Nullable Long columns keep NULL apart from 0: a NULL yields null, while a stored
                // 0 yields 0L. birthdayTopLimit and the other Long? fields below use the same
                // shape.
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
                // Nullable Int columns combine the isNull check with toInt narrowing, so NULL
                // gives null and a stored 3 gives 3.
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
                // Another integer-backed Boolean with the same nonzero rule.
                _tmpPassiveContacted = _tmp_2 != 0
                val _tmpPassiveContactTime: Long
                _tmpPassiveContactTime = _stmt.getLong(_columnIndexOfPassiveContactTime)
                // Kept as raw text here. dao.converters.fromJsonBadge turns it into the field
                // value when the Child is built, and that converter receives null whenever this
                // column is NULL.
                val _tmpSpouseMatch: String?
                if (_stmt.isNull(_columnIndexOfSpouseMatch)) {
                    _tmpSpouseMatch = null
                } else {
                    _tmpSpouseMatch = _stmt.getText(_columnIndexOfSpouseMatch)
                }
                val _tmpFinalPassiveContactTime: Long
                _tmpFinalPassiveContactTime = _stmt.getLong(_columnIndexOfFinalPassiveContactTime)
                val _tmpRecStamp: Int
                _tmpRecStamp = _stmt.getLong(_columnIndexOfRecStamp).toInt()
                val _tmpVipLevel: Int
                _tmpVipLevel = _stmt.getLong(_columnIndexOfVipLevel).toInt()
                val _tmpFaceStatus: Int
                _tmpFaceStatus = _stmt.getLong(_columnIndexOfFaceStatus).toInt()
                // Unlike the Int columns next to it, marriage is nullable, so a NULL stays null
                // instead of reading as 0.
                val _tmpMarriage: Int?
                if (_stmt.isNull(_columnIndexOfMarriage)) {
                    _tmpMarriage = null
                } else {
                    _tmpMarriage = _stmt.getLong(_columnIndexOfMarriage).toInt()
                }
                val _tmpSecondCity: Int
                // secondCity is a non-null Int while secondCityName is nullable text, so a row
                // with NULL in both yields 0 and null.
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
                // Raw text that fromJsonSizeList turns into the Child field during construction; a
                // NULL column hands that converter null.
                val _tmpUserPhotosList: String?
                if (_stmt.isNull(_columnIndexOfUserPhotosList)) {
                    _tmpUserPhotosList = null
                } else {
                    _tmpUserPhotosList = _stmt.getText(_columnIndexOfUserPhotosList)
                }
                // Raw text for fromJsonTheme, handled the same way as userPhotosList.
                val _tmpUserPhotoCover: String?
                if (_stmt.isNull(_columnIndexOfUserPhotoCover)) {
                    _tmpUserPhotoCover = null
                } else {
                    _tmpUserPhotoCover = _stmt.getText(_columnIndexOfUserPhotoCover)
                }
                val _tmpForbiddenStatus: Int
                _tmpForbiddenStatus = _stmt.getLong(_columnIndexOfForbiddenStatus).toInt()
                // recommendTime is one of the Long columns that keeps NULL as null, unlike
                // createTime just below, which would read a NULL as 0.
                val _tmpRecommendTime: Long?
                if (_stmt.isNull(_columnIndexOfRecommendTime)) {
                    _tmpRecommendTime = null
                } else {
                    _tmpRecommendTime = _stmt.getLong(_columnIndexOfRecommendTime)
                }
                val _tmpCreateTime: Long
                _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
                // Raw text for fromJsonInfo during construction.
                val _tmpDemandMatch: String?
                if (_stmt.isNull(_columnIndexOfDemandMatch)) {
                    _tmpDemandMatch = null
                } else {
                    _tmpDemandMatch = _stmt.getText(_columnIndexOfDemandMatch)
                }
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
                // Raw text for fromJsonColor during construction.
                val _tmpUserPhotoCoverList: String?
                if (_stmt.isNull(_columnIndexOfUserPhotoCoverList)) {
                    _tmpUserPhotoCoverList = null
                } else {
                    _tmpUserPhotoCoverList = _stmt.getText(_columnIndexOfUserPhotoCoverList)
                }
                val _tmpIdentity: Int
                _tmpIdentity = _stmt.getLong(_columnIndexOfIdentity).toInt()
                val _tmpRealCommit: Int
                _tmpRealCommit = _stmt.getLong(_columnIndexOfRealCommit).toInt()
                // Nullable Long, so an empty commit time stays null rather than becoming 0.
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
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfImBlocked).toInt()
                // Integer-backed Boolean with the nonzero rule.
                _tmpImBlocked = _tmp_3 != 0
                val _tmpStatus: Int
                _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpFree: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfFree).toInt()
                // Integer-backed Boolean with the nonzero rule.
                _tmpFree = _tmp_4 != 0
                // modifyInfo is the only nullable Boolean in this mapping. The column is first
                // read as a nullable Int and then mapped.
                val _tmpModifyInfo: Boolean?
                val _tmp_5: Int?
                if (_stmt.isNull(_columnIndexOfModifyInfo)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfModifyInfo).toInt()
                }
                // let runs only when _tmp_5 is not null, which gives three outcomes: NULL gives
                // null, 0 gives false, and any other value, such as 1, gives true.
                _tmpModifyInfo = _tmp_5?.let { it != 0 }
                val _tmpRegisterLabel: String?
                if (_stmt.isNull(_columnIndexOfRegisterLabel)) {
                    _tmpRegisterLabel = null
                } else {
                    _tmpRegisterLabel = _stmt.getText(_columnIndexOfRegisterLabel)
                }
                // Nullable Int, so NULL stays null.
                val _tmpVipIconLevel: Int?
                if (_stmt.isNull(_columnIndexOfVipIconLevel)) {
                    _tmpVipIconLevel = null
                } else {
                    _tmpVipIconLevel = _stmt.getLong(_columnIndexOfVipIconLevel).toInt()
                }
                // Nullable Int, so NULL stays null.
                val _tmpSendImLimit: Int?
                if (_stmt.isNull(_columnIndexOfSendImLimit)) {
                    _tmpSendImLimit = null
                } else {
                    _tmpSendImLimit = _stmt.getLong(_columnIndexOfSendImLimit).toInt()
                }
                // Arguments are positional and must line up with the Child constructor's parameter
                // order. Swapping two values of the same type, such as two Long times, would still
                // compile but put data in the wrong fields. Five arguments pass through
                // dao.converters, and each is called once per row, so an exception from any of
                // them stops the whole read. These calls are the only use of dao in this class.
                val _item_1: Child = Child(_tmpChildId, _tmpAvatar, _tmpBeFavorited, _tmpBirthday, _tmpCar,
                    _tmpContacted, _tmpContactTime, _tmpDiploma, _tmpFavoriteCtime, _tmpGender, _tmpHeight,
                    _tmpHouse, _tmpHometownCountryName, _tmpHometownProvinceName, _tmpIncome, _tmpInfo,
                    _tmpJob, _tmpMobile, _tmpNickname, _tmpParentId, _tmpPresentCityName,
                    _tmpPresentCountryName, _tmpPresentProvinceName, _tmpRegisterCountryName,
                    _tmpRegisterProvinceName, _tmpSchool, _tmpYearOfBirth, _tmpRecReason, _tmpPassiveFavCtime,
                    _tmpAge, _tmpBirthdayLowerLimit, _tmpBirthdayTopLimit, _tmpDiplomaLowerLimit,
                    _tmpHeightLowerLimit, _tmpHeightTopLimit, _tmpPassiveContacted, _tmpPassiveContactTime,
                    dao.converters.fromJsonBadge(_tmpSpouseMatch), _tmpFinalPassiveContactTime,
                    _tmpRecStamp, _tmpVipLevel, _tmpFaceStatus, _tmpMarriage, _tmpSecondCity,
                    _tmpSecondCityName, _tmpSecondProvince, _tmpSecondProvinceName, _tmpContactOffsetTime,
                    _tmpPresentDistrict, _tmpPresentDistrictName, _tmpHometownCity, _tmpHometownCityName,
                    _tmpHometownDistrict, _tmpHometownDistrictName, _tmpRegisterCity, _tmpRegisterCityName,
                    _tmpMarriageWill, _tmpBodyType, _tmpNation, _tmpFeedbackTime,
                    dao.converters.fromJsonSizeList(_tmpUserPhotosList),
                    dao.converters.fromJsonTheme(_tmpUserPhotoCover), _tmpForbiddenStatus, _tmpRecommendTime,
                    _tmpCreateTime, dao.converters.fromJsonInfo(_tmpDemandMatch),
                    _tmpContactFrom, _tmpFavoriteFrom, _tmpUserNumber, _tmpReligion, _tmpNewSupremeVip,
                    _tmpUnlockTime, dao.converters.fromJsonColor(_tmpUserPhotoCoverList),
                    _tmpIdentity, _tmpRealCommit,
                    _tmpRealCommitTime, _tmpRealCommitName, _tmpAuthentication, _tmpDisplayPresentCityName,
                    _tmpDisplayHometownCityName, _tmpDisplayRegisterCityName, _tmpRecPriorityContact,
                    _tmpLastVisitTime, _tmpImBlocked, _tmpStatus, _tmpFree, _tmpModifyInfo, _tmpRegisterLabel,
                    _tmpVipIconLevel, _tmpSendImLimit)
                // updateTime is set after construction because it is not a constructor argument.
                // It is read without an isNull check, so a NULL becomes 0.
                _item_1.updateTime = _stmt.getLong(_columnIndexOfUpdateTime)
                // Rows are appended in the order step returns them.
                _result.add(_item_1)
            }
            // Returning from inside try still runs the finally block before the list reaches the
            // caller.
            return _result
        } finally {
            // Closes only the statement; the connection passed in stays open and remains the
            // caller's to manage.
            _stmt.close()
        }
    }

}
