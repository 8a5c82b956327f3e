package helper

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Which rows of a ConcatAdapter's list can play: adapter is the part that holds them, and urls
 * gives a row's play url by its position in that part.
 */
class PlayableItemProvider(
    private val concat: ConcatAdapter,
    private val adapter: RecyclerView.Adapter<*>,
    private val urls: PlayUrls
) {
    interface PlayUrls {
        /** The url to play for the row at position, or null when it plays nothing. */
        fun playUrl(position: Int): String?
    }

    /** The play url at a position of the combined list (null: no row of adapter, or nothing to play). */
    fun playUrlAt(globalPosition: Int): String? {
        var offset = 0
        for (part in concat.adapters) {
            if (part === adapter) {
                val local = globalPosition - offset
                return if (local in 0 until adapter.itemCount) urls.playUrl(local) else null
            }
            offset += part.itemCount
        }
        return null
    }
}
