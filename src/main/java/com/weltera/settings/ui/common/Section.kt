/*
 * Draws the settings screen's sections and rows in Compose. Section picks a layout for each
 * section kind and hands every row to SettingsRow. SettingsRow turns the row's destination into at
 * most one SettingsAction. It then makes the row clickable through ContentWrapper when there is an
 * action, draws the row body, and adds a divider and an optional description below. No state is
 * held here: every user interaction goes back up only through the dispatcher lambda, which is
 * passed unchanged from Section to each row.
 */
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
import androidx.compose.material.CircularProgressIndicator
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
import app.timeentry2.PomodoroAutoStartBreaksSetting
import app.timeentry2.PomodoroAutoStartFocusSessionsSetting
import app.timeentry2.PomodoroBreakStartSoundSetting
import app.timeentry2.PomodoroBreakTrackingSettings
import app.timeentry2.PomodoroBreakTagSetting
import app.timeentry2.PomodoroBreakProjectSetting
import app.timeentry2.TrackBreaksAsTimeEntries
import app.timeentry2.PomodoroCountdownTimerSetting
import app.timeentry2.PomodoroNotificationsSetting
import app.timeentry2.PomodoroPreventScreenLockSetting
import app.timeentry2.PomodoroSessionStartSoundSetting
import app.timeentry2.PomodoroSoundsSetting
import app.timeentry2.SettingsDestination
import com.weltera.settings.R
import app.settings.SettingsAction
import app.settings.model.SettingsSection as SettingsSectionViewModel
import app.settings.model.SettingsRow as SettingsViewModel

/**
 * Lays out one section by its kind. A ContentSection shows its title only when withTitle is true,
 * then its rows in list order. A Heading always shows its title, styled as a heading, plus its
 * optional description. Any other section kind draws nothing at all, not even the padding.
 */
@Suppress("LongMethod")
@Composable
fun Section(
    section: SettingsSectionViewModel,
    withTitle: Boolean,
    modifier: Modifier = Modifier,
    dispatcher: (SettingsAction) -> Unit
) {
    // The grid_1 top and bottom padding comes before the caller's modifier in the chain. Anything
    // the caller adds, such as a background or size, therefore applies inside that padding, not
    // around it.
    val defaultModifier = Modifier.padding(top = grid_1, bottom = grid_1).then(modifier)

    when (section) {
        is SettingsSectionViewModel.ContentSection ->
            Column(
                modifier = defaultModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // withTitle affects only ContentSection; the Heading branch below ignores it.
                if (withTitle) SectionTitle(label = section.title)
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
                SectionTitle(label = section.title, isHeading = true)
                // With no description, a Heading renders as its title alone.
                section.description?.let {
                    SettingDescription(label = it)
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
 * Works out the row's action once and uses it twice: it decides whether the whole row is
 * clickable, and it becomes the callback passed to Toggle and Radio bodies. A null action gives a
 * non-clickable row and a null callback.
 */
@Composable
fun SettingsRow(setting: SettingsViewModel, dispatcher: (SettingsAction) -> Unit) {
    // Most destinations map to a fixed action. Some carry data from the destination: an id, a mode
    // or a track flag. The choice, profile-field and SettingsItem cases pass the destination
    // itself to the opened dialog. For example, Calendar with id 7 becomes
    // CalendarIntegrationToggled(7), so the handler knows which calendar was tapped.
    val action = when (val settingsType = setting.settingsType) {
        SettingsDestination.TwentyFourHourClock -> SettingsAction.Use24HourClockToggled
        SettingsDestination.GroupSimilar -> SettingsAction.GroupSimilarEntriesToggled
        SettingsDestination.CellSwipe -> SettingsAction.CellSwipeActionsToggled
        SettingsDestination.Pomodoro -> SettingsAction.OpenPomodoroSettingsTapped
        SettingsDestination.ShowSuggestions -> SettingsAction.ShowSuggestionsToggled
        SettingsDestination.WorkspaceSettings -> SettingsAction.OpenWorkspaceSettingsTapped
        SettingsDestination.CalendarSettings -> SettingsAction.OpenCalendarSettingsTapped
        SettingsDestination.About -> SettingsAction.OpenAboutTapped
        SettingsDestination.Recommend -> SettingsAction.RecommendTogglTrack
        SettingsDestination.PrivacyPolicy -> SettingsAction.OpenPrivacyPolicyTapped
        SettingsDestination.TermsOfService -> SettingsAction.OpenTermsOfServiceTapped
        SettingsDestination.Licenses -> SettingsAction.OpenLicencesTapped
        SettingsDestination.Help -> SettingsAction.OpenHelpTapped
        // SyncStatus still renders, but with a null action it gets no clickable modifier and its
        // body gets no callback.
        SettingsDestination.SyncStatus -> null
        SettingsDestination.SignOut -> SettingsAction.SignOutTapped
        SettingsDestination.AllowCalendarAccess -> SettingsAction.CalendarAccessToggled
        SettingsDestination.HealthConnectSettings -> SettingsAction.OpenHealthConnectSettingsTapped
        SettingsDestination.AllowHealthConnectAccess -> SettingsAction.HealthConnectToggled
        SettingsDestination.HealthConnectDefaultProject -> SettingsAction.OpenDefaultHealthConnectProjectPickerTapped
        SettingsDestination.HealthConnectDefaultTag -> SettingsAction.OpenDefaultTagProjectPickerTapped
        SettingsDestination.Blog -> SettingsAction.OpenProductivityBlogTapped
        SettingsDestination.WorkspacePlan -> SettingsAction.OpenWorkspacePlanTapped
        is SettingsDestination.Calendar -> SettingsAction.CalendarIntegrationToggled(settingsType.id)
        is SettingsDestination.ChoiceSetting -> SettingsAction.SelectionDialogOpened(settingsType)
        is SettingsDestination.ProfileField -> SettingsAction.TextDialogOpened(settingsType)
        SettingsDestination.RunningTimer -> SettingsAction.RunningTimerNotificationToggled
        SettingsDestination.StoppedTimer -> SettingsAction.StoppedTimerNotificationToggled
        SettingsDestination.SetNoWorkspaceErrorState -> SettingsAction.NoWorkspaceErrorStateSet
        SettingsDestination.SetTokenResetErrorState -> SettingsAction.TokenResetErrorStateSet
        SettingsDestination.ClearOnboardingFlags -> SettingsAction.ClearOnboardingFlags
        SettingsDestination.ResetRatingViewStorage -> SettingsAction.ResetRatingViewStorage
        SettingsDestination.TriggerRatingView -> SettingsAction.TriggerRatingView
        SettingsDestination.HapticFeedback -> SettingsAction.HapticFeedbackToggled
        is SettingsDestination.ExternalCalendar -> SettingsAction.ExternalCalendarIntegrationToggled(settingsType.id)
        is SettingsDestination.Workspace -> SettingsAction.WorkspaceSelected(settingsType.id)
        is SettingsDestination.PromptRunningTimeEntryMode -> SettingsAction.PromptRunningTimeEntryOverrideModeSelected(settingsType.mode)
        // The Pomodoro settings are matched as values imported from another package, not as
        // SettingsDestination members, so each branch compares the settings type to that value.
        PomodoroAutoStartBreaksSetting ->
            SettingsAction.PomodoroAutoStartBreaksToggled
        PomodoroAutoStartFocusSessionsSetting ->
            SettingsAction.PomodoroAutoStartFocusToggled
        PomodoroBreakStartSoundSetting ->
            SettingsAction.PomodoroBreakStartSoundToggled
        PomodoroCountdownTimerSetting ->
            SettingsAction.PomodoroCountdownTimerToggled
        PomodoroNotificationsSetting ->
            SettingsAction.PomodoroNotificationsToggled
        PomodoroPreventScreenLockSetting ->
            SettingsAction.PomodoroPreventScreenLockToggled
        PomodoroSessionStartSoundSetting ->
            SettingsAction.PomodoroSessionStartSoundToggled
        PomodoroSoundsSetting ->
            SettingsAction.PomodoroGlobalSoundsToggled
        PomodoroBreakTrackingSettings -> SettingsAction.OpenBreaksAsEntriesSettingsTapped
        is TrackBreaksAsTimeEntries -> SettingsAction.TrackBreaksAsTimeEntries(settingsType.track)
        PomodoroBreakTagSetting -> SettingsAction.OpenBreaksTagPickerTapped
        PomodoroBreakProjectSetting -> SettingsAction.OpenBreaksProjectPickerTapped
        is SettingsDestination.SettingsItem ->
            SettingsAction.DurationDialogOpened(settingsType)
        SettingsDestination.RunningTimeEntryOverride -> SettingsAction.OpenRunningTimeEntryOverrideOptionsTapped
        SettingsDestination.ShowGoals -> SettingsAction.ShowGoalsToggled
        SettingsDestination.ShowQRScanner -> SettingsAction.ShowQrScannerToggled
        SettingsDestination.TimeEntryInvitationsNotification -> SettingsAction.TimeEntryInvitationsNotificationToggled
        SettingsDestination.ShowAllEntries -> SettingsAction.ShowAllEntriesToggled
        SettingsDestination.SendUsageLogs -> SettingsAction.SendUsageLogsTapped
        SettingsDestination.DeleteAccount -> SettingsAction.OpenDeleteAccountPageTapped
        SettingsDestination.InviteToWorkspace -> SettingsAction.InviteToWorkspaceTapped
        // Rows of other kinds (members, loading rows, hints) take no tap.
        else -> null
    }

    // The clickable modifier is added only when an action exists, so rows whose destination falls
    // to null take no taps and show no click feedback.
    ContentWrapper(
        setting = setting,
        modifier = when (action) {
            null -> Modifier
            else -> Modifier.clickable { dispatcher(action) }
        }
    ) {
        // Toggle and Radio bodies receive the same action as the row tap, wrapped as a lambda.
        // Tapping the row or the control dispatches the identical action. The other body kinds get
        // no callback and rely only on the row-level click.
        when (setting) {
            is SettingsViewModel.Toggle -> ToggleSetting(setting, action?.let { { dispatcher(it) } })
            is SettingsViewModel.Radio -> RadioSetting(setting, action?.let { { dispatcher(it) } })
            is SettingsViewModel.ListChoice -> ListChoiceSetting(setting)
            is SettingsViewModel.SubPage -> SubPageSetting(setting)
            is SettingsViewModel.ActionRow -> ActionSetting(setting.label)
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
                isLoading = setting.isInProgress,
                drawableRes = setting.indicatorResId
            )
            is SettingsViewModel.DangerousActionRow -> ActionSetting(setting.label)
            is SettingsViewModel.LoadingRow -> CircularProgressIndicator(modifier = Modifier.padding(all = grid_3))
            is SettingsViewModel.InfoSection, is SettingsViewModel.SectionOnboardingHintPlaceholder -> Unit
        }
    }
    // Every row gets a divider, including those with an empty body. The flag is true only for
    // ActionRow and ActionStatusRow.
    RowDivider(setting is SettingsViewModel.ActionRow || setting is SettingsViewModel.ActionStatusRow)
    // The description is drawn outside the wrapper, below the divider, after a grid_1 spacer. It
    // therefore does not change the fixed height of the row frame.
    setting.settingDescription?.let {
        Spacer(Modifier.height(grid_1))
        SettingDescription(label = it)
    }
}

/**
 * Gives every row a full-width frame of fixed height on the primary surface color. Toggle and
 * Radio rows use a 44dp Row that pushes their children to opposite ends and centers them
 * vertically. All other rows use a Column that centers its children vertically: 44dp for
 * single-line kinds and 64dp for everything else.
 */
@Composable
fun ContentWrapper(
    setting: SettingsViewModel,
    modifier: Modifier,
    children: @Composable () -> Unit
) {
    // Despite its name, this modifier sets a 64dp height, full width and background; it adds no
    // padding.
    val padding = Modifier
        .height(64.dp)
        .fillMaxWidth()
        .background(color = TogglTheme.colors.surfaces.surfacePrimary)
    // This is the 44dp variant with the same width and background.
    val smallPadding = Modifier
        .height(44.dp)
        .fillMaxWidth()
        .background(color = TogglTheme.colors.surfaces.surfacePrimary)

    // A SubPage counts as single-line only when its description is blank. An empty or
    // whitespace-only description gets 44dp; any visible text gets the 64dp frame. InfoText,
    // LoadingRow and the other kinds not listed also get 64dp.
    val isColumnOnly = setting is SettingsViewModel.ActionRow ||
        setting is SettingsViewModel.ActionStatusRow ||
        (setting is SettingsViewModel.SubPage && setting.subPageDescription.isBlank())

    // In this branch the caller's modifier follows the frame. In the Column branch below it comes
    // before the frame.
    if (setting is SettingsViewModel.Toggle || setting is SettingsViewModel.Radio) {
        Row(
            modifier = smallPadding.then(modifier),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) { children() }
    } else {
        Column(
            modifier = modifier.then(if (isColumnOnly) smallPadding else padding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            content = { children() }
        )
    }
}
