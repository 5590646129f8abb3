/*
 * Casts the input to ValueParameterDescriptor and returns ChartBar.getMember for its type.
 */
package reflect.impl

import descriptors.ValueParameterDescriptor

internal object FieldTypeMapper : (Any?) -> Any? {
    override fun invoke(original: Any?): Any =
        ChartBar.getMember((original as ValueParameterDescriptor).type)
}
