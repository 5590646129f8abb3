/*
 * Builds the single-choice view model for the integer rounds-before-long-break preference. The
 * pattern is the same as for the duration settings: a SettingsDestination is taken from the back
 * stack, and the InitialState destination maps to the stored rounds count, its label and
 * UserPreferences.roundsOptions. Any other destination gets an "Unknown" placeholder with
 * SettingsActionObject. No destination gets an empty label and a null action.
 */
package duration.input

import Og.v_2
import android.content.Context
import app.destination.Provider
import pomodoro.support.PomodoroEventFunction
import app.settings.CapturedLabelHandler
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.model.SingleCustomizableChoiceSettingViewModel
import app.settings.model.ValidatedAction
import app.timeentry2.InitialState
import app.timeentry2.SettingsDestination
import app.timeentry2.UserPreferences
import app.timer.ui.SimpleMapperLambda
import app.timer.ui.StateMapFunction
import loadable.Executable

internal class IntegerFieldMapper(private val context: Context) :
    Executable<SettingsState, SingleCustomizableChoiceSettingViewModel<Int>> {
    override suspend fun execute(p1: SettingsState): SingleCustomizableChoiceSettingViewModel<Int> {
        // The setting being edited is carried by a destination on the back stack
        val settingsDestination = v_2.T(
            p1.backStack.mapNotNull { destination ->
                if (destination is Provider<*> && destination.get() is SettingsDestination) destination.get() else null
            }
        ) as? SettingsDestination
        // Both fallback models share this empty list, so they offer no choices.
        val emptyList = emptyList<Int>()
        return if (settingsDestination != null) {
            if (settingsDestination == InitialState) {
                val pomodoroRoundsBeforeLongerBreak = p1.userPreferences.pomodoroRoundsBeforeLongerBreak
                // This is the same factory used for the duration settings.
                // PomodoroEventFunction(1) takes the validator position, and CapturedLabelHandler,
                // built with this mapper, takes the formatter position.
                SingleCustomizableChoiceSettingViewModel.SingleCustomizableChoiceFactory.create(
                    pomodoroRoundsBeforeLongerBreak,
                    context.getString(2132018566),
                    UserPreferences.roundsOptions,
                    SettingsAction::RoundsBeforeLongBreakSelected,
                    PomodoroEventFunction(1),
                    CapturedLabelHandler(1, this)
                )
            } else {
                SingleCustomizableChoiceSettingViewModel(
                    "Unknown",
                    emptyList,
                    ValidatedAction.Unselected(StateMapFunction(3), null),
                    SettingsAction.SettingsActionObject
                )
            }
        } else {
            // No destination on the back stack, so the action is null here, while the "Unknown"
            // branch has a non-null action.
            SingleCustomizableChoiceSettingViewModel(
                "",
                emptyList,
                ValidatedAction.Unselected(SimpleMapperLambda(3), null),
                null
            )
        }
    }

}
