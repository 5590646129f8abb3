package com.weltera.settings.domain.selectors

import android.content.Context
import com.weltera.architecture.Selector
import com.weltera.common.feature.formatting.DurationFormatter
import com.weltera.models.domain.SettingsType
import com.weltera.models.domain.SettingsType.PomodoroSettings
import app.timeentry2.UserPreferences
import com.weltera.models.navigation.ParameterRoute
import com.weltera.settings.R
import app.settings.SettingsAction.FinishedEditingSetting
import app.settings.SettingsAction.PomodoroBreakDurationSelected
import app.settings.SettingsAction.PomodoroFocusDurationSelected
import app.settings.SettingsState
import com.weltera.settings.domain.models.ChoiceListItem
import com.weltera.settings.domain.models.CustomChoice
import com.weltera.settings.domain.models.SingleCustomizableChoiceSettingViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Duration
import javax.inject.Inject

class CustomizableDurationPickerSettingSelector @Inject constructor(
    @ApplicationContext private val context: Context,
    private val durationFormatter: DurationFormatter
) : Selector<SettingsState, SingleCustomizableChoiceSettingViewModel<Duration>> {
    override suspend fun select(state: SettingsState): SingleCustomizableChoiceSettingViewModel<Duration> {
        // Uses the first route on the back stack whose parameter is a SettingsType; if none
        // exists, an empty view model is returned.
        val settingsType = state.backStack.mapNotNull { (it as? ParameterRoute<*>)?.parameter as? SettingsType }.firstOrNull()
            ?: return SingleCustomizableChoiceSettingViewModel.empty()

        return toViewModel(settingsType, state.userPreferences)
    }

    private fun toViewModel(settingsType: SettingsType, userPreferences: UserPreferences): SingleCustomizableChoiceSettingViewModel<Duration> =
        when (settingsType) {
            // A focus duration that is one of the presets is marked on its preset row and leaves
            // the custom choice unselected; any other value shows as the selected custom choice.
            PomodoroSettings.FocusDuration -> {
                val selectedDuration = userPreferences.pomodoroFocusDuration
                val customChoice =
                    if (UserPreferences.presetPomodoroFocusDurations.contains(selectedDuration)) {
                        CustomChoice.Unselected(::durationValidator) {
                            PomodoroFocusDurationSelected(it)
                        }
                    } else {
                        CustomChoice.Selected(selectedDuration, ::durationValidator) {
                            PomodoroFocusDurationSelected(it)
                        }
                    }

                // At most one preset row is selected, because selection is an equality check
                // against the stored duration.
                SingleCustomizableChoiceSettingViewModel(
                    header = context.getString(R.string.focus_duration_title),
                    presetItems = UserPreferences.presetPomodoroFocusDurations.map { duration ->
                        ChoiceListItem(
                            name = durationFormatter.formatAsMinutes(duration),
                            selected = duration == selectedDuration,
                            actions = listOf(PomodoroFocusDurationSelected(duration))
                        )
                    },
                    customItem = customChoice,
                    closeAction = FinishedEditingSetting
                )
            }

            // Mirrors the focus branch, using the break presets and the break action.
            PomodoroSettings.BreakDuration -> {
                val selectedDuration = userPreferences.pomodoroBreakDuration
                val customChoice =
                    if (UserPreferences.presetPomodoroBreakDurations.contains(selectedDuration)) {
                        CustomChoice.Unselected(::durationValidator) {
                            PomodoroBreakDurationSelected(it)
                        }
                    } else {
                        CustomChoice.Selected(selectedDuration, ::durationValidator) {
                            PomodoroBreakDurationSelected(it)
                        }
                    }

                SingleCustomizableChoiceSettingViewModel(
                    header = context.getString(R.string.break_duration_title),
                    presetItems = UserPreferences.presetPomodoroBreakDurations.map { duration ->
                        ChoiceListItem(
                            name = durationFormatter.formatAsMinutes(duration),
                            selected = duration == selectedDuration,
                            actions = listOf(PomodoroBreakDurationSelected(duration))
                        )
                    },
                    customItem = customChoice,
                    closeAction = FinishedEditingSetting
                )
            }
            else ->
                SingleCustomizableChoiceSettingViewModel(
                    header = "Unknown",
                    presetItems = emptyList(),
                    customItem = CustomChoice.Unselected({ _: Duration -> false }, null),
                    closeAction = FinishedEditingSetting
                )
        }

    /**
     * Accepts custom durations from 1 minute to 999 hours, both ends inclusive; for example, 0 or
     * 59 seconds is rejected and 999 hours is accepted.
     */
    private fun durationValidator(duration: Duration): Boolean {
        val lowerBound = Duration.ofMinutes(1)
        val upperBound = Duration.ofHours(999)

        return duration <= upperBound && duration >= lowerBound
    }
}
