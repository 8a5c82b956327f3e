/*
 * Turns numeric profile codes and timestamps into the Chinese display labels the app shows, and
 * provides conversion and persistence helpers for profile data. Label maps are keyed by integer
 * codes and read through small getters that return an empty string for unknown codes. The age and
 * height helpers share ageRange and heightRange for clamping and validity checks. toChild flattens
 * a UserWithChildren into a Child for the feed, updateToStore copies a message-count response into
 * a DataStore, and getHomeOneStepGuideDialogList lists the profile-completion steps a SelfChild
 * still needs.
 */
package app.net

import androidx.datastore.core.DataStore
import app.child.Child
import app.child.ContactStatistics
import app.child.UserFeedPhoto
import app.child.UserFeedPhotoGroup
import app.child.UserPhoto
import app.profile.ParentEntity
import app.profile.SelfChild
import app.profile.UserWithChildren
import app.response.MessageCountResponse
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep
import com.dordenix.garvelor.ui.feed.search.SearchDemandJobSelectorDialog.JobItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DataUtils {
    /**
     * Returns the singleton itself, so code that calls instance and code that calls DataUtils
     * directly share the same state.
     */
    val instance: DataUtils get() = this

    /**
     * Only parseAge uses this formatter. Input must be year-month-day joined by hyphens; otherwise
     * parse throws and parseAge returns 0.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE)

    // 学历常量
    val educationLabels = mapOf(
        1 to "中专",
        2 to "大专",
        3 to "本科",
        4 to "研究生",
        5 to "博士",
        6 to "高中及以下"
    )

    /**
     * The keys are not in ascending order. mapOf keeps insertion order, so iterating this map
     * yields the entries as written, ending with -1 for no requirement.
     */
    val educationAtLeastLabels = mapOf(
        6 to "高中以上",
        1 to "中专以上",
        2 to "大专以上",
        3 to "本科以上",
        4 to "研究生以上",
        -1 to "不限学历"
    )

    // 月薪范围常量
    val salaryRangeLabels = mapOf(
        1 to "5000-8000",
        2 to "8000-12000",
        3 to "12000-20000",
        4 to "20000-30000",
        5 to "30000 以上",
        6 to "30000 以上",
        7 to "暂不填写",
        8 to "5000 以下",
        9 to "30000-50000",
        10 to "50000 以上"
    )

    // 月薪范围常量（千/万为单位）
    val salaryRangeWanLabels = mapOf(
        1 to "5千-8千",
        2 to "8千-1万2",
        3 to "1万2-2万",
        4 to "2万-3万",
        5 to "3万以上",
        6 to "3万以上",
        7 to "暂不填写",
        8 to "5千以下",
        9 to "3万-5万",
        10 to "5万以上"
    )

    // 房产常量
    val housingLabels = mapOf(
        1 to "有房",
        2 to "父母同住",
        3 to "租房",
        4 to "保密",
        5 to "现居地有房",
        6 to "家乡地有房",
        7 to "打算购房",
        8 to "打算婚后购房",
        9 to "暂无"
    )

    // 有车无车常量
    val carLabels = mapOf(
        1 to "有车",
        2 to "近期购车",
        3 to "暂无车",
        4 to "保密"
    )

    // 婚姻状况常量
    val marriageStatusLabels = mapOf(
        1 to "未婚",
        2 to "离异",
        3 to "离婚未育",
        4 to "离婚已育"
    )

    // 婚恋意向常量
    val marriageIntentLabels = mapOf(
        1 to "尽快结婚",
        2 to "一到两年内结婚",
        3 to "不着急结婚"
    )

    // 体型常量
    val bodyTypeLabels = mapOf(
        1 to "偏瘦",
        2 to "适中",
        3 to "健壮",
        4 to "略胖",
        5 to "苗条",
        6 to "匀称",
        7 to "微胖"
    )

    // 年龄范围常量
    val ageRange = 18..80
    /**
     * Both ranges are inclusive. isValidAge and isValidHeight test membership, and calculateAge
     * clamps its result into ageRange.
     */
    val heightRange = 150..199

    // 筛选选项 id 列表
    val educationFilterIds = listOf(
        -1,
        8,
        1,
        2,
        3,
        4,
        9,
        10
    )

    // 学历筛选选项
    val educationIds = listOf(
        -1,  // 不限学历
        6,  // 高中及以下
        1,   // 中专及以上
        2,   // 大专及以上
        3,   // 本科及以上
        4,   // 研究生及以上
        5
    )

    /**
     * This has to be lazy because ethnicityList is declared below. Object properties initialize
     * top to bottom, so an eager toMap here would read the list before it was assigned.
     */
    val ethnicityMap by lazy { ethnicityList.toMap() }

    val ethnicityList: List<Pair<Int, String>> = listOf(
        1 to "汉族",
        3 to "回族",
        2 to "壮族",
        4 to "满族",
        5 to "维吾尔族",
        6 to "苗族",
        7 to "彝族",
        8 to "土家族",
        9 to "藏族",
        10 to "蒙古族",
        11 to "侗族",
        12 to "布依族",
        13 to "瑶族",
        14 to "白族",
        15 to "朝鲜族",
        16 to "哈尼族",
        17 to "黎族",
        18 to "哈萨克族",
        19 to "傣族",
        20 to "畲族",
        21 to "傈僳族",
        22 to "东乡族",
        23 to "仡佬族",
        24 to "拉祜族",
        25 to "佤族",
        26 to "水族",
        27 to "纳西族",
        28 to "羌族",
        29 to "土族",
        30 to "仫佬族",
        31 to "锡伯族",
        32 to "柯尔克孜族",
        33 to "景颇族",
        34 to "达斡尔族",
        35 to "撒拉族",
        36 to "布朗族",
        37 to "毛南族",
        38 to "塔吉克族",
        39 to "普米族",
        40 to "阿昌族",
        41 to "怒族",
        42 to "鄂温克族",
        43 to "京族",
        44 to "基诺族",
        45 to "德昂族",
        46 to "保安族",
        47 to "俄罗斯族",
        48 to "裕固族",
        49 to "乌孜别克族",
        50 to "门巴族",
        51 to "鄂伦春族",
        52 to "独龙族",
        53 to "赫哲族",
        54 to "高山族",
        55 to "珞巴族",
        56 to "塔塔尔族",
        57 to "其他",
        58 to "外国血统中国籍人士"
    )

    /**
     * Uses the same lazy pattern as ethnicityMap. religionList is assigned after this line, so the
     * map is built the first time getReligion runs.
     */
    val religionMap by lazy { religionList.toMap() }

    val religionList: List<Pair<Int, String>> = listOf(
        1 to "暂无",
        2 to "佛教",
        3 to "伊斯兰教",
        4 to "基督教",
        5 to "其他"
    )

    // 家长相关常量
    fun getFamilyRelation(relation: Int) = familyRelationLabels[relation] ?: ""

    /**
     * linkedMapOf keeps insertion order, so iterating gives codes 1 through 6 as listed.
     * getFamilyRelation returns an empty string for any other code.
     */
    val familyRelationLabels = linkedMapOf(
        1 to "家长",
        2 to "孩子本人",
        3 to "父亲",
        4 to "母亲",
        5 to "亲属",
        6 to "朋友"
    )

    /**
     * Takes only the first character of label, falling back to default when label is null or
     * empty, then appends 家长. With the defaults, a null label gives just 家长.
     */
    fun parentLabel(label: String?, default: String = "") =
        "${label?.firstOrNull() ?: default}家长"

    // 公共工具函数
    fun calculateAge(timestamp: Long?): Int {
        // Compares calendar years in Shanghai time only, ignoring month and day, then clamps into
        // ageRange. A null timestamp is read as epoch zero. Example: a birth year 25 years before
        // the current year gives 25, while one 10 years before gives 10, which is clamped up to
        // 18.
        val birthYear = ChinaTimeUtils.toShanghaiLocal(Instant.fromEpochMilliseconds(timestamp ?: 0L)).year
        val nowYear: Int = ChinaTimeUtils.offsetFrom(Clock.System).year
        return (nowYear - birthYear).coerceIn(ageRange.first, ageRange.last)
    }

    fun isValidAge(age: Int): Boolean = age in ageRange

    fun isValidHeight(height: Int): Boolean = height in heightRange

    fun getBirthYearSuffix(birthday: Long): String {
        val year = ChinaTimeUtils.toShanghaiLocal(Instant.fromEpochMilliseconds(birthday)).year.toString()
        // Keeps the last two characters of the year, so a four-digit year ending in 98 gives "98".
        return year.substring(year.length - 2)
    }

    /**
     * Each bound counts only if it lies in ageRange, so out-of-range values act as open ends.
     * Example: (25, 30) gives 25岁-30岁, (25, 25) gives 25岁, (0, 30) gives 30岁以下, and (0, 0) gives
     * 不限.
     */
    fun formatAgeRange(lower: Int, upper: Int): String {
        val lowerValid = isValidAge(lower)
        val upperValid = isValidAge(upper)

        return when {
            lowerValid && upperValid -> if (lower == upper) "${lower}岁" else "${lower}岁-${upper}岁"
            lowerValid -> "${lower}岁以上"
            upperValid -> "${upper}岁以下"
            else -> "不限"
        }
    }

    /**
     * Follows the same rules as formatAgeRange but uses heightRange and a cm unit. Example: (160,
     * 999) gives 160cm以上, because 999 lies outside 150..199.
     */
    fun formatHeightRange(lower: Int, upper: Int): String {
        val lowerValid = isValidHeight(lower)
        val upperValid = isValidHeight(upper)

        return when {
            lowerValid && upperValid -> if (lower == upper) "${lower}cm" else "${lower}cm-${upper}cm"
            lowerValid -> "${lower}cm以上"
            upperValid -> "${upper}cm以下"
            else -> "不限"
        }
    }

    fun formatNullableHeightRange(lower: Int?, upper: Int?): String {
        // Both null yields an empty string. This differs from -1, the explicit no-limit value:
        // both bounds -1, or one null and the other -1, yields 不限.
        if (lower == null && upper == null) return ""

        return when {
            (lower ?: -1) == -1 && (upper ?: -1) == -1 -> "不限"
            // This branch is reached only when at least one bound is a real value, and no range
            // check is applied, unlike formatHeightRange. Example: (null, 175) gives 175cm以下.
            lower == null || lower == -1 -> "${upper}cm以下"
            // Example: (160, null) gives 160cm以上. With both bounds set, (160, 175) gives
            // 160-175cm, with the unit written once.
            upper == null || upper == -1 -> "${lower}cm以上"
            else -> "$lower-${upper}cm"
        }
    }

    /**
     * Sorts the timestamp into one of four buckets measured from local midnight two days ago,
     * using the device's default time zone.
     */
    fun formatDate(timestamp: Long, shouldFormatTime: Boolean = true): String {
        val calendar = Calendar.getInstance()
        // Moves back two days and then truncates to midnight, so the calendar marks the start of
        // the day before yesterday.
        calendar.add(Calendar.DATE, -2)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return when {
            // A timestamp older than that start reuses the calendar to read its own month and day.
            // MONTH is zero-based, hence the +1.
            calendar.timeInMillis > timestamp -> {
                calendar.timeInMillis = timestamp
                "${calendar.get(Calendar.MONTH) + 1}月${calendar.get(Calendar.DATE)}日"
            }

            // Each following window is one 86400000 ms day wide: the first after the start is 前天,
            // and the next is 昨天.
            calendar.timeInMillis + 86400000L > timestamp -> "前天"
            calendar.timeInMillis + 86400000L * 2 > timestamp -> "昨天"
            // Anything later, including future timestamps, counts as today. The result of
            // DateUtils.formatTime is appended only when shouldFormatTime is true.
            shouldFormatTime -> "今天" + DateUtils.formatTime(timestamp)
            else -> "今天"
        }
    }

    /**
     * A null birthday skips parsing and reaches calculateAge as null, so it is treated as epoch
     * zero and clamped like any other age. A string that fails to parse throws, and the catch
     * returns 0.
     */
    fun parseAge(birthday: String?): Int {
        return try {
            val date = birthday?.let { dateFormat.parse(it)?.time }
            calculateAge(date)
        } catch (e: Exception) {
            0
        }
    }

    fun ignore(content: String?): Nothing? = null

    /**
     * Each getter below returns an empty string for a code absent from its map. getMarriageStatus
     * maps null to -1, which has no entry, and getEducationAtLeast looks null up directly, so both
     * return an empty string for null.
     */
    fun getEducation(education: Int) = educationLabels[education] ?: ""
    fun getEducationAtLeast(education: Int?) = educationAtLeastLabels[education] ?: ""
    fun getSalaryRange(salary: Int) = salaryRangeLabels[salary] ?: ""
    fun getSalaryRangeWan(salary: Int) = salaryRangeWanLabels[salary] ?: ""
    fun getHousing(housing: Int) = housingLabels[housing] ?: ""
    fun getCar(car: Int) = carLabels[car] ?: ""
    fun getMarriageStatus(status: Int?) = marriageStatusLabels[status ?: -1] ?: ""
    fun getMarriageIntent(intent: Int) = marriageIntentLabels[intent] ?: ""
    fun getBodyType(bodyType: Int) = bodyTypeLabels[bodyType] ?: ""
    /**
     * Only code 1 maps to 男; every other value, including 0 and unknown codes, gives 女.
     */
    fun getGenderLabel(gender: Int) = if (gender == 1) "男" else "女"
    fun getEthnicity(nation: Int) = ethnicityMap[nation] ?: ""
    fun getReligion(religion: Int) = religionMap[religion] ?: ""

    /**
     * Returns the shared jobList. Only the first five items set canUse = true; the rest leave it
     * to the JobItem default.
     */
    fun getJobs(): List<JobItem> = jobList

    // 用户资料相关常量
    val jobList: List<JobItem> = listOf(
        JobItem(1, "公务员", canUse = true),
        JobItem(2, "银行/央国企/政府单位", canUse = true),
        JobItem(3, "教师/教育从业者", canUse = true),
        JobItem(4, "医院从业者", canUse = true),
        JobItem(5, "警察/军人", canUse = true),
        JobItem(6, "法律从业者"),
        JobItem(7, "公司管理层"),
        JobItem(8, "个体经营"),
        JobItem(9, "房地产/金融"),
        JobItem(10, "企业职员"),
        JobItem(11, "互联网"),
        JobItem(12, "作家/艺术设计"),
        JobItem(13, "影视从业者"),
        JobItem(14, "生产工人"),
        JobItem(15, "服务业"),
        JobItem(16, "农业从业者"),
        JobItem(17, "在校学生")
    )

    fun UserWithChildren.toChild(): Child? {
        // Only the first child is converted. A null or empty children list returns null.
        val selfChild = children?.firstOrNull() ?: return null
        // 封面照审核未通过(4)时不展示照片，其余照片同样过滤掉审核未通过的
        val photos: List<UserPhoto>? = selfChild.frontPhoto
            ?.takeIf { it.reviewStatus != 4 }
            ?.let { front ->
                val list = ArrayList<UserPhoto>()
                // The front photo goes first, so index 0 and coverPhoto are always the front
                // photo. When frontPhoto is null, photos is null as well, so gallery photos are
                // never shown without a front photo.
                list.add(front)
                list.addAll(selfChild.userPhotosList?.filter { it.reviewStatus != 4 } ?: emptyList())
                list
            }
        val parentEntity: ParentEntity = parent
        // Uses the first of displayName, nickname and username that is neither null nor empty,
        // otherwise an empty string.
        val parentName = parentEntity.displayName?.takeIf { it.isNotEmpty() }
            ?: parentEntity.nickname?.takeIf { it.isNotEmpty() }
            ?: parentEntity.username?.takeIf { it.isNotEmpty() }
            ?: ""
        val firstPhoto = photos?.firstOrNull()
        // A non-null photos list always holds at least the front photo, so coverPhoto and
        // photoGroup are either both set or both null.
        val coverPhoto = if (photos != null && firstPhoto != null) {
            UserFeedPhoto(firstPhoto, firstPhoto, photos.size)
        } else {
            null
        }
        val photoGroup = if (photos != null) {
            // The group keeps up to three photos but reports the full count. Example: a front
            // photo plus four approved others gives a group of three with a count of 5.
            val topPhotos = photos.take(3)
            UserFeedPhotoGroup(topPhotos, topPhotos, photos.size)
        } else {
            null
        }
        // Arguments are positional and must follow the Child constructor order exactly; inserting
        // or reordering one shifts every later field. Literal zeros, false, empty strings and
        // nulls fill the fields this profile data does not supply.
        return Child(
            selfChild.id,
            parentName,
            false,
            DateUtils.formatDate(selfChild.birthday),
            selfChild.car,
            false,
            0L,
            selfChild.diploma,
            0L,
            selfChild.gender,
            selfChild.height,
            selfChild.house,
            "",
            selfChild.hometownProvinceName,
            selfChild.income,
            selfChild.info,
            selfChild.job,
            parentEntity.avatar,
            parentEntity.mobile,
            parentEntity.id,
            selfChild.presentCityName,
            "",
            selfChild.presentProvinceName,
            selfChild.registerProvinceName,
            selfChild.registerProvinceName,
            selfChild.school,
            getBirthYearSuffix(selfChild.birthday),
            null,
            0L,
            calculateAge(selfChild.birthday),
            selfChild.birthdayLowerLimit,
            selfChild.birthdayTopLimit,
            selfChild.diplomaLowerLimit,
            selfChild.heightLowerLimit,
            selfChild.heightTopLimit,
            false,
            0L,
            null,
            0L,
            0,
            selfChild.vipLevel,
            selfChild.faceStatus,
            selfChild.marriage,
            selfChild.secondCity,
            selfChild.secondCityName,
            selfChild.secondProvince,
            selfChild.secondProvinceName,
            0L,
            selfChild.presentDistrict,
            selfChild.presentDistrictName,
            selfChild.hometownCity,
            selfChild.hometownCityName,
            selfChild.hometownDistrict,
            selfChild.hometownDistrictName,
            selfChild.registerCity,
            selfChild.registerCityName,
            selfChild.marriageWill,
            selfChild.bodyType,
            selfChild.nation,
            0L,
            photos,
            coverPhoto,
            0,
            null,
            0L,
            null,
            0,
            0,
            parentEntity.wechat,
            selfChild.religion,
            0,
            0L,
            photoGroup,
            selfChild.identity,
            selfChild.realCommit,
            selfChild.realCommitTime,
            selfChild.realCommitName,
            selfChild.authentication,
            selfChild.displayPresentCityName,
            selfChild.displayHometownCityName,
            selfChild.displayRegisterCityName,
            0,
            0L,
            false,
            parentEntity.status,
            false,
            null,
            null
        )
    }

    /**
     * Replaces the stored statistics with the response inside DataStore.updateData. That call runs
     * the transform as one read-modify-write and suspends until the result is persisted.
     */
    suspend fun updateToStore(
        messageCount: MessageCountResponse,
        store: DataStore<ContactStatistics>
    ) {
        store.updateData {
            // Each repeated avatar list is cleared before addAll, so the stored lists mirror the
            // response instead of growing across calls. A null desc becomes an empty string and a
            // null visitor list becomes empty.
            it.toBuilder()
                .setDesc(messageCount.desc ?: "")
                .setContactCount(messageCount.contactCount)
                .setFavoriteCount(messageCount.favoriteCount)
                .setTotal(messageCount.total)
                .setTotalFavoriteCount(messageCount.totalFavoriteCount)
                .setRalviNiaCount(messageCount.ralviNiaCount)
                .setWantContactCount(messageCount.wantContactCount)
                .setMyFavoriteCount(messageCount.myFavoriteCount)
                .clearMyFavoriteAvatarList()
                .clearFavoriteAvatarList()
                .clearContactAvatarList()
                .addAllMyFavoriteAvatarList(messageCount.myFavoriteAvatarList)
                .addAllFavoriteAvatarList(messageCount.favoriteAvatarList)
                .addAllContactAvatarList(messageCount.contactAvatarList)
                .setTotalPassiveFavoriteCount(messageCount.totalPassiveFavoriteCount)
                .setTotalContactCount(messageCount.totalContactCount)
                .setVisitCount(messageCount.visitCount)
                .setTotalVisitCount(messageCount.totalVisitCount)
                .clearVisitorAvatarList()
                .addAllVisitorAvatarList(messageCount.visitorAvatarList ?: emptyList())
                .setPyqUpdate(messageCount.pyqUpdate)
                .build()
        }
    }

    fun Child.getUserPhotoUrls(): List<String>? {
        // Returns null when the child has no photo list; otherwise returns the URLs from
        // extractPhotoUrls.
        return this.userPhotosList?.extractPhotoUrls()
    }

    fun List<UserPhoto>.extractPhotoUrls(): List<String> {
        // For each photo, prefers large, then medium, then small. Photos with all three null are
        // dropped, so the result can be shorter than the input.
        return map { it.large ?: it.medium ?: it.small }.filterNotNull()
    }

    /**
     * Runs on Dispatchers.Default and appends one step for each missing profile field, in the
     * fixed order written here. Zero, null or empty values count as missing, and marriage counts
     * any value of 0 or below as unset.
     */
    suspend fun getHomeOneStepGuideDialogList(selfChild: SelfChild) = withContext(Dispatchers.Default) {
        val guideList = mutableListOf<OneStepStep>()
        if (selfChild.identity == 0) {
            guideList += OneStepStep.SelfRelationshipStep()
        }
        if (selfChild.job.isNullOrEmpty()) {
            guideList += OneStepStep.JobStep()
        }
        if (selfChild.hometownCity == 0) {
            guideList += OneStepStep.HometownStep()
        }
        if (selfChild.registerCity == 0) {
            guideList += OneStepStep.RegisterCityStep()
        }
        if (selfChild.house == 0) {
            guideList += OneStepStep.HouseStep()
        }
        if (selfChild.car == 0) {
            guideList += OneStepStep.SelfCarStep()
        }
        // 按性别填写学历要求步骤
        if (selfChild.diplomaLowerLimit == null) {
            guideList += OneStepStep.RequireDiplomaStep(selfChild.gender)
        }
        // The age and height steps are added when either bound is missing, and the OneStepStep
        // builders take the whole selfChild.
        if (selfChild.birthdayLowerLimit == null || selfChild.birthdayTopLimit == null) {
            guideList += OneStepStep.buildAgeStep(selfChild)
        }
        if (selfChild.heightLowerLimit == null || selfChild.heightTopLimit == null) {
            guideList += OneStepStep.buildHeightStep(selfChild)
        }
        if (selfChild.info.isNullOrEmpty()) {
            guideList += OneStepStep.HomeOneStepUserInfoGroup(selfChild.gender)
        }
        if (selfChild.school.isNullOrEmpty()) {
            guideList += OneStepStep.SelfSchoolStep()
        }
        if ((selfChild.marriage ?: 0) <= 0) {
            guideList += OneStepStep.MarriageStep()
        }
        if (selfChild.frontPhoto == null) {
            guideList += OneStepStep.UploadPhotoStep()
        }
        if (selfChild.marriageWill == 0) {
            guideList += OneStepStep.WillMarriageStep()
        }
        // Pairs the steps with the constant 14, which does not depend on how many steps were
        // added. An empty list means every checked field is filled.
        return@withContext guideList to 14
    }
}
