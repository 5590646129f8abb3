/*
 * A Compose State whose Boolean value is fixed at construction.
 */
package app.compat

import androidx.compose.runtime.State

class ConstantValueState(
    override val value: Boolean,
) : State<Boolean>
