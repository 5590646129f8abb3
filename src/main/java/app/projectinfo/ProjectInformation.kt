/*
 * Shows a project's colour mark and name, followed, when a client name exists, by a separator mark
 * and the client name, all in one row inside a parent row. Two remembered flags decide whether
 * this row takes a weighted share of the parent's width. The name text's callback only ever sets
 * its flag to true. The client flag takes whatever value the client text's callback passes back.
 */
package app.projectinfo

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.constraint.ConstrainCenter
import app.ui.components.DurationComponents
import app.ui.components.StyledText
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.projectview.ProjectViewModel

@Composable
fun RowScope.ProjectInformation(projectViewModel: ProjectViewModel, weight: Float, completeWeight: Boolean, modifier: Modifier) {
    var testPlaced by remember {
        mutableStateOf(true)
    }

    // The remember call has no key, so this flag is seeded from clientName only on first
    // composition and is not reset if clientName later changes.
    var clientNameNeedsWeight by remember {
        mutableStateOf(projectViewModel.clientName != null)
    }

    // The row only takes the weighted width while one of its texts still asks for it
    Row(modifier = modifier.then(if(testPlaced || clientNameNeedsWeight) Modifier.weight(weight, completeWeight) else Modifier), verticalAlignment = Alignment.CenterVertically) {
        // parseColor throws IllegalArgumentException when color is not a colour string it can
        // parse, such as "#RRGGBB", and this colour string is parsed again for the name text.
        DurationComponents.DurationInputField(Modifier, ConstrainCenter(8), Color(android.graphics.Color.parseColor(projectViewModel.color)), null)
        Spacer(Modifier.height(SpacingTokens.space8))
        StyledText(projectViewModel.name, Modifier, 16.sp, A1.n_2.H, Color(android.graphics.Color.parseColor(projectViewModel.color)), 0.7f) {
            testPlaced = true
        }

        // With a null clientName the row holds only the project mark and name, and the client flag
        // starts false.
        if(projectViewModel.clientName != null) {
            Spacer(Modifier.height(SpacingTokens.space8))

            DurationComponents.DurationInputField(Modifier, ConstrainCenter(3), ThemeColorsAccess.currentColors().palette.separator, null)
            Spacer(Modifier.height(SpacingTokens.space8))
            // The callback's argument replaces the flag, so passing false lets the row give up its
            // weight if the name flag is also false.
            StyledText(projectViewModel.clientName, Modifier, 16.sp, A1.n_2.H, ThemeColorsAccess.currentColors().palette.secondary, 0.4f) {
                clientNameNeedsWeight = it
            }
        }
    }
}
