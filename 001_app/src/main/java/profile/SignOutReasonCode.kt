package profile

/**
 * Why the server refused an account cancel (1, 2 = member, 4 = too often; others by code).
 */
object SignOutReasonCode {
    fun of(code: Int): Int = code
}
