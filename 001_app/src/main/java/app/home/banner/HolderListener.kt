package app.home.banner

/**
 * What CardAdapter tells its listener about the rows it shows: a row came on screen, or the
 * tomorrow row's index changed.
 */
interface HolderListener<T> {
    fun onItemUpdated(item: T, position: Int) {}

    fun onIndexChanged(position: Int) {}
}
