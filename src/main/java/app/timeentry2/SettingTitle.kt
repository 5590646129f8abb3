/*
 * Maps every SettingsDestination to a fixed English title with one when expression over the
 * receiver. Singleton destinations map to literal strings, and data-carrying ones build the title
 * from their fields. Grouping types such as ChoiceSetting, SettingsItem, ProfileField and
 * OnboardingHint run a nested when to pick a name inside a shared prefix. Because the first
 * matching branch wins, a destination's title depends on which branch reaches it first, not only
 * on its type.
 */
package app.timeentry2

fun SettingsDestination.settingTitle(): String {
    // This when has no else yet serves as the return value, so the compiler demands a branch for
    // every SettingsDestination subtype; a new destination without a title here stops the build.
    return when (this) {
        SettingsDestination.PersonalDetails -> "Personal details"
        SettingsDestination.AccountSettings -> "Account settings"
        is SettingsDestination.ChoiceSetting -> {
            // Only the listed ChoiceSetting cases get a name; any other falls to else, so its
            // title reads "Single Choice Setting: Unknown" instead of failing. DateFormat, for
            // example, becomes "Single Choice Setting: Date Format".
            val settingName = when (this) {
                SettingsDestination.DateFormat -> "Date Format"
                SettingsDestination.DurationFormat -> "Duration Format"
                SettingsDestination.SmartAlert -> "Smart Alert"
                SettingsDestination.FirstDayOfTheWeek -> "First Day Of The Week"
                SyncStatusSyncing -> "Focus Sound"
                SettingsDestination.TimeEntryDisplayStyle -> "Time entries display style"
                SettingsDestination.RootTab -> "Root Tab"
                else -> "Unknown"
            }
            "Single Choice Setting: $settingName"
        }

        // The parameterized branches just below interpolate their fields: a WorkspaceMember with
        // id 7 and name dev yields "Workspace Member 7-dev", and a Workspace with id 7 yields
        // "Workspace 7".
        SettingsDestination.WorkspacePlan -> "Workspace Plan"
        SettingsDestination.TwentyFourHourClock -> "Twenty Four Hour Clock"
        SettingsDestination.GroupSimilar -> "Group Similar"
        is SettingsDestination.WorkspaceMember -> "Workspace Member $id-$name"
        is SettingsDestination.Workspace -> "Workspace $id"
        is SettingsDestination.ExternalCalendar -> "External Calendar $id"
        is SettingsDestination.WorkspaceMembersLoading -> "Workspace members are loading"
        SettingsDestination.InviteToWorkspace -> "Invite To Workspace"
        SettingsDestination.InviteViaWebInfo -> "Invite not available info"
        SettingsDestination.HapticFeedback -> "Haptic Feedback"
        SettingsDestination.CellSwipe -> "Cell Swipe"
        SettingsDestination.ShowSuggestions -> "Show Suggestions"
        SettingsDestination.TimeEntryInvitationsNotification -> "Time Entry Invitations"
        SettingsDestination.Recommend -> "Recommend"
        SettingsDestination.About -> "About"
        SettingsDestination.PrivacyPolicy -> "Privacy Policy"
        SettingsDestination.TermsOfService -> "Terms Of Service"
        SettingsDestination.Licenses -> "Licenses"
        SettingsDestination.Blog -> "Blog"
        SettingsDestination.Help -> "Help"
        SettingsDestination.SyncStatus -> "Sync Status"
        SettingsDestination.SignOut -> "Sign Out"
        SettingsDestination.SendUsageLogs -> "Send usage logs"
        SettingsDestination.DeleteAccount -> "Delete account"
        SettingsDestination.SetNoWorkspaceErrorState -> "Set No Workspace Error State"
        SettingsDestination.SetTokenResetErrorState -> "Set Token Reset Error State"
        SettingsDestination.ClearOnboardingFlags -> "Clear Onboarding Flags"
        SettingsDestination.ResetRatingViewStorage -> "Reset Rating View Storage"
        SettingsDestination.TriggerRatingView -> "Trigger Rating View"
        SettingsDestination.ThemeMode -> "Theme mode"
        SettingsDestination.RunningTimer -> "Running Timer"
        SettingsDestination.StoppedTimer -> "Stopped Timer"
        SettingsDestination.WorkspaceSettings -> "Workspace Settings"
        is SettingsDestination.ProfileField -> when (this) {
            // This nested when has no else and still yields a value, so Name and Email must be the
            // only ProfileField cases; a new one needs a title here.
            SettingsDestination.ProfileField.Name -> "Name"
            SettingsDestination.ProfileField.Email -> "Email"
        }

        SettingsDestination.CalendarSettings -> "Calendar Settings"
        SettingsDestination.AllowCalendarAccess -> "Allow Calendar Access"
        is SettingsDestination.Calendar -> "Calendar $id"
        SettingsDestination.HealthConnectSettings -> "Health Connect Settings"
        SettingsDestination.HealthConnectDefaultProject -> "Health Connect activity default project"
        SettingsDestination.HealthConnectDefaultTag -> "Health Connect activity default tag"
        // The HealthConnectActivity branch below wraps the string form of activityCategory in
        // double quotes and appends the enabled flag. In the OnboardingHint branch after it, only
        // TeamMembersSectionOnboardingHint gets a name, giving "Section onboarding hint: Team
        // member", and any other hint ends in Unknown.
        SettingsDestination.AllowHealthConnectAccess -> "Allow Health Connect Access"
        is SettingsDestination.HealthConnectActivity -> "Health Connect Activity: \"$activityCategory\" enabled: $enabled"
        is SettingsDestination.OnboardingHint -> "Section onboarding hint: ${
            when (this) {
                SettingsDestination.TeamMembersSectionOnboardingHint -> "Team member"
                else -> "Unknown"
            }
        }"

        // These are matched before the customizable-choice branch below, so they get their own titles
        SyncStatusIdle -> "Pomodoro Focus Duration"
        // Branches are tried in order, and these also match the SettingsItem branch below;
        // moving them after it would change their titles to the customizable-choice form.
        FavoritesNone -> "Pomodoro Break Duration"
        DefaultEntryState -> "Pomodoro Longer Break Duration"
        InitialState -> "Pomodoro Rounds Before Break"
        is SettingsDestination.SettingsItem -> {
            // Any SettingsItem that no earlier branch caught and that is not one of the four
            // listed falls to else, giving "Single Customizable Choice Setting: Unknown".
            val settingName = when (this) {
                FavoritesNone -> "Pomodoro Break Duration"
                SyncStatusIdle -> "Pomodoro Focus Duration"
                DefaultEntryState -> "Pomodoro Longer Break Duration"
                InitialState -> "Pomodoro Rounds Before Longer Break"
                else -> "Unknown"
            }
            "Single Customizable Choice Setting: $settingName"
        }

        PomodoroBreakStartSoundSetting -> "Pomodoro Break Start Sound"
        PomodoroSessionStartSoundSetting -> "Pomodoro Session Start Sound"
        SettingsDestination.Pomodoro -> "Pomodoro"
        PomodoroAutoStartFocusSessionsSetting -> "Pomodoro AutoStart Focus Sessions"
        PomodoroAutoStartBreaksSetting -> "Pomodoro AutoStart Breaks"
        PomodoroCountdownTimerSetting -> "Pomodoro Countdown Timer"
        PomodoroNotificationsSetting -> "Pomodoro Notifications"
        PomodoroPreventScreenLockSetting -> "Pomodoro Prevent Screen Lock"
        PomodoroBreakTrackingSettings -> "Pomodoro Break Tracking Settings"
        PomodoroBreakProjectSetting -> "Pomodoro Break Project"
        // The next branch matches TrackBreaksAsTimeEntries by type and prints only track, so track
        // true yields "Pomodoro Track Break as Time Entries (true)" whatever isSelected holds.
        PomodoroBreakTagSetting -> "Pomodoro Break Tag"
        is TrackBreaksAsTimeEntries -> "Pomodoro Track Break as Time Entries ($track)"
        PomodoroSoundsSetting -> "Pomodoro Sounds"
        SettingsDestination.RunningTimeEntryOverride -> "Running Time Entry Override"
        SettingsDestination.ShowGoals -> "Show Goals"
        SettingsDestination.ShowAllEntries -> "Show All Entries"
        // The final branch appends the string form of mode after a space.
        SettingsDestination.ShowQRScanner -> "Show QR Scanner"
        is SettingsDestination.PromptRunningTimeEntryMode -> "Running Time Entry Mode Prompt $mode"
    }
}
