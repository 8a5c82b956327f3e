package app.db.migration

/**
 * A right that a VIP package may grant, by its id in the package's right list.
 */
interface UserRight {
    val right: Int
}
