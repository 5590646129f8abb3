/*
 * Holds a set of user preferences as they appear in a JSON payload, with one nullable property for
 * each JSON key. Moshi builds the adapter for the class at build time, so no reflection is needed
 * to read it. Each property is paired with its key through an explicit JSON name. Several Kotlin
 * names differ from their keys, so search by key when tracing a field. For example,
 * pomodoro_auto_start_focus feeds pomodoroAutoStartSessionsEnabled and workout_default_project_id
 * feeds defaultHealthConnectProject.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.AmbientSound
import app.timeentry2.DateFormatOption
import app.timeentry2.DurationFormat
import app.timeentry2.Project
import app.timeentry2.PromptOverrideMode
import app.timeentry2.SmartAlertsOption
import app.timeentry2.Tag
import app.timeentry2.TimeEntryItemDisplayStyle
import app.timeentry2.TimeOfDayFormat

@JsonClass(generateAdapter = true)
data class PullApiPreferences(
  @Json(name = "timeofday_format") val timeOfDayFormat: TimeOfDayFormat?,
  @Json(name = "date_format") val dateFormat: DateFormatOption?,
  @Json(name = "duration_format") val durationFormat: DurationFormat?,
  @Json(name = "CollapseTimeEntries") val collapseTimeEntries: Boolean?,
  @Json(name = "show_all_entries") val showAllEntries: Boolean?,
  @Json(name = "cell_swipe_actions_enabled") val cellSwipeActionsEnabled: Boolean?,
  @Json(name = "suggestions_enabled") val showSuggestionsEnabled: Boolean?,
  @Json(name = "show_qr_scanner") val showQRScanner: Boolean?,
  @Json(name = "time_entry_invitations_notification_enabled") val timeEntryInvitationsNotificationEnabled: Boolean?,
  @Json(name = "running_timer_notification_enabled") val runningTimerNotificationEnabled: Boolean?,
  @Json(name = "stopped_timer_notification_enabled") val stoppedTimerNotificationEnabled: Boolean?,
  @Json(name = "haptic_feedback_enabled") val hapticFeedbackEnabled: Boolean?,
  @Json(name = "pomodoro_break_start_sound_enabled") val pomodoroBreakStartSoundEnabled: Boolean?,
  @Json(name = "pomodoro_session_start_sound_enabled") val pomodoroSessionStartSoundEnabled: Boolean?,
  @Json(name = "pomodoro_global_sound_enabled") val pomodoroGlobalSoundEnabled: Boolean?,
  @Json(name = "pomodoro_auto_start_focus") val pomodoroAutoStartSessionsEnabled: Boolean?,
  @Json(name = "pomodoro_auto_start_break") val pomodoroAutoStartBreaksEnabled: Boolean?,
  @Json(name = "pomodoro_countdown_timer") val pomodoroCountdownTimerEnabled: Boolean?,
  @Json(name = "pomodoro_show_notifications") val pomodoroNotificationsEnabled: Boolean?,
  @Json(name = "pomodoro_prevent_screen_lock") val pomodoroPreventScreenLockEnabled: Boolean?,
  @Json(name = "pomodoro_track_breaks_as_time_entries") val pomodoroTrackBreakAsTimeEntry: Boolean?,
  @Json(name = "running_entry_warning") val promptRunningTimeEntryOverrideMode: PromptOverrideMode?,
  @Json(name = "time_entry_display_mode") val timeEntryItemDisplayStyle: TimeEntryItemDisplayStyle?,
  @Json(name = "pomodoro_focus_sound") val pomodoroFocusSound: AmbientSound?,
  @Json(name = "smart_alerts_option") val smartAlertsOption: SmartAlertsOption?,
  @Json(name = "pomodoro_focus_interval_in_minutes") val pomodoroFocusDurationInMinutes: Int?,
  @Json(name = "pomodoro_break_interval_in_minutes") val pomodoroBreakDurationInMinutes: Int?,
  @Json(name = "pomodoro_longer_break_duration_in_minutes") val pomodoroLongerBreakDurationInMinutes: Int?,
  @Json(name = "pomodoro_rounds_before_longer_break") val pomodoroRoundsBeforeLongerBreak: Int?,
  @Json(name = "pomodoro_break_project_id") val pomodoroBreakProject: Project.ProjectId?,
  @Json(name = "pomodoro_break_tag_id") val pomodoroBreakTag: Tag.ServerId?,
  @Json(name = "workout_default_project_id") val defaultHealthConnectProject: Project.ProjectId?,
  @Json(name = "workout_default_tag_id") val defaultHealthConnectTag: Tag.ServerId?,
  @Json(name = "is_goals_view_shown") val showGoalsEnabled: Boolean?,
)
