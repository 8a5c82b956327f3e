/*
 * Returns the same fixed message string each time it is invoked.
 */
package app.data.repository

object UnregisterNullMessage : () -> Any {
    override fun invoke(): Any = "注销用户 data is null"
}
