/*
 * Holds one child profile record for the database layer: `@PrimaryKey` makes `childId` the key
 * column. Many `Int`, `Long` and `Boolean` columns carry a SQL default of "0", so a row inserted
 * without them reads back as 0 or false. Nullable strings and numbers stay null when absent. The
 * class also implements `DataModel`.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import app.db.migration.DataModel

/**
 * As a data class, `equals`, `hashCode`, `copy` and `toString` are built from every constructor
 * property, so updating a field means making a copy, for example `copy(beFavorited = true)`, which
 * keeps all other values. `vipIconLevel` is the only parameter with a Kotlin default (null), so
 * callers may leave it out, while every other parameter must be passed even when its column has a
 * SQL default.
 */
data class SimpleBeFavoriteChild(
    @PrimaryKey
    @ColumnInfo(name = "childId")
    val childId: Long,
    val avatar: String?,
    @ColumnInfo(defaultValue = "0")
    val beFavorited: Boolean,
    val birthday: String?,
    @ColumnInfo(defaultValue = "0")
    val car: Int,
    @ColumnInfo(defaultValue = "0")
    val contacted: Boolean,
    @ColumnInfo(defaultValue = "0")
    val contactTime: Long,
    @ColumnInfo(defaultValue = "0")
    val diploma: Int,
    @ColumnInfo(defaultValue = "0")
    val favoriteCtime: Long,
    @ColumnInfo(defaultValue = "0")
    val gender: Int,
    @ColumnInfo(defaultValue = "0")
    val height: Int,
    @ColumnInfo(defaultValue = "0")
    val house: Int,
    val hometownCountryName: String?,
    val hometownProvinceName: String?,
    @ColumnInfo(defaultValue = "0")
    val income: Int,
    val info: String?,
    val job: String?,
    val mobile: String?,
    val nickname: String?,
    val parentId: Long,
    val presentCityName: String?,
    val presentCountryName: String?,
    val presentProvinceName: String?,
    val registerCountryName: String?,
    val registerProvinceName: String?,
    val school: String?,
    val yearOfBirth: String?,
    val marriage: Int?,
    val passiveFavCtime: Long,
    @ColumnInfo(defaultValue = "0")
    val passiveContacted: Boolean,
    val spouseMatch: SpouseMatch?,
    @ColumnInfo(defaultValue = "0")
    val faceStatus: Int,
    val secondCity: Int,
    val secondCityName: String?,
    val secondProvince: Int,
    val secondProvinceName: String?,
    @ColumnInfo(defaultValue = "0")
    val presentDistrict: Int, //现居地址
    val presentDistrictName: String?,//现居地址名称
    @ColumnInfo(defaultValue = "0")
    val hometownCity: Int,
    val hometownCityName: String?,  //家乡地址名称
    @ColumnInfo(defaultValue = "0")
    val hometownDistrict: Int,
    val hometownDistrictName: String?, //家乡地址名称
    @ColumnInfo(defaultValue = "0")
    val registerCity: Int,
    val registerCityName: String?,
    @ColumnInfo(defaultValue = "0")
    val marriageWill: Int,
    @ColumnInfo(defaultValue = "0")
    val bodyType: Int,
    @ColumnInfo(defaultValue = "0")
    val nation: Int,
    val userPhotoCover: UserFeedPhoto?,
    @ColumnInfo(defaultValue = "0")
    val forbiddenStatus: Int,
    @ColumnInfo(defaultValue = "0")
    val createTime: Long,
    @ColumnInfo(defaultValue = "0")
    val identity: Int,
    @ColumnInfo(defaultValue = "0")
    val realCommit: Int,  //真名认证
    val realCommitTime: Long?,
    val realCommitName: String?,
    @ColumnInfo(defaultValue = "0")
    val authentication: Int,
    val displayPresentCityName: String?,
    val displayHometownCityName: String?,
    val displayRegisterCityName: String?,
    @ColumnInfo(defaultValue = "0")
    val status: Int,
    val modifyInfo: Boolean?, //是否需要修改信息
    @ColumnInfo(defaultValue = "0")
    val vipLevel: Int,
    val vipIconLevel: Int? = null,
) : DataModel {
    // This property is declared in the body, not the constructor, so `equals`, `hashCode`,
    // `toString` and `copy` ignore it. Two instances that differ only in `updateTime` compare
    // equal, and a copy starts again at 0L.
    var updateTime: Long = 0L
}
