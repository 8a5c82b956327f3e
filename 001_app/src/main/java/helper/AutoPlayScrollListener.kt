package helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import video.ListAutoPlayHelper

/**
 * Plays the first fully visible row that has something to play, once the list rests (and after
 * each layout); with none, callback is told to play nothing.
 */
class AutoPlayScrollListener(
    private val provider: PlayableItemProvider,
    private val callback: ListAutoPlayHelper.Callback
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            pick(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // (0, 0) comes after a layout pass, when rows were added or changed without a scroll.
        if (dx == 0 && dy == 0) {
            pick(recyclerView)
        }
    }

    private fun pick(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstCompletelyVisibleItemPosition()
        val last = manager.findLastCompletelyVisibleItemPosition()
        if (first != RecyclerView.NO_POSITION) {
            for (position in first..last) {
                val url = provider.playUrlAt(position)
                if (url != null) {
                    callback.onPlayItem(position, url)
                    return
                }
            }
        }
        callback.onPlayItem(first, null)
    }
}
