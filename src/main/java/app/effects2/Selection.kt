/*
 * Describes either no selection in progress or an active one with its list of choices.
 */
package app.effects2

sealed class Selection<out Value> {
    /**
     * Covariance lets NotSelecting, typed Nothing, serve as a selection of any value type.
     */
    data object NotSelecting : Selection<Nothing>()
    data class Selecting<Value>(val choices: List<Choice<Value>>) : Selection<Value>()
}
