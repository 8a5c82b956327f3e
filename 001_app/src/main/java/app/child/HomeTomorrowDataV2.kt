/*
 * Room entity that caches one card list as a raw JSON string and parses it into Child cards on
 * demand. Its id is a foreign key to HomeChildRefV2.tomorrowInfoId with cascade delete. Because
 * the key is deferred, it is checked at commit, so the parent row may be written later in the same
 * transaction.
 */
package app.child

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import app.net.CommonUtils
import app.response.CardInfoState
import child.room.HomeChildRefV2
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

@Entity(
    indices = [Index("id")],
    foreignKeys = [
        ForeignKey(
            entity = HomeChildRefV2::class,
            parentColumns = ["tomorrowInfoId"],
            childColumns = ["id"],
            onDelete = ForeignKey.CASCADE,
            deferred = true
        )
    ]
)
class HomeTomorrowDataV2(
    @PrimaryKey val id: String,
    val time: Long,
    val list: String?
) {
    /**
     * Not a constructor parameter, so Room sets it after construction. It is left out of equals,
     * hashCode and toString.
     */
    var updateTime: Long = 0L

    @Ignore
    val cardType: Type = TomorrowListType().type
    /**
     * Entries whose cardInfo is null are dropped; a null list (or JSON null) gives no cards.
     */
    fun parseCards(): List<Child> {
        return CommonUtils.buildGson().create().fromJson<List<CardInfoState>?>(list, cardType)
            ?.mapNotNull { it.cardInfo }.orEmpty()
    }

    /**
     * Equality covers only id, time and list; updateTime and cardType take no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeTomorrowDataV2) return false

        if (id != other.id) return false
        if (time != other.time) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + time.hashCode()
        // A null list adds 0 to the hash.
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeTomorrowDataV2(id=$id, time=$time, list=$list)"
    }

    class TomorrowListType : TypeToken<List<CardInfoState>>()
}
