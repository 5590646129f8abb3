/*
 * Composable wrapper that routes to one of six screen pieces by tag, casting its two captured
 * values to the types each destination takes. In most branches content supplies the main value and
 * action the callback or extra argument.
 */
package app.settings.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.model.SingleChoiceSettingViewModel
import app.settings.SettingsAction
import app.settings.ui.SettingsActionDispatcherType

internal class SettingsScreenLambda(
    @Suppress("unused") private val flags: Int,
    private val tag: Int,
    private val content: Any,
    private val action: Any
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Tag 0 chooses ChoiceContent, 1 SettingsScreen, 2 CalendarPageContent, 3 a widget render
        // call and 4 ReportContent. Any other tag, such as 5, renders EndEditButton with content
        // as the click handler and action as its modifier.
        when (tag) {
            0 -> ChoiceContent(
                viewModel = content as SingleChoiceSettingViewModel,
                onClose = action as (SettingsAction) -> Unit
            )

            1 -> SettingsScreen(
                viewModels = content as List<*>,
                sendActionDispatcher = action as SettingsActionDispatcherType
            )

            2 -> CalendarPageContent(
                state = content as CalendarPageViewState,
                sendAction = action as (Any) -> Unit
            )

            // Here content is the receiving widget and action is the load state it renders.
            3 -> (content as ReportsSummaryWidget).renderWidgetState(action as app.widget3.LoadState)
            4 -> ReportContent(
                viewModel = content as DateRangePickerViewModel,
                sendReportsAction = action as SendReportsAction
            )

            else -> EndEditButton(
                onEditClicked = content as () -> Unit,
                modifier = action as Modifier
            )
        }
    }
}
