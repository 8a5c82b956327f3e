/*
 * Declares the child fields that a view must expose before it can be written as a Child row: ids,
 * profile codes as Int, place names as nullable strings, and match and photo objects. Every member
 * is a val except updateTime, so an implementer may back the others with read-only properties but
 * must let updateTime be reassigned.
 */
package app.db.migration

import app.child.DemandMatch
import app.child.SpouseMatch
import app.child.UserFeedPhotoGroup
import app.child.UserPhoto

/**
 * The columns shared by the child views that are written into the Child table.
 */
interface SimpleChild {
    /**
     * childId and parentId are non-null Longs, so every implementer must supply both.
     */
    val childId: Long
    val avatar: String?
    val beFavorited: Boolean
    val birthday: String?
    val car: Int
    val contacted: Boolean
    val diploma: Int
    val favoriteCtime: Long
    val gender: Int
    val height: Int
    val house: Int
    val hometownCountryName: String?
    val hometownProvinceName: String?
    val income: Int
    val info: String?
    val job: String?
    val mobile: String?
    val nickname: String?
    val parentId: Long
    val presentCityName: String?
    val presentCountryName: String?
    val presentProvinceName: String?
    val registerCountryName: String?
    val registerProvinceName: String?
    val school: String?
    val yearOfBirth: String?
    val recReason: String?
    val passiveContacted: Boolean
    /**
     * spouseMatch and demandMatch are nullable, so a view without match data can still implement
     * this.
     */
    val spouseMatch: SpouseMatch?
    val recStamp: Int
    val vipLevel: Int
    val faceStatus: Int
    /**
     * marriage is a nullable Int, as vipIconLevel is, while the other codes such as diploma and
     * income must always hold a value.
     */
    val marriage: Int?
    val presentDistrict: Int
    val presentDistrictName: String?
    val hometownCity: Int
    val hometownCityName: String?
    val hometownDistrict: Int
    val hometownDistrictName: String?
    val registerCity: Int
    val registerCityName: String?
    val marriageWill: Int
    val bodyType: Int
    val nation: Int
    val forbiddenStatus: Int
    /**
     * recommendTime may be null, but createTime on the next line is a non-null Long that every
     * implementer must provide.
     */
    val recommendTime: Long?
    val createTime: Long
    val demandMatch: DemandMatch?
    val userPhotosList: List<UserPhoto>?
    val userPhotoCoverList: UserFeedPhotoGroup?
    val identity: Int
    val realCommit: Int
    val realCommitTime: Long?
    val realCommitName: String?
    val authentication: Int
    val displayPresentCityName: String?
    val displayHometownCityName: String?
    val displayRegisterCityName: String?
    val status: Int
    val loginCurrent: Boolean
    val vipIconLevel: Int?
    var updateTime: Long
}
