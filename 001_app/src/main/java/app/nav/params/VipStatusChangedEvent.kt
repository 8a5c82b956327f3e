package app.nav.params

/**
 * Posted on the event bus when a VIP renewal dialog closes, so the screens behind it look at the
 * membership again.
 */
class VipStatusChangedEvent(val changed: Boolean)
