package app.timer

import androidx.compose.ui.e_2
import A1.n_2
import G0.k_2
import bottomcard.BottomCardComposables

/**
 * Restart block that re-invokes DurationText with the stored arguments, marking the call as forced
 * by setting bit 1 of the changed flags.
 */
class KeyedCountdownBlock(
    private val duration: String,
    private val modifier: e_2,
    private val colorArgb: Long,
    private val textStyle: n_2,
    private val fontSizeSp: Long,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        DurationText(
            duration = duration,
            modifier = modifier,
            colorArgb = colorArgb,
            textStyle = textStyle,
            fontSizeSp = fontSizeSp,
            changed = BottomCardComposables.updateChangedFlags(changedFlags or 1),
            composer = composer,
            defaultFlags = defaultFlags,
        )
    }
}
