/*
 * Holds one profile record as an immutable Kotlin data class that implements SimpleChild, so each
 * constructor property overrides a member of that interface, and Room annotations decide how it
 * maps to database columns. childId is the primary key, stored in a column explicitly named
 * childId. Many non-null Int, Long and Boolean fields declare a column default of "0", so SQLite
 * fills 0 (false for booleans) when a row leaves them out. loginCurrent is marked @Ignore and so
 * exists only in memory, while updateTime is a mutable body property set after construction rather
 * than passed in.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.db.migration.SimpleChild

/**
 * The generated equals, hashCode, toString, copy and componentN functions cover only the
 * constructor parameters listed here, in this order. loginCurrent has no default, so every caller
 * must pass it even though Room never stores it. vipIconLevel is the only parameter with a
 * default, null, so callers may omit it. Nullable fields such as marriage, recommendTime and
 * realCommitTime have no column default and stay null when absent. Their non-null counterparts
 * instead fall back to 0.
 */
data class SimpleSearchDemandChild(
    /**
     * childId
     */
    @ColumnInfo(name = "childId")
    @PrimaryKey
    override val childId: Long,
    /**
     * 头像
     */
    override val avatar: String?,
    /**
     * 是否对自己点了小红心
     */
    @ColumnInfo(defaultValue = "0")
    override val beFavorited: Boolean,
    /**
     * 出生日期
     */
    override val birthday: String?,
    /**
     * 汽车
     */
    @ColumnInfo(defaultValue = "0")
    override val car: Int,
    /**
     * 自己是否联系对方
     */
    @ColumnInfo(defaultValue = "0")
    override val contacted: Boolean,
    /**
     * 文凭
     */
    @ColumnInfo(defaultValue = "0")
    override val diploma: Int,
    /**
     * 点小红心的时间
     */
    @ColumnInfo(defaultValue = "0")
    override val favoriteCtime: Long,
    /**
     * 性别
     */
    @ColumnInfo(defaultValue = "0")
    override val gender: Int,
    /**
     * 身高
     */
    @ColumnInfo(defaultValue = "0")
    override val height: Int,
    /**
     * 房产
     */
    @ColumnInfo(defaultValue = "0")
    override val house: Int,
    /**
     * 故乡国
     */
    override val hometownCountryName: String?,
    /**
     * 故乡省
     */
    override val hometownProvinceName: String?,
    /**
     * 年收入
     */
    @ColumnInfo(defaultValue = "0")
    override val income: Int,
    /**
     * 用户信息
     */
    override val info: String?,
    /**
     * 就业情况
     */
    override val job: String?,
    override val mobile: String?,
    /**
     * 用户昵称
     */
    override val nickname: String?,
    /**
     * parentId
     */
    override val parentId: Long,
    /**
     * 现居住地-市
     */
    override val presentCityName: String?,
    /**
     * 现居住地-国
     */
    override val presentCountryName: String?,
    /**
     * 现居住地-省
     */
    override val presentProvinceName: String?,
    /**
     * 户籍国
     */
    override val registerCountryName: String?,
    /**
     * 户籍省
     */
    override val registerProvinceName: String?,
    /**
     * 学校
     */
    override val school: String?,
    /**
     * 出生年份
     */
    override val yearOfBirth: String?,
    /**
     * 推荐原因
     */
    override val recReason: String?,
    /**
     * 自己是否被联系
     */
    @ColumnInfo(defaultValue = "0")
    override val passiveContacted: Boolean,
    /**
     * 匹配度
     */
    override val spouseMatch: SpouseMatch?,
    /**
     * 推荐动态
     */
    @ColumnInfo(defaultValue = "0")
    override val recStamp: Int,
    /**
     * VIP等级
     */
    @ColumnInfo(defaultValue = "0")
    override val vipLevel: Int,
    /**
     * 人脸认证状态
     */
    @ColumnInfo(defaultValue = "0")
    override val faceStatus: Int,
    /**
     * 婚姻状况
     */
    override val marriage: Int?,
    /**
     * 现居住地-区县
     */
    @ColumnInfo(defaultValue = "0")
    override val presentDistrict: Int,
    /**
     * 现居住地-区县
     */
    override val presentDistrictName: String?,
    /**
     * 故乡市
     */
    @ColumnInfo(defaultValue = "0")
    override val hometownCity: Int,
    /**
     * 故乡市
     */
    override val hometownCityName: String?,
    /**
     * 故乡区县
     */
    @ColumnInfo(defaultValue = "0")
    override val hometownDistrict: Int,
    /**
     * 故乡区县
     */
    override val hometownDistrictName: String?,
    /**
     * 户籍市
     */
    @ColumnInfo(defaultValue = "0")
    override val registerCity: Int,
    /**
     * 户籍市
     */
    override val registerCityName: String?,
    /**
     * 婚姻意愿
     */
    @ColumnInfo(defaultValue = "0")
    override val marriageWill: Int,
    /**
     * 体型
     */
    @ColumnInfo(defaultValue = "0")
    override val bodyType: Int,
    /**
     * 民族
     */
    @ColumnInfo(defaultValue = "0")
    override val nation: Int,
    /**
     * 永封状态
     */
    @ColumnInfo(defaultValue = "0")
    override val forbiddenStatus: Int,
    /**
     * 推荐更新时间
     */
    override val recommendTime: Long?,
    /**
     * 用户创建时间
     */
    @ColumnInfo(defaultValue = "0")
    override val createTime: Long,
    /**
     * 需求匹配度
     */
    override val demandMatch: DemandMatch?,
    /**
     * 照片列表
     */
    override val userPhotosList: List<UserPhoto>?,
    /**
     * 封面
     */
    override val userPhotoCoverList: UserFeedPhotoGroup?,
    /**
     * 认证账号身份
     */
    @ColumnInfo(defaultValue = "0")
    override val identity: Int,
    /**
     * 是否实名认证
     */
    @ColumnInfo(defaultValue = "0")
    override val realCommit: Int,
    /**
     * 实名认证时间
     */
    override val realCommitTime: Long?,
    /**
     * 实名名字
     */
    override val realCommitName: String?,
    /**
     * 头像认证状态
     */
    @ColumnInfo(defaultValue = "0")
    override val authentication: Int,
    override val displayPresentCityName: String?,
    override val displayHometownCityName: String?,
    override val displayRegisterCityName: String?,
    override val status: Int,
    /**
     * 是否登录账号
     */
    @Ignore
    override val loginCurrent: Boolean,
    override val vipIconLevel: Int? = null
) : SimpleChild {
    // Because it is declared in the body and not in the constructor, updateTime is left out of
    // equals and hashCode. Two records that differ only in updateTime therefore compare equal.
    // copy() does not carry it over: the new instance starts at 0, so a caller must assign it
    // again after copying. It is a var so that it can be set once the object exists, and its
    // initial value of 0 holds until then.
    override var updateTime: Long = 0
}
