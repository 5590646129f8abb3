/*
 * Models every place a settings screen can lead to as one closed type hierarchy. Fixed entries are
 * singleton data objects, while list rows for workspaces, calendars, members, activities and
 * prompt modes are data classes carrying their own label, id and selected or enabled flags. The
 * open classes ChoiceSetting and OnboardingHint let callers match a group of objects with one `is`
 * check, and the sealed ProfileField groups the profile fields.
 */
package app.timeentry2

/**
 * Model for application settings destinations.
 */
sealed class SettingsDestination {

  /**
   * Declared as a ChoiceSetting, so an `is ChoiceSetting` check matches it together with the seven
   * other objects of that class in this hierarchy.
   */
  data object Organization : ChoiceSetting()

  /**
   * The id type is fully qualified because this nested Workspace shadows the package-level one
   * inside SettingsDestination, and ExternalCalendar below does the same. As a data class, two
   * rows with equal name and id but selected true and false compare unequal.
   */
  data class Workspace(
      val name: String,
      val id: app.timeentry2.Workspace.LocalId,
      val selected: Boolean
  ) : SettingsDestination()

  /** External calendar. */
  data class ExternalCalendar(
      val name: String,
      val id: app.timeentry2.ExternalCalendar.ServerId,
      val selected: Boolean,
      val enabled: Boolean
  ) : SettingsDestination()

  /** Calendar. */
  data class Calendar(val name: String, val id: String, val selected: Boolean) :
      SettingsDestination()

  data object AllowCalendarAccess : SettingsDestination()

  data class HealthConnectActivity(
      val activityCategory: ActivityCategory,
      val enabled: Boolean
  ) : SettingsDestination()

  data object HealthConnectDefaultTag : SettingsDestination()

  data object HealthConnectDefaultProject : SettingsDestination()

  data object AllowHealthConnectAccess : SettingsDestination()

  data object HealthConnectSettings : SettingsDestination()

  /** Workspace member. */
  data class WorkspaceMember(
      val id: UserId,
      val name: String,
      val activeStatus: TeamMember.ActiveStatus,
      val isYou: Boolean
  ) : SettingsDestination()

  data object WorkspaceMembersLoading : SettingsDestination()

  data object AccountSettings : SettingsDestination()

  data object InviteToWorkspace : SettingsDestination()

  data object PersonalDetails : SettingsDestination()

  data object ShowAllEntries : SettingsDestination()

  data object ShowSuggestions : SettingsDestination()

  data object ShowGoals : SettingsDestination()

  data object ShowQRScanner : SettingsDestination()

  data object RunningTimer : SettingsDestination()

  data object DateFormat : ChoiceSetting()

  data object DurationFormat : ChoiceSetting()

  data object TwentyFourHourClock : SettingsDestination()

  data object FirstDayOfTheWeek : ChoiceSetting()

  data object WorkspaceSettings : SettingsDestination()

  data object RunningTimeEntryOverride : SettingsDestination()

  data object ResetRatingViewStorage : SettingsDestination()

  data object CellSwipe : SettingsDestination()

  data object HapticFeedback : SettingsDestination()

  data object Pomodoro : SettingsDestination()

  data object CalendarSettings : SettingsDestination()

  data object TimeEntryInvitationsNotification : SettingsDestination()

  data object Help : SettingsDestination()

  data object TriggerRatingView : SettingsDestination()

  data object InviteViaWebInfo : SettingsDestination()

  data object Recommend : SettingsDestination()

  data object About : SettingsDestination()

  data object Licenses : SettingsDestination()

  data object PrivacyPolicy : SettingsDestination()

  data object Blog : SettingsDestination()

  data object SignOut : SettingsDestination()

  data object DeleteAccount : SettingsDestination()

  data object ClearOnboardingFlags : SettingsDestination()

  data object SyncStatus : SettingsDestination()

  data object StoppedTimer : SettingsDestination()

  data object ThemeMode : ChoiceSetting()

  data object SendUsageLogs : SettingsDestination()

  data object WorkspacePlan : SettingsDestination()

  data object TermsOfService : SettingsDestination()

  data object SetNoWorkspaceErrorState : SettingsDestination()

  data object RootTab : ChoiceSetting()

  /**
   * Open rather than sealed, so it can be instantiated directly and subclassed outside this file.
   * A `when` over SettingsDestination therefore needs a ChoiceSetting branch to be exhaustive,
   * since listing its eight objects does not cover it.
   */
  open class ChoiceSetting : SettingsDestination()

  open class SettingsItem : SettingsDestination()

  data object SmartAlert : ChoiceSetting()

  data object SetTokenResetErrorState : SettingsDestination()

  data object TimeEntryDisplayStyle : ChoiceSetting()

  /**
   * Equality covers both fields, so the same mode with a flipped selected flag counts as a
   * different row.
   */
  data class PromptRunningTimeEntryMode(val mode: PromptOverrideMode, val selected: Boolean) :
      SettingsDestination()

  data object GroupSimilar : SettingsDestination()

  /**
   * The only OnboardingHint subclass declared in this hierarchy, so an `is OnboardingHint` check
   * here selects just this object.
   */
  data object TeamMembersSectionOnboardingHint : OnboardingHint()

  /** profile details */
  sealed class ProfileField : SettingsDestination() {
    /**
     * Because ProfileField is sealed, a `when` on it is exhaustive with branches for Name and
     * Email alone.
     */
    data object Name : ProfileField()

    data object Email : ProfileField()
  }

  open class OnboardingHint : SettingsDestination()
}
