/*
 * Combines three observable flags into one. It is true only with no temporal inconsistency, no
 * constraint violation and the modifiable flag set; && stops reading states once a check fails.
 */
package app.startedit

import androidx.compose.runtime.State

class ModifiableStateLambda(private val hasTemporalInconsistency: State<Boolean>, private val hasTimeEntryConstraintViolation: State<Boolean>, private val isModifiable: State<Boolean>) : Function0<Boolean> {
    override fun invoke(): Boolean = !hasTemporalInconsistency.value && !hasTimeEntryConstraintViolation.value && isModifiable.value
}
