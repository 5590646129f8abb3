/*
 * Implementers set actions and params through separate calls.
 */
package pip

/**
 * An activity that can show picture-in-picture actions and apply its picture-in-picture params.
 */
interface PipController {
    fun updatePipActions(state: List<PipAction>)

    fun applyPipParams()
}
