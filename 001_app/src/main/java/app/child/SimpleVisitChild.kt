/*
 * Holds one profile as an immutable record whose constructor properties carry Room column
 * metadata. childId is the primary key, many numeric and flag columns declare a schema default of
 * 0, and visitsTotal is kept out of storage with @Ignore. The only mutable state is updateTime in
 * the class body.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.db.migration.DataModel

/**
 * The defaultValue "0" settings live in the table schema only. For example, they fill a column
 * that a migration adds to existing rows. Room stores Booleans as integers, so "0" reads back as
 * false. Kotlin callers must still pass every constructor value except vipIconLevel, which falls
 * back to null. Because this is a data class, equals and hashCode compare all constructor
 * properties. That includes visitsTotal, even though it is never saved.
 */
data class SimpleVisitChild(
@ColumnInfo(name = "childId")
    @PrimaryKey
    val childId:Long,
    val avatar:String?,
    @ColumnInfo(defaultValue = "0")
    val beFavorited:Boolean,
    val birthday:String?,
    @ColumnInfo(defaultValue = "0")
    val car:Int,
    @ColumnInfo(defaultValue = "0")
    val contacted:Boolean,
    @ColumnInfo(defaultValue = "0")
    val diploma:Int,
    @ColumnInfo(defaultValue = "0")
    val favoriteCtime:Long,
    @ColumnInfo(defaultValue = "0")
    val gender:Int,
    @ColumnInfo(defaultValue = "0")
    val height:Int,
    @ColumnInfo(defaultValue = "0")
    val house:Int,
    val hometownCountryName: String?,
    val hometownProvinceName: String?,
    @ColumnInfo(defaultValue = "0")
    val income:Int,
    val info:String?,
    val job:String?,
    val mobile:String?,
    val nickname:String?,
    val parentId:Long,
    val presentCityName: String?,
    val presentCountryName: String?,
    val presentProvinceName: String?,
    val registerCountryName: String?,
    val registerProvinceName: String?,
    val school:String?,
    val yearOfBirth:String?,
    val recReason:String?,
    @ColumnInfo(defaultValue = "0")
    val passiveContacted:Boolean,
    val spouseMatch:SpouseMatch?,
    @ColumnInfo(defaultValue = "0")
    val recStamp:Int,
    @ColumnInfo(defaultValue = "0")
    val vipLevel:Int,
    @ColumnInfo(defaultValue = "0")
    val faceStatus:Int,
    @ColumnInfo(defaultValue = "0")
    val marriage:Int?,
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
    val secondCity: Int,
    val secondCityName: String?,
    val secondProvince: Int,
    val secondProvinceName: String?,
    val userPhotoCoverList: UserFeedPhotoGroup?,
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
    @ColumnInfo(defaultValue = "0")
    val lastVisitTime:Long,

    @Ignore
    val visitsTotal:Int,
    @ColumnInfo(defaultValue = "0")
    val status: Int,
    val modifyInfo: Boolean?,
    val vipIconLevel: Int?=null,
) : DataModel{
    // Declared outside the constructor, so it takes no part in equals, hashCode, toString or copy.
    // A copy() result therefore starts again at 0 until it is set.
    var updateTime: Long = 0
}
