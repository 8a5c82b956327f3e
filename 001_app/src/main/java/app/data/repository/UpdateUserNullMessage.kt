/*
 * Returns the same fixed message string each time it is invoked.
 */
package app.data.repository

object UpdateUserNullMessage : () -> Any {
    override fun invoke(): Any = "更新用户信息 data is null"
}
