package event

/** Posted (sticky) on the EventBus when the contact lists should reload. */
class ContactRefreshEvent
