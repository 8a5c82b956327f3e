package profile

/**
 * The account state the server keeps for a parent (2 = card hidden, 3 = restricted).
 */
object UserFields {
    fun toInt(code: Int): Int = code
}
