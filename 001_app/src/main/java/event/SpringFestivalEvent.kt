package event

/** Posted when a spring festival daily pop-up leads on: type is the pop-up's type. */
data class SpringFestivalEvent(val type: Int, val state: Int)
