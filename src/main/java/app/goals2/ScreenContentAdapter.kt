/*
 * Dispatches on an integer kind to one of five unrelated composables and casts two untyped
 * arguments to the types each one expects. What each argument means differs from kind to kind.
 */
package app.goals2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.ColumnLayoutItem
import app.calendar.ui.ItemIconAndTitle
import app.feedback.ui.SecondaryCallToActionDialog
import app.goals.GoalViewModel
import app.project.ui.workspaceItem
import app.timeentry2.Workspace
import welcome.PageIndicators

@Composable
@Suppress("UNCHECKED_CAST")
internal fun ScreenContentAdapter(
    kind: Int,
    receiverAny: Any?,
    argAny: Any?
) {
    // A kind paired with arguments of the wrong class throws ClassCastException at the cast.
    when (kind) {
        0 -> GoalItem(receiverAny as GoalViewModel, argAny as () -> Unit)
        1 -> {
            val workspace = receiverAny as Workspace
            val onTap = argAny as () -> Unit
            workspaceItem(workspace, onTap)
        }
        // For kind 2 the argument order is swapped: argAny is the affirmative action and
        // receiverAny the negative one.
        2 -> SecondaryCallToActionDialog(
            onAffirmativeCallToAction = argAny as () -> Unit,
            onNegativeCallToAction = receiverAny as () -> Unit
        )
        // For kind 3 receiverAny carries the Modifier, while for the else branch the Modifier
        // comes in argAny.
        3 -> {
            val modifier = receiverAny as Modifier
            val pagerState = argAny as PagerState
            PageIndicators(modifier = modifier, pagerState = pagerState)
        }
        else -> {
            val item = receiverAny as ColumnLayoutItem
            val modifier = argAny as Modifier
            ItemIconAndTitle(item, modifier)
        }
    }
}
