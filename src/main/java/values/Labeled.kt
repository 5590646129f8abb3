/*
 * Something with a display label and a list of items.
 */
package values

interface Labeled<T> {
	val label: String
	val items: List<T>
}
