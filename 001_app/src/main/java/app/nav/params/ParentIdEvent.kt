package app.nav.params

/**
 * Posted on the event bus with the parent whose moments the home feed's moments banner leads to.
 */
class ParentIdEvent(val parentId: Long)
