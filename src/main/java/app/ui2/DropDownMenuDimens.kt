/*
 * Holds dropdown menu size constants and two composables that draw a menu. DropDownMenu drives a
 * scale and fade animation from the caller's expanded state and hosts the items in a scrolling
 * column on a tonal surface. DropDownMenuContent lays out one clickable item row with optional
 * icons. The row's width limits come from the constants in this object.
 */
package app.ui2

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import tokens.ColorSchemeKeyTokens
import tokens.MenuTokens

object DropDownMenuDimens {
    /**
     * Plain floats that become dp only at the call site, so MinWidth and MaxWidth bound each item
     * row to between 112 and 280 dp.
     */
    const val MinWidth = 112f
    const val MaxWidth = 280f
    const val ItemHeight = 48f
    const val ItemSpacing = 8f
    const val ItemPadding = 12f

    @Composable
    fun DropDownMenu(
        expandedStates: MutableTransitionState<Boolean>,
        transformOriginState: MutableState<TransformOrigin>,
        scrollState: ScrollState,
        modifier: Modifier,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // The transition follows the caller-owned MutableTransitionState, so changing its target
        // state both starts and reverses the animations below.
        val transition = updateTransition(expandedStates, "DropDownMenu")

        // A collapsed menu is drawn at 80% size, so opening grows it from 0.8 to 1 with the
        // default tween.
        val scale by transition.animateFloat(transitionSpec = { tween() }) { expanded ->
            if (expanded) 1f else 0.8f
        }

        // Alpha runs from 0 to 1 alongside the scale, so a collapsed menu is fully transparent.
        val alpha by transition.animateFloat(transitionSpec = { tween() }) { expanded ->
            if (expanded) 1f else 0f
        }

        val elevation = MenuTokens.ContainerElevation
        Surface(
            modifier = Modifier.graphicsLayer {
                scaleX = scale
                scaleY = scale
                this.alpha = alpha
                // The origin is read from caller state, so the scale animation grows from whatever
                // point the caller sets.
                transformOrigin = transformOriginState.value
            },
            shape = MenuTokens.ContainerShape.toShape(),
            color = LocalColorScheme.current.colorFor(ColorSchemeKeyTokens.Surface),
            tonalElevation = elevation,
            shadowElevation = elevation
        ) {
            // The caller's modifier goes to this inner column rather than the surface, so padding
            // or size from the caller apply inside the animated container, and the scroll position
            // lives in the caller's scrollState.
            Column(
                modifier = modifier.verticalScroll(scrollState),
                content = content
            )
        }
    }

    @Composable
    fun DropDownMenuContent(
        text: @Composable () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier,
        leadingIcon: (@Composable () -> Unit)?,
        trailingIcon: (@Composable () -> Unit)?,
        enabled: Boolean,
        colors: MenuItemColors,
        contentPadding: PaddingValues,
        interactionSource: MutableInteractionSource
    ) {
        // clickable comes before sizeIn and padding, so the touch target and ripple cover the
        // whole padded row, which is at least the token height tall.
        Row(
            modifier = modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = rememberRipple(true),
                    enabled = enabled,
                    onClick = onClick
                )
                .fillMaxWidth()
                .sizeIn(
                    minWidth = MinWidth.dp,
                    minHeight = MenuTokens.ListItemContainerHeight,
                    maxWidth = MaxWidth.dp
                )
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label style is provided here, so text() uses it without its own style, and items
            // are placed leading icon, text, trailing icon, skipping any null icon.
            ProvideTextStyle(LocalTypography.current.textStyleFor(MenuTokens.ListItemLabelTextFont)) {
                if (leadingIcon != null) {
                    leadingIcon()
                }
                text()
                if (trailingIcon != null) {
                    trailingIcon()
                }
            }
        }
    }
}
