/*
 * Draws the billable section of the reports screen and a loading placeholder for it. BillableCard
 * lays out a title, the total billable time, a formatted percentage, and a thin track with an
 * animated bar on top of it. ConstraintLayout references hang the percentage and the bar off the
 * track at the right edge. LoadingBillable keeps the title, side padding and divider but swaps the
 * figures for shimmer bars.
 */
package reports.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import reporting.BillableData
import app.ui.theme.ThemeColorsAccess
import app.ui.theme.SpacingTokens
import app.ui2.R
import loading.LoadingShimmer
import loading.shimmer

@Composable
fun BillableCard(billableData: BillableData) {
    // Grows the billable bar from empty to its final width when first shown.
    val transitionState = remember { MutableTransitionState("start").apply { targetState = "end" } }
    // The state is remembered and its target is set only once, so the transition runs a single
    // time per entry into composition rather than on every recomposition.
    val transition = updateTransition(transitionState)
    // progress goes from 0f to 1f under the default tween spec and scales the bar width below.
    val progress by transition.animateFloat(transitionSpec = { tween() }) { state ->
        if (state == "start") 0f else 1f
    }
    ConstraintLayout(
        modifier = Modifier
            .padding(start = SpacingTokens.space16, end = SpacingTokens.space16),
    ) {
        val (title, value, billablePercent, billableBarTrack, billableBar, divider) = createRefs()
        SmallUpperCaseText(
            text = stringResource(id = R.string.billable),
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
        )
        Text(
            modifier = Modifier
                .padding(top = SpacingTokens.space16)
                .constrainAs(value) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                },
            text = billableData.totalBillableTime,
            fontSize = 32.sp,
            color = ThemeColorsAccess.currentColors().value.text
        )
        // Sits above the track, start-aligned with it and held between the total's top and the
        // track's top. It prints two decimals, so 12.5 shows as 12.50%, using the default locale's
        // decimal mark.
        Text(
            modifier = Modifier
                .padding(top = SpacingTokens.space8)
                .constrainAs(billablePercent) {
                    start.linkTo(billableBarTrack.start)
                    top.linkTo(value.top)
                    bottom.linkTo(billableBarTrack.top)
                },
            text = String.format("%.2f%%", billableData.billablePercentage),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = ThemeColorsAccess.currentColors().value.text
        )
        // The bar is twice the track's height and its top padding is 1.dp smaller, so both centres
        // fall at spaceSmall + 2.dp and the bar overlaps the track evenly.
        val barTrackHeight = 2.dp
        val barHeight = 4.dp
        // The fixed 120.dp track is pinned to the card's right edge just under the percentage, and
        // a half-height corner radius gives it rounded ends.
        Box(
            modifier = Modifier
                .padding(top = SpacingTokens.spaceSmall + 1.dp)
                .height(barTrackHeight)
                .width(120.dp)
                .background(ThemeColorsAccess.currentColors().value.background, RoundedCornerShape(barTrackHeight / 2))
                .constrainAs(billableBarTrack) {
                    end.linkTo(parent.end)
                    top.linkTo(billablePercent.bottom)
                }
        )
        // For billablePercentage 50 the width ends at progress × 60.dp, which is half the track,
        // and the bar grows rightward from the track's start.
        Box(
            modifier = Modifier
                .padding(top = SpacingTokens.spaceSmall)
                .height(barHeight)
                .background(ThemeColorsAccess.currentColors().accent.primary, RoundedCornerShape(barHeight / 2))
                // The track is 120.dp wide, so the bar fills it at 100%.
                .width(progress * (1.2f * billableData.billablePercentage).dp)
                .constrainAs(billableBar) {
                    start.linkTo(billableBarTrack.start)
                    top.linkTo(billablePercent.bottom)
                }
        )
        ReportsDivider(
            modifier = Modifier.constrainAs(divider) {
                top.linkTo(value.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        )
    }
}

@Preview
@Composable
fun BillablePreview() {
    // A zero percentage gives a zero-width bar, so this preview shows only the track.
    BillableCard(billableData = BillableData("00:00:00", 0.0f))
}

/**
 * Stands in for BillableCard while data loads and keeps the same title, side padding and divider.
 * The test tag lets UI tests find it.
 */
@Composable
fun LoadingBillable() {
    Column(
        modifier = Modifier
            .testTag("ReportsLoadingBillable")
            .padding(start = SpacingTokens.space16, end = SpacingTokens.space16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SmallUpperCaseText(text = stringResource(id = R.string.billable))
        Spacer(modifier = Modifier.size(SpacingTokens.space8))

        Row(modifier = Modifier) {
            // Weights 2 and 1 split the width left after the 16.dp spacer, so in a 316.dp row the
            // shimmers get 200.dp and 100.dp.
            LoadingShimmer(modifier = Modifier.height(SpacingTokens.space8).weight(2f, fill = true).shimmer(isVisible = true))
            Spacer(modifier = Modifier.size(SpacingTokens.space16))
            LoadingShimmer(modifier = Modifier.height(SpacingTokens.space8).weight(1f, fill = true).shimmer(isVisible = true))
        }
        Spacer(modifier = Modifier.size(SpacingTokens.spaceLarge))
        ReportsDivider()
    }
}
