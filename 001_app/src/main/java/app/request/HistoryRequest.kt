/*
 * Holds search filters and paging for a history query, assembled through the nested Builder, whose
 * defaults mean no filter. Setters can be called in any order, and build copies the current values
 * into an immutable request. Birthday years pass through TimeFormatter.yearStartMillisOffset
 * before they are stored, while the height, list and paging values are kept unchanged.
 */
package app.request

import app.db.migration.DataModel
import app.net.TimeFormatter

data class HistoryRequest(
    val birthdayLowerLimit: Long,
    val birthdayTopLimit: Long,
    val heightLowerLimit: Int,
    val heightTopLimit: Int,
    val diplomaList: List<Int>,
    val incomes: List<Int>,
    val hasPhoto: Boolean?,
    val sortType: Int,
    val pageSize: Int,
    val pageNum: Int
) : DataModel {

    class Builder {
        private var hasPhoto: Boolean? = null
        /**
         * Every limit starts at -1, the same no-limit value that setBirthdayRange keeps without
         * conversion.
         */
        private var birthdayLowerLimit: Long = -1
        private var birthdayTopLimit: Long = -1
        private var heightLowerLimit: Int = -1
        private var heightTopLimit: Int = -1
        private var diplomaList: List<Int> = emptyList()
        private var incomes: List<Int> = emptyList()
        /**
         * Defaults to 3, and setSortType accepts only 2 or 3.
         */
        private var sortType: Int = 3
        private var pageSize: Int = 20
        private var pageNum: Int = 1

        // -1 means "no limit" and is kept as is
        fun setBirthdayRange(lowerLimit: Int, topLimit: Int) {
            this.birthdayLowerLimit =
                if (lowerLimit != -1) TimeFormatter.yearStartMillisOffset(lowerLimit) else -1
            this.birthdayTopLimit =
                if (topLimit != -1) TimeFormatter.yearStartMillisOffset(topLimit) else -1
        }

        /**
         * Heights are stored as given, so -1 passes through and the lower and top values are not
         * checked against each other.
         */
        fun setHeightRange(lowerLimit: Int, topLimit: Int) {
            this.heightLowerLimit = lowerLimit
            this.heightTopLimit = topLimit
        }

        fun setDiplomaList(diplomaList: List<Int>) {
            this.diplomaList = diplomaList
        }

        fun setHasPhoto(hasPhoto: Boolean?) {
            this.hasPhoto = hasPhoto
        }

        fun setIncomes(incomes: List<Int>) {
            this.incomes = incomes
        }

        fun setPageNum(pageNum: Int) {
            this.pageNum = pageNum
        }

        fun setPageSize(pageSize: Int) {
            this.pageSize = pageSize
        }

        fun setSortType(sortType: Int) {
            // check throws IllegalStateException for values such as 1 or 4, and the earlier
            // sortType stays in place.
            check(sortType in 2..3) { "sort($sortType) is error" }
            this.sortType = sortType
        }

        fun build(): HistoryRequest {
            return HistoryRequest(
                birthdayLowerLimit, birthdayTopLimit,
                heightLowerLimit, heightTopLimit,
                diplomaList, incomes, hasPhoto,
                sortType, pageSize, pageNum
            )
        }
    }
}
