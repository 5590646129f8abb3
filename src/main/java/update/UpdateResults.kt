/*
 * Bundles a current State with its Outcomes as one value.
 */
package update

internal data class UpdateResults (
    val current: State,
    val outcomes: Outcomes,
)
