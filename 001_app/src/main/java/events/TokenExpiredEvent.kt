package events

/**
 * Posted when the server no longer accepts the user's token; MainActivity then logs out and
 * relaunches.
 */
class TokenExpiredEvent
