/*
 * Defines every settings entry as one closed set of types, so a `when` over a SettingsType can be
 * checked by the compiler for missing cases. Most entries are singleton objects with no state.
 * Data classes carry the per-row values for workspace and calendar rows. Open intermediate classes
 * group entries by kind, and the Pomodoro entries sit inside the companion object while still
 * extending SettingsType.
 */
package com.weltera.models.domain

sealed class SettingsType {
    /**
     * Being sealed, this subgroup lets a branch on TextSetting list only Name and Email.
     */
    sealed class TextSetting : SettingsType() {
        object Name : TextSetting()
        object Email : TextSetting()
    }

    object WorkspacePlan : SettingsType()

    /**
     * Open rather than sealed, so an `is SingleChoiceSetting` check matches DateFormat,
     * DurationFormat, FirstDayOfTheWeek, Organization, SmartAlert and ThemeMode together.
     */
    open class SingleChoiceSetting : SettingsType()

    object DateFormat : SingleChoiceSetting()
    object TwentyFourHourClock : SettingsType()
    object DurationFormat : SingleChoiceSetting()
    object FirstDayOfTheWeek : SingleChoiceSetting()
    object GroupSimilar : SettingsType()

    object Pomodoro : SettingsType()

    object CellSwipe : SettingsType()

    object RunningTimer : SettingsType()

    object StoppedTimer : SettingsType()

    object WorkspaceSettings : SettingsType()

    object Organization : SingleChoiceSetting()

    /**
     * Unlike the singleton entries, each Workspace compares equal only when name, id and selected
     * all match.
     */
    data class Workspace(
        val name: String,
        val id: app.timeentry2.Workspace.LocalId,
        val selected: Boolean
    ) : SettingsType()

    object CalendarSettings : SettingsType()

    object AllowCalendarAccess : SettingsType()

    /**
     * The id here is a plain String, while ExternalCalendar below uses a typed server id.
     */
    data class Calendar(
        val name: String,
        val id: String,
        val enabled: Boolean
    ) : SettingsType()

    data class ExternalCalendar(
        val name: String,
        val id: app.timeentry2.ExternalCalendar.ServerId,
        val enabled: Boolean,
    ) : SettingsType()

    object SmartAlert : SingleChoiceSetting()

    object ThemeMode : SingleChoiceSetting()

    object HapticFeedback : SettingsType()
    object ShowSuggestions : SettingsType()

    object SubmitFeedback : SettingsType()
    object Recommend : SettingsType()

    object About : SettingsType()
    object PrivacyPolicy : SettingsType()
    object TermsOfService : SettingsType()
    object Licenses : SettingsType()

    object Blog : SettingsType()
    object Help : SettingsType()

    object SyncStatus : SettingsType()
    object SignOut : SettingsType()

    object SetNoWorkspaceErrorState : SettingsType()
    object SetTokenResetErrorState : SettingsType()

    object ClearOnboardingFlags : SettingsType()

    object ResetRatingViewStorage : SettingsType()
    object TriggerRatingView : SettingsType()

    open class SingleCustomizableChoiceSetting : SettingsType()

    /**
     * Its objects extend SettingsType, so an exhaustive `when` over SettingsType must also handle
     * them.
     */
    companion object PomodoroSettings {
        object FocusDuration : SingleCustomizableChoiceSetting()

        object BreakDuration : SingleCustomizableChoiceSetting()

        object TimerTickingSound : SettingsType()

        object SessionEndSound : SettingsType()

        object BreakEndSound : SettingsType()

        object AutoStartFocusSessions : SettingsType()

        object AutoStartBreaks : SettingsType()

        object CountdownTimer : SettingsType()

        object Notifications : SettingsType()

        object PreventScreenLock : SettingsType()
    }
}
