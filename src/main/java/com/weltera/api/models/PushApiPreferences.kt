/*
 * Describes a set of user preference changes to push to a server as JSON, one property per
 * setting, with Moshi mapping each Kotlin property to the wire key in its @Json annotation. Every
 * property is an OptionalProperty that defaults to None. A caller can therefore build an instance
 * naming only the settings it changes and leave the rest as None. The settings cover display
 * formats, list behaviour, notifications, Pomodoro timing and sounds, and default project and tag
 * references. How None and present values are written to JSON is decided by whatever adapter the
 * Moshi instance uses for OptionalProperty.
 */
package com.weltera.api.models

import app.timeentry2.AmbientSound
import app.timeentry2.DateFormatOption
import app.timeentry2.DurationFormat
import app.timeentry2.Project
import app.timeentry2.PromptOverrideMode
import app.timeentry2.SmartAlertsOption
import app.timeentry2.Tag
import app.timeentry2.TimeEntryItemDisplayStyle
import app.timeentry2.TimeOfDayFormat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty

@JsonClass(generateAdapter = true)
data class PushApiPreferences(
    @Json(name = "timeofday_format")
    val timeOfDayFormat: OptionalProperty<TimeOfDayFormat> = None,

    @Json(name = "date_format")
    val dateFormat: OptionalProperty<DateFormatOption> = None,

    @Json(name = "duration_format")
    val durationFormat: OptionalProperty<DurationFormat> = None,

    @Json(name = "CollapseTimeEntries")
    val collapseTimeEntries: OptionalProperty<Boolean> = None,

    @Json(name = "show_all_entries")
    val showAllEntries: OptionalProperty<Boolean> = None,

    @Json(name = "cell_swipe_actions_enabled")
    val cellSwipeActionsEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "suggestions_enabled")
    val showSuggestionsEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "show_qr_scanner")
    val showQRScanner: OptionalProperty<Boolean> = None,

    @Json(name = "time_entry_invitations_notification_enabled")
    val timeEntryInvitationsNotificationEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "running_timer_notification_enabled")
    val runningTimerNotificationEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "stopped_timer_notification_enabled")
    val stoppedTimerNotificationEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "haptic_feedback_enabled")
    val hapticFeedbackEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "pomodoro_break_start_sound_enabled")
    val pomodoroBreakStartSoundEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "pomodoro_session_start_sound_enabled")
    val pomodoroSessionStartSoundEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "pomodoro_global_sound_enabled")
    val pomodoroGlobalSoundEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "pomodoro_auto_start_focus")
    val pomodoroAutoStartSessionsEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "pomodoro_auto_start_break")
    val pomodoroAutoStartBreaksEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "pomodoro_countdown_timer")
    val pomodoroCountdownTimerEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "pomodoro_show_notifications")
    val pomodoroNotificationsEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "pomodoro_prevent_screen_lock")
    val pomodoroPreventScreenLockEnabled: OptionalProperty<Boolean> = None,

    @Json(name = "pomodoro_track_breaks_as_time_entries")
    val pomodoroTrackBreakAsTimeEntry: OptionalProperty<Boolean> = None,

    @Json(name = "running_entry_warning")
    val promptRunningTimeEntryOverrideMode: OptionalProperty<PromptOverrideMode> = None,

    @Json(name = "time_entry_display_mode")
    val timeEntryItemDisplayStyle: OptionalProperty<TimeEntryItemDisplayStyle> = None,

    @Json(name = "pomodoro_focus_sound")
    val pomodoroFocusSound: OptionalProperty<AmbientSound> = None,

    @Json(name = "smart_alerts_option")
    val smartAlertsOption: OptionalProperty<SmartAlertsOption> = None,

    @Json(name = "pomodoro_focus_interval_in_minutes")
    val pomodoroFocusDurationInMinutes: OptionalProperty<Int> = None,

    @Json(name = "pomodoro_break_interval_in_minutes")
    val pomodoroBreakDurationInMinutes: OptionalProperty<Int> = None,

    @Json(name = "pomodoro_longer_break_duration_in_minutes")
    val pomodoroLongerBreakDurationInMinutes: OptionalProperty<Int> = None,

    @Json(name = "pomodoro_rounds_before_longer_break")
    val pomodoroRoundsBeforeLongerBreak: OptionalProperty<Int> = None,

    @Json(name = "pomodoro_break_project_id")
    val pomodoroBreakProject: OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?> = None,

    @Json(name = "pomodoro_break_tag_id")
    val pomodoroBreakTag: OptionalProperty<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>?> = None,

    @Json(name = "workout_default_project_id")
    val defaultHealthConnectProject: OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?> = None,

    @Json(name = "workout_default_tag_id")
    val defaultHealthConnectTag: OptionalProperty<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>?> = None,

    @Json(name = "is_goals_view_shown")
    val showGoalsEnabled: OptionalProperty<Boolean> = None
)
