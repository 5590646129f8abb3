/*
 * Modifier helpers: a nested-scroll connection that takes the horizontal scroll, a two-step
 * conditional chain and a composed click modifier. createState evaluates its predicate once into
 * Open or Closed. resolveModifier then appends the other modifier only for Open and returns the
 * base unchanged for Closed.
 */
package ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Velocity

// Consumes the horizontal part of scrolls and flings, leaving the vertical part to the child
val horizontalScrollConsumer = object : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        available.copy(y = 0f)

    override suspend fun onPreFling(available: Velocity): Velocity =
        available.copy(y = 0f)
}

fun Modifier.createState(predicate: () -> Boolean): ModifierState {
    return if (predicate()) {
        ModifierState.Open(this)
    } else {
        ModifierState.Closed(this)
    }
}

fun resolveModifier(state: ModifierState, other: Modifier): Modifier {
    return when (state) {
        is ModifierState.Open -> state.modifier.then(other)
        is ModifierState.Closed -> state.modifier
    }
}

/**
 * composed defers building until the modifier is applied in a composition, which gives
 * ComposedClickableLambda a scope for remember; no inspector info is recorded.
 */
fun Modifier.clickable(
    tag: String? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier =
    composed(
        inspectorInfo = NoInspectorInfo,
        factory = { ComposedClickableLambda(enabled, tag, onClick)(this) }
    )
