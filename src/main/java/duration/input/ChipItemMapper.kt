/*
 * Turns the current SettingsState into the title, optional description and single-choice rows for
 * one settings screen. The destination is taken from the back stack, and a when block then fills
 * title and description as side effects while it returns the rows. Each row pairs a label with
 * whether it matches the stored value, plus the one action that changes that value. Labels come
 * from string resources or from label extension functions such as labelFor in MenuTextUtil. Every
 * model built here exits with NavigateBack.
 */
package duration.input

import android.content.Context
import app.destination.Destination
import app.destination.Provider
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.durationFormatLabel
import app.settings.ambientSoundLabel
import app.settings.reminderLabel
import app.settings.summaryStyleLabel
import app.settings.integrationLabel
import app.settings.weekdayLabel
import app.settings.model.ChoiceListItem
import app.settings.model.SingleChoiceSettingViewModel
import app.timeentry2.SettingsDestination
import app.timeentry2.SyncStatusSyncing
import app.timeentry2.DateFormatOption
import app.timeentry2.DurationFormat
import app.timeentry2.SmartAlertsOption
import app.timeentry2.AmbientSound
import app.timeentry2.ThemeMode
import app.timeentry2.TimeEntryItemDisplayStyle
import app.timeentry2.UserOrganizationLookup
import java.time.DayOfWeek
import loadable.Executable

/**
 * Builds the single-choice list for the settings destination found in the back stack.
 */
class ChipItemMapper(private val context: Context) :
    Executable<SettingsState, SingleChoiceSettingViewModel> {

    override suspend fun execute(input: SettingsState): SingleChoiceSettingViewModel {
        // Only entries that are Provider<Destination> and whose provided value is a
        // SettingsDestination count. The first such entry in back stack order wins; with none, the
        // shared EMPTY model is returned before any other state is read.
        val dest = input.backStack.filterIsInstance<Provider<Destination>>()
            .mapNotNull { it.get() as? SettingsDestination }.firstOrNull()
            ?: return SingleChoiceSettingViewModel.EMPTY

        val prefs = input.userPreferences

        // Both are written inside the when branches as side effects. Description stays empty
        // except in the SmartAlert branch, and title becomes UNKNOWN for an unmatched destination.
        var title: String = ""
        var description: String = ""
        val items: List<ChoiceListItem> = when (dest) {
            SettingsDestination.DateFormat2 -> {
                title = context.getString(2132017361)
                // Rows follow enum declaration order and each carries a one-element action list.
                // Because the stored value is compared by equality, at most one row is selected.
                DateFormatOption.values().map {
                    ChoiceListItem(
                        text = it.label,
                        isSelected = prefs.dateFormat == it,
                        action = listOf(SettingsAction.ChangeDateFormat(it))
                    )
                }
            }
            SettingsDestination.DurationFormat -> {
                title = context.getString(2132017474)
                DurationFormat.values().map {
                    ChoiceListItem(
                        text = it.durationFormatLabel(context),
                        isSelected = prefs.durationFormat == it,
                        action = listOf(SettingsAction.ChangeDurationFormat(it))
                    )
                }
            }
            SettingsDestination.FirstDayOfTheWeek -> {
                title = context.getString(2132017596)
                DayOfWeek.values().map {
                    ChoiceListItem(
                        text = it.weekdayLabel(context),
                        isSelected = prefs.firstDayOfTheWeek == it,
                        action = listOf(SettingsAction.ChangeFirstDayOfTheWeek(it))
                    )
                }
            }
            SettingsDestination.SmartAlert -> {
                title = context.getString(2132018597)
                description = context.getString(2132018598)
                SmartAlertsOption.values().map {
                    ChoiceListItem(
                        text = it.reminderLabel(context),
                        isSelected = prefs.smartAlertsOption == it,
                        action = listOf(SettingsAction.ChangeSmartAlertsOption(it))
                    )
                }
            }
            SettingsDestination.ThemeMode -> {
                title = context.getString(2132017248)
                ThemeMode.values().map {
                    ChoiceListItem(
                        text = it.labelFor(context),
                        isSelected = prefs.themeMode == it,
                        action = listOf(SettingsAction.ChangeThemeMode(it))
                    )
                }
            }
            SettingsDestination.Organization -> {
                title = context.getString(2132018585)

                // The selected organization is the one whose id matches the organizationId this
                // lookup derives from user, workspaces and organizations. If the lookup yields
                // null, no row is selected.
                val primaryWorkspace = UserOrganizationLookup.findOrganization(
                    user = input.user,
                    workspaces = input.workspaces,
                    organizations = input.organizations
                )

                // Rows follow the iteration order of the organizations map, and each action
                // carries the map key rather than the organization name.
                input.organizations.map {
                    ChoiceListItem(
                        text = it.value.name,
                        isSelected = it.key == primaryWorkspace?.organizationId,
                        action = listOf(SettingsAction.ChangeOrganization(it.key))
                    )
                }
            }
            // This branch matches SyncStatusSyncing, yet it builds the pomodoro focus sound
            // choices from AmbientSound.
            SyncStatusSyncing -> {
                title = context.getString(2132017600)
                AmbientSound.values().map {
                    ChoiceListItem(
                        text = it.ambientSoundLabel(context),
                        isSelected = prefs.pomodoroFocusSound == it,
                        action = listOf(SettingsAction.ChangePomodoroFocusSound(it))
                    )
                }
            }
            SettingsDestination.RootTab -> {
                title = context.getString(2132018560)
                // null is offered as the first choice ahead of two fixed destinations. While
                // rootTabPreference is unset, the row labelled by integrationLabel for null is the
                // selected one, and picking it sends ChangeRootTab(null).
                listOf(null, Destination.Timer2, Destination.Calendar).map {
                    ChoiceListItem(
                        text = it.integrationLabel(context),
                        isSelected = input.rootTabPreference == it,
                        action = listOf(SettingsAction.ChangeRootTab(it))
                    )
                }
            }
            SettingsDestination.TimeEntryDisplayStyle -> {
                title = context.getString(2132018705)
                TimeEntryItemDisplayStyle.values().map {
                    ChoiceListItem(
                        text = it.summaryStyleLabel(context),
                        isSelected = prefs.timeEntryItemDisplayStyle == it,
                        action = listOf(SettingsAction.ChangeTimeEntryItemDisplayStyle(it))
                    )
                }
            }
            else -> {
                // Any other settings destination gives a model with this literal title and no
                // choices, not the EMPTY model.
                title = "UNKNOWN"
                listOf()
            }
        }

        return SingleChoiceSettingViewModel(
            title = title,
            description = description,
            choices = items,
            exit = SettingsAction.NavigateBack
        )
    }
}
