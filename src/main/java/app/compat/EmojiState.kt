/*
 * Exposes, as a Compose State, whether EmojiCompat has finished loading. If loading already
 * succeeded, a fixed true state is returned. Otherwise a mutable false state is returned, and an
 * init callback flips it to true on success. That callback also replaces enabledState with a fixed
 * value on both success and failure.
 */
package app.compat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.emoji2.text.EmojiCompat

class EmojiState {
    @JvmField
    var enabledState: State<Boolean>? = null

    fun getEnabledState(): State<Boolean> {
        val factory = EmojiCompat.get()
        val isEnabled = factory.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED
        return if (isEnabled) {
            ConstantValueState(true)
        } else {
            val valueState: MutableState<Boolean> = mutableStateOf(
                false,
                structuralEqualityPolicy(),
            )
            // Each call while loading registers one more callback, each with its own mutable
            // state.
            factory.registerInitCallback(StateInitCallback(valueState, this))
            valueState
        }
    }

    private class StateInitCallback(
        private val valueState: MutableState<Boolean>,
        private val owner: EmojiState,
    ) : EmojiCompat.InitCallback() {
        /**
         * On failure the returned mutable state stays false; only enabledState changes, to the
         * shared false state.
         */
        override fun onFailed(throwable: Throwable?) {
            owner.enabledState = FalseStateHolder.falseState
        }

        override fun onInitialized() {
            valueState.value = true
            owner.enabledState = ConstantValueState(true)
        }
    }
}
