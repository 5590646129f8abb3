/*
 * Turns the settings state into a single-choice view model for one of three duration preferences.
 * It takes the SettingsDestination found on the back stack and compares it with three known
 * destinations. The match picks the stored preference, a label, the option list and the selection
 * action, and all three branches share one range validator and one minutes formatter. Any other
 * destination gets a placeholder labelled "Unknown" whose action is SettingsActionObject. No
 * destination at all gets a model with an empty label and a null action.
 */
package duration.input

import Og.v_2
import android.content.Context
import app.destination.Provider
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.model.SingleCustomizableChoiceSettingViewModel
import app.settings.model.ValidatedAction
import app.timeentry2.FavoritesNone
import app.timeentry2.LongBreakDurationSetting
import app.timeentry2.SettingsDestination
import app.timeentry2.SyncStatusIdle
import app.timeentry2.UserPreferences
import app.timer.ui.SimpleMapperLambda
import app.timer.ui.ViewModelActionDispatcher
import com.weltera.common.feature.formatting.DurationFormatter
import loadable.Executable
import java.time.Duration

/**
 * Holds only the context, used for label strings, and the formatter, so execute can be called
 * again for every new state.
 */
internal class DurationFieldMapper(private val context: Context, private val durationFormatter: DurationFormatter) :
    Executable<SettingsState, SingleCustomizableChoiceSettingViewModel<Duration>> {
    override suspend fun execute(p1: SettingsState): SingleCustomizableChoiceSettingViewModel<Duration> {
        // The setting being edited is carried by a destination on the back stack
        val settingsDestination = v_2.T(
            p1.backStack.mapNotNull { destination ->
                if (destination is Provider<*> && destination.get() is SettingsDestination) destination.get() else null
            }
        ) as? SettingsDestination
        // Both fallback models reuse this empty list, so neither offers any choices.
        val emptyList = emptyList<Duration>()
        return if (settingsDestination != null) {
            val userPreferences = p1.userPreferences
            val durationFormatter = durationFormatter
            // Destinations are matched by equality against fixed objects. In the three branches
            // below only the first four factory arguments differ, and the validator and formatter
            // stay the same.
            if (settingsDestination == SyncStatusIdle) {
                SingleCustomizableChoiceSettingViewModel.SingleCustomizableChoiceFactory.create(
                    userPreferences.pomodoroFocusDuration,
                    context.getString(2132017599),
                    UserPreferences.focusDurationOptions,
                    SettingsAction::FocusDurationSelected,
                    ::durationValidator,
                    durationFormatter::formatAsMinutes
                )
            } else if (settingsDestination == FavoritesNone) {
                SingleCustomizableChoiceSettingViewModel.SingleCustomizableChoiceFactory.create(
                    userPreferences.pomodoroBreakDuration,
                    context.getString(2132017272),
                    UserPreferences.shortBreakOptions,
                    SettingsAction::ShortBreakDurationSelected,
                    ::durationValidator,
                    durationFormatter::formatAsMinutes
                )
            } else if (settingsDestination == LongBreakDurationSetting) {
                SingleCustomizableChoiceSettingViewModel.SingleCustomizableChoiceFactory.create(
                    userPreferences.pomodoroLongerBreakDuration,
                    context.getString(2132018218),
                    UserPreferences.longBreakOptions,
                    SettingsAction::LongBreakDurationSelected,
                    ::durationValidator,
                    durationFormatter::formatAsMinutes
                )
            } else {
                // The destination is a SettingsDestination but not one of the three duration
                // settings, so it still carries a non-null action.
                SingleCustomizableChoiceSettingViewModel(
                    "Unknown",
                    emptyList,
                    ValidatedAction.Unselected(
                        ViewModelActionDispatcher(3),
                        null as String?
                    ),
                    SettingsAction.SettingsActionObject
                )
            }
        } else {
            // No destination was found, so the label is empty and the action is null, unlike the
            // "Unknown" case above.
            SingleCustomizableChoiceSettingViewModel(
                "",
                emptyList,
                ValidatedAction.Unselected(SimpleMapperLambda(3), null as String?),
                null as SettingsAction?
            )
        }
    }

    /**
     * Both bounds are inclusive. For example, 0 minutes is rejected, 1 minute and exactly 999
     * hours are accepted, and 999 hours 1 minute is rejected.
     */
    private fun durationValidator(p1: Duration): Boolean {
        val duration = Duration.ofMinutes(1L)
        val duration2 = Duration.ofHours(999L)
        return p1 <= duration2 && p1 >= duration
    }
}
