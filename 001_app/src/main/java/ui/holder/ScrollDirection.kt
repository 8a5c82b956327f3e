package ui.holder

/**
 * Which side of a picker's selection band is open to its neighbour picker: the band's rounded
 * corners are drawn on the other side(s).
 */
enum class ScrollDirection {
    NONE,
    LEFT,
    RIGHT,
    BOTH,
}
