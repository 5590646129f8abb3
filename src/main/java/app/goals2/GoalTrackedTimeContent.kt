/*
 * Shows a goal's tracked amount against its target as bold 14sp text, dimmed when goals are
 * disabled.
 */
package app.goals2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.R
import app.goals.GoalViewModel
import app.ui.modifier.dimmedWhen
import app.ui.theme.ThemeColorsAccess
import kotlin.math.abs

@Composable
private fun RowScope.GoalTrackedTimeContent(goal: GoalViewModel, disableGoals: Boolean) {
    // Nothing is drawn when tracked is null.
    goal.tracked?.let { tracked ->
        val isWholeNumber = abs(tracked % 1) < 0.00001
        val args = arrayOf(
            if (isWholeNumber) tracked.toInt() else tracked,
            goal.target
        )
        // The array is spread into the format arguments in order, with tracked first and target
        // second.
        stringResource(R.string.goal_item_tracked, *args)
            .let { text ->
                Modifier.dimmedWhen(disableGoals)
                    .testTag("GoalTrackedTime")
                    .let { x ->
                        Text(
                            text = text,
                            modifier = x,
                            color = ThemeColorsAccess.currentColors().text.primary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
            }
    }
}
