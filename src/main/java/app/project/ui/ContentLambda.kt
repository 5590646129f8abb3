/*
 * Wraps one of five composable calls and its two arguments in a reusable (Composer, Int) function,
 * and type picks the call when it is invoked. Each branch casts arg1 and arg2 to the types its
 * composable expects, so a type code paired with the wrong arguments throws a ClassCastException
 * only at call time.
 */
package app.project.ui

import app.selection.Suggestion
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ContentLambda(
    val changed: Int,
    val type: Int,
    val arg1: Any?,
    val arg2: Any?,
) : (Composer, Int) -> Unit {
    /**
     * Sets type to 2 and stores pagerState as arg1 and the action as arg2, which matches the casts
     * in the WelcomePage branch below.
     */
    constructor(
        sendWelcomeAction: (WelcomeAction) -> Unit,
        pagerState: PagerState,
        changed: Int,
    ) : this(changed, 2, pagerState, sendWelcomeAction)

    /**
     * The incoming Int is ignored. Every branch passes the stored changed value instead, with its
     * lowest bit set, through updateChangedFlags.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (this.type) {
            0 ->
                content(
                    this.arg1 as Suggestion.ProjectSuggestion,
                    this.arg2 as (Suggestion.ProjectSuggestion) -> Unit,
                    p1,
                    updateChangedFlags(this.changed or 0x1),
                )
            1 ->
                ProjectsWidget(
                    this.arg1 as RunningTimerState,
                    this.arg2 as RunningTimeEntryMapper,
                    p1,
                    updateChangedFlags(this.changed or 0x1),
                )
            2 ->
                WelcomePage(
                    this.arg2 as (WelcomeAction) -> Unit,
                    this.arg1 as PagerState,
                    p1,
                    updateChangedFlags(this.changed or 0x1),
                )
            3 ->
                ChipItem(
                    this.arg1 as ChipLambdaItem,
                    this.arg2 as (ChipLambdaItem) -> Unit,
                    p1,
                    updateChangedFlags(this.changed or 0x1),
                )
            else ->
                ProjectsSelection(
                    this.arg1 as ProjectsSelectionViewState,
                    this.arg2 as ProjectsSelectionSender,
                    p1,
                    updateChangedFlags(this.changed or 0x1),
                )
        }
    }
}
