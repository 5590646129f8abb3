/*
 * Concatenates two lists, first then second; the default merge for chunkedTransform.
 */
package dao.proxy

internal class ListConcatFunction<T> : Function2<List<T>, List<T>, List<T>> {
    override fun invoke(a: List<T>, b: List<T>): List<T> {
        return a + b
    }
}
