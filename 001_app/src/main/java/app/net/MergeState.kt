package app.net

/**
 * Where LoadStatesMerger is in merging a remote (mediator) load with the source reload after it.
 */
enum class MergeState {
    NOT_LOADING,
    REMOTE_STARTED,
    REMOTE_ERROR,
    SOURCE_LOADING,
    SOURCE_ERROR,
}
