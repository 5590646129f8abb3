/*
 * Stores three untyped values that either constructor sets once. The getters cast them back to a
 * classifier descriptor, an argument list and an outer TypeInfo, so outer types form a chain. They
 * suit instances from the second constructor, since a non-null value of another type makes the
 * cast throw ClassCastException.
 */
package typeinfo

import android.app.Application
import J9.i_2
import qh.i_2 as ClassifierDescriptor
import z9.l

class TypeInfo {
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: i_2?, arguments: l?, outerType: Application?) {
        this.first = first
        this.second = arguments
        this.third = outerType
    }

    constructor(classifierDescriptor: ClassifierDescriptor, arguments: List<*>, outerType: TypeInfo?) {
        this.first = classifierDescriptor
        this.second = arguments
        this.third = outerType
    }

    fun getClassifierDescriptor(): ClassifierDescriptor? {
        return first as ClassifierDescriptor?
    }

    fun getArguments(): List<*>? {
        return second as List<*>?
    }

    fun getOuterType(): TypeInfo? {
        return third as TypeInfo?
    }
}
