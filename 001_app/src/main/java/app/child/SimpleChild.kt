package app.child

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import app.db.migration.DataModel

/**
 * 单身儿女
 */
data class SimpleChild(
    @PrimaryKey
    @ColumnInfo(name = "childId")
    val childId: Long,
    /**
     * 头像
     */
    val avatar: String?,
    /**
     * 是否已被收藏
     */
    @ColumnInfo(defaultValue = "0")
    val beFavorited: Boolean,
    /**
     * 生日 yyyy-MM-dd
     */
    val birthday: String?,
    /**
     * 车 0：无车
     */
    @ColumnInfo(defaultValue = "0")
    val car: Int,
    /**
     * 是否已联系
     * 已被{没获取完整手机号的情况下}索要过联系方式
     */
    @ColumnInfo(defaultValue = "0")
    val contacted: Boolean,

    /**
     * 大专 1
     *
     * 本科 2
     *
     * 硕士 3
     *
     * 博士 4
     */
    @ColumnInfo(defaultValue = "0")
    val diploma: Int,
    /**
     * 0为未收藏, 否则为收藏时间
     */
    @ColumnInfo(defaultValue = "0")
    val favoriteCtime: Long,
    /**
     * 1：男
     *
     * 2：女
     */
    @ColumnInfo(defaultValue = "0")
    val gender: Int,
    /**
     * 身高
     */
    @ColumnInfo(defaultValue = "0")
    val height: Int,
    /**
     * 房
     */
    @ColumnInfo(defaultValue = "0")
    val house: Int,
    /**
     * 故乡国家
     */
    val hometownCountryName: String?,
    /**
     * 故乡省份
     */
    val hometownProvinceName: String?,
    /**
     * 收入
     */
    @ColumnInfo(defaultValue = "0")
    val income: Int,
    /**
     * 备注
     */
    val info: String?,
    /**
     * 说出职业
     *
     * 火星、宇宙人、厨子...
     */
    val job: String?,
    /**
     * 手机
     */
    val mobile: String?,
    /**
     * 昵称
     */
    val nickname: String?,
    /**
     * 父母ID
     */
    val parentId: Long,
    /**
     * 居住地
     */
    val presentCityName: String?,

    /**居住地国家*/
    val presentCountryName: String?,

    /**居住地省份*/
    val presentProvinceName: String?,

    /**
     * 户口所在地：现在居住国家，
     */
    val registerCountryName: String?,
    /**
     * 户口所在地：现在居住省份
     */
    val registerProvinceName: String?,
    /**
     * 毕业院校
     */
    val school: String?,
    /**
     * 出生年份拼接的字符串
     * 例：1996/21岁
     */
    val yearOfBirth: String?,
    /**年龄*/
    @ColumnInfo(defaultValue = "0")
    val age: Int,

    /**年龄范围*/
    /**生日*/
    val birthdayLowerLimit: Long?,

    val birthdayTopLimit: Long?,

    /**学历要求*/
    val diplomaLowerLimit: Int?,
    /**身高下限*/
    val heightLowerLimit: Int?,

    val heightTopLimit: Int?,
    /**是否被联系过*/
    @ColumnInfo(defaultValue = "0")
    val passiveContacted: Boolean,
    /**vip 级别 3：钻石会员  2：黄金会员  1：普通会员*/
    @ColumnInfo(defaultValue = "0")
    val vipLevel: Int,
    //人脸识别状态（-1：识别失败 0：待实名识别 1:物理隔离中 2：复核中 3：已识别）
    @ColumnInfo(defaultValue = "0")
    val faceStatus: Int,
    //婚姻状况
    val marriage: Int?,
    val secondCity: Int,

    val secondCityName: String?,

    val secondProvince: Int,

    val secondProvinceName: String?,
    //现居住地区
    @ColumnInfo(defaultValue = "0")
    val presentDistrict: Int,
    //现居住地区名字
    val presentDistrictName: String?,
    //家庭住址城市
    @ColumnInfo(defaultValue = "0")
    val hometownCity: Int,
    //家庭住址城市名字
    val hometownCityName: String?,
    //家庭住址县/区
    @ColumnInfo(defaultValue = "0")
    val hometownDistrict: Int,
    //家庭住址县/区名字
    val hometownDistrictName: String?,
    //户口所在地：户口城市
    @ColumnInfo(defaultValue = "0")
    val registerCity: Int,
    //户口所在地：户口城市名字
    val registerCityName: String?,
    //是否有意愿再婚 0：无意愿 1：有意愿
    @ColumnInfo(defaultValue = "0")
    val marriageWill: Int,
    //体型
    @ColumnInfo(defaultValue = "0")
    val bodyType: Int,
    //民族
    @ColumnInfo(defaultValue = "0")
    val nation: Int,
    //照片墙
    val userPhotosList: List<UserPhoto>?,

    // 封禁态
    // 0 正常
    // 1 在冷冻区
    // 2 手动封禁
    @ColumnInfo(defaultValue = "0")
    val forbiddenStatus: Int,
    // 录入时间 该字段是创建时间的毫秒时间戳
    @ColumnInfo(defaultValue = "0")
    val createTime: Long,
    // 用户编号
    val userNumber: String?,
    // 宗教信仰
    @ColumnInfo(defaultValue = "0")
    val religion: Int,
    // 解锁时间
    @ColumnInfo(defaultValue = "0")
    val unlockTime: Long,
    // 身份
    @ColumnInfo(defaultValue = "0")
    val identity: Int,
    // 是否提交认证
    @ColumnInfo(defaultValue = "0")
    val realCommit: Int,
    // 认证提交时间
    val realCommitTime: Long?,
    //认证提交名
    val realCommitName: String?,
    //是否认证过
    @ColumnInfo(defaultValue = "0")
    val authentication: Int,
    //会员等级
    val vipIconLevel: Int? = null,): DataModel {

    // Declared in the body rather than the constructor, so equals, hashCode, toString, copy and
    // the componentN functions ignore it. Two instances that differ only in updateTime compare
    // equal, and copy() yields a new instance with updateTime back at 0, so it has to be set again
    // after copying. It also stays 0 until something assigns it.
    var updateTime: Long = 0
}
