/*
 * Child is a Room entity, indexed on childId, and also a Gson model whose parentId also reads from
 * a "userId" key. Most members below are computed getters that turn stored codes and names into
 * display text through DataUtils.instance and build label/value lists, each rebuilt on every
 * access. The unlock check unLock2, based on the contacted and passiveContacted flags, decides
 * which photo set is shown and whether the mobile number is masked. lockedBtnTitle and updateTime
 * sit outside the constructor, so data-class equals, hashCode, copy and toString ignore them, and
 * @Ignore also keeps lockedBtnTitle out of Room.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import app.db.migration.DataModel
import app.net.DataUtils
import com.google.gson.annotations.SerializedName

// 用于构造本地数据模型
@Entity(indices = [Index(value = ["childId"])])
data class Child(
    @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
    val avatar: String?,
    @ColumnInfo(defaultValue = "0") val beFavorited: Boolean,
    val birthday: String?,
    @ColumnInfo(defaultValue = "0") val car: Int,
    @ColumnInfo(defaultValue = "0") val contacted: Boolean,
    @ColumnInfo(defaultValue = "0") val contactTime: Long,
    @ColumnInfo(defaultValue = "0") val diploma: Int,
    @ColumnInfo(defaultValue = "0") val favoriteCtime: Long,
    @ColumnInfo(defaultValue = "0") val gender: Int,
    @ColumnInfo(defaultValue = "0") val height: Int,
    @ColumnInfo(defaultValue = "0") val house: Int,
    val hometownCountryName: String?,
    val hometownProvinceName: String?,
    @ColumnInfo(defaultValue = "0") val income: Int,
    val info: String?,
    val job: String?,
    val mobile: String?,
    val nickname: String?,
    @SerializedName(value = "parentId", alternate = ["userId"]) val parentId: Long,
    val presentCityName: String?,
    val presentCountryName: String?,
    val presentProvinceName: String?,
    val registerCountryName: String?,
    val registerProvinceName: String?,
    val school: String?,
    val yearOfBirth: String?,
    // 推荐原因
    val recReason: String?,
    // 被动心动的收藏时间
    @ColumnInfo(defaultValue = "0") val passiveFavCtime: Long,
    @ColumnInfo(defaultValue = "0") val age: Int,
    val birthdayLowerLimit: Long?,
    val birthdayTopLimit: Long?,
    val diplomaLowerLimit: Int?,
    val heightLowerLimit: Int?,
    val heightTopLimit: Int?,
    @ColumnInfo(defaultValue = "0") val passiveContacted: Boolean,
    @ColumnInfo(defaultValue = "0") val passiveContactTime: Long,
    val spouseMatch: SpouseMatch?,
    @ColumnInfo(defaultValue = "0")
    val finalPassiveContactTime: Long,
    @ColumnInfo(defaultValue = "0")
    val recStamp: Int,
    @ColumnInfo(defaultValue = "0") val vipLevel: Int,
    @Deprecated("") @ColumnInfo(defaultValue = "0") val faceStatus: Int,
    val marriage: Int?,
    @ColumnInfo(defaultValue = "0")
    val secondCity: Int,
    val secondCityName: String?,
    @ColumnInfo(defaultValue = "0")
    val secondProvince: Int,
    val secondProvinceName: String?,
    @ColumnInfo(defaultValue = "0")
    val contactOffsetTime: Long,
    @ColumnInfo(defaultValue = "0")
    val presentDistrict: Int,
    val presentDistrictName: String?,
    @ColumnInfo(defaultValue = "0")
    val hometownCity: Int,
    val hometownCityName: String?,
    @ColumnInfo(defaultValue = "0")
    val hometownDistrict: Int,
    val hometownDistrictName: String?,
    @ColumnInfo(defaultValue = "0")
    val registerCity: Int,
    val registerCityName: String?,
    @ColumnInfo(defaultValue = "0")
    val marriageWill: Int,
    @ColumnInfo(defaultValue = "0")
    val bodyType: Int,
    @ColumnInfo(defaultValue = "0")
    val nation: Int,
    @ColumnInfo(defaultValue = "0")
    val feedbackTime: Long,
    val userPhotosList: List<UserPhoto>?,
    val userPhotoCover: UserFeedPhoto?,
    @ColumnInfo(defaultValue = "0")
    val forbiddenStatus: Int,
    val recommendTime: Long?,
    @ColumnInfo(defaultValue = "0")
    val createTime: Long,
    val demandMatch: DemandMatch?,
    @ColumnInfo(defaultValue = "0")
    val contactFrom: Int,
    @ColumnInfo(defaultValue = "0")
    val favoriteFrom: Int,
    val userNumber: String?,
    @ColumnInfo(defaultValue = "0")
    val religion: Int,
    // 是否是_领先vip
    @ColumnInfo(defaultValue = "0")
    val newSupremeVip: Int,
    // 解锁时间
    @ColumnInfo(defaultValue = "0")
    val unlockTime: Long,
    val userPhotoCoverList: UserFeedPhotoGroup?,
    @ColumnInfo(defaultValue = "0")
    val identity: Int,
    // 是否真实承诺
    @ColumnInfo(defaultValue = "0")
    val realCommit: Int,
    val realCommitTime: Long?,
    val realCommitName: String?,
    @ColumnInfo(defaultValue = "0")
    val authentication: Int,
    val displayPresentCityName: String?,
    val displayHometownCityName: String?,
    val displayRegisterCityName: String?,
    @ColumnInfo(defaultValue = "0")
    val recPriorityContact: Int,
    @ColumnInfo(defaultValue = "0")
    val lastVisitTime: Long,
    @ColumnInfo(defaultValue = "0")
    val imBlocked: Boolean,
    @ColumnInfo(defaultValue = "0")
    val status: Int,
    @ColumnInfo(defaultValue = "0")
    val free: Boolean,
    val modifyInfo: Boolean?,
    val registerLabel: String?,
    val vipIconLevel: Int? = null,
    val sendImLimit: Int? = null,
) : DataModel {

    // The contact button's title on a locked card (search try results); not stored.
    @Ignore
    val lockedBtnTitle: String? = null

    // Returns null when there is no cover group. Otherwise unLock2(showBlur) picks normals or
    // blurs. For example, contacted=false, passiveContacted=true and showBlur=false give unLock2
    // false, so the blurred photos are returned.
    fun feedBigCardPhotos2(showBlur: Boolean): List<UserPhoto>? {
        // The early return also smart-casts userPhotoCoverList to non-null for the next line.
        userPhotoCoverList ?: return null
        return if (unLock2(showBlur)) userPhotoCoverList.normals else userPhotoCoverList.blurs
    }

    // Any age of zero or less, including the column default 0, falls back to parsing birthday
    // through DataUtils.
    val fixAge: Int
        get() = if (age <= 0) DataUtils.instance.parseAge(birthday) else age

    // The elvis binds tighter than the comparison, so a null year counts as length 0. Values
    // longer than two characters keep only their last two: "1995" becomes "95", "95" stays "95",
    // and null gives "".
    val fixBirthYear: String
        get() =
            if (yearOfBirth?.length ?: 0 > 2) {
                yearOfBirth!!.substring(yearOfBirth.length - 2, yearOfBirth.length)
            } else {
                yearOfBirth ?: ""
            }

    // vipIconLevel replaces vipLevel only when it is non-null and vipLevel is 5. vipLevel 5 with
    // vipIconLevel 3 gives VipLevel(3); vipLevel 2 with vipIconLevel 3 gives VipLevel(2).
    val fixVipIconLevel: VipLevel
        get() = VipLevel(if ((vipIconLevel != null) && (vipLevel == 5)) vipIconLevel else vipLevel)

    // A non-empty server display name wins. Otherwise province and city names are concatenated,
    // with nulls as "", so with both missing the result is "".
    val fixDisplayPresentCityName: String
        get() =
            displayPresentCityName?.takeIf { it.isNotEmpty() } ?: "${presentProvinceName ?: ""}${presentCityName ?: ""}"

    val fixDisplayHometownCityName: String
        get() = displayHometownCityName?.takeIf { it.isNotEmpty() } ?: "${hometownProvinceName ?: ""}${hometownCityName ?: ""}"

    // Unlike the present and hometown variants, this result is trimmed, whichever branch produced
    // it.
    val fixDisplayRegisterCityName: String
        get() =  (displayRegisterCityName?.takeIf { it.isNotEmpty() } ?: "${registerProvinceName ?: ""}${registerCityName ?: ""}").trim()

    // Only the status values 2 and 4 count as forbidden.
    val isForbid: Boolean
        get() = forbiddenStatus == 2 || forbiddenStatus == 4

    val heightText: String
        get() = "${height}cm"

    // Diploma 1 or 6 hides the school. showOthersSchool then becomes null, and the list builders
    // drop or blank that entry.
    val isShowOtherSchool: Boolean
        get() = diploma != 1 && diploma != 6

    val showOthersSchool: String?
        get() = if (isShowOtherSchool) school else null

    val isMale: Boolean
        get() = gender == 1

    val incomeText: String
        get() = DataUtils.instance.getSalaryRange(income)

    val incomeCnText: String
        get() = DataUtils.instance.getSalaryRangeWan(income)

    val nationName: String
        get() = DataUtils.instance.getEthnicity(nation)

    val religionName: String
        get() = DataUtils.instance.getReligion(religion)

    val bodyTypeText: String
        get() = DataUtils.instance.getBodyType(bodyType)

    val diplomaText: String
        get() = DataUtils.instance.getEducation(diploma)

    val marriageText: String
        get() = DataUtils.instance.getMarriageStatus(marriage)

    val marriageWillText: String
        get() = DataUtils.instance.getMarriageIntent(marriageWill)

    val presentAddress: String
        get() = "${presentProvinceName ?: ""}${presentCityName ?: ""}${presentDistrictName ?: ""}"

    val shortPresentAddress: String
        get() = "${presentProvinceName ?: ""}${presentCityName ?: ""}"

    val hometownAddress: String
        get() = "${hometownProvinceName ?: ""}${hometownCityName ?: ""}${hometownDistrictName ?: ""}"

    val shortHometownAddress: String
        get() = "${hometownProvinceName ?: ""}${hometownCityName ?: ""}"

    val registerAddress: String
        get() = "${registerProvinceName ?: ""}${registerCityName ?: ""}"

    // House value 4 maps to "" instead of a DataUtils lookup, so the filtering lists below omit
    // the housing row. carText treats car value 4 the same way.
    val houseText: String
        get() = if (house == 4) "" else DataUtils.instance.getHousing(house)

    val carText: String
        get() = if (car == 4) "" else DataUtils.instance.getCar(car)

    val hasAuthentication: Boolean
        get() = authentication == 1

    val hasPromise: Boolean
        get() = realCommit == 1

    val isHide: Boolean
        get() = status == 2

    val isLogoff: Boolean
        get() = status == 3

    val allUserContactPriority: Boolean
        get() = recPriorityContact == 2

    // Either contact flag unlocks here. unLock2 counts passiveContacted only when its argument is
    // true.
    @Deprecated("")
    val unLock: Boolean
        get() = contacted || passiveContacted

    val relationshipStr: String
        get() = DataUtils.instance.getFamilyRelation(identity)

    // Always exactly these four entries, unfiltered, so a value can be an empty string. Each read
    // builds a new list.
    val shortInfoList: MutableList<Pair<String, String>>
        get() {
            return mutableListOf<Pair<String, String>>().apply {
                add("现居" to fixDisplayPresentCityName)
                add("身高" to heightText)
                add("学历" to diplomaText)
                add("收入" to incomeText)
            }
        }

    // Here contacted alone unlocks, while passiveContacted unlocks only together with showBlur.
    // passiveContacted=true and showBlur=false give false.
    fun unLock2(showBlur: Boolean): Boolean = contacted || (passiveContacted && showBlur)

    // The residence entry uses the raw province, city and district names instead of
    // fixDisplayPresentCityName, so it includes the district and ignores displayPresentCityName.
    val detailInfoList: MutableList<Pair<String, String>>
        get() {
            return mutableListOf<Pair<String, String>>().apply {
                add("现居" to "${presentProvinceName ?: ""}${presentCityName ?: ""}${presentDistrictName ?: ""}")
                add("身高" to heightText)
                add("学历" to diplomaText)
                add("收入" to incomeText)
            }
        }

    // 个人信息列表，学历为1或6时不含学校
    val longInfoList: MutableList<Pair<String, String>>
        get() {
            // The labels keep a fixed order. The school entry goes through showOthersSchool, so
            // diploma 1 or 6 gives "" and the row is dropped by the filter below.
            return mutableListOf<Pair<String, String>>().apply {
                addAll(
                    listOf(
                        "现居" to fixDisplayPresentCityName,
                        "身高" to heightText,
                        "学历" to diplomaText,
                        "收入" to incomeText,
                        "职业" to (job ?: ""),
                        "学校" to (if (showOthersSchool != null) showOthersSchool else "") as String,
                        "户口" to (fixDisplayRegisterCityName),
                        "家乡" to (fixDisplayHometownCityName),
                        "房产" to houseText,
                        "车辆" to carText,
                        "民族" to nationName,
                        "宗教" to religionName,
                        "体型" to bodyTypeText,
                        "婚姻" to marriageText,
                        "何时结婚" to marriageWillText,
                    )
                        .filter {
                            // Rows with empty values are removed. For example, a null job becomes
                            // "" and disappears, as does housing or car code 4.
                            it.second.isNotEmpty()
                        },
                )
            }
        }

    // Same as longInfoList, except the school appears whatever the diploma value is.
    val selfLongInfoList: MutableList<Pair<String, String>>
        get() {
            return mutableListOf<Pair<String, String>>().apply {
                addAll(
                    listOf(
                        "现居" to fixDisplayPresentCityName,
                        "身高" to heightText,
                        "学历" to diplomaText,
                        "收入" to incomeText,
                        "职业" to (job ?: ""),
                        "学校" to (school ?: ""),
                        "户口" to fixDisplayRegisterCityName,
                        "家乡" to fixDisplayHometownCityName,
                        "房产" to houseText,
                        "车辆" to carText,
                        "民族" to nationName,
                        "宗教" to religionName,
                        "体型" to bodyTypeText,
                        "婚姻" to marriageText,
                        "何时结婚" to marriageWillText,
                    ).filter {
                        it.second.isNotEmpty()
                    },
                )
            }
        }

    val momentInfoList: MutableList<Pair<String, String>>
        get() {
            // The salary and education lookups here return what incomeText and diplomaText would.
            // The register row carries a different label than in the other lists.
            val mine = DataUtils.instance
            return mutableListOf<Pair<String, String>>().apply {
                addAll(
                    listOf(
                        "身高" to heightText,
                        "职业" to (job ?: ""),
                        "收入" to mine.getSalaryRange(income),
                        "学历" to mine.getEducation(diploma),
                        "学校" to (showOthersSchool ?: ""),
                        "户籍" to fixDisplayRegisterCityName,
                        "家乡" to fixDisplayHometownCityName,
                    ).filter {
                        it.second.isNotEmpty()
                    },
                )
            }
        }

    // 个人信息列表
    fun detailMoreInfoList(showOtherSchool: Boolean): MutableList<Pair<String, String>> {
        // The school shows if the caller forces it through showOtherSchool or the diploma allows
        // it. Registration and hometown use raw names, not the display* overrides. The filtered
        // result is copied into a new mutable list.
        return mutableListOf(
            "户口" to "${registerProvinceName ?: ""}${registerCityName ?: ""}",
            "家乡" to "${hometownProvinceName ?: ""}${hometownCityName ?: ""}${hometownDistrictName ?: ""}",
            "职业" to (job ?: ""),
            "学校" to ((if (showOtherSchool || isShowOtherSchool) school else null) ?: ""),
            "房产" to (if (house == 4) "" else DataUtils.instance.getHousing(house)),
            "车辆" to (if (car == 4) "" else DataUtils.instance.getCar(car)),
            "民族" to DataUtils.instance.getEthnicity(nation),
            "宗教" to DataUtils.instance.getReligion(religion),
            "体型" to DataUtils.instance.getBodyType(bodyType),
            "婚姻" to DataUtils.instance.getMarriageStatus(marriage),
            "何时结婚" to DataUtils.instance.getMarriageIntent(marriageWill),
        ).filter { it.second.isNotEmpty() }.toMutableList()
    }

    // Unlike the other lists, these are bare values without labels. Nulls and empty strings are
    // both removed.
    val smallCardTextList: List<String>
        get() {
            val mine = DataUtils.instance
            // listOfNotNull drops a null job or showOthersSchool. The takeIf calls turn empty
            // hometown or register names into null, so no lone suffix or prefix is shown; hometown
            // "X" yields "X人". Income 7 and house 4 or 9 become "", which the final filter
            // removes.
            return listOfNotNull(
                fixDisplayPresentCityName,
                heightText,
                mine.getEducation(diploma),
                (if (income == 7) "" else mine.getSalaryRangeWan(income)),
                job,
                showOthersSchool,
                (fixDisplayHometownCityName.takeIf { it.isNotEmpty() }?.plus("人")),
                (fixDisplayRegisterCityName.takeIf { it.isNotEmpty() }?.let { "户口" + it }),
                (if (house == 4 || house == 9) "" else mine.getHousing(house)),
                (if (car == 4) "" else mine.getCar(car)),
                mine.getEthnicity(nation),
                mine.getReligion(religion),
                mine.getBodyType(bodyType),
                mine.getMarriageStatus(marriage),
                mine.getMarriageIntent(marriageWill),
            ).filter { it.isNotEmpty() }
        }

    // Masking happens only when isDenayContacted is true and unLock2(isRealContact) holds. Only
    // 11-character numbers are masked, at indices 3 to 6: "12345678901" becomes "123****8901".
    // Other lengths and null pass through unchanged.
    fun getShowFixMobile(isDenayContacted: Boolean, isRealContact: Boolean) = if (isDenayContacted && unLock2(isRealContact)) {
        // 判断是否解锁 -》》》 修复手机号码 xxx****xxxx
        mobile?.takeIf { it.length == 11 }?.replaceRange(3, 7, "****") ?: mobile
    } else {
        // In this branch mobile is returned as stored, possibly null.
        mobile
    }

    // Built from vipLevel alone, unlike fixVipIconLevel, which can substitute vipIconLevel. The
    // sendMessageLimit property below treats a null sendImLimit as 0.
    fun getLevel(): VipLevel = VipLevel(vipLevel)
    // IM发送条数限制
    val sendMessageLimit get() = SendMessageLimit(sendImLimit ?: 0)

    // A mutable body property, so copy() does not carry it over and a copied instance starts at 0.
    // equals and hashCode also ignore it.
    var updateTime: Long = 0
}
