/*
 * Immutable year, month and day value that can only be created through Builder. Builder setters
 * chain, and build copies the current fields; unset fields stay 0 and no range check is done.
 */
package app.net

class CalendarDate private constructor(
    val year: Int,
    val month: Int,
    val day: Int)  {

    class Builder {
        private var year: Int=0
        private var month: Int=0
        private var day: Int=0

        fun setYear(year: Int): Builder {
            this.year = year
            return this
        }

        fun setMonth(month: Int): Builder {
            this.month = month
            return this
        }

        fun setDay(day: Int): Builder {
            this.day = day
            return this
        }

        fun build(): CalendarDate {
            return CalendarDate(year, month, day)
        }
    }
}
