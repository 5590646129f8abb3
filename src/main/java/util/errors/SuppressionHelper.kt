/*
 * Adds an exception to a cause's suppressed list through Throwable.addSuppressed, found by
 * reflection, and does nothing when the method is absent. The lookup runs once, when
 * AddSuppressedMethod is first used.
 */
package util.errors

import java.lang.reflect.Method

open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val addSuppressedMethod: Method? = AddSuppressedMethod.addSuppressedMethod
        if (addSuppressedMethod != null) {
            addSuppressedMethod.invoke(cause, exception)
        }
    }

    object AddSuppressedMethod {
        val addSuppressedMethod: Method?

        init {
            // Public methods, inherited ones included; the first addSuppressed taking exactly one
            // Throwable is kept, otherwise the result is null.
            val allMethods: Array<Method> = Throwable::class.java.methods
            var suppressedMethod: Method? = null
            var index = 0
            val count = allMethods.size

            while (index < count) {
                val m: Method = allMethods[index]
                if ("addSuppressed" == m.name) {
                    val params: Array<Class<*>> = m.parameterTypes
                    if (params.size == 1 && Throwable::class.java == params[0]) {
                        suppressedMethod = m
                        break
                    }
                }
                ++index
            }

            addSuppressedMethod = suppressedMethod

            // getSuppressed is looked up as well, but the result is not kept.
            var getIndex: Int = 0
            val getCount = allMethods.size

            while (getIndex < getCount) {
                if ("getSuppressed" == allMethods[getIndex].name) {
                    break
                }
                ++getIndex
            }
        }
    }
}
