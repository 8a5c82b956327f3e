package loadstate

import androidx.recyclerview.widget.RecyclerView

/** The blank first row of a paged list. */
typealias LoadingHeader = app.widget.recycler.PlaceholderAdapter

/** The paged list's last row: loading, or a retry of the failed page. */
typealias LoadingFooter<T, VH> = app.widget.recycler.RetryLoadStateAdapter<T, VH>
