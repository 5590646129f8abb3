/*
 * One-argument function with two mappings chosen by kind. Kind 0 ignores its argument and reads a
 * captured animatable's offset. Any other kind turns a running-entry state into an editable time
 * entry, either from the running entry or as a new one.
 */
package app.timer.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.unit.IntOffset
import app.timeentry2.EditableTimeEntry
import app.timeentry4.findRunningInValues
import app.widgets.defaultWorkspaceId

/** Single-arg lambda with one of several mappings chosen by an integer tag. */
class OffsetAndTimeEntryMapper(
    val kind: Int,
    val owner: Any,
) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any =
        when (kind) {
            0 -> {
                val animatable = owner as Animatable<IntOffset, AnimationVector2D>
                // Keeps the animated horizontal offset and zeroes the vertical one, so (40, 12)
                // becomes (40, 0).
                IntOffset(animatable.value.x, 0)
            }
            else -> {
                val state = value as RunningTimeEntryState
                val eff = owner as QRScanEffectHandler
                // A found running entry is converted. Otherwise a new entry starts now, in the
                // default workspace picked from the state's user and workspaces.
                findRunningInValues(state.timeEntries)
                    ?.let { EditableTimeEntry.fromTimeEntry(it) }
                    ?: EditableTimeEntry(
                        workspaceId = defaultWorkspaceId(state.user, state.workspaces),
                        startTime = eff.timeService.now(),
                    )
            }
        }
}
