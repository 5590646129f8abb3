/*
 * Returns a class's simple name on demand, or null when the class is anonymous or local.
 */
package reflect.impl

internal class ClassSimpleNameProvider(private val klass: GSKClass<*>) : () -> String? {
    override fun invoke(): String? {
        if (klass.jClass.isAnonymousClass) return null
        val classId = klass.classId
        if (classId.isLocal) return null
        return classId.shortClassName.asString()
    }
}
