package app.compat

import androidx.emoji2.text.d_2
import runtime.ComposeCache
import runtime.EqualityPolicies
import runtime.SnapshotValueState
import runtime.ValueState

class EmojiState {
    @JvmField
    var enabledState: ValueState<Boolean>? = null

    fun getEnabledState(): ValueState<Boolean> {
        val factory = d_2.a()
        // Once already loaded, a constant true state is returned and no callback is registered.
        val isEnabled = factory.b() == 1
        return if (isEnabled) {
            ConstantValueState(true)
        } else {
            val valueState: SnapshotValueState<Boolean> = ComposeCache.createState(
                false,
                EqualityPolicies.structural,
            )
            // The callback replaces the owner's state once loading finishes or fails; until then
            // callers observe false.
            factory.h(StateInitCallback(valueState, this))
            valueState
        }
    }

    private class StateInitCallback(
        private val valueState: SnapshotValueState<Boolean>,
        private val owner: EmojiState,
    ) : d_2.f_2() {
        override fun a() {
            // On failure the state becomes permanently false.
            owner.enabledState = FalseStateHolder.falseState
        }

        override fun b() {
            // Flips the observed snapshot state first so readers of the earlier state see the
            // change.
            valueState.value = true
            owner.enabledState = ConstantValueState(true)
        }
    }
}
