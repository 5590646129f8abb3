/*
 * A one-argument function that ignores its argument and always returns null.
 */
package reports.ui

object NoOpLambda: (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    return null
  }
}
