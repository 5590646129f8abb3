/*
 * Replays keyedTimerEffect with a fresh copy of the stored keys and the stored flags with bit 0
 * set; the changed value passed to invoke is ignored.
 */
package app.timer

import G0.k_2
import bottomcard.BottomCardComposables

class KeyedTimerEffectBlock(
    private val keys: Array<Any?>,
    private val delayMillis: Long,
    private val action: (Any) -> Any,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        val keysCopy = keys.copyOf()
        val newChanged = BottomCardComposables.updateChangedFlags(changedFlags or 1)
        TimerUtils.keyedTimerEffect(keysCopy, delayMillis, action, composer, newChanged, defaultFlags)
    }
}
