package app.data.model

/**
 * A state of the self-profile screen, as ProfileSelfViewModel passes it on; no caller reads a
 * member of it.
 */
open class ProfileState
