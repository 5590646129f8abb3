/*
 * Turns one SettingsRow into its on-screen row. SettingItem maps the row's destination to a
 * SettingsAction, wraps it in a remembered click callback and picks a background colour. It then
 * hands layout to SettingContainer, which sizes and arranges whatever SettingRowContent draws. The
 * same callback also goes to SettingRowContent, so that content gets the handler even when a
 * disabled row leaves the container itself unclickable. After the row come a divider and the row's
 * optional description, spaced by whether the row is last.
 */
package app.settings.ui2

import app.settings.model.SettingsRow
import app.settings.SettingsAction
import app.timeentry2.ConnectedAccount
import app.timeentry2.DataSaver
import app.timeentry2.EmailPreference
import app.timeentry2.LinkedDevice
import app.timeentry2.ManageDevices
import app.timeentry2.OfflineMode
import app.timeentry2.ProductUpdatesEmail
import app.timeentry2.RunningTimerNotification
import app.timeentry2.SettingsDestination
import app.timeentry2.TimeEntryReminders
import app.timeentry2.TimerNotifications
import app.timeentry2.TrackingGoals
import app.timeentry2.WeeklyReportEmail
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Lays out one settings row: toggles, radios and selections as a centered Row,
// everything else as a Column. Compact rows are 52dp high, the others 72dp;
// info rows only fill the width.
@Composable
fun SettingContainer(
  setting: SettingsRow,
  modifier: Modifier,
  content: @Composable () -> Unit
) {
  val heightLarge = Modifier.height(72.dp).fillMaxWidth()
  val heightSmall = Modifier.height(52.dp).fillMaxWidth()
  // Action, action-status, toggle, radio and dangerous action rows are always compact. A sub page
  // is compact only when its description is blank, so an empty or whitespace-only description
  // gives 52dp and any other text gives 72dp.
  val settingHeight = when (setting) {
    is SettingsRow.ActionRow,
    is SettingsRow.ActionStatusRow,
    is SettingsRow.Toggle,
    is SettingsRow.Radio,
    is SettingsRow.DangerousActionRow -> heightSmall
    is SettingsRow.SubPage ->
      if (setting.subPageDescription.isBlank()) heightSmall else heightLarge

    else -> heightLarge
  }
  // Info rows keep only full width with no fixed height, so they take the height of their content;
  // the settingHeight computed above is unused for them.
  val newModifier = when (setting) {
    is SettingsRow.InfoSection, is SettingsRow.InfoText -> modifier.then(Modifier.fillMaxWidth())
    else -> modifier.then(settingHeight)
  }
  // The Row branch applies settingHeight directly instead of newModifier, which gives the same
  // result because no info row reaches that branch.
  if (setting !is SettingsRow.Selection && setting !is SettingsRow.Toggle && setting !is SettingsRow.Radio) {
    Column(newModifier, verticalArrangement = Arrangement.Center) {
      content()
    }
  } else {
    // SpaceBetween pushes the first and last children to opposite edges, and CenterVertically
    // centres them within the fixed 52dp or 72dp height.
    Row(
      modifier.then(settingHeight),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      content()
    }
  }
}

// Renders a settings row, clickable when its destination maps to a SettingsAction
// and the row is enabled, followed by an optional divider and description.
@Composable
fun SettingItem(
  setting: SettingsRow,
  isLast: Boolean,
  sendSettingsAction: (SettingsAction) -> Unit
) {
  // OnboardingHint rows emit nothing at all, with no divider or description, so the OnboardingHint
  // branch in the mapping below is never reached at runtime.
  when (setting.settingsType) {
    is SettingsDestination.OnboardingHint -> { return }
    else -> {}
  }

  // Maps each destination to the event sent on click. Destinations that carry data forward it:
  // Workspace passes settingsType.value into WorkspaceClicked, while Feedback, ExportData and
  // ExternalLink pass the destination object itself.
  val action: SettingsAction? = when (val settingsType = setting.settingsType) {
    SettingsDestination.TwentyFourHourClock -> SettingsAction.TwentyFourHourClockClicked
    SettingsDestination.GroupSimilar -> SettingsAction.GroupSimilarClicked
    SettingsDestination.CellSwipe -> SettingsAction.CellSwipeClicked
    SettingsDestination.Pomodoro -> SettingsAction.PomodoroClicked
    SettingsDestination.ShowSuggestions -> SettingsAction.ShowSuggestionsClicked
    SettingsDestination.ClearOnboardingFlags -> SettingsAction.ClearOnboardingFlagsClicked
    SettingsDestination.CalendarSettings -> SettingsAction.CalendarSettingsClicked
    SettingsDestination.HealthConnectSettings -> SettingsAction.HealthConnectSettingsClicked
    SettingsDestination.AllowHealthConnectAccess -> SettingsAction.AllowHealthConnectAccessClicked
    is SettingsDestination.Workspace -> SettingsAction.WorkspaceClicked(settingsType.value)
    is SettingsDestination.Email -> SettingsAction.EmailClicked
    is SettingsDestination.Password -> SettingsAction.PasswordClicked
    SettingsDestination.Timezone -> SettingsAction.TimezoneClicked
    SettingsDestination.BeginningOfWeek -> SettingsAction.BeginningOfWeekClicked
    SettingsDestination.DateFormat -> SettingsAction.DateFormatClicked
    SettingsDestination.DurationFormat -> SettingsAction.DurationFormatClicked
    SettingsDestination.ManualMode -> SettingsAction.ManualModeClicked
    SettingsDestination.Theme -> SettingsAction.ThemeClicked
    SettingsDestination.Language -> SettingsAction.LanguageClicked
    // SyncStatus, AppVersion, AppInfo, BuildInfo, InviteViaWebInfo and OnboardingHint map to null,
    // which leaves these rows without any click handler.
    SettingsDestination.SyncStatus -> null
    SettingsDestination.Notifications -> SettingsAction.NotificationsClicked
    SettingsDestination.Reminders -> SettingsAction.RemindersClicked
    SettingsDestination.IdleDetection -> SettingsAction.IdleDetectionClicked
    SettingsDestination.Widgets -> SettingsAction.WidgetsClicked
    is SettingsDestination.Subscription -> SettingsAction.SubscriptionClicked(settingsType.value)
    is SettingsDestination.Feedback -> SettingsAction.FeedbackClicked(settingsType)
    is SettingsDestination.ExportData -> SettingsAction.ExportDataClicked(settingsType)
    SettingsDestination.Help -> SettingsAction.HelpClicked
    SettingsDestination.AppVersion -> null
    SettingsDestination.PrivacyPolicy -> SettingsAction.PrivacyPolicyClicked
    SettingsDestination.TermsOfService -> SettingsAction.TermsOfServiceClicked
    SettingsDestination.Licenses -> SettingsAction.LicensesClicked
    SettingsDestination.RateApp -> SettingsAction.RateAppClicked
    SettingsDestination.WhatsNew -> SettingsAction.WhatsNewClicked
    SettingsDestination.BetaProgram -> SettingsAction.BetaProgramClicked
    SettingsDestination.SignOut -> SettingsAction.SignOutClicked
    SettingsDestination.ChangeName -> SettingsAction.ChangeNameClicked
    SettingsDestination.Organization -> SettingsAction.OrganizationClicked
    SettingsDestination.Integrations -> SettingsAction.IntegrationsClicked
    is SettingsDestination.DefaultProject -> SettingsAction.DefaultProjectClicked(settingsType.value)
    is SettingsDestination.DefaultBillable -> SettingsAction.DefaultBillableClicked(settingsType.value)
    SettingsDestination.Sounds -> SettingsAction.SoundsClicked
    is SettingsDestination.AppInfo,
    SettingsDestination.BuildInfo,
    SettingsDestination.InviteViaWebInfo -> null
    // These destinations are matched by their bare names imported from app.timeentry2 rather than
    // qualified through SettingsDestination.
    TimerNotifications -> SettingsAction.TimerNotificationsClicked
    RunningTimerNotification -> SettingsAction.RunningTimerNotificationClicked
    WeeklyReportEmail -> SettingsAction.WeeklyReportEmailClicked
    ProductUpdatesEmail -> SettingsAction.ProductUpdatesEmailClicked
    TimeEntryReminders -> SettingsAction.TimeEntryRemindersClicked
    TrackingGoals -> SettingsAction.TrackingGoalsClicked
    OfflineMode -> SettingsAction.OfflineModeClicked
    DataSaver -> SettingsAction.DataSaverClicked
    is SettingsDestination.ExternalLink -> SettingsAction.ExternalLinkClicked(settingsType)
    is ConnectedAccount -> SettingsAction.ConnectedAccountClicked
    is LinkedDevice -> SettingsAction.LinkedDeviceClicked
    ManageDevices -> SettingsAction.ManageDevicesClicked
    is EmailPreference -> SettingsAction.EmailPreferenceClicked(settingsType.value)
    SettingsDestination.DeleteAccount -> SettingsAction.DeleteAccountClicked
    SettingsDestination.ContactSupport -> SettingsAction.ContactSupportClicked
    is SettingsDestination.DefaultDuration -> SettingsAction.DefaultDurationClicked(settingsType.value)
    SettingsDestination.CrashReports -> SettingsAction.CrashReportsClicked
    is SettingsDestination.OnboardingHint -> null
    SettingsDestination.Analytics -> SettingsAction.AnalyticsClicked
  }

  // Keying remember on both the sender and the action keeps the same lambda instance across
  // recompositions until either key changes, so clickable and SettingRowContent do not receive a
  // new callback each time.
  val onClick = if (action != null) {
    remember(sendSettingsAction, action) { { sendSettingsAction(action) } }
  } else {
    null
  }

  // A row needs both an action and isEnabled() to become clickable; a disabled row that has an
  // action still passes onClick to SettingRowContent below.
  val gestureModifier = when {
    onClick != null && setting.isEnabled() -> Modifier.clickable(onClick = onClick)
    else -> Modifier
  }

  // InviteViaWebInfo, DeleteAccount and SyncStatus use the secondary background and every other
  // row uses the primary one, both read from the current theme colours on each composition.
  val backgroundColor = when (setting.settingsType) {
    SettingsDestination.InviteViaWebInfo,
    SettingsDestination.DeleteAccount,
    SettingsDestination.SyncStatus -> ThemeColorsAccess.currentColors().background.secondary
    else -> ThemeColorsAccess.currentColors().background.primary
  }

  // The click and background modifiers form the container's base modifier, and SettingContainer
  // appends the row's size or width to them.
  SettingContainer(setting, gestureModifier.background(backgroundColor)) {
    SettingRowContent(setting, onClick)
  }
  // Dangerous action rows get no divider; action and action-status rows pass true to
  // SettingsDivider and all other rows pass false.
  if (setting !is SettingsRow.DangerousActionRow) {
    SettingsDivider(setting is SettingsRow.ActionRow || setting is SettingsRow.ActionStatusRow)
  }
  // Only a non-null description adds the label, and the trailing space24 gap is left out for the
  // last row, so nothing follows the final description.
  setting.settingDescription?.let {
    Spacer(Modifier.height(SpacingTokens.space8))
    SimpleLabel(it)
    if (!isLast) {
      Spacer(Modifier.height(SpacingTokens.space24))
    }
  }
}
