/*
 * Builds Compose choice chips: a horizontally scrolling row that hosts chips, a pill-shaped
 * Surface chip whose tap behaviour depends on which callback is given, a text-and-icon overload
 * layered on that chip, and a shared text style, followed by previews. Data flows one way: the
 * text overload picks text and icon colours from `selected` and hands its content to the slot
 * overload, which picks background, content and border colours and wraps everything in a Surface.
 * The chips hold no selection state of their own; the caller owns `selected` and only receives the
 * toggled value through `onSelectionChanged`. The row can scroll once toward an estimated offset
 * when a selected index is passed.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.R
import com.weltera.common.feature.compose.BooleanPreviewParameter
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid

import kotlin.math.roundToInt

/**
 * Content chips are emitted straight into this Row, so `horizontalArrangement` also spaces the
 * edge spacers from the first and last chip; with the defaults the visible edge gap is
 * `edgePadding` plus one `grid` of arrangement spacing.
 */
@Composable
fun ScrollableChipRow(
    modifier: Modifier = Modifier,
    edgePadding: Dp = grid,
    singleSelectedIndex: Int? = null,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(grid),
    content: @Composable RowScope.() -> Unit
) {
    // The remembered state keeps the scroll position across recompositions and is the same object
    // the LaunchedEffect below scrolls.
    val state = rememberScrollState()

    Row(
        modifier = modifier
            .horizontalScroll(state)
            .selectableGroup(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(edgePadding))

        content()

        Spacer(Modifier.width(edgePadding))
    }

    // Example: index 2 gives 0 px, while index 3 gives 240.dp, which is 480 px at density 2.0
    // after rounding. ScrollState clamps the target to its scrollable range, so an estimate past
    // the end stops at the last chip.
    singleSelectedIndex?.let { selectedIndex ->
        val scrollSizePx = with(LocalDensity.current) {
            // Scroll offset is estimated as 80.dp per index; the first three chips need no scroll
            val scrollSizeDp = if (selectedIndex <= 2) 0.dp else 80.dp * selectedIndex
            scrollSizeDp.toPx()
        }.roundToInt()

        // Keyed on Unit, so the scroll runs only when this effect first enters composition; a
        // later change to `singleSelectedIndex` does not scroll again while the index stays
        // non-null.
        LaunchedEffect(Unit) {
            state.scrollTo(scrollSizePx)
        }
    }
}

/**
 * Convenience overload that builds the chip content from text and optional icons and delegates tap
 * handling, shape and colours to the slot-based `ChoiceChip`; `selected` only drives colours here.
 */
@Composable
fun ChoiceChip(
    text: String,
    modifier: Modifier = Modifier,
    startIcon: ImageVector? = null,
    endIcon: ImageVector? = null,
    startIconModifier: Modifier = Modifier,
    endIconModifier: Modifier = Modifier,
    selected: Boolean = false,
    colors: ChoiceChipColors = ChoiceChipColors.defaultColors(),
    fontSize: TextUnit = 14.sp,
    onSelectionChanged: ((selected: Boolean) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onCloseIconClick: (() -> Unit)? = null
) {
    ChoiceChip(
        selected = selected,
        modifier = modifier,
        colors = colors,
        onSelectionChanged = onSelectionChanged,
        onClick = onClick
    ) {
        // With no icons and no close callback, the text is simply centred with 10.dp side padding;
        // any icon or a close callback switches to the Row layout with 6.dp outer and 4.dp text
        // padding. For example, text only takes this branch, and an `endIcon` alone takes the Row.
        if (startIcon == null && endIcon == null && onCloseIconClick == null) {
            Box(contentAlignment = Alignment.Center) {
                ChoiceChipText(
                    text = text,
                    textColor = if (selected) colors.contentColorSelected else colors.contentColor,
                    modifier = Modifier.padding(horizontal = 10.dp)
                )
            }
        } else {
            Row(
                modifier = Modifier.padding(horizontal = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Start and end icons are 18.dp and tinted with the selected or unselected icon
                // tint; the caller's icon modifier is chained after the size, so it can add to the
                // sizing but does not replace it.
                if (startIcon != null) {
                    Image(
                        imageVector = startIcon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp)
                            .then(startIconModifier),
                        colorFilter = ColorFilter.tint(
                            if (selected) colors.iconTintColorSelected
                            else colors.iconTintColor
                        )
                    )
                }
                ChoiceChipText(
                    text = text,
                    textColor = if (selected) colors.contentColorSelected else colors.contentColor,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    fontSize = fontSize
                )
                if (endIcon != null) {
                    Image(
                        imageVector = endIcon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp)
                            .then(endIconModifier),
                        colorFilter = ColorFilter.tint(
                            if (selected) colors.iconTintColorSelected
                            else colors.iconTintColor
                        )
                    )
                }
                // The close icon has its own `clickable`, so a tap on it goes to
                // `onCloseIconClick` rather than the chip's own tap handler. It is drawn untinted,
                // and the test tag lets UI tests find it.
                if (onCloseIconClick != null) {
                    Image(
                        painter = painterResource(R.drawable.ic_cancel),
                        contentDescription = null,
                        modifier = Modifier
                            .testTag("chipCloseIcon")
                            .size(18.dp)
                            .clickable(onClick = { onCloseIconClick() })
                    )
                }
            }
        }
    }
}

/**
 * Slot-based chip. The caller's content is drawn inside a 32.dp-tall pill Surface whose colours
 * follow `selected`, and callers supply their own text and colour.
 */
@Composable
fun ChoiceChip(
    selected: Boolean,
    modifier: Modifier = Modifier,
    colors: ChoiceChipColors = ChoiceChipColors.defaultColors(),
    onSelectionChanged: ((selected: Boolean) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // `onSelectionChanged` takes priority: if both callbacks are given, `onClick` is never used,
    // and with neither the chip is not interactive. The selectable reports `!selected`, so the
    // chip only looks toggled after the caller feeds the new value back in.
    val clickModifier = when {
        onSelectionChanged != null -> modifier.selectable(
            selected = selected,
            onClick = { onSelectionChanged(!selected) }
        )
        // The click modifier is chained after the caller's modifier, so caller padding lies
        // outside the tap area. `height` comes after it, so with `padding(4.dp)` the pill stays
        // 32.dp and the whole chip takes 40.dp.
        onClick != null -> modifier.clickable(onClick = onClick)
        else -> modifier
    }

    val backgroundColor =
        if (selected) colors.backgroundColorSelected else colors.backgroundColor
    val contentColor =
        if (selected) colors.contentColorSelected else colors.contentColor
    val borderColor =
        if (selected) colors.borderColorSelected else colors.borderColor

    // `RoundedCornerShape(50)` is a 50 percent radius, which is 16.dp at this height and gives
    // fully round ends. The Surface provides `contentColor` to the content, which is how text
    // inside picks up a default colour.
    Surface(
        modifier = clickModifier.height(32.dp),
        shape = RoundedCornerShape(50),
        color = backgroundColor,
        contentColor = contentColor,
        border = BorderStroke(1.dp, borderColor),
        content = content
    )
}

/**
 * Starts from the theme's button typography; the explicit colour, size, weight and centring passed
 * to Text override those fields of the style.
 */
@Composable
fun ChoiceChipText(
    text: String,
    textColor: Color,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp
) {
    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.button
    )
}

/**
 * Preview that checks chips inside the scrolling row against the primary surface colour.
 */
@Preview(showBackground = false)
@Composable
internal fun PreviewChipRow() {
    ScrollableChipRow(
        modifier = Modifier.background(TogglTheme.colors.surfaces.surfacePrimary)
    ) {
        // The state lives inside the row content, so tapping the first chip toggles its selected
        // look through `onSelectionChanged`, while the second chip has no callbacks and stays
        // static.
        var selected by remember { mutableStateOf(false) }

        ChoiceChip(
            text = "Sample",
            selected = selected,
            onSelectionChanged = { selected = it }
        )

        ChoiceChip(
            text = "Sample2"
        )
    }
}

/**
 * Renders once for each Boolean the preview parameter provider supplies, passing it to
 * ThemedPreview as the dark-theme flag.
 */
@Preview
@Composable
private fun ChipPreview(
    @PreviewParameter(BooleanPreviewParameter::class) darkTheme: Boolean
) =
    ThemedPreview(darkTheme) {
        var sizeIsBig by remember { mutableStateOf(false) }
        // Tapping the top row toggles `sizeIsBig`, which animates the row padding between 4.dp and
        // 16.dp over 100 ms.
        val padding by animateDpAsState(
            if (sizeIsBig) 16.dp else 4.dp,
            TweenSpec(
                durationMillis = 100,
                easing = LinearOutSlowInEasing
            )
        )

        Column(modifier = Modifier.padding(4.dp)) {
            // Padding comes before `selectable`, so the animated padding sits outside the row's
            // tap area.
            Row(
                modifier = Modifier
                    .padding(padding)
                    .selectable(
                        selected = sizeIsBig,
                        onClick = {
                            sizeIsBig = !sizeIsBig
                        }
                    )
            )
            {
                // The empty `onClick` takes the `clickable` path, making the chip tappable with no
                // effect; a font size of Unspecified lets the button typography decide the size.
                ChoiceChip(
                    selected = false,
                    modifier = Modifier.padding(4.dp),
                    colors = ChoiceChipColors.boldColors(),
                    onClick = { },
                    content = {
                        ChoiceChipText(
                            text = "projectNextRelease",
                            textColor = Color.Black,
                            modifier = Modifier.padding(8.dp),
                            fontSize = TextUnit.Unspecified
                        )
                    }
                )

                ChoiceChip(
                    selected = false,
                    modifier = Modifier.padding(4.dp),
                    colors = ChoiceChipColors.boldColors(),
                    onClick = { },
                    content = {
                        ChoiceChipText(
                            text = "projectNextReleaseEvenMore",
                            textColor = Color.Black,
                            modifier = Modifier.padding(8.dp),
                            fontSize = TextUnit.Unspecified
                        )
                    }
                )
            }

            // Weights split the row width 1:2 between the two chips, which shows how the icon Row
            // lays out when squeezed.
            Row {
                ChoiceChip(
                    modifier = Modifier.weight(1.0f),
                    text = "Tag",
                    selected = true,
                    startIcon = Icons.Outlined.CheckCircle,
                    endIcon = Icons.Outlined.Close
                )
                ChoiceChip(
                    modifier = Modifier.weight(2.0f),
                    text = "Sample Tag",
                    colors = ChoiceChipColors.boldColors(),
                    selected = true,
                    endIcon = Icons.Outlined.Close
                )
            }

            // The first chip has no callbacks and is not interactive; the second goes through
            // `selectable`, and its empty callback means the selection never changes.
            Row {
                ChoiceChip(
                    modifier = Modifier.padding(4.dp),
                    selected = true
                ) {
                    ChoiceChipText(
                        text = "penTool",
                        textColor = Color.Black,
                        modifier = Modifier.padding(8.dp),
                        fontSize = TextUnit.Unspecified
                    )
                }

                ChoiceChip(
                    modifier = Modifier.padding(4.dp),
                    colors = ChoiceChipColors.boldColors(),
                    onSelectionChanged = { },
                    selected = true
                ) {
                    ChoiceChipText(
                        text = "penToolLong",
                        textColor = Color.Black,
                        modifier = Modifier.padding(8.dp),
                        fontSize = TextUnit.Unspecified
                    )
                }
            }

            // Selected with no callbacks, so it only shows the bold selected colours and the
            // tinted start icon.
            ChoiceChip(
                text = "First target duration",
                startIcon = Icons.Default.Alarm,
                selected = true,
                colors = ChoiceChipColors.boldColors()
            )

            // Two unselected text-only chips that compare the bold and default colour sets in the
            // plain centred layout.
            ChoiceChip(
                text = "Job",
                modifier = Modifier.padding(4.dp),
                selected = false,
                colors = ChoiceChipColors.boldColors()
            )
            ChoiceChip(
                text = "Client",
                modifier = Modifier.padding(4.dp),
                selected = false,
                colors = ChoiceChipColors.defaultColors()
            )
        }
    }
