package app.compat

import runtime.ValueState

/**
 * A state whose value never changes, used once the outcome is final.
 */
class ConstantValueState(
    override val value: Boolean,
) : ValueState<Boolean>
