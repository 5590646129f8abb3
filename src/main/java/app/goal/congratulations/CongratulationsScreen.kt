/*
 * Renders the goal-congratulations dialog. CongratulationsScreen reads the view model's pager
 * model and passes its goal rows and step flags to GoalsPager, which shows a page counter, a
 * trophy, a heading, one swipeable page per goal and a navigation row. A button press first
 * reports the current page index to the view model as a PreviousPage or NextPage action and then
 * animates the pager, so the view model receives the page the user is leaving. The goals and steps
 * lists are read by the same index, with one step per goal.
 */
package app.goal.congratulations

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.ShapeTokens
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import dialog.AppDialog
import goals.congratulations.CongratulationPagerViewActionStep
import goals.congratulations.CongratulationsViewAction
import goals.congratulations.GoalCongratulationsRow
import goals.congratulations.GoalsCongratulationsPagerViewModel
import kotlinx.coroutines.launch
import viewstate.collectViewState

/**
 * Congratulations popup shown when a user meets a weekly or daily goal.
 */
@Composable
fun CongratulationsScreen(
    viewModel: GoalCongratulationsViewModel = hiltViewModel(),
) {
    // The goals and steps are read from the current value of this state each time the dialog
    // content composes.
    val state = collectViewState<GoalsCongratulationsPagerViewModel>(viewModel)
    AppDialog(
        onDismissRequest = { viewModel.dispatch(CongratulationsViewAction.Dismiss) },
    ) {
        GoalsPager(
            goals = state.value.congratulations,
            actions = state.value.steps,
            onPrevious = { viewModel.dispatch(CongratulationsViewAction.PreviousPage(it)) },
            onNext = { viewModel.dispatch(CongratulationsViewAction.NextPage(it)) },
        )
    }
}

/**
 * onPrevious and onNext receive the index of the page that was visible when the button was
 * pressed, not the page being scrolled to.
 */
@Composable
fun GoalsPager(
    goals: List<GoalCongratulationsRow>,
    actions: List<CongratulationPagerViewActionStep>,
    onPrevious: (Int) -> Unit,
    onNext: (Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = SpacingTokens.space16)
            .padding(vertical = SpacingTokens.space24),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // pageCount is a lambda, so the pager picks up a changed goals.size without a new state
        // being created.
        val pagerState = rememberPagerState(pageCount = { goals.size })
        // With no goals only the padded column is drawn, and the steps lookup further down is
        // never reached.
        if (goals.isEmpty()) return
        // On the first of three pages the counter reads "1 / 3". A lone goal has nothing to count,
        // so a 12.dp spacer takes the counter's place.
        if (goals.size > 1) {
            Text(
                text = "${pagerState.currentPage + 1} / ${goals.size}",
                modifier = Modifier.align(Alignment.Start),
                color = ThemeColorsAccess.currentColors().content.primary,
                fontSize = 12.sp,
            )
        } else {
            Spacer(modifier = Modifier.height(12.dp))
        }
        Image(
            painter = painterResource(id = R.drawable.ic_trophy),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(SpacingTokens.spaceSmall + SpacingTokens.space16))
        Text(
            text = stringResource(id = R.string.congratulations_check_it_out),
            color = ThemeColorsAccess.currentColors().brand.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(modifier = Modifier.height(SpacingTokens.space16))
        HorizontalPager(
            state = pagerState,
        ) { page ->
            val goal = goals[page]
            // The duration text and goal name fill the title sentence, and the streak text, which
            // may be null, fills the line below it.
            TitleWithHighlight(goal.congratulatedNumber, goal.congratulatedVerb, goal.streakNumber)
        }
        Spacer(modifier = Modifier.height(SpacingTokens.space24))
        val coroutineScope = rememberCoroutineScope()
        PageNavigationRow(
            congratulations = actions[pagerState.currentPage.coerceAtMost(actions.size - 1)],
            onPrevious = {
                onPrevious(pagerState.currentPage)
                coroutineScope.launch {
                    // The previous button is disabled whenever hasPrevious is false, which only
                    // happens on page 0. This path therefore starts from page 1 or later.
                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                }
            },
            onNext = {
                onNext(pagerState.currentPage)
                coroutineScope.launch {
                    // This follows the same order as previous: report the current page, then
                    // animate one page forward.
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            },
        )
    }
}

/**
 * The row is right-aligned. The previous button appears only when the step has a page on at least
 * one side, and the next button is always shown. A lone goal, with both flags false, shows only
 * the next button. On the first of several pages the previous button is shown but disabled.
 */
@Composable
fun PageNavigationRow(
    congratulations: CongratulationPagerViewActionStep,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.Right,
    ) {
        if (congratulations.hasPrevious || congratulations.hasNext) {
            // The colour is chosen here because the explicit BorderStroke is drawn as given,
            // whether the button is enabled or not.
            val borderColor = if (congratulations.hasPrevious) {
                ThemeColorsAccess.currentColors().content.secondary
            } else {
                ThemeColorsAccess.currentColors().content.disabled
            }
            OutlinedButton(
                onClick = onPrevious,
                modifier = Modifier.height(32.dp),
                enabled = congratulations.hasPrevious,
                shape = ShapeTokens.roundedShape.small,
                border = BorderStroke(width = 1.dp, borderColor),
            ) {
                OutlinedButtonTextLabel(congratulations)
            }
            Spacer(
                modifier = Modifier.width(SpacingTokens.space16),
            )
        }
        OutlinedButton(
            onClick = onNext,
            modifier = Modifier.height(32.dp),
            shape = ShapeTokens.roundedShape.small,
            border = BorderStroke(
                width = 1.dp,
                color = ThemeColorsAccess.currentColors().content.secondary,
            ),
        ) {
            OutlinedButtonIconLabel(congratulations)
        }
    }
}

/**
 * Up to four lines of title are shown before it is cut off with an ellipsis. When goalName is
 * null, a fixed all-goals-met line appears below the title. Otherwise the streak text is wrapped
 * in a longer sentence, and only the streak part is recoloured to the primary content colour. The
 * rest keeps the secondary colour.
 */
@Composable
fun TitleWithHighlight(
    beforeText: String,
    afterText: String,
    goalName: String?,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(
                id = R.string.your_x_goal_of_y_is_great,
                beforeText,
                afterText,
            ),
            color = ThemeColorsAccess.currentColors().content.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
        )
        Spacer(
            modifier = Modifier.height(SpacingTokens.space24),
        )
        Text(
            text = if (goalName == null) {
                AnnotatedString(stringResource(id = R.string.ive_met_all_my_goals))
            } else {
                val streakNumber = stringResource(id = R.string.streak_number, goalName)
                val wholeString = stringResource(id = R.string.say_x_great_job, streakNumber)
                // The span is found by searching the formatted sentence for the formatted streak
                // text, so the highlight moves with wherever a translation places it. For example,
                // a 10-character streak text starting at index 4 is styled from 4 up to, but not
                // including, 14.
                val index = wholeString.indexOf(streakNumber)
                buildAnnotatedString {
                    append(wholeString)
                    addStyle(
                        style = SpanStyle(color = ThemeColorsAccess.currentColors().content.primary),
                        start = index,
                        end = index + streakNumber.length,
                    )
                }
            },
            color = ThemeColorsAccess.currentColors().content.secondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
