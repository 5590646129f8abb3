/*
 * Lists an outer class's nested classes as GSKClass objects. Enum entries are skipped, and any
 * descriptor that is not a class, or that has no Java class, is dropped.
 */
package reflect.impl

import descriptors.ClassDescriptor
import resolve.DescriptorUtils

internal class NestedClassesProvider(private val outerClass: GSKClass<*>.Data) :
    Function0<List<GSKClass<*>>> {
    override fun invoke(): List<GSKClass<*>> {
        return outerClass.descriptor.innerClassesScope.getContributedDescriptors()
            .filter { !DescriptorUtils.isEnumEntry(it) }
            .mapNotNull { descriptor ->
                (descriptor as? ClassDescriptor)?.let { ReflectUtils.toJavaClass(it) }?.let { GSKClass(it) }
            }
    }
}
