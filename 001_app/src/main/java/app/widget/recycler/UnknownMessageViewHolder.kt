package app.widget.recycler

/**
 * The fallback row of the adapters for view types they don't know: the project's empty
 * placeholder row, under the name those adapters import.
 */
typealias UnknownMessageViewHolder = app.viewholder.EmptyViewHolder
