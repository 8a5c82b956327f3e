package app.feed.onestep

/** Load state of a one-step tag list: loading, shown, or failed. */
enum class LoadStatus {
    LOADING,
    DATA,
    ERROR
}
