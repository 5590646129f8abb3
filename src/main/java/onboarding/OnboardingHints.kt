/*
 * Draws the onboarding tooltips and reports what the user does with them through the
 * sendOnboardingAction callback. onboardingSheet places a Popup through HintPopupPositionProvider,
 * fades in a tooltip slot and sends HintShown once when it enters composition. The default slot is
 * onboardingTooltip, which builds a card from an optional arrow (drawArrow), a close target, a
 * title (hintTitle), body text (hintText) and an optional extra row. stepIndicator is a separate
 * row with a Skip link and a step counter. Skip and Dismiss are only forwarded here; hiding the
 * hint is left to whoever handles those actions.
 */
package onboarding

import onboarding.OnboardingAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import mapping.toStepNumber
import mapping.toStringResId
import model.Onboarding.TapEvent
import model.Onboarding.TapEvent.AddingFavoriteOtherPlansEvent
import model.Onboarding.TapEvent.BillableTappedOnBillableEnforcedProjectEvent
import model.Onboarding.TapEvent.ChipBillableHoursOtherPlansEvent
import model.Onboarding.TapEvent.PublicFavoriteChipExplanationEvent
import model.Onboarding.TapEvent.TapRunningTimeEntryEvent
import model.Onboarding.TapEvent.TapToAddProjectChipEvent
import model.Onboarding.TapEvent.TapToChangeProjectChipEvent
import model.Onboarding.TapEvent.TapToStartTimerEvent
import model.Onboarding.TapEvent.TapToStopTimerEvent
import model.Onboarding.TapEvent.TimeEntryIsNotStoppableEvent
import modifiers.tappable
import richtext.richStringResource
import richtext.toAnnotatedString
import app.ui.theme.SpacingTokens
import theme.colorsPalette

@Composable
fun stepIndicator(hint: TapEvent, sendOnboardingAction: (OnboardingAction) -> Unit) {
    // toStepNumber gives null for hints outside the numbered flow, and error() then throws during
    // composition, so only pass hints that have a step number.
    val step = hint.toStepNumber()
        ?: error("Step is not defined for $hint")
    // The total is taken from these five events rather than hard-coded, and the `!!` below throws
    // if any of them has no step number.
    val steps = listOf(
        TapToStartTimerEvent,
        TapRunningTimeEntryEvent,
        TapToAddProjectChipEvent,
        TapToChangeProjectChipEvent,
        TapToStopTimerEvent,
    )
    // Total number of steps in the onboarding flow
    val maxStep = steps.maxOf { it.toStepNumber()!! }

    Row(
        modifier = Modifier
            .padding(bottom = SpacingTokens.medium)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tapping only sends Skip with the current hint; nothing in this composable hides itself.
        Text(
            text = stringResource(R.string.timer_onboarding_skip),
            color = colorsPalette().base.textSecondary,
            fontSize = 12.sp,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier
                .clickable { sendOnboardingAction(OnboardingAction.Skip(hint)) }
        )

        // The resource gets step and maxStep in that order before it is upper-cased, so for the
        // second of five steps the placeholders receive 2 and 5.
        Text(
            text = stringResource(R.string.tooltip_step, step, maxStep)
                .uppercase(),
            color = colorsPalette().base.textSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

@Composable
fun hintTitle(onboardingHint: TapEvent) {
    // The when is used as an expression and has no else branch, so a new TapEvent subtype will not
    // compile here until it is mapped to a title.
    Text(
        text = stringResource(
            when (onboardingHint) {
                TapRunningTimeEntryEvent -> R.string.tap_running_time_entry_title
                TapToStartTimerEvent -> R.string.tap_to_start_timer_title
                TapToAddProjectChipEvent -> R.string.tap_to_add_project_chip_title
                TapToChangeProjectChipEvent -> R.string.tap_to_change_project_chip_title
                TapToStopTimerEvent -> R.string.tap_to_stop_timer_title
                ChipBillableHoursOtherPlansEvent -> R.string.chip_billable_hours_other_plans_title
                AddingFavoriteOtherPlansEvent -> R.string.adding_favorite_other_plans_title
                PublicFavoriteChipExplanationEvent -> R.string.public_favorite_chip_explanation_title
                BillableTappedOnBillableEnforcedProjectEvent -> R.string.billable_tapped_on_billable_enforced_project_title
                TimeEntryIsNotStoppableEvent -> R.string.time_entry_is_not_stoppable_title
            }
        ),
        color = colorsPalette().base.textPrimary,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.Default,
        modifier = Modifier
            .padding(horizontal = 16.dp),
    )
}

@Composable
fun hintText(
    onboardingHint: TapEvent,
    modifier: Modifier,
    textDecoration: TextDecoration?,
) {
    // The body comes from the hint's toStringResId resource, and markup in that resource becomes
    // styling through toAnnotatedString. The caller's modifier is applied as given, which lets a
    // Row pass weight(1f).
    Text(
        text = richStringResource(onboardingHint.toStringResId()).toAnnotatedString(),
        color = colorsPalette().base.textPrimary,
        fontSize = 14.sp,
        fontFamily = FontFamily.Default,
        modifier = modifier,
    )
}

@Composable
fun drawArrow(
    color: Color,
    isPointingUp: Boolean,
) {
    // The path below is drawn pointing up, and a 180 degree rotation flips it to point down.
    val rotationDegs = if (isPointingUp) 0f else 180f
    // The shape lambda is remembered with no keys and ignores layout direction. For a 20 by 10
    // size its points are the tip (10,0), the corner (20,10), a notch at (10,7.7) from the 0.77
    // factor, and the corner (0,10).
    val arrowPath = remember<Path.(Size, LayoutDirection) -> Unit> {
        { size, _ ->
            moveTo(size.width / 2f, 0f)
            lineTo(size.width, size.height)
            lineTo(size.width / 2f, size.height * 0.77f)
            lineTo(0f, size.height)
            close()
        }
    }

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
    ) {
        // GenericShape clips both the fill and the 4dp shadow to the arrow outline. The caller
        // passes the card's backdrop color, so the arrow matches the card.
        Surface(
            modifier = Modifier
                .size(20.dp, 10.dp)
                .rotate(rotationDegs),
            shape = GenericShape(arrowPath),
            color = color,
            shadowElevation = 4.dp,
        ) {}
    }
}

@Suppress(
    "LongMethod",
)
@Composable
fun onboardingSheet(
    popupAlignment: Alignment = Alignment.TopCenter,
    anchorAlignment: Alignment = popupAlignment,
    onboardingHint: TapEvent,
    onPositionCalculated: (IntRect, IntSize) -> Unit,
    arrowAlignment: Alignment?,
    modifier: Modifier,
    sendOnboardingAction: (OnboardingAction) -> Unit,
    onDismiss: () -> Unit = { sendOnboardingAction(OnboardingAction.Dismiss(onboardingHint)) },
    tooltip: @Composable (TapEvent, Alignment?) -> Unit = { hint, alignment ->
        onboardingTooltip(
            onboardingHint = hint,
            arrowAlignment = alignment,
            modifier = modifier,
            onClose = { sendOnboardingAction(OnboardingAction.Dismiss(onboardingHint)) },
            tertiary = null,
        )
    },
) {
    // visible starts false and only becomes true in the LaunchedEffect below, so
    // AnimatedVisibility sees a change from false to true and plays fadeIn. If it started true,
    // the tooltip would appear without the fade.
    var visible by remember { mutableStateOf(false) }
    // The provider is rebuilt when either alignment or the callback changes, so a caller that
    // passes a new lambda on every recomposition also gets a new provider each time.
    val positionProvider = remember(popupAlignment, anchorAlignment, onPositionCalculated) {
        HintPopupPositionProvider(popupAlignment, anchorAlignment, IntOffset.Zero, onPositionCalculated)
    }

    // By default onDismissRequest sends Dismiss for this hint, the same action the default
    // tooltip's close button sends.
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = { onDismiss() },
    ) {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The slot gets the hint and arrowAlignment. The default forwards them to
            // onboardingTooltip with no tertiary row.
            tooltip(onboardingHint, arrowAlignment)
        }
    }

    LaunchedEffect(Unit) {
        visible = true
    }

    // Because the key is Unit, HintShown is sent once when the sheet enters composition. It is not
    // sent again on recomposition or if onboardingHint later changes, and the empty onDispose
    // sends nothing on removal.
    DisposableEffect(Unit) {
        sendOnboardingAction(OnboardingAction.HintShown(onboardingHint))
        onDispose { }
    }
}

@Composable
fun onboardingTooltip(
    onboardingHint: TapEvent,
    arrowAlignment: Alignment?,
    modifier: Modifier,
    onClose: () -> Unit,
    title: @Composable () -> Unit = { hintTitle(onboardingHint) },
    secondary: (@Composable RowScope.() -> Unit)? = {
        hintText(onboardingHint, modifier = Modifier.weight(1f), textDecoration = null)
    },
    tertiary: (@Composable RowScope.() -> Unit)?,
) {
    Box(modifier = modifier) {
        val backdropColor = colorsPalette().base.surface
        // The arrow points up when the tooltip hangs below its anchor
        val isPointingUp = arrowAlignment?.let {
            // Any alignment other than the three top ones, Center included, counts as pointing
            // down. A null arrowAlignment leaves isPointingUp null and no arrow is drawn.
            it == Alignment.TopCenter || it == Alignment.TopEnd || it == Alignment.TopStart
        }
        // Leaves room for the arrow above or below the card
        val (topPadding, bottomPadding) = when (isPointingUp) {
            // The 10dp matches the arrow's 10dp height, so the card begins just past the arrow on
            // the side where it is drawn.
            null -> 0.dp to 0.dp
            true -> 10.dp to 0.dp
            false -> 0.dp to 10.dp
        }

        // isPointingUp is null exactly when arrowAlignment is null, so the second check mainly
        // smart-casts it to Boolean for drawArrow.
        if (arrowAlignment != null && isPointingUp != null) {
            // The arrow is aligned inside the outer Box with the caller's alignment, which lets it
            // sit beside the card's padding at the top or bottom.
            Box(modifier = Modifier.align(arrowAlignment)) {
                drawArrow(
                    color = backdropColor,
                    isPointingUp = isPointingUp,
                )
            }
        }

        // The card and the arrow share backdropColor and the same 4dp elevation, so they read as
        // one shape.
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = backdropColor,
            shadowElevation = 4.dp,
            modifier = Modifier
                .padding(top = topPadding, bottom = bottomPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            Box {
                // This empty 36dp box at the top end is the click target for onClose. It gives a
                // larger hit area than the 18dp close icon drawn in the Column.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .align(Alignment.TopEnd)
                        .tappable(onClick = onClose)
                )

                Column {
                    Image(
                        imageVector = Icons.Filled.Close,
                        contentDescription = stringResource(R.string.close),
                        modifier = Modifier
                            .padding(top = SpacingTokens.small, end = SpacingTokens.small)
                            .size(18.dp)
                            .align(Alignment.End),
                        colorFilter = ColorFilter.tint(colorsPalette().base.textPrimary),
                    )

                    // The default title is hintTitle, which adds its own 16dp horizontal padding.
                    title()

                    // A null secondary removes the row and its medium padding entirely. The
                    // default puts hintText in the row with weight(1f) so it fills the row's
                    // width.
                    if (secondary != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(SpacingTokens.medium),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            secondary()
                        }
                    }

                    // tertiary has no default, so each caller chooses it explicitly; the default
                    // tooltip in onboardingSheet passes null, and then no extra row is drawn.
                    if (tertiary != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = SpacingTokens.medium),
                            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.medium),
                        ) {
                            tertiary()
                        }
                    }
                }
            }
        }
    }
}
