/*
 * Wraps a Long id so groups compare and hash by value.
 */
package timelog

data class GroupId(val id: Long)
