/*
 * Builds the content of the single-choice settings dialog from the settings state. select finds
 * the innermost back-stack entry that maps to a setting, then builds a header and one item per
 * option, marking the option that equals the stored value as selected. choiceSetting turns
 * destinations into settings. projectChoices and tagChoices build workspace-scoped lists that
 * start with an empty option. viewModel and choice wrap labels, selection flags and actions into
 * the view-model types. All strings come from the injected application context.
 */
package com.weltera.settings.domain.selectors

import android.content.Context
import app.destination.Destination
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.durationFormatLabel
import app.settings.reminderLabel
import app.settings.summaryStyleLabel
import app.settings.weekdayLabel
import app.settings.model.ChoiceListItem
import app.settings.model.SingleChoiceSettingViewModel
import app.timeentry2.DateFormatOption
import app.timeentry2.DurationFormat
import app.timeentry2.PomodoroBreakProjectSetting
import app.timeentry2.PomodoroBreakTagSetting
import app.timeentry2.Project
import app.timeentry2.SettingsDestination
import app.timeentry2.SmartAlertsOption
import app.timeentry2.Tag
import app.timeentry2.TimeEntryItemDisplayStyle
import com.weltera.architecture.Selector
import com.weltera.models.domain.ThemeMode
import com.weltera.settings.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.DayOfWeek
import javax.inject.Inject

/**
 * The choices of the setting whose dialog is open (the last settings dialog on the back stack, or
 * the last of the default project and tag pickers, which the dialog shows too), the current value
 * selected. Picking a choice sends its action, then the close action.
 */
class SingleChoiceSettingSelector @Inject constructor(
    @ApplicationContext private val context: Context
) : Selector<SettingsState, SingleChoiceSettingViewModel> {

    override suspend fun select(state: SettingsState): SingleChoiceSettingViewModel {
        // Only the last match counts, so a project or tag picker opened on top of another dialog
        // wins. If no entry maps to a setting, the empty view model is returned and no strings are
        // resolved.
        val setting = state.backStack.mapNotNull { it.choiceSetting() }.lastOrNull()
            ?: return SingleChoiceSettingViewModel.EMPTY
        val preferences = state.userPreferences
        // A setting this when does not list reaches the else branch and yields EMPTY, so a new
        // dialog destination shows nothing until it gets its own branch here.
        return when (setting) {
            // Each enum constant becomes one choice, in declaration order; exactly one is selected
            // when the stored preference holds one of these constants.
            SettingsDestination.DateFormat -> viewModel(
                R.string.date_format,
                DateFormatOption.values().map { choice(it.label, it == preferences.dateFormat, SettingsAction.DateFormatSelected(it)) }
            )
            SettingsDestination.DurationFormat -> viewModel(
                R.string.duration_format,
                DurationFormat.values().map {
                    choice(it.durationFormatLabel(context), it == preferences.durationFormat, SettingsAction.DurationFormatSelected(it))
                }
            )
            SettingsDestination.FirstDayOfTheWeek -> viewModel(
                R.string.first_day_of_the_week,
                DayOfWeek.values().map {
                    choice(it.weekdayLabel(context), it == preferences.firstDayOfTheWeek, SettingsAction.FirstDayOfWeekSelected(it))
                }
            )
            SettingsDestination.ThemeMode -> viewModel(
                R.string.app_theme,
                ThemeMode.values().map {
                    // This when has no else branch, so a new ThemeMode constant stops compilation
                    // here until it is given a label.
                    val label = when (it) {
                        ThemeMode.FOLLOW_SYSTEM -> R.string.dark_mode_system
                        ThemeMode.LIGHT -> R.string.light
                        ThemeMode.DARK -> R.string.dark
                    }
                    choice(context.getString(label), it == preferences.themeMode, SettingsAction.ThemeModeSelected(it))
                }
            )
            SettingsDestination.SmartAlert -> viewModel(
                R.string.mobile_reminder,
                SmartAlertsOption.values().map {
                    choice(it.reminderLabel(context), it == preferences.smartAlertsOption, SettingsAction.SmartAlertsOptionToggled(it))
                }
            )
            SettingsDestination.TimeEntryDisplayStyle -> viewModel(
                R.string.time_entry_items_display_style,
                TimeEntryItemDisplayStyle.values().map {
                    choice(
                        it.summaryStyleLabel(context),
                        it == preferences.timeEntryItemDisplayStyle,
                        SettingsAction.TimeEntryDisplayStyleSelected(it)
                    )
                }
            )
            // The tabs are a fixed list rather than an enum, so a stored preference naming any
            // other destination leaves no tab selected.
            SettingsDestination.RootTab -> viewModel(
                R.string.start_main_screen,
                listOf(
                    Destination.Timer2 to R.string.timer,
                    Destination.Calendar to R.string.calendar,
                    Destination.Reports to R.string.reports
                ).map { (tab, label) ->
                    // No preference stands for the timer, the first tab.
                    val selected = (state.rootTabPreference ?: Destination.Timer2) == tab
                    choice(context.getString(label), selected, SettingsAction.FirstTabSelected(tab))
                }
            )
            SettingsDestination.Organization -> {
                // The organization is reached through the default workspace. With no default
                // workspace id, or an id absent from workspaces, this is null and no organization
                // is marked.
                val currentOrganizationId = state.user.defaultWorkspaceId?.let { state.workspaces[it] }?.organizationId
                viewModel(
                    R.string.organization,
                    state.organizations.values.sortedBy { it.name }.map {
                        choice(it.name, it.id == currentOrganizationId, SettingsAction.OrganizationSelected(it.id))
                    }
                )
            }
            // projectChoices puts the no-project item first, selected when the preference is null.
            // If the stored project is inactive or in another workspace, it is not listed, so no
            // item is selected at all.
            PomodoroBreakProjectSetting -> viewModel(
                R.string.default_break_project,
                projectChoices(state, preferences.pomodoroBreakProject, SettingsAction::PomodoroBreakProjectSelected)
            )
            PomodoroBreakTagSetting -> viewModel(
                R.string.default_tag,
                tagChoices(state, preferences.pomodoroBreakTag, SettingsAction::PomodoroBreakTagSelected)
            )
            // Reuses the same helpers as the pomodoro pickers, with its own preference and action
            // passed in as a constructor reference.
            SettingsDestination.HealthConnectDefaultProject -> viewModel(
                R.string.default_project,
                projectChoices(state, preferences.defaultHealthConnectProject, SettingsAction::DefaultHealthConnectProjectSelected)
            )
            SettingsDestination.HealthConnectDefaultTag -> viewModel(
                R.string.default_tag,
                tagChoices(state, preferences.defaultHealthConnectTag, SettingsAction::DefaultHealthConnectTagSelected)
            )
            else -> SingleChoiceSettingViewModel.EMPTY
        }
    }

    /**
     * A settings dialog carries its setting as parameter, and the four picker destinations map to
     * fixed settings. Any other destination is null, which mapNotNull in select drops.
     */
    private fun Destination.choiceSetting(): SettingsDestination? = when (this) {
        is Destination.SettingsDialog -> parameter
        Destination.PomodoroBreaksProjectSettings -> PomodoroBreakProjectSetting
        Destination.PomodoroBreaksTagSettings -> PomodoroBreakTagSetting
        Destination.DefaultHealthConnectProjectSettings -> SettingsDestination.HealthConnectDefaultProject
        Destination.DefaultHealthConnectTagSettings -> SettingsDestination.HealthConnectDefaultTag
        else -> null
    }

    /** No project, then the default workspace's active projects by name. */
    private fun projectChoices(
        state: SettingsState,
        selected: Project.ProjectId?,
        action: (Project.ProjectId?) -> SettingsAction
    ) = listOf(choice(context.getString(R.string.no_project), selected == null, action(null))) +
        state.projects.values.filter { it.active && it.workspaceId == state.user.defaultWorkspaceId }.sortedBy { it.name }
            .map { choice(it.name, it.id == selected, action(it.id)) }

    /** No tag, then the default workspace's tags by name. */
    private fun tagChoices(state: SettingsState, selected: Tag.LocalId?, action: (Tag.LocalId?) -> SettingsAction) =
        listOf(choice(context.getString(R.string.no_tag_title), selected == null, action(null))) +
            state.tags.values.filter { it.workspaceId == state.user.defaultWorkspaceId }.sortedBy { it.name }
                .map { choice(it.name, it.id == selected, action(it.id)) }

    /**
     * The description is always empty, and every dialog built here closes with NavigateUpTapped.
     */
    private fun viewModel(header: Int, items: List<ChoiceListItem>) =
        SingleChoiceSettingViewModel(
            header = context.getString(header),
            description = "",
            items = items,
            closeAction = SettingsAction.NavigateUpTapped
        )

    /**
     * Each item carries exactly one action. Closing the dialog is left to the view model's
     * closeAction, not added to the item.
     */
    private fun choice(label: String, selected: Boolean, action: SettingsAction) =
        ChoiceListItem(label = label, isSelected = selected, selectedActions = listOf(action))
}
