/*
 * Stores one value, created once, from passing ErrorMessageContent and a fixed key to O0.a_2.
 */
package app.widgets2

object ComposableSingletons {
    val errorMessage = O0.a_2(
        -1326388865,
        ErrorMessageContent, false
    )
}
