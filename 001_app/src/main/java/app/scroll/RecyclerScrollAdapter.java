/*
 * Turns RecyclerView scroll callbacks into AbsListView.OnScrollListener calls. Scroll states map
 * one-to-one, and layout positions become the first-visible, visible-count and total-count
 * arguments. The last values sent are cached, and onScroll is reported only when one of them
 * changes. Both calls pass null in place of the list view, so the delegate never receives a view.
 */
package app.scroll;

import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * AbsListView 的 OnScrollListener 转 RecyclerView 的 OnScrollListener
 * */
public final class RecyclerScrollAdapter extends RecyclerView.OnScrollListener {
    public final AbsListView.OnScrollListener delegate;
    /**
     * All three start at -1, so the first onScrolled always reports: the visible count is never
     * below 0.
     */
    public int lastFirstVisible = -1;
    public int lastVisibleCount = -1;
    public int lastItemCount = -1;

    public RecyclerScrollAdapter(@NonNull AbsListView.OnScrollListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        int state;
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                state = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                state = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                state = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
                break;
            default:
                // Unknown states are passed on as Integer.MIN_VALUE, which matches none of the
                // AbsListView state constants.
                state = Integer.MIN_VALUE;
        }
        delegate.onScrollStateChanged(null, state);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The cast throws for layout managers that do not extend LinearLayoutManager
        // (GridLayoutManager does extend it). A missing adapter makes getItemCount fail.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // When nothing is shown, this is NO_POSITION (-1). The -1 is passed to the delegate
        // unchanged, with a visible count of 0.
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        int totalCount = recyclerView.getAdapter().getItemCount();
        // Positions 3 and 7 give a visible count of 5.
        int visibleCount = firstVisible == RecyclerView.NO_POSITION ? 0 : Math.abs(firstVisible - lastVisible) + 1;
        // A change in any one value triggers a report, for example the total count growing while
        // the visible range stays the same.
        if (firstVisible != lastFirstVisible
                || visibleCount != lastVisibleCount
                || totalCount != lastItemCount) {
            delegate.onScroll(null, firstVisible, visibleCount, totalCount);
            // The cache is updated only after a report, so unchanged scrolls never reach the
            // delegate.
            lastFirstVisible = firstVisible;
            lastVisibleCount = visibleCount;
            lastItemCount = totalCount;
        }
    }
}
