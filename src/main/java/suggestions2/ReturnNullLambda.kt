/*
 * One shared one-argument function that ignores its input and always returns null.
 */
package suggestions2

internal object ReturnNullLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
