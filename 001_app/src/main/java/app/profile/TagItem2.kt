/*
 * Describes one tag. Gson fills id from the JSON key "tagId", and type falls back to 0 when
 * absent.
 */
package app.profile

import app.db.migration.DataModel
import com.google.gson.annotations.SerializedName

data class TagItem2(
    @SerializedName("tagId")
    val id: Int,
    val name: String,
    val type: Int = 0, //标签类型
    val typeDesc: String? = null,
) : DataModel {
    override fun toString(): String {
        return "RequireTag(id=$id, name=$name, type=$type, typeDesc=$typeDesc)"
    }
}
