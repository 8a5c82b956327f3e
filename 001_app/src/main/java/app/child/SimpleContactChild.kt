/*
 * Holds one contact's profile as an immutable Kotlin data class implementing DataModel. Its
 * properties carry Room column metadata and one Gson naming override. Most numeric and flag
 * columns declare a SQL default of 0, and text fields are nullable. The mutable updateTime lives
 * outside the constructor.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import app.db.migration.DataModel
import com.google.gson.annotations.SerializedName

/**
 * Room stores Boolean columns as INTEGER, so defaultValue "0" means false for flags such as
 * beFavorited or imBlocked. Only vipIconLevel has a Kotlin default (null), so every other argument
 * must be passed explicitly. Gson reads the JSON key "from" into contactFrom rather than a field
 * named contactFrom.
 */
data class SimpleContactChild(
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
    val parentId: Long,
    val presentCityName: String?,
    val presentCountryName: String?,
    val presentProvinceName: String?,
    val registerCountryName: String?,
    val registerProvinceName: String?,
    val school: String?,
    val yearOfBirth: String?,
    @ColumnInfo(defaultValue = "0") val passiveContacted: Boolean,
    @ColumnInfo(defaultValue = "0") val passiveContactTime: Long,
    val spouseMatch: SpouseMatch?,
    @ColumnInfo(defaultValue = "0") val vipLevel: Int,
    @ColumnInfo(defaultValue = "0") val faceStatus: Int,
    val marriage: Int?,
    val contactOffsetTime: Long,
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
    @SerializedName("from")
    @ColumnInfo(defaultValue = "0") val contactFrom: Int,
    @ColumnInfo(defaultValue = "0") val identity: Int,
    @ColumnInfo(defaultValue = "0") val realCommit: Int,
    val realCommitTime: Long?,
    val realCommitName: String?,
    @ColumnInfo(defaultValue = "0") val authentication: Int,
    val displayPresentCityName: String?,
    val displayHometownCityName: String?,
    val displayRegisterCityName: String?,
    @ColumnInfo(defaultValue = "0") val imBlocked: Boolean,
    @ColumnInfo(defaultValue = "0") val status: Int,
    val modifyInfo: Boolean?,
    val vipIconLevel: Int? = null,
) : DataModel {
    // Declared in the body, so the generated equals, hashCode, toString and componentN functions
    // ignore it. copy() also does not carry it over: a copied instance starts with updateTime = 0,
    // and callers must set it again if they need it.
    var updateTime: Long = 0

}
