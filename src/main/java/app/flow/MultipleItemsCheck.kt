/*
 * True when the list has two or more strings; the Unit is ignored.
 */
package app.flow

object MultipleItemsCheck : suspend (Unit, List<String>) -> Boolean {
    override suspend operator fun invoke(unit: Unit, list: List<String>): Boolean = list.size > 1
}
