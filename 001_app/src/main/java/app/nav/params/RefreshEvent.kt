package app.nav.params

/**
 * Posted on the event bus after a payment or a profile change, so the screens showing the user's
 * data load it again.
 */
class RefreshEvent
