/*
 * Builds the view model for a duration picker screen from the settings state. It reads the first
 * customizable-duration destination on the back stack and picks either the focus or the break
 * duration preference, then lists the preset options and marks as selected each one equal to the
 * stored value. A custom entry is added that holds the stored value when no preset matches it, and
 * durationValidator checks any typed value. Any other setting gives an "Unknown" model with no
 * presets and a validator that rejects everything.
 */
package com.weltera.settings.domain.selectors

import android.content.Context
import com.weltera.architecture.Selector
import com.weltera.common.feature.formatting.DurationFormatter
import app.destination.Destination
import app.timeentry2.PomodoroBreakDurationSetting
import app.timeentry2.PomodoroFocusDurationSetting
import app.timeentry2.SettingsDestination
import app.timeentry2.UserPreferences
import com.weltera.settings.R
import app.settings.SettingsAction.NavigateUpTapped
import app.settings.SettingsAction.PomodoroBreakDurationSet
import app.settings.SettingsAction.PomodoroFocusDurationSet
import app.settings.SettingsState
import app.settings.model.ChoiceListItem
import app.settings.model.SingleCustomizableChoiceSettingViewModel
import app.settings.model.ValidatedAction as CustomChoice
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Duration
import javax.inject.Inject

class CustomizableDurationPickerSettingSelector @Inject constructor(
    @ApplicationContext private val context: Context,
    private val durationFormatter: DurationFormatter
) : Selector<SettingsState, SingleCustomizableChoiceSettingViewModel<Duration>> {
    /**
     * Only the parameter of the destination is used; the rest of the back stack and the state are
     * ignored here.
     */
    override suspend fun select(state: SettingsState): SingleCustomizableChoiceSettingViewModel<Duration> {
        // Uses the first duration selection on the back stack; if none exists, the unknown
        // setting's view model is returned.
        val settingsType = state.backStack.filterIsInstance<Destination.SettingsCustomizableDurationSelection>().firstOrNull()?.parameter
            ?: SettingsDestination.SettingsItem()

        return toViewModel(settingsType, state.userPreferences)
    }

    /**
     * The branches match the parameter against the focus and break setting objects by equality,
     * and both branches close with NavigateUpTapped.
     */
    private fun toViewModel(settingsType: SettingsDestination, userPreferences: UserPreferences): SingleCustomizableChoiceSettingViewModel<Duration> =
        when (settingsType) {
            PomodoroFocusDurationSetting -> {
                val selectedDuration = userPreferences.pomodoroFocusDuration
                // The stored value is shown as selected in a preset row or in the custom row,
                // never in both; for example, a stored 37 minutes that equals no preset yields
                // Selected(37 minutes).
                val customChoice =
                    if (UserPreferences.focusDurationOptions.contains(selectedDuration)) {
                        // The lambda turns an accepted custom duration into the action that stores
                        // it as the focus duration.
                        CustomChoice.Unselected(::durationValidator) {
                            PomodoroFocusDurationSet(it)
                        }
                    } else {
                        CustomChoice.Selected(selectedDuration, ::durationValidator) {
                            PomodoroFocusDurationSet(it)
                        }
                    }

                // Each preset row carries a single action that sets exactly that row's duration,
                // and its label is the duration formatted as minutes.
                SingleCustomizableChoiceSettingViewModel(
                    header = context.getString(R.string.focus_duration_title),
                    presetItems = UserPreferences.focusDurationOptions.map { duration ->
                        ChoiceListItem(
                            label = durationFormatter.formatAsMinutes(duration),
                            isSelected = duration == selectedDuration,
                            selectedActions = listOf(PomodoroFocusDurationSet(duration))
                        )
                    },
                    customItem = customChoice,
                    closeAction = NavigateUpTapped
                )
            }

            // Same as the focus branch, but it draws its presets from shortBreakOptions and emits
            // break-duration actions.
            PomodoroBreakDurationSetting -> {
                val selectedDuration = userPreferences.pomodoroBreakDuration
                val customChoice =
                    if (UserPreferences.shortBreakOptions.contains(selectedDuration)) {
                        CustomChoice.Unselected(::durationValidator) {
                            PomodoroBreakDurationSet(it)
                        }
                    } else {
                        CustomChoice.Selected(selectedDuration, ::durationValidator) {
                            PomodoroBreakDurationSet(it)
                        }
                    }

                SingleCustomizableChoiceSettingViewModel(
                    header = context.getString(R.string.break_duration_title),
                    presetItems = UserPreferences.shortBreakOptions.map { duration ->
                        ChoiceListItem(
                            label = durationFormatter.formatAsMinutes(duration),
                            isSelected = duration == selectedDuration,
                            selectedActions = listOf(PomodoroBreakDurationSet(duration))
                        )
                    },
                    customItem = customChoice,
                    closeAction = NavigateUpTapped
                )
            }
            else ->
                SingleCustomizableChoiceSettingViewModel(
                    header = "Unknown",
                    presetItems = emptyList(),
                    customItem = CustomChoice.Unselected({ _: Duration -> false }, null),
                    closeAction = NavigateUpTapped
                )
        }

    /**
     * Both bounds are inclusive: 1 minute and 999 hours pass, while 30 seconds or 999 hours and 1
     * minute fail.
     */
    private fun durationValidator(duration: Duration): Boolean {
        val lowerBound = Duration.ofMinutes(1)
        val upperBound = Duration.ofHours(999)

        return duration <= upperBound && duration >= lowerBound
    }
}
