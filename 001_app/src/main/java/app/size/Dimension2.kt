/*
 * Models a pixel dimension that is either a positive pixel count or undefined; Px2 throws at
 * construction for zero or negative values.
 */
package app.size

import androidx.annotation.Px

sealed class Dimension2 {

    data class Px2(@JvmField @Px val px: Int) : Dimension2() {

        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun toString(): String {
            return px.toString()
        }
    }

    object Undefined : Dimension2() {

        override fun toString() = "Dimension.Undefined"
    }
}
