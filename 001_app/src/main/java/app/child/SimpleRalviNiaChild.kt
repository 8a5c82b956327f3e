/*
 * Holds one child profile in a shape described by both Room column annotations and Gson field
 * names, so one object can be read from JSON and stored as a row keyed by childId. Many numeric
 * and boolean columns carry a schema default of "0", which for booleans means false. It implements
 * DataModel and adds a mutable updateTime outside the constructor.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import app.db.migration.DataModel
import com.google.gson.annotations.SerializedName

data class SimpleRalviNiaChild(
    @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
    val avatar: String?,
    @ColumnInfo(defaultValue = "0") val beFavorited: Boolean,
    val birthday: String?,
    @ColumnInfo(defaultValue = "0") val car: Int,
    @ColumnInfo(defaultValue = "0") val contacted: Boolean,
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
    val parentId: Long,
    val presentCityName: String?,
    val presentCountryName: String?,
    val presentProvinceName: String?,
    val registerCountryName: String?,
    val registerProvinceName: String?,
    val school: String?,
    val yearOfBirth: String?,
    val recReason: String?,
    @ColumnInfo(defaultValue = "0") val passiveContacted: Boolean,
    val spouseMatch: SpouseMatch?,
    @field:SerializedName("passiveContactTime") val finalPassiveContactTime: Long,
    @ColumnInfo(defaultValue = "0") val vipLevel: Int,
    @ColumnInfo(defaultValue = "0") val faceStatus: Int,
    val marriage: Int?,
    @ColumnInfo(defaultValue = "0") val presentDistrict: Int,
    val presentDistrictName: String?,
    @ColumnInfo(defaultValue = "0") val hometownCity: Int,
    val hometownCityName: String?,
    @ColumnInfo(defaultValue = "0") val hometownDistrict: Int,
    val hometownDistrictName: String?,
    @ColumnInfo(defaultValue = "0") val registerCity: Int,
    val registerCityName: String?,
    @ColumnInfo(defaultValue = "0") val marriageWill: Int,
    @ColumnInfo(defaultValue = "0") val bodyType: Int,
    @ColumnInfo(defaultValue = "0") val nation: Int,
    val userPhotoCover: UserFeedPhoto?,
    @ColumnInfo(defaultValue = "0") val forbiddenStatus: Int,
    @ColumnInfo(defaultValue = "0") val createTime: Long,
    @ColumnInfo(defaultValue = "0") @field:SerializedName("from") val favoriteFrom: Int,
    @ColumnInfo(defaultValue = "0") val identity: Int,
    @ColumnInfo(defaultValue = "0") val realCommit: Int,
    val realCommitTime: Long?,
    val realCommitName: String?,
    @ColumnInfo(defaultValue = "0") val authentication: Int,
    val displayPresentCityName: String?,
    val displayHometownCityName: String?,
    val displayRegisterCityName: String?,
    val vipIconLevel: Int? = null,
) : DataModel {

    // Because it is declared in the body, it is left out of equals, hashCode, toString, copy and
    // the component functions, so two children differing only in updateTime compare equal, and
    // copy resets it to 0.
    var updateTime: Long = 0
}
