/*
 * Parcelable record of six flags, each telling whether one partner requirement is met. It derives
 * an all-met check and a list of labels for the met requirements, and can export itself as Gson
 * JSON.
 */
package app.child

import android.os.Parcelable
import app.db.migration.DataModel
import app.net.CommonUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class DemandMatch(
    val matchAge: Boolean,
    val matchDiploma: Boolean,
    val matchHeight: Boolean,
    val matchHouse: Boolean,
    val matchIncome: Boolean,
    val matchMarriage: Boolean,
) : DataModel, Parcelable {
    /**
     * True only when all six flags are true, so a single false flag makes the whole match false.
     */
    val isMatch: Boolean
        get() {
            return this.matchAge &&
                    this.matchDiploma &&
                    this.matchHeight &&
                    this.matchHouse &&
                    this.matchIncome &&
                    this.matchMarriage
        }

    /**
     * Collects a label for each met flag in a fixed order: age, height, diploma, house, income,
     * marriage. This order differs from the constructor order. The labels are then joined with
     * "/"; for example, met age and income give the list [年龄, 收入].
     */
    val matchText: StringBuilder
        get() {
            val narrays = mutableListOf<String>()
            if (this@DemandMatch.matchAge) {
                narrays.add("年龄")
            }
            if (this@DemandMatch.matchHeight) {
                narrays.add("身高")
            }
            if (this@DemandMatch.matchDiploma) {
                narrays.add("学历")
            }
            if (this@DemandMatch.matchHouse) {
                narrays.add("房产")
            }
            if (this@DemandMatch.matchIncome) {
                narrays.add("收入")
            }
            if (this@DemandMatch.matchMarriage) {
                narrays.add("婚姻")
            }
            return CommonUtils.joinWithSeparator(narrays, "/")
        }

    /**
     * Any exception while building Gson or serialising is caught and turned into null.
     */
    fun toJson(): String? {
        return runCatching {
            CommonUtils.buildGson().create().toJson(this)
        }.getOrNull()
    }
}
