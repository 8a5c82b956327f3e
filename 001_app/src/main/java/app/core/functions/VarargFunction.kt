/*
 * Function type invoked with any number of nullable arguments, returning a non-null R.
 */
package app.core.functions

import kotlin.jvm.internal.FunctionBase

interface VarargFunction<out R : Any> : Function<R>, FunctionBase<R> {
    operator fun invoke(vararg args: Any?): R
}
