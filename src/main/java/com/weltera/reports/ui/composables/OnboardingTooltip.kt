/*
 * Shows an onboarding hint as a dark speech-bubble tooltip with a small triangular arrow, inside a
 * popup anchored to the top center of its parent. The popup wrapper reports the hint as shown
 * through the supplied dispatcher on three paths: a dismiss request, a tap on the tooltip, and the
 * popup leaving composition. Each path sends the same OnboardingShown action carrying the same
 * hint, so the receiver may get it more than once for a single display.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.shapes
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.description
import com.weltera.onboarding.ui.title
import com.weltera.reports.R

/**
 * The popup sits at the parent's top center, moved by popupOffset in pixels; for example,
 * IntOffset(0, 40) places it 40 px lower.
 */
@Composable
fun OnboardingHintTooltipPopup(
    onboardingHint: OnboardingHint.Tooltip,
    popupOffset: IntOffset = IntOffset(0, 0),
    arrowAlignment: Alignment,
    onboardingDispatcher: (OnboardingAction) -> Unit
) {
    // Popup raises onDismissRequest when the user presses back or touches outside the popup.
    Popup(
        alignment = Alignment.TopCenter,
        offset = popupOffset,
        onDismissRequest = {
            onboardingDispatcher(OnboardingAction.OnboardingShown(onboardingHint))
        },
    ) {
        OnboardingTooltip(
            onboardingHint = onboardingHint,
            arrowAlignment = arrowAlignment,
            modifier = Modifier.clickable {
                // The clickable covers the whole tooltip, so a tap anywhere, including on the
                // close icon (which has no handler of its own), counts as dismissal.
                onboardingDispatcher(OnboardingAction.OnboardingShown(onboardingHint))
            }
        )
    }

    // Keyed on Unit, so the effect is set up once while this composable is in composition.
    // onDispose therefore still marks the hint shown when the caller stops displaying the popup
    // without any user input.
    DisposableEffect(Unit) {
        onDispose {
            onboardingDispatcher(OnboardingAction.OnboardingShown(onboardingHint))
        }
    }
}

@Composable
fun OnboardingTooltip(onboardingHint: OnboardingHint.Tooltip, arrowAlignment: Alignment, modifier: Modifier = Modifier) {

    // The Box stacks the arrow and the bubble at the top. The bubble's 10.dp top padding equals
    // the arrow's 10.dp size, so the arrow sits just above the bubble.
    Box(modifier = modifier.fillMaxWidth()) {

        val colors = TogglTheme.colors

        // The arrow uses the same color as the bubble, so the two read as one shape.
        Arrow(color = colors.ui._090, alignment = arrowAlignment)

        Surface(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = shapes.medium,
            color = colors.ui._090,
            elevation = 4.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The padding comes after size, so it is taken out of the 16.dp box and the drawn
                // icon is smaller than 16.dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(id = R.string.description_close),
                    modifier = Modifier
                        .size(16.dp)
                        .padding(top = grid_0_5, end = grid_0_5)
                        .align(Alignment.End),
                    colorFilter = ColorFilter.tint(Color.White),
                )

                Text(
                    text = stringResource(id = onboardingHint.title),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = TogglTheme.colors.ui._000,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif
                )

                Text(
                    text = stringResource(id = onboardingHint.description),
                    modifier = Modifier.padding(16.dp),
                    color = TogglTheme.colors.ui._000,
                    fontSize = 14.sp,
                    fontFamily = FontFamily.SansSerif
                )
            }
        }
    }
}

@Composable
private fun Arrow(color: Color, alignment: Alignment) {
    // The path forms an upward-pointing triangle. In a 10 by 10 box the apex is at (5, 0) and the
    // base runs from (0, 10) to (10, 10); filling closes the path back to the apex.
    val arrowShape = GenericShape { size, _ ->
        moveTo(size.width / 2f, 0f)
        lineTo(0f, size.height)
        lineTo(size.width, size.height)
    }

    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
        Surface(
            modifier = Modifier
                .size(10.dp)
                .align(alignment),
            shape = arrowShape,
            color = color,
            elevation = 4.dp
        ) { }
    }
}

@Preview(name = "Tooltip Preview", showBackground = true)
@Composable
fun TooltipPreview() {
    // The preview shows the ChangeDateRange hint without a popup or dispatcher.
    OnboardingTooltip(onboardingHint = OnboardingHint.Tooltip.ChangeDateRange, arrowAlignment = Alignment.TopCenter)
}
