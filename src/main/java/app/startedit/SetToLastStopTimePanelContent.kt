/*
 * Captures the panel data, the set-to-last-stop-time, rounding and optional clock-face callbacks,
 * and the layout, read-only and seconds flags. When invoked as a (Composer, Int) -> Unit, it
 * replays them into EditDateTimePanel in the same order.
 */
package app.startedit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class SetToLastStopTimePanelContent(
    private val startEditDateTimePanelData: StartEditDateTimePanelData,
    private val onSetToLastStopTimeClicked: () -> Unit,
    private val onRoundStopTimeClicked: () -> Unit,
    private val onClockFaceClicked: (() -> Unit)?,
    private val isCompactLayout: Boolean,
    private val isReadOnly: Boolean,
    private val hasSeconds: Boolean,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is not read; the stored flags, with their lowest bit set, go through
     * updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        EditDateTimePanel(
            startEditDateTimePanelData,
            onSetToLastStopTimeClicked,
            onRoundStopTimeClicked,
            onClockFaceClicked,
            isCompactLayout,
            isReadOnly,
            hasSeconds,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
