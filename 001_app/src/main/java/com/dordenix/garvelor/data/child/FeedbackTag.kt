/*
 * Carries a selection type, an optional list of tag items and a type string, and flattens them to
 * a Parcel and back. The creator reads the fields in exactly the order writeToParcel writes them.
 * Each TagItem is written and read inline through its own methods, so any change to either side
 * must be mirrored on the other.
 */
package com.dordenix.garvelor.data.child

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.db.migration.DataModel

@Keep
@StabilityInferred(parameters = 0)
data class FeedbackTag(
    val selectType: String?,
    val tags: List<TagItem>?,
    val type: String?,
) : DataModel, Parcelable {

    companion object {
        /**
         * Candidate values for selectType; the class itself never checks selectType against them.
         */
        const val SELECT_TYPE_SINGLE = "single"
        const val SELECT_TYPE_MULTI = "multiple"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackTag> {
            override fun createFromParcel(parcel: Parcel): FeedbackTag {
                val selectType = parcel.readString()
                // A leading 0 marks a null tag list
                val tags = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size is only present after a nonzero marker. An empty list is written as
                    // marker 1 and size 0, and comes back as an empty list, not null.
                    val size = parcel.readInt()
                    val list = ArrayList<TagItem>(size)
                    repeat(size) {
                        list.add(TagItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val type = parcel.readString()
                return FeedbackTag(
                    selectType,
                    tags,
                    type,
                )
            }

            override fun newArray(size: Int): Array<FeedbackTag?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(selectType)
        val tags = this.tags
        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tags.size)
            for (item in tags) {
                item.writeToParcel(out, flags)
            }
        }
        out.writeString(type)
    }
}
