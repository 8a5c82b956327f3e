/*
 * Holds one child profile record. The same class carries Room column annotations for local storage
 * and Gson @SerializedName mappings for JSON. Two JSON keys map to renamed properties:
 * "passiveContactTime" fills finalPassiveContactTime, and "from" fills favoriteFrom. The mutable
 * updateTime sits outside the constructor and is set separately from the profile fields.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import app.db.migration.DataModel
import com.google.gson.annotations.SerializedName

/**
 * childId is the primary key. Columns marked defaultValue "0" get 0 as their schema default. The
 * Boolean columns are among them, so 0 stands for false. The nullable fields may be absent. The
 * vipIconLevel = null default applies only when Kotlin code omits that argument.
 */
data class SimpleNewUserChild(
    @ColumnInfo("childId")
    @PrimaryKey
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
    val recReason: String?,
    @ColumnInfo(defaultValue = "0")
    val passiveContacted: Boolean,
    val spouseMatch: SpouseMatch?,
    @SerializedName("passiveContactTime")
    val finalPassiveContactTime: Long,
    @ColumnInfo(defaultValue = "0")
    val vipLevel: Int,
    @ColumnInfo(defaultValue = "0")
    val faceStatus: Int,
    val marriage: Int?,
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
    val userPhotoCover: UserFeedPhoto?,
    @ColumnInfo(defaultValue = "0")
    val forbiddenStatus: Int,
    @ColumnInfo(defaultValue = "0")
    val createTime: Long,
    @SerializedName("from")
    @ColumnInfo(defaultValue = "0")
    val favoriteFrom: Int,
    @ColumnInfo(defaultValue = "0")
    val identity: Int,
    @ColumnInfo(defaultValue = "0")
    val realCommit: Int,
    val realCommitTime: Long?,
    val realCommitName: String?,
    @ColumnInfo(defaultValue = "0")
    val authentication: Int,
    val displayPresentCityName: String?,
    val displayHometownCityName: String?,
    val displayRegisterCityName: String?,
    val registerLabel: String?,
    val vipIconLevel: Int? = null
) : DataModel {
    // Declared in the body, so the generated equals, hashCode, toString, copy and componentN
    // functions ignore it. Two records differing only in updateTime compare equal, and copy()
    // gives the new instance 0.
    var updateTime: Long = 0
        get() = field
        set(value) {
            // Stores the value as given with no range check, so any Long, including negative
            // values, is kept.
            field = value
        }
}
