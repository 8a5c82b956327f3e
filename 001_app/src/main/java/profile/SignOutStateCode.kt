package profile

/**
 * The account-cancel state the server keeps for a parent (1 = may send the code, 3 = cancelling).
 */
object SignOutStateCode {
    fun of(code: Int): Int = code
}
