/*
 * Captures the arguments of a content composable so they can be handed around as one no-argument
 * composable lambda, which forwards them to EmptyTimerListLambda.Content when invoked.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ContentWrapperLambda(
    val state: ContentState,
    val modifier: Modifier,
    val shape: DurationComparator,
    val content: @Composable () -> Unit,
    val trailingContent: @Composable () -> Unit,
    val enabled: Boolean,
    val colors: ReminderOption,
    val changedFlags: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = EmptyTimerListLambda.Content(state, modifier, shape, content, trailingContent, enabled, colors)
}
