/*
 * Draws one suggestion row: a tinted icon, a single line of text and two text buttons that pass
 * the captured SuggestionViewModel to the add-project and continue callbacks. As a composable
 * function of PaddingValues, it can be handed to any API that expects such a content lambda, with
 * all its data captured at construction.
 */
package app.timer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import app.ui.theme.Spacing
import timelog.SuggestionViewModel

class AutoAwesomeIconFrame(
    val text: AnnotatedString,
    val onAddProjectClicked: (SuggestionViewModel) -> Unit,
    val viewModel: SuggestionViewModel,
    val onContinueTappedListener: (SuggestionViewModel) -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(it: PaddingValues) {
        // Remembered per composition so the toggled value survives recomposition; tapping the text
        // flips it.
        val expanded = remember { mutableStateOf(false) }
        // Fixed height from Spacing with children centred vertically, so the small icon lines up
        // with the text and buttons.
        Row(
            modifier = Modifier.height(Spacing.rowHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 12dp decorative icon; the null contentDescription keeps accessibility services
            // from announcing it.
            Image(
                imageVector = Icons.Filled.AutoAwesome,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(Color(0xFFC37D04))
            )
            // weight(1f) gives the text whatever width the two buttons leave, and maxLines with
            // Ellipsis truncates long suggestions instead of wrapping, which keeps the row at its
            // fixed height.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Spacing.textStart)
                    .clickable { expanded.value = !expanded.value },
                color = AppTheme.colors.text.secondary,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Button bodies come from TimerListContent, so the same content is shared by every row
            // built this way.
            TextButton(
                onClick = { onAddProjectClicked(viewModel) },
                content = TimerListContent.addProjectButtonContent
            )
            // Keeps the default vertical padding but tightens the horizontal one
            TextButton(
                onClick = { onContinueTappedListener(viewModel) },
                contentPadding = PaddingValues(
                    start = 8.dp,
                    top = ButtonDefaults.TextButtonContentPadding.calculateTopPadding(),
                    end = 0.dp,
                    bottom = ButtonDefaults.TextButtonContentPadding.calculateBottomPadding()
                ),
                content = TimerListContent.continueButtonContent
            )
        }
    }
}
