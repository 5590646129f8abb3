/*
 * Closed set of grouping positions a list row can take.
 */
package timelog

sealed class GroupInfo {
    data object NoGroup : GroupInfo()
    data class ClosedGroup(val index: Int, val groupSize: Int) : GroupInfo()
    data class OpenGroup(val isLast: Boolean) : GroupInfo()
}
