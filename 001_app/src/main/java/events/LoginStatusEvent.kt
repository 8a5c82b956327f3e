package events

/**
 * Sticky event that tells MainActivity the login state changed.
 */
class LoginStatusEvent
