/*
 * Builds chip-style Compose controls in layers: Chip places ChipContent inside ChipSurface, and
 * LabeledChip gives Chip a single-line ChipText as its content. ChipSurface decides how a tap is
 * handled and picks its background, content and border colors from ChoiceChipColors according to
 * `selected`. None of these functions store the selection; callers pass `selected` in and receive
 * the toggled value through onCheckedChange. CountBadge places chips in a horizontally scrolling
 * selectable row with padding at both ends, and can move the initial scroll position based on an
 * item count.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.Dimens
import kotlin.math.roundToInt

/**
 * Passes `enabled` to ChipContent as fillWidth, not as an enabled state. onClose goes only to
 * ChipContent and the click handlers go only to ChipSurface, so closing and tapping are handled in
 * different layers.
 */
@Composable
fun Chip(
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector?,
    trailingIcon: ImageVector? = null,
    leadingModifier: Modifier = Modifier,
    trailingModifier: Modifier = Modifier,
    selected: Boolean = false,
    colors: ChoiceChipColors,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onClick: (() -> Unit)?,
    onClose: (() -> Unit)?,
    enabled: Boolean = false,
    content: @Composable (PaddingValues) -> Unit
) {
    ChipSurface(
        selected = selected,
        modifier = modifier,
        colors = colors,
        onCheckedChange = onCheckedChange,
        onClick = onClick
    ) {
        // ChipContent returns a composable value, and the trailing parentheses call it straight
        // away inside ChipSurface's content slot.
        ChipContent(
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            leadingModifier = leadingModifier,
            trailingModifier = trailingModifier,
            selected = selected,
            colors = colors,
            onClose = onClose,
            fillWidth = enabled,
            content = content
        )()
    }
}

@Composable
fun LabeledChip(
    label: String?,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    leadingModifier: Modifier = Modifier,
    trailingModifier: Modifier = Modifier,
    selected: Boolean = false,
    colors: ChoiceChipColors = ChoiceChipColors.defaults(),
    fontSize: TextUnit = 14.sp,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
) {
    // When label is null, the content lambda emits nothing, which leaves a chip with only icons.
    // The PaddingValues that Chip passes to content become the text's padding.
    Chip(
        selected = selected,
        modifier = modifier,
        colors = colors,
        onClick = onClick,
        onCheckedChange = onCheckedChange,
        onClose = onClose,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        leadingModifier = leadingModifier,
        trailingModifier = trailingModifier,
        enabled = enabled,
        content = {
            if (label != null) {
                // Picks the text color the same way ChipSurface picks contentColor, so the label
                // follows the selected state.
                ChipText(
                    label,
                    color = if (selected) colors.contentColorSelected else colors.contentColor,
                    modifier = Modifier.padding(it),
                    fontSize = fontSize
                )
            }
        }
    )
}

@Composable
fun ChipSurface(
    selected: Boolean,
    modifier: Modifier = Modifier,
    colors: ChoiceChipColors,
    onCheckedChange: ((Boolean) -> Unit)?,
    onClick: (() -> Unit)?,
    content: @Composable () -> Unit
) {
    // The same shape clips the touch area and outlines the Surface, so the ripple matches the
    // visible border.
    val shape = MaterialTheme.shapes.medium

    // A checkable chip toggles its state on click; otherwise a plain click handler is used if present
    val resolvedMod = if (onCheckedChange != null) modifier.clip(shape).selectable(
        selected = selected,
        enabled = true,
        role = null
    ) { onCheckedChange(!selected) } else {
        // onCheckedChange takes priority over onClick. When both are null, the modifier is left
        // unchanged and the chip does not respond to taps.
        if (onClick != null) modifier.clip(shape).clickable(onClick = onClick)
        else modifier
    }

    val bckColor = if (selected) colors.backgroundColorSelected else colors.backgroundColor
    val contentColor = if (selected) colors.contentColorSelected else colors.contentColor
    // The border is always 1dp wide. Only its color changes with selection.
    val border = BorderStroke(
        1.dp,
        if (selected) colors.borderColorSelected else colors.borderColor
    )

    // The 32dp height is added after the caller's modifier and the click modifiers.
    Surface(
        modifier = resolvedMod.height(32.dp),
        shape = shape,
        color = bckColor,
        contentColor = contentColor,
        border = border,
        content = { content() }
    )
}

@Composable
fun ChipText(
    text: String,
    color: Color,
    modifier: Modifier,
    fontSize: TextUnit,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    // maxLines = 1, combined with the default Ellipsis overflow, truncates long labels instead of
    // wrapping them. The explicit fontSize and weight replace the values from labelLarge.
    Text(
        text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        overflow = overflow,
        maxLines = 1,
        style = MaterialTheme.typography.labelLarge
    )
}

@Composable
fun CountBadge(
    modifier: Modifier,
    width: Dp = Dimens.chipSpacing,
    count: Int? = null,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(width),
    scrollState: ScrollState = rememberScrollState(),
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier.horizontalScroll(scrollState, enabled).selectableGroup(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // These spacers are added on top of the arrangement gap. With the default spacedBy(width),
        // the first item sits 2 × width from the start edge.
        Spacer(Modifier.width(width))
        content()
        Spacer(Modifier.width(width))
    }
    if (count != null) {
        // Initial scroll offset of 80dp per item once there are more than two items
        val offset = if (count > 2) 80.dp * count else 0.dp
        // The dp value is converted to whole pixels with the current density. For example, 240dp
        // at density 2 becomes 480px.
        val offsetPx = with(LocalDensity.current) { offset.toPx() }.roundToInt()
        // The Unit key means the effect runs only once, when CountBadge enters composition, so a
        // later change to count does not scroll again. scrollTo is a suspending call, so it runs
        // in the effect's coroutine.
        LaunchedEffect(Unit) { scrollState.scrollTo(offsetPx) }
    }
}
