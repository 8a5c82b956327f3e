package event

/** An EventBus request naming the action to take, e.g. "markRemind". */
data class ActionEvent(val action: String)
