/*
 * Holds message counts, avatar string lists, a description and a flag, plus one shared EMPTY
 * instance with zeroed values.
 */
package app.response

import app.db.migration.DataModel

data class MessageCountResponse(
        val contactCount: Int,
        val favoriteCount: Int,
        val total: Int,
    val desc: String?,
    val totalFavoriteCount: Int,
    val ralviNiaCount: Int,
    val wantContactCount: Int,
    val myFavoriteCount: Int,
    val favoriteAvatarList: List<String>?,
    val myFavoriteAvatarList: List<String>?,
    val contactAvatarList: List<String>?,
    val totalPassiveFavoriteCount: Int,
    val totalContactCount: Int,
    val visitCount: Int,
    val totalVisitCount:Int,
    val visitorAvatarList: List<String>?,
    val pyqUpdate:Boolean
) : DataModel {
    companion object {
        /**
         * Arguments are positional: every Int is 0, desc is an empty string, all four avatar lists
         * are null and pyqUpdate is false.
         */
        val EMPTY = MessageCountResponse(
            0, 0, 0, "", 0, 0, 0, 0,
            null, null, null,0,0,0,0,null,false)
    }
}
