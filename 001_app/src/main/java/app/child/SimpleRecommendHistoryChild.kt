package app.child

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.db.migration.DataModel

/**
 * 最近浏览(历史)
 */
data class SimpleRecommendHistoryChild(
    //基础信息
    @ColumnInfo(name = "childId")
    @PrimaryKey(autoGenerate = false)
    val childId: Long,//	id
    val avatar: String?,//	头像
    @ColumnInfo(defaultValue = "0")
    val beFavorited: Boolean,//	是否被收藏
    val birthday: String?,//	生日
    @ColumnInfo(defaultValue = "0")
    val car: Int,//	车拥有
    @ColumnInfo(defaultValue = "0")
    val contacted: Boolean,//	是否已联系
    @ColumnInfo(defaultValue = "0")
    val diploma: Int,//	学历
    @ColumnInfo(defaultValue = "0")
    val favoriteCtime: Long,//	收藏时间
    @ColumnInfo(defaultValue = "0")
    val gender: Int,//	性别
    @ColumnInfo(defaultValue = "0")
    val height: Int,//	身高
    @ColumnInfo(defaultValue = "0")
    val house: Int,//	房屋拥有
    val hometownCountryName: String?,//	籍贯
    val hometownProvinceName: String?,//	籍贯
    @ColumnInfo(defaultValue = "0")
    val income: Int,//	收入
    val info: String?,//	个人简介
    val job: String?,//	单位
    val mobile: String?,//	手机
    val nickname: String?,//	昵称
    val parentId: Long,//	父级id
    val presentCityName: String?,//	现居住城市
    val presentCountryName: String?,//	现居住国家
    val presentProvinceName: String?,//	现居住省份
    val registerCountryName: String?,//	注册国家
    val registerProvinceName: String?,//	注册省份
    val school: String?,//	学校
    val yearOfBirth: String?,//	生于
    val recReason: String?,//	推荐语
    @ColumnInfo(defaultValue = "0")
    val passiveContacted: Boolean,//	是否被联系过
    val spouseMatch: SpouseMatch?,
    @ColumnInfo(defaultValue = "0")
    val recStamp: Int,
    @ColumnInfo(defaultValue = "0")
    val vipLevel: Int,//	vip等级
    @ColumnInfo(defaultValue = "0")
    val faceStatus: Int,//	实人认证状态
    val marriage: Int?,//婚姻状态
    @ColumnInfo(defaultValue = "0")
    val presentDistrict: Int,//	现居住区
    val presentDistrictName: String?,//	现居住区名称
    @ColumnInfo(defaultValue = "0")
    val hometownCity: Int,//	籍贯城市
    val hometownCityName: String?,//	籍贯城市名称
    @ColumnInfo(defaultValue = "0")
    val hometownDistrict: Int,//	籍贯 区
    val hometownDistrictName: String?,//	籍贯 区名称
    @ColumnInfo(defaultValue = "0")
    val registerCity: Int,//	注册城市
    val registerCityName: String?,//	注册城市名称
    @ColumnInfo(defaultValue = "0")
    val marriageWill: Int,//	结婚意愿
    @ColumnInfo(defaultValue = "0")
    val bodyType: Int,//	体型
    @ColumnInfo(defaultValue = "0")
    val nation: Int,//	民族
    val userPhotoCover: UserFeedPhoto?,//照片
    @ColumnInfo(defaultValue = "0")
    val forbiddenStatus: Int,//禁用状态
    val recommendTime: Long?,//	推荐时间
    @ColumnInfo(defaultValue = "0")
    val createTime: Long,//注册时间
    @ColumnInfo(defaultValue = "0")
    val identity: Int,//身份
    @ColumnInfo(defaultValue = "0")
    val realCommit: Int,
    val realCommitTime: Long?,
    val realCommitName: String?,
    @ColumnInfo(defaultValue = "0")
    val authentication: Int,//平台认证
    val displayPresentCityName: String?,//现居住城市
    val displayHometownCityName: String?,//籍贯信息
    val displayRegisterCityName: String?,//	注册城市
    val userPhotoCoverList: UserFeedPhotoGroup?,//照片列表
    @Ignore
    val lockedBtnTitle: String?,
    val vipIconLevel: Int? = null//	vip图标等级
):DataModel{
    // Declared in the class body rather than in the constructor, so the generated equals,
    // hashCode, toString and copy all leave it out. Two instances that differ only in updateTime
    // compare equal, and copy() builds a new instance whose updateTime starts again at 0L. Set it
    // after copying if the value must carry over.
    var updateTime:Long=0L


}
