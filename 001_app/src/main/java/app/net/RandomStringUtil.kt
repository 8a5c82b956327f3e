/*
 * Builds random strings from 26 upper-case letters, 26 lower-case letters and 10 digits, each
 * character drawn by SecureRandom; length 0 gives an empty string.
 */
package app.net

import java.security.SecureRandom

object RandomStringUtil {
    private const val ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    fun randomAlphanumeric(length: Int): String {
        val builder = StringBuilder(length)
        repeat(length) { builder.append(ALPHANUMERIC[random.nextInt(ALPHANUMERIC.length)]) }
        return builder.toString()
    }
}
