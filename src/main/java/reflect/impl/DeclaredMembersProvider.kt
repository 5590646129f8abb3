/*
 * Builds one KFunction0Impl for each function descriptor of the class, in descriptor order.
 */
package reflect.impl

internal class DeclaredMembersProvider(private val klass: GSKClass<*>) : () -> List<KFunction0Impl> {
  override fun invoke(): List<KFunction0Impl> {
    return klass.functionDescriptors.map { KFunction0Impl(klass, it) }
  }
}
