/*
 * Returns the same fixed message string each time it is invoked.
 */
package app.data.repository

object BindWxNullMessage : () -> Any {
    override fun invoke(): Any = "绑定微信 data is null"
}
