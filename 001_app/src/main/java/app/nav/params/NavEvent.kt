package app.nav.params

/**
 * Posted on the EventBus by the home screen once its dialogs are settled.
 */
class NavEvent(val type: Int)
