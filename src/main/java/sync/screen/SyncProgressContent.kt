/*
 * Holds the arguments of one StateContent call, including a nullable content lambda, as a
 * (Composer, Int) function.
 */
package sync.screen

import composables.BottomCardComposables
import runtime.Composer
import app.timeentry2.SyncResult

// Re-runs StateContent with the change flags captured from the original call
class SyncProgressContent(
    val syncProgress: SyncResult,
    val content: (() -> Unit)?,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer, ignoredChanged: Int,
    ): Unit {
        // The second invoke argument is unused, and the stored changed value with bit 0 set goes
        // through updateChangedFlags instead.
        StateContent(
            syncProgress = syncProgress,
            content = content,
            composer = composer,
            changed = BottomCardComposables.updateChangedFlags(changed or 0b0001)
        )
    }
}
