/*
 * Shares one DefaultValueProvider built on a supplier that always returns null.
 */
package app.lazy

import app.provider.DefaultValueProvider

object LazyHolder {

    @JvmField
    val instance: DefaultValueProvider<Any?> = DefaultValueProvider(NullSupplier)

    object NullSupplier : () -> Any? {
        override fun invoke(): Any? = null
    }
}
