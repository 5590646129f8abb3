/*
 * Wraps clickable with an unbounded Material ripple, for icon-style touch targets.
 */
package com.weltera.common.feature.compose.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Clickable with a ripple that is not clipped to the element's bounds (it spreads as a circle
 * around the touch point), for icon-like buttons. The label is read out by accessibility services.
 */
fun Modifier.unboundRippleClickable(onClickLabel: String? = null, onClick: () -> Unit): Modifier = composed {
    // Placed inside composed so that remember runs once per modified element. Each use gets its
    // own MutableInteractionSource, kept across recompositions, so its ripple state is never
    // shared with other elements.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = false),
        onClickLabel = onClickLabel,
        onClick = onClick
    )
}
