package com.weltera.settings.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.models.domain.SettingsType
import com.weltera.settings.R
import app.settings.SettingsAction
import com.weltera.settings.domain.models.SettingsSectionViewModel
import com.weltera.settings.domain.models.SettingsViewModel

@Suppress("LongMethod")
@Composable
fun Section(
    section: SettingsSectionViewModel,
    withTitle: Boolean,
    modifier: Modifier = Modifier,
    dispatcher: (SettingsAction) -> Unit
) {
    // The vertical grid_1 padding comes first, so anything the caller passes is applied inside it.
    val defaultModifier = Modifier.padding(top = grid_1, bottom = grid_1).then(modifier)

    // Section types other than content and heading render nothing.
    when (section) {
        is SettingsSectionViewModel.ContentSection ->
            Column(
                modifier = defaultModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Titles on content sections are optional; headings always show theirs.
                if (withTitle) SectionTitle(title = section.title)
                // Rows render in list order; an empty list gives a section with only the optional
                // title.
                section.settingsOptions.forEach { settings ->
                    SettingsRow(setting = settings, dispatcher = dispatcher)
                }
            }

        is SettingsSectionViewModel.Heading ->
            Column(
                modifier = defaultModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A heading shows a large title and only adds the description when one is present.
                SectionTitle(title = section.title, large = true)
                section.description?.let {
                    SettingDescription(description = it)
                }
            }
        else -> Unit
    }
}

@Suppress(
    "LongMethod",
    "ComplexMethod",
    "TooGenericExceptionCaught",
    "LabeledExpression"
)
/**
 * Maps the setting's type to the action a tap dispatches, then draws the row, its divider and an
 * optional description beneath.
 */
@Composable
fun SettingsRow(setting: SettingsViewModel, dispatcher: (SettingsAction) -> Unit) {
    // This when is exhaustive over SettingsType with no else branch, so adding a new type fails
    // compilation until it is mapped here.
    val action = when (val settingsType = setting.settingsType) {
        SettingsType.TwentyFourHourClock -> SettingsAction.Use24HourClockToggled
        SettingsType.GroupSimilar -> SettingsAction.GroupSimilarTimeEntriesToggled
        SettingsType.CellSwipe -> SettingsAction.CellSwipeActionsToggled
        SettingsType.Pomodoro -> SettingsAction.OpenPomodoroSettingsTapped
        SettingsType.ShowSuggestions -> SettingsAction.ShowSuggestionsToggled
        SettingsType.WorkspaceSettings -> SettingsAction.OpenWorkspaceSettingsTapped
        SettingsType.CalendarSettings -> SettingsAction.OpenCalendarSettingsTapped
        SettingsType.SubmitFeedback -> SettingsAction.OpenSubmitFeedbackTapped
        SettingsType.About -> SettingsAction.OpenAboutTapped
        SettingsType.Recommend -> SettingsAction.RecommendTogglTrackToOthers
        SettingsType.PrivacyPolicy -> SettingsAction.OpenPrivacyPolicyTapped
        SettingsType.TermsOfService -> SettingsAction.OpenTermsOfServiceTapped
        SettingsType.Licenses -> SettingsAction.OpenLicencesTapped
        SettingsType.Help -> SettingsAction.OpenHelpTapped
        // Sync status has no action, so its row is rendered without a click handler.
        SettingsType.SyncStatus -> null
        SettingsType.SignOut -> SettingsAction.SignOutTapped
        SettingsType.AllowCalendarAccess -> SettingsAction.AllowCalendarAccessToggled
        SettingsType.Blog -> SettingsAction.OpenBlogTapped
        SettingsType.WorkspacePlan -> SettingsAction.OpenWorkspacePlanTapped
        is SettingsType.Calendar -> SettingsAction.UserCalendarIntegrationToggled(settingsType.id)
        is SettingsType.SingleChoiceSetting -> SettingsAction.OpenSelectionDialog(settingsType)
        is SettingsType.TextSetting -> SettingsAction.OpenTextPickerDialog(settingsType)
        SettingsType.RunningTimer -> SettingsAction.RunningTimerNotificationToggled
        SettingsType.StoppedTimer -> SettingsAction.StoppedTimerNotificationToggled
        SettingsType.SetNoWorkspaceErrorState -> SettingsAction.SetNoWorkspaceErrorState
        SettingsType.SetTokenResetErrorState -> SettingsAction.SetTokenResetState
        SettingsType.ClearOnboardingFlags -> SettingsAction.ClearOnboardingFlags
        SettingsType.ResetRatingViewStorage -> SettingsAction.ResetRatingViewStorage
        SettingsType.TriggerRatingView -> SettingsAction.TriggerRatingView
        SettingsType.HapticFeedback -> SettingsAction.HapticFeedbackToggled
        is SettingsType.ExternalCalendar -> SettingsAction.ExternalCalendarIntegrationToggled(settingsType.id)
        is SettingsType.Workspace -> SettingsAction.WorkspaceSelected(settingsType.id)
        SettingsType.PomodoroSettings.AutoStartBreaks ->
            SettingsAction.PomodoroAutoStartBreaksToggled
        SettingsType.PomodoroSettings.AutoStartFocusSessions ->
            SettingsAction.PomodoroAutoStartFocusSessionsToggled
        SettingsType.PomodoroSettings.BreakEndSound ->
            SettingsAction.PomodoroBreakEndSoundToggled
        SettingsType.PomodoroSettings.CountdownTimer ->
            SettingsAction.PomodoroCountdownTimerToggled
        SettingsType.PomodoroSettings.Notifications ->
            SettingsAction.PomodoroNotificationsToggled
        SettingsType.PomodoroSettings.PreventScreenLock ->
            SettingsAction.PomodoroPreventScreenLockToggled
        SettingsType.PomodoroSettings.SessionEndSound ->
            SettingsAction.PomodoroSessionEndSoundToggled
        SettingsType.PomodoroSettings.TimerTickingSound ->
            SettingsAction.PomodoroTimerTickingSoundToggled
        is SettingsType.SingleCustomizableChoiceSetting ->
            SettingsAction.OpenCustomizableDurationSelectionDialog(settingsType)
    }

    // A null action leaves the row unclickable and passes a null callback to toggles and radios;
    // every other action is dispatched on tap of the whole row.
    ContentWrapper(
        setting = setting,
        modifier = when (action) {
            null -> Modifier
            else -> Modifier.clickable { dispatcher(action) }
        }
    ) {
        when (setting) {
            is SettingsViewModel.Toggle -> ToggleSetting(setting, action?.let { { dispatcher(it) } })
            is SettingsViewModel.Radio -> RadioSetting(setting, action?.let { { dispatcher(it) } })
            is SettingsViewModel.ListChoice -> ListChoiceSetting(setting)
            is SettingsViewModel.SubPage -> SubPageSetting(setting)
            is SettingsViewModel.ActionRow -> ActionSetting(setting)
            is SettingsViewModel.InfoText ->
                Text(
                    text = stringResource(id = R.string.allow_calendar_message),
                    modifier = Modifier.padding(all = grid_3),
                    style = MaterialTheme.typography.body2.copy(
                        color = TogglTheme.colors.ui._060
                    )
                )
            is SettingsViewModel.ActionStatusRow -> ActionStatusSetting(
                label = setting.label,
                isInProgress = setting.isInProgress,
                indicatorResId = setting.indicatorResId
            )
        }
    }
    // Action and action status rows get a different divider than the other kinds; the flag is the
    // only input.
    RowDivider(setting is SettingsViewModel.ActionRow || setting is SettingsViewModel.ActionStatusRow)
    // The description sits below the divider with a grid_1 gap, outside the fixed-height wrapper,
    // so long text is not clipped.
    setting.settingDescription?.let {
        Spacer(Modifier.height(grid_1))
        SettingDescription(description = it)
    }
}

/**
 * Wraps one setting row at a fixed height with the primary surface background and makes it
 * clickable through the passed modifier.
 */
@Composable
fun ContentWrapper(
    setting: SettingsViewModel,
    modifier: Modifier,
    children: @Composable () -> Unit
) {
    // The full height of 64dp fits rows with a second line of text, such as sub pages with a
    // description.
    val padding = Modifier
        .height(64.dp)
        .fillMaxWidth()
        .background(color = TogglTheme.colors.surfaces.surfacePrimary)
    val smallPadding = Modifier
        .height(44.dp)
        .fillMaxWidth()
        .background(color = TogglTheme.colors.surfaces.surfacePrimary)

    // Action rows, action status rows and sub pages with a blank description have a single line,
    // so they use the 44dp height instead of 64dp.
    val isColumnOnly = setting is SettingsViewModel.ActionRow ||
        setting is SettingsViewModel.ActionStatusRow ||
        (setting is SettingsViewModel.SubPage && setting.subPageDescription.isBlank())

    // Toggles and radios lay out label and control side by side at the 44dp height; every other
    // kind stacks its content in a column.
    if (setting is SettingsViewModel.Toggle || setting is SettingsViewModel.Radio) {
        Row(
            modifier = smallPadding.then(modifier),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) { children() }
    } else {
        // Here the caller's modifier comes before the size and background, while the row branch
        // applies it after; the order decides which modifier's height and padding take effect.
        Column(
            modifier = modifier.then(if (isColumnOnly) smallPadding else padding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            content = { children() }
        )
    }
}
