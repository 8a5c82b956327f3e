/*
 * Pairs a width and a height; ZERO means both sides are undefined, not zero pixels.
 */
package app.size

data class Size2(val width: Dimension2, val height: Dimension2) {

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        @JvmField
        val ZERO = Size2(Dimension2.Undefined, Dimension2.Undefined)
    }
}
