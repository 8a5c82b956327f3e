package model

/**
 * The audit status of an account cancel, from the parent's signOutState (3 = cancelling).
 */
object SignOutStatus {
    fun getAuditStatus(signOutState: Int): Int = signOutState
}
