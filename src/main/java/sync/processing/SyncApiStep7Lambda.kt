/*
 * Wraps the input string in a Color2 without any lookup or database access.
 */
package sync.processing

import values.Color2

suspend fun SyncApiStep7Lambda(
    input: String
): Color2 {
    return Color2(input)
}
