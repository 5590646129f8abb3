/*
 * Shows an onboarding hint as a tooltip inside a Compose popup and records that the hint was
 * shown. OnboardingHintTooltipPopup places a Popup with AlignmentOffsetPositionProvider, fades the
 * tooltip in after a short delay, and sends OnboardingShown through the dispatcher on dismiss
 * request, on tooltip click and when it leaves composition. OnboardingTooltip draws a filled
 * surface with a close icon, title and description, plus a triangle arrow on the side given by the
 * arrow alignment.
 */
package com.weltera.onboarding.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.shapes
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.R
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.description
import com.weltera.onboarding.ui.title
import kotlinx.coroutines.delay

/**
 * The default onboardingTooltip uses defaultOnboardingHintModifier in place of the passed modifier
 * when one is given, then adds a click that dispatches OnboardingShown for this hint.
 */
@Composable
fun OnboardingHintTooltipPopup(
    popupAlignment: Alignment = Alignment.TopCenter,
    onboardingHint: OnboardingHint.Tooltip,
    extraOffsetCalculator: (IntSize) -> IntOffset = { IntOffset.Zero },
    arrowAlignment: Alignment,
    defaultOnboardingHintModifier: Modifier? = null,
    onboardingDispatcher: (OnboardingAction) -> Unit,
    onboardingTooltip: @Composable (OnboardingHint.Tooltip, Alignment, Modifier) -> Unit = { hint, alignment, modifier ->
        OnboardingTooltip(hint, alignment, modifier = (defaultOnboardingHintModifier ?: modifier).clickable { onboardingDispatcher(OnboardingAction.OnboardingShown(onboardingHint)) })
    }
) {
    // Starts false so AnimatedVisibility sees a false-to-true change and plays fadeIn; starting
    // true would show the tooltip without the enter animation.
    val popupVisible = remember { mutableStateOf(false) }
    // Remembered without keys, so the provider is built once; later changes to popupAlignment or
    // extraOffsetCalculator are ignored while this stays in composition.
    val positionProvider = remember { AlignmentOffsetPositionProvider(popupAlignment, IntOffset.Zero, extraOffsetCalculator) }

    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = {
            onboardingDispatcher(OnboardingAction.OnboardingShown(onboardingHint))
        },
        content = {
            AnimatedVisibility(visible = popupVisible.value, enter = fadeIn(initialAlpha = 0f, animationSpec = tween()), exit = fadeOut(targetAlpha = 0f)) {
                // Passes the bare Modifier, so the default lambda's own modifier choice decides
                // sizing and click handling.
                onboardingTooltip(onboardingHint, arrowAlignment, Modifier)
            }
        }
    )

    // Show the popup after a short delay so that it fades in
    LaunchedEffect(Unit) {
        delay(100)
        popupVisible.value = true
    }

    // onDispose runs when the popup leaves composition, so the hint is reported as shown even if
    // it was never tapped or dismissed.
    DisposableEffect(Unit) {
        onDispose {
            onboardingDispatcher(OnboardingAction.OnboardingShown(onboardingHint))
        }
    }
}

@Composable
fun OnboardingTooltip(
    onboardingHint: OnboardingHint.Tooltip,
    arrowAlignment: Alignment,
    modifier: Modifier = Modifier,
    hintTitle: @Composable () -> Unit = { OnboardingHintTitle(onboardingHint) },
    hintDescription: @Composable () -> Unit = { OnboardingHintDescription(onboardingHint) }
) {
    Box(modifier = modifier) {
        val bgColor = TogglTheme.colors.ui._090
        // Reserves a 10.dp strip for the 10.dp arrow; for TopCenter the surface gets 10.dp top and
        // 0.dp bottom padding, and for BottomEnd 0.dp top and 10.dp bottom.
        val (topPadding, bottomPadding) = if (arrowAlignment.isToTop) (10.dp to 0.dp) else (0.dp to 10.dp)
        // The alignment's horizontal part (start, center, end) also sets where the arrow sits
        // along the surface edge.
        Box(modifier = Modifier.align(arrowAlignment)) {
            Arrow(bgColor, arrowAlignment.isToTop)
        }
        Surface(
            modifier = Modifier
                .padding(top = topPadding, bottom = bottomPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = shapes.medium,
            color = bgColor,
            elevation = 4.dp
        ) {
            Column {
                // The close icon has no click handler of its own; taps on it fall to whatever
                // click the outer modifier carries.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(id = R.string.description_close),
                    modifier = Modifier
                        .size(16.dp)
                        .padding(top = grid_0_5, end = grid_0_5)
                        .align(Alignment.End),
                    colorFilter = ColorFilter.tint(Color.White)
                )
                hintTitle()
                hintDescription()
            }
        }
    }
}

@Composable
fun OnboardingHintTitle(onboardingHint: OnboardingHint.Tooltip) {
    Text(
        text = stringResource(id = onboardingHint.title),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = TogglTheme.colors.ui._000,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif
    )
}

@Composable
fun OnboardingHintDescription(onboardingHint: OnboardingHint.Tooltip, modifier: Modifier = Modifier, textDecoration: TextDecoration? = null) {
    // Padding is added after the caller's modifier, so it sits inside any size or background the
    // caller set.
    Text(
        text = stringResource(id = onboardingHint.description),
        modifier = modifier.padding(16.dp),
        color = TogglTheme.colors.ui._000,
        fontSize = 14.sp,
        fontFamily = FontFamily.SansSerif,
        textDecoration = textDecoration
    )
}

/**
 * True only for the three Top alignments; every other alignment, including the Center ones, gets
 * bottom padding and a downward arrow.
 */
private val Alignment.isToTop
    get() =
        this == Alignment.TopCenter || this == Alignment.TopEnd || this == Alignment.TopStart

@Composable
private fun Arrow(color: Color, pointsUp: Boolean) {
    // Triangle with apex at the top middle and base along the bottom; in the 10.dp box its corners
    // are (5, 0), (0, 10) and (10, 10) in dp.
    val shape = GenericShape { size, _ ->
        moveTo(size.width / 2, 0f)
        lineTo(0f, size.height)
        lineTo(size.width, size.height)
    }

    // The 16.dp horizontal padding keeps the arrow away from the rounded corners when it is
    // aligned to start or end.
    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
        // Rotating by 180 degrees turns the apex downward for tooltips placed above their target;
        // the 4.dp elevation matches the surface so both cast the same shadow.
        Surface(
            modifier = Modifier
                .size(10.dp)
                .rotate(if (!pointsUp) 180f else 0f),
            shape,
            color = color,
            elevation = 4.dp
        ) {
        }
    }
}

@Preview
@Composable
fun TooltipPreview() {
    // Preview with the arrow on top, so the surface is padded 10.dp from the top.
    OnboardingTooltip(OnboardingHint.Tooltip.ChangeDateRange, Alignment.TopCenter)
}
