/*
 * Room entity that stores one profile row keyed by id, with many integer columns given a schema
 * default of 0, and turns its raw numeric codes into display text by handing them to DataUtils,
 * TimeFormatter and ChinaTimeUtils. The two fields marked @Ignore are left out of the table; rows
 * read by Room get their default null, so only objects built in code carry them. The derived
 * values hold no state of their own and are recomputed from the fields on each call.
 */
package app.profile

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.annotation.UploadPhotoStatus
import app.db.migration.DataModel
import app.child.UserPhoto
import app.child.VipLevel
import app.net.ChinaTimeUtils
import app.net.DataUtils
import app.net.TimeFormatter
import kotlinx.datetime.Instant as Timestamp

/**
 * The composite index starts with id, so SQLite can use it for filters on id or on id plus
 * parentId, but not for a filter on parentId alone.
 */
@Entity(indices = [Index(value = ["id", "parentId"])])
data class SelfChild(
        // 用户Id
        @PrimaryKey
        val id: Long,
        // 生日
        @ColumnInfo(defaultValue = "0")
        val birthday: Long,
        // 收入
        @ColumnInfo(defaultValue = "0")
        val income: Int,
        // 工作所在省份
        @ColumnInfo(defaultValue = "0")
        val presentProvince: Int,
        // 是否允许修改城市
        val allowModifyCity: Boolean,
        // 家乡
        val hometownProvinceName: String?,
        // 户口
        val registerProvinceName: String?,
        // 工作所在省份名
        val presentProvinceName: String?,
        // 性别
        @ColumnInfo(defaultValue = "0")
        val gender: Int,
        // 户口所在省份
        @ColumnInfo(defaultValue = "0")
        val registerProvince: Int,
        // 工作所在城市
        @ColumnInfo(defaultValue = "0")
        val presentCity: Int,
        // 学校
        val school: String?,
        // 家乡所在省份
        @ColumnInfo(defaultValue = "0")
        val hometownProvince: Int,
        val presentCityName: String?,
        // 学历
        @ColumnInfo(defaultValue = "0")
        val diploma: Int,
        // 工作
        val job: String?,
        // 身高
        @ColumnInfo(defaultValue = "0")
        val height: Int,
        // 个人说明
        val info: String?,
        // 是否有车
        @ColumnInfo(defaultValue = "0")
        val car: Int,
        // 是否有房
        @ColumnInfo(defaultValue = "0")
        val house: Int,
        // 用户的父id
        val parentId: Long = 0,
        // 年龄下限
        val birthdayLowerLimit: Long?,
        // 年龄上限
        val birthdayTopLimit: Long?,
        // 学历下限
        val diplomaLowerLimit: Int?,
        // 身高下限
        val heightLowerLimit: Int?,
        // 身高上限
        val heightTopLimit: Int?,
        // tag 类别
        val tagList: QuireTagGroup?,
        // VIP等级
        @ColumnInfo(defaultValue = "0")
        val vipLevel: Int,
        // 审核状态
        @ColumnInfo(defaultValue = "0")
        val faceStatus: Int,
        // 婚姻状态
        val marriage: Int?,
        @ColumnInfo(defaultValue = "0")
        val secondCity: Int,
        val secondCityName: String?,
        @ColumnInfo(defaultValue = "0")
        val secondProvince: Int,
        val secondProvinceName: String?,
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
        val marriageWill: Int,// 婚恋意向
        @ColumnInfo(defaultValue = "0")
        val bodyType: Int,// 体型
        // 民族
        @ColumnInfo(defaultValue = "0")
        val nation: Int,
        val userPhotosList: List<UserPhoto>?,
        val frontPhoto: UserPhoto?,
        @property:UploadPhotoStatus
        @ColumnInfo(defaultValue = "0")
        val uploadUserPhotos: Int,
        // 宗教
        @ColumnInfo(defaultValue = "0")
        val religion: Int,
        // 家庭身份
        @ColumnInfo(defaultValue = "0")
        val identity: Int,
        // 是否实婚 1-已实婚
        @ColumnInfo(defaultValue = "0")
        val realCommit: Int,
        // 实婚证明人的昵称
        val realCommitName: String?,
        @Suppress("unused") val realCommitTime: Long?,// 实婚认证时间
        // 是否实名认证
        @ColumnInfo(defaultValue = "0")
        val authentication: Int,
        // 手动修改的城市名
        val displayPresentCityName: String?,
        // 手动修改的家庭城市名
        val displayHometownCityName: String?,
        // 手动修改的户口城市名
        val displayRegisterCityName: String?,
        // 真人
        @ColumnInfo(defaultValue = "0")
        val openVerifiedRec: Int,

        // The names of the chosen tags, as the server answers a tag update; kept in memory only.
        @Ignore val tagNames: String? = null,

        // The audit state of info; kept in memory only.
        @Ignore val infoAudit: Int? = null

) : DataModel
{
    // 没有封面照片时显示上传照片引导
    val allowShowPhotoGuide: Boolean
        get() = frontPhoto == null

    // 身材
    fun getBodyTypeName(): String
    {
        // The returned text depends entirely on the mapping inside DataUtils.getBodyType for the
        // stored code.
        return DataUtils.getBodyType(this.bodyType)
    }

    // 配置年龄限制
    @Suppress("unused")
    fun getCpAgeLimitText(): String
    {
        // Both limits are passed on as they are, even when null, so TimeFormatter.formatAgeRange
        // decides how a missing bound is shown.
        return TimeFormatter.formatAgeRange(birthdayLowerLimit, birthdayTopLimit)
    }

    // 配置身高范围
    fun getCpHeightText(): String
    {
        // Nullable bounds go straight through; unlike getFixHeightLowerLimit and
        // getFixHeightTopLimit, nothing here checks the 150 to 200 window first.
        return DataUtils.formatNullableHeightRange(heightLowerLimit, heightTopLimit)
    }

    // 配置学历限制
    fun getCpLowDiplomaText(): String
    {
        // diplomaLowerLimit may be null here, while getDiplomaText below always passes a non-null
        // code.
        return DataUtils.getEducationAtLeast(this.diplomaLowerLimit)
    }

    fun getDiplomaText(): String
    {
        return DataUtils.getEducation(this.diploma )
    }

    // 自动填写学校
    fun isAutoEditSchool(): Boolean
    {
        // The range is inclusive: a diploma of 3, 4 or 5 qualifies, while 2 or 6 returns false
        // whatever school holds.
        if (this.diploma in 3..5)
        {
            // Both null and "" count as an empty school, so diploma 4 with school "" returns true.
            if (this.school.isNullOrEmpty())
            {
                return true
            }
        }
        return false
    }

    // 获取有效的身高下限
    fun getFixHeightLowerLimit(): Int
    {
        val heightLowerLimit = this.heightLowerLimit
        // The accepted window is 150 inclusive to 200 exclusive: 150 and 199 are returned
        // unchanged, while 149, 200 or null fall through to -1.
        if (heightLowerLimit != null && 150 <= heightLowerLimit && heightLowerLimit < 200)
        {
            return heightLowerLimit
        }
        // 默认
        return -1
    }

    // 获取有效的身高上限
    fun getFixHeightTopLimit(): Int
    {
        val heightTopLimit = this.heightTopLimit
        if (heightTopLimit != null && 150 <= heightTopLimit && heightTopLimit < 200)
        {
            return heightTopLimit
        }
        // -1 is the same out-of-window result as in getFixHeightLowerLimit, so callers can test
        // both limits against one value.
        return -1
    }

    // 收入
    fun getIncomeText(): String
    {
        return DataUtils.getSalaryRange(this.income)
    }

    fun getLevel(): VipLevel
    {
        // A new VipLevel is built from the raw integer on every call; nothing is cached.
        return VipLevel(this.vipLevel)
    }

    fun getNationName(): String
    {
        return DataUtils.getEthnicity(nation)
    }

    fun getRelationshipStr(): String
    {
        return DataUtils.getFamilyRelation(identity)
    }

    fun getReligionName(): String
    {
        return DataUtils.getReligion(religion)
    }

    // 性别
    fun getGenderStr(): String
    {
        return DataUtils.getGenderLabel(this.gender)
    }

    fun getYear(): Int
    {
        // birthday is read as epoch milliseconds, and the year comes from the local date-time
        // returned by ChinaTimeUtils.toShanghaiLocal, not from the device zone. A birthday left at
        // the column default of 0 still yields a year instead of failing.
        return ChinaTimeUtils.toShanghaiLocal(Timestamp.fromEpochMilliseconds(birthday)).year
    }

    // 出生年份, the same as getYear() for callers that read it as a property
    val year: Int
        // Kotlin would name this getter getYear on the JVM, which would clash with the getYear()
        // function above; @JvmName renames it, so Java code calls birthYear() for the same value.
        @JvmName("birthYear") get() = getYear()

    // 是否实名认证
    val hasAuthentication: Boolean
        get() = this.authentication == 1

    // 是否实婚
    val hasRealCommit: Boolean
        get() = this.realCommit == 1

    val isMale: Boolean
        get()
        {
            // Only a gender of exactly 1 gives true; the column default 0 and every other code
            // give false.
            return this.gender == 1
        }
}
