package event

/** Posted (sticky) on the EventBus after contacts were favourited. */
class ContactFavoriteEvent
