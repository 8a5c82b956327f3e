/*
 * Holds one favorited child profile as an immutable record that Gson fills from JSON and that
 * carries Room column metadata. childId is the primary key, and many numeric and boolean columns
 * declare an SQL default of 0, so rows lacking them read as 0 or false. Two properties read
 * different JSON keys through SerializedName, and the class implements DataModel.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import app.db.migration.DataModel
import com.google.gson.annotations.SerializedName

/**
 * Equality, hashCode, copy and toString use only the constructor properties, so nested values such
 * as spouseMatch and userPhotoCoverList are compared by their own equals. The JSON key
 * passiveContactTime fills finalPassiveContactTime and the key from fills favoriteFrom, so
 * renaming those two properties keeps the JSON format the same. Renaming any other property
 * changes which JSON key it reads.
 */
data class SimpleFavoriteChild(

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
    // 民族
    @ColumnInfo(defaultValue = "0")
    val nation: Int,

    val userPhotoCover: UserFeedPhoto?,

    @ColumnInfo(defaultValue = "0")
    val forbiddenStatus: Int,

    @ColumnInfo(defaultValue = "0")
    val createTime: Long,

    @ColumnInfo(defaultValue = "0")
    @SerializedName("from")
    val favoriteFrom: Int,
    val userPhotoCoverList: UserFeedPhotoGroup?,
    @ColumnInfo(defaultValue = "0")
    val identity: Int,

    @ColumnInfo(defaultValue = "0")
    val realCommit: Int,
    val realCommitTime: Long?,
    val realCommitName: String?,
    @ColumnInfo(defaultValue = "0")
    val authentication: Int,

    val displayPresentCityName: String?, // 展示的居住城市名称

    // 展示的籍贯城市名称
    val displayHometownCityName: String?,

    val displayRegisterCityName: String?, // 展示的户籍城市名称

    @ColumnInfo(defaultValue = "0")
    val status: Int,

    // 是否可以编辑资料
    val modifyInfo: Boolean?,

    val vipIconLevel: Int? = null,
) : DataModel {
    // Because it is declared outside the constructor, it is mutable and starts at 0. It is left
    // out of equals, hashCode and toString, and copy resets it to 0, so two instances that differ
    // only here compare equal.
    var updateTime: Long = 0
}
