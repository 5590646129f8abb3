/*
 * Converts PushApiPreferences to and from a JSON object with 34 fixed keys, each value wrapped in
 * OptionalProperty. Construction looks up one delegate adapter per distinct value type and reuses
 * the Boolean, Int, project and tag delegates across many keys. fromJson walks the object once and
 * maps each key through the options table to an index. That index picks a delegate, a local
 * variable and one bit in two masks. The method then calls the primary constructor if every key
 * arrived, or a reflected defaults constructor if not, and toJson writes every key back in the
 * same order as the options table.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.AmbientSound
import app.timeentry2.DateFormatOption
import app.timeentry2.DurationFormat
import app.timeentry2.Project
import app.timeentry2.PromptOverrideMode
import app.timeentry2.SmartAlertsOption
import app.timeentry2.Tag
import app.timeentry2.TimeEntryItemDisplayStyle
import app.timeentry2.TimeOfDayFormat
import java.lang.reflect.Constructor
import com.weltera.api.network.models.sync.OptionalProperty

/**
 * Apart from the cached constructor, every field is set once at construction; moshi is used only
 * then, to look up the delegate adapters, and is not kept.
 */
internal class PushApiPreferencesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushApiPreferences>() {

    /**
     * Each name's position is the index selectName returns, and fromJson's branches and mask bits
     * are keyed to those positions: indices 0 to 31 map to bit i of mask0, and indices 32 and 33
     * map to bits 0 and 1 of mask1. Reordering, inserting or removing a name has to be mirrored in
     * every branch and bit. Matching is exact, so CollapseTimeEntries only matches with that
     * capitalisation.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "timeofday_format",
        "date_format",
        "duration_format",
        "CollapseTimeEntries",
        "show_all_entries",
        "cell_swipe_actions_enabled",
        "suggestions_enabled",
        "show_qr_scanner",
        "time_entry_invitations_notification_enabled",
        "running_timer_notification_enabled",
        "stopped_timer_notification_enabled",
        "haptic_feedback_enabled",
        "pomodoro_break_start_sound_enabled",
        "pomodoro_session_start_sound_enabled",
        "pomodoro_global_sound_enabled",
        "pomodoro_auto_start_focus",
        "pomodoro_auto_start_break",
        "pomodoro_countdown_timer",
        "pomodoro_show_notifications",
        "pomodoro_prevent_screen_lock",
        "pomodoro_track_breaks_as_time_entries",
        "running_entry_warning",
        "time_entry_display_mode",
        "pomodoro_focus_sound",
        "smart_alerts_option",
        "pomodoro_focus_interval_in_minutes",
        "pomodoro_break_interval_in_minutes",
        "pomodoro_longer_break_duration_in_minutes",
        "pomodoro_rounds_before_longer_break",
        "pomodoro_break_project_id",
        "pomodoro_break_tag_id",
        "workout_default_project_id",
        "workout_default_tag_id",
        "is_goals_view_shown",
    )
    /**
     * Types.newParameterizedType builds the full generic type OptionalProperty<TimeOfDayFormat> so
     * Moshi resolves an adapter for the wrapper with this element type. emptySet means no
     * qualifier annotations, and the trailing string is the property name Moshi puts in messages
     * about this lookup.
     */
    private val timeOfDayFormatAdapter: JsonAdapter<OptionalProperty<TimeOfDayFormat>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                TimeOfDayFormat::class.java
            ), emptySet(), "timeOfDayFormat"
        )
    /**
     * Element type DateFormatOption; used only for date_format, in both directions.
     */
    private val dateFormatAdapter: JsonAdapter<OptionalProperty<DateFormatOption>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                DateFormatOption::class.java
            ), emptySet(), "dateFormat"
        )
    /**
     * Element type DurationFormat; used only for duration_format.
     */
    private val durationFormatAdapter: JsonAdapter<OptionalProperty<DurationFormat>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                DurationFormat::class.java
            ), emptySet(), "durationFormat"
        )
    /**
     * Boolean::class.javaObjectType gives java.lang.Boolean, because a type argument must be a
     * boxed class. Despite its name, this one adapter serves every Boolean key: indices 3 through
     * 20, plus is_goals_view_shown at index 33.
     */
    private val collapseTimeEntriesAdapter: JsonAdapter<OptionalProperty<Boolean>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                Boolean::class.javaObjectType
            ), emptySet(), "collapseTimeEntries"
        )
    /**
     * Serves the running_entry_warning key, whose JSON name differs from the property it fills.
     */
    private val promptRunningTimeEntryOverrideModeAdapter: JsonAdapter<OptionalProperty<PromptOverrideMode>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                PromptOverrideMode::class.java
            ), emptySet(), "promptRunningTimeEntryOverrideMode"
        )
    /**
     * Serves time_entry_display_mode.
     */
    private val timeEntryItemDisplayStyleAdapter: JsonAdapter<OptionalProperty<TimeEntryItemDisplayStyle>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                TimeEntryItemDisplayStyle::class.java
            ), emptySet(), "timeEntryItemDisplayStyle"
        )
    /**
     * Serves pomodoro_focus_sound, with AmbientSound as the element type.
     */
    private val pomodoroFocusSoundAdapter: JsonAdapter<OptionalProperty<AmbientSound>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                AmbientSound::class.java
            ), emptySet(), "pomodoroFocusSound"
        )
    /**
     * Serves smart_alerts_option.
     */
    private val smartAlertsOptionAdapter: JsonAdapter<OptionalProperty<SmartAlertsOption>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                SmartAlertsOption::class.java
            ), emptySet(), "smartAlertsOption"
        )
    /**
     * Shared by all four Int keys, indices 25 to 28: focus interval, break interval, longer break
     * duration and rounds before longer break. Int::class.javaObjectType gives java.lang.Integer
     * for the type argument.
     */
    private val pomodoroFocusDurationInMinutesAdapter: JsonAdapter<OptionalProperty<Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                Int::class.javaObjectType
            ), emptySet(), "pomodoroFocusDurationInMinutes"
        )
    /**
     * Nested parameterized type: OptionalProperty wrapping TemporaryOrExisting<Project.ProjectId,
     * Project.ServerId>. The Kotlin declaration marks the inner value nullable, but a reflected
     * Type carries no nullability, so the runtime type is the same either way. Serves
     * pomodoro_break_project_id and workout_default_project_id.
     */
    private val pomodoroBreakProjectAdapter: JsonAdapter<OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                Types.newParameterizedType(
                    TemporaryOrExisting::class.java,
                    Project.ProjectId::class.java,
                    Project.ServerId::class.java
                )
            ), emptySet(), "pomodoroBreakProject"
        )
    /**
     * Tag counterpart of the project adapter, built from Tag.LocalId and Tag.ServerId; serves
     * pomodoro_break_tag_id and workout_default_tag_id.
     */
    private val pomodoroBreakTagAdapter: JsonAdapter<OptionalProperty<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>?>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                Types.newParameterizedType(TemporaryOrExisting::class.java, Tag.LocalId::class.java, Tag.ServerId::class.java)
            ), emptySet(), "pomodoroBreakTag"
        )

    @Volatile
    private var cachedConstructor: Constructor<PushApiPreferences>? = null

    /**
     * Fixed label for logs and debugging; it includes no field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(" + "PushApiPreferences" + ")"

    /**
     * Reads one JSON object into PushApiPreferences, and the reader must sit at the start of an
     * object or beginObject fails. Keys may come in any order. Each value goes to its delegate and
     * must not come back null. Keys that never arrive are left to the model's default values.
     */
    override fun fromJson(reader: JsonReader): PushApiPreferences {
        // Every local starts as null and stays null only if its key never arrived, which is
        // exactly when its mask bit is still set.
        var timeOfDayFormat: OptionalProperty<TimeOfDayFormat>? = null
        var dateFormat: OptionalProperty<DateFormatOption>? = null
        var durationFormat: OptionalProperty<DurationFormat>? = null
        var collapseTimeEntries: OptionalProperty<Boolean>? = null
        var showAllEntries: OptionalProperty<Boolean>? = null
        var cellSwipeActionsEnabled: OptionalProperty<Boolean>? = null
        var showSuggestionsEnabled: OptionalProperty<Boolean>? = null
        var showQRScanner: OptionalProperty<Boolean>? = null
        var timeEntryInvitationsNotificationEnabled: OptionalProperty<Boolean>? = null
        var runningTimerNotificationEnabled: OptionalProperty<Boolean>? = null
        var stoppedTimerNotificationEnabled: OptionalProperty<Boolean>? = null
        var hapticFeedbackEnabled: OptionalProperty<Boolean>? = null
        var pomodoroBreakStartSoundEnabled: OptionalProperty<Boolean>? = null
        var pomodoroSessionStartSoundEnabled: OptionalProperty<Boolean>? = null
        var pomodoroGlobalSoundEnabled: OptionalProperty<Boolean>? = null
        var pomodoroAutoStartSessionsEnabled: OptionalProperty<Boolean>? = null
        var pomodoroAutoStartBreaksEnabled: OptionalProperty<Boolean>? = null
        var pomodoroCountdownTimerEnabled: OptionalProperty<Boolean>? = null
        var pomodoroNotificationsEnabled: OptionalProperty<Boolean>? = null
        var pomodoroPreventScreenLockEnabled: OptionalProperty<Boolean>? = null
        var pomodoroTrackBreakAsTimeEntry: OptionalProperty<Boolean>? = null
        var promptRunningTimeEntryOverrideMode: OptionalProperty<PromptOverrideMode>? = null
        var timeEntryItemDisplayStyle: OptionalProperty<TimeEntryItemDisplayStyle>? = null
        var pomodoroFocusSound: OptionalProperty<AmbientSound>? = null
        var smartAlertsOption: OptionalProperty<SmartAlertsOption>? = null
        var pomodoroFocusDurationInMinutes: OptionalProperty<Int>? = null
        var pomodoroBreakDurationInMinutes: OptionalProperty<Int>? = null
        var pomodoroLongerBreakDurationInMinutes: OptionalProperty<Int>? = null
        var pomodoroRoundsBeforeLongerBreak: OptionalProperty<Int>? = null
        var pomodoroBreakProject: OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?>? =
            null
        var pomodoroBreakTag: OptionalProperty<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>?>? = null
        // The workout keys land in locals named for Health Connect; they share the project and tag
        // delegates with the pomodoro break fields.
        var defaultHealthConnectProject: OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?>? =
            null
        var defaultHealthConnectTag: OptionalProperty<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>?>? = null
        var showGoalsEnabled: OptionalProperty<Boolean>? = null
        // A cleared bit marks a property that was read; unread ones are left to the defaults constructor.
        var mask0 = -1
        // mask1 covers the two properties beyond mask0's 32 bits; only its bits 0 and 1 are ever
        // cleared, so all its other bits stay set.
        var mask1 = -1
        // Consumes the opening brace; the loop below then runs once per key-value pair.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for any
            // key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, nested objects and arrays
                    // included, so extra fields do not stop the read and leave no trace.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null from the delegate aborts the read with a JsonDataException naming
                    // both the Kotlin property and the JSON key, here timeofday_format.
                    timeOfDayFormat = timeOfDayFormatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "timeOfDayFormat",
                            "timeofday_format",
                            reader
                        )
                    // 1.inv() is all ones except bit 0, so this clears bit 0 and keeps the rest. A
                    // repeated key clears the same bit again, and its later value replaces the
                    // earlier one.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    dateFormat = dateFormatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateFormat", "date_format", reader)
                    // Bit 1 for index 1. Each branch i below clears bit i of mask0 the same way,
                    // using 2 to the power i.
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    durationFormat = durationFormatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("durationFormat", "duration_format", reader)
                    // 4 is bit 2, matching index 2.
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    collapseTimeEntries = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("collapseTimeEntries", "CollapseTimeEntries", reader)
                    // Bit 3 for index 3, the first key read through the shared Boolean adapter.
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    // Same Boolean delegate as the branch above; only the local and the names in
                    // the error message change.
                    showAllEntries = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showAllEntries", "show_all_entries", reader)
                    // 0x10 is bit 4, matching index 4.
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    cellSwipeActionsEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cellSwipeActionsEnabled",
                            "cell_swipe_actions_enabled",
                            reader
                        )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    showSuggestionsEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "showSuggestionsEnabled",
                            "suggestions_enabled",
                            reader
                        )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    showQRScanner = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showQRScanner", "show_qr_scanner", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    timeEntryInvitationsNotificationEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "timeEntryInvitationsNotificationEnabled",
                            "time_entry_invitations_notification_enabled",
                            reader
                        )
                    // 0x100 is bit 8, matching index 8.
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    runningTimerNotificationEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "runningTimerNotificationEnabled",
                            "running_timer_notification_enabled",
                            reader
                        )
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    stoppedTimerNotificationEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "stoppedTimerNotificationEnabled",
                            "stopped_timer_notification_enabled",
                            reader
                        )
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    hapticFeedbackEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "hapticFeedbackEnabled",
                            "haptic_feedback_enabled",
                            reader
                        )
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    pomodoroBreakStartSoundEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pomodoroBreakStartSoundEnabled",
                            "pomodoro_break_start_sound_enabled",
                            reader
                        )
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    pomodoroSessionStartSoundEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pomodoroSessionStartSoundEnabled",
                            "pomodoro_session_start_sound_enabled",
                            reader
                        )
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    pomodoroGlobalSoundEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pomodoroGlobalSoundEnabled",
                            "pomodoro_global_sound_enabled",
                            reader
                        )
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    pomodoroAutoStartSessionsEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pomodoroAutoStartSessionsEnabled",
                            "pomodoro_auto_start_focus",
                            reader
                        )
                    // -32769 equals 0x8000.inv() and clears bit 15 for index 15. From here on,
                    // each mask is written as a negative literal equal to an inverted power of
                    // two.
                    mask0 = mask0 and -32769
                }

                16 -> {
                    pomodoroAutoStartBreaksEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pomodoroAutoStartBreaksEnabled",
                            "pomodoro_auto_start_break",
                            reader
                        )
                    // -65537 is 0x10000.inv(), bit 16.
                    mask0 = mask0 and -65537
                }

                17 -> {
                    pomodoroCountdownTimerEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pomodoroCountdownTimerEnabled",
                            "pomodoro_countdown_timer",
                            reader
                        )
                    // -131073 is 0x20000.inv(), bit 17.
                    mask0 = mask0 and -131073
                }

                18 -> {
                    pomodoroNotificationsEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pomodoroNotificationsEnabled",
                            "pomodoro_show_notifications",
                            reader
                        )
                    // -262145 is 0x40000.inv(), bit 18.
                    mask0 = mask0 and -262145
                }

                19 -> {
                    pomodoroPreventScreenLockEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pomodoroPreventScreenLockEnabled",
                            "pomodoro_prevent_screen_lock",
                            reader
                        )
                    // -524289 is 0x80000.inv(), bit 19.
                    mask0 = mask0 and -524289
                }

                20 -> {
                    pomodoroTrackBreakAsTimeEntry = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pomodoroTrackBreakAsTimeEntry",
                            "pomodoro_track_breaks_as_time_entries",
                            reader
                        )
                    // -1048577 is 0x100000.inv(), bit 20, the last Boolean in this run.
                    mask0 = mask0 and -1048577
                }

                // Index 21, key running_entry_warning, fills promptRunningTimeEntryOverrideMode.
                21 -> {
                    promptRunningTimeEntryOverrideMode =
                        promptRunningTimeEntryOverrideModeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "promptRunningTimeEntryOverrideMode",
                                "running_entry_warning",
                                reader
                            )
                    // -2097153 is 0x200000.inv(), bit 21.
                    mask0 = mask0 and -2097153
                }

                22 -> {
                    timeEntryItemDisplayStyle = timeEntryItemDisplayStyleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "timeEntryItemDisplayStyle",
                            "time_entry_display_mode",
                            reader
                        )
                    // -4194305 is 0x400000.inv(), bit 22.
                    mask0 = mask0 and -4194305
                }

                23 -> {
                    pomodoroFocusSound = pomodoroFocusSoundAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pomodoroFocusSound",
                            "pomodoro_focus_sound",
                            reader
                        )
                    // -8388609 is 0x800000.inv(), bit 23.
                    mask0 = mask0 and -8388609
                }

                24 -> {
                    smartAlertsOption = smartAlertsOptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "smartAlertsOption",
                            "smart_alerts_option",
                            reader
                        )
                    // -16777217 is 0x1000000.inv(), bit 24.
                    mask0 = mask0 and -16777217
                }

                25 -> {
                    pomodoroFocusDurationInMinutes =
                        pomodoroFocusDurationInMinutesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "pomodoroFocusDurationInMinutes",
                                "pomodoro_focus_interval_in_minutes",
                                reader
                            )
                    // -33554433 is 0x2000000.inv(), bit 25.
                    mask0 = mask0 and -33554433
                }

                26 -> {
                    // The break interval reuses the shared Int delegate, as do the two branches
                    // after it.
                    pomodoroBreakDurationInMinutes =
                        pomodoroFocusDurationInMinutesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "pomodoroBreakDurationInMinutes",
                                "pomodoro_break_interval_in_minutes",
                                reader
                            )
                    mask0 = mask0 and -67108865
                }

                27 -> {
                    pomodoroLongerBreakDurationInMinutes =
                        pomodoroFocusDurationInMinutesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "pomodoroLongerBreakDurationInMinutes",
                                "pomodoro_longer_break_duration_in_minutes",
                                reader
                            )
                    // -134217729 is 0x8000000.inv(), bit 27.
                    mask0 = mask0 and -134217729
                }

                28 -> {
                    pomodoroRoundsBeforeLongerBreak =
                        pomodoroFocusDurationInMinutesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "pomodoroRoundsBeforeLongerBreak",
                                "pomodoro_rounds_before_longer_break",
                                reader
                            )
                    // -268435457 is 0x10000000.inv(), bit 28.
                    mask0 = mask0 and -268435457
                }

                29 -> {
                    // The delegate may return an OptionalProperty whose inner id is null, which
                    // passes this check; only a null wrapper throws.
                    pomodoroBreakProject = pomodoroBreakProjectAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pomodoroBreakProject",
                            "pomodoro_break_project_id",
                            reader
                        )
                    // -536870913 is 0x20000000.inv(), bit 29.
                    mask0 = mask0 and -536870913
                }

                30 -> {
                    pomodoroBreakTag = pomodoroBreakTagAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pomodoroBreakTag",
                            "pomodoro_break_tag_id",
                            reader
                        )
                    // -1073741825 is 0x40000000.inv(), bit 30.
                    mask0 = mask0 and -1073741825
                }

                31 -> {
                    // workout_default_project_id reuses the pomodoro project delegate, so it
                    // accepts the same id shapes.
                    defaultHealthConnectProject = pomodoroBreakProjectAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "defaultHealthConnectProject",
                            "workout_default_project_id",
                            reader
                        )
                    // Int.MAX_VALUE is 0x7FFFFFFF, every bit but the sign bit, so this clears bit
                    // 31, the last bit mask0 has.
                    mask0 = mask0 and Int.MAX_VALUE
                }

                32 -> {
                    defaultHealthConnectTag = pomodoroBreakTagAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "defaultHealthConnectTag",
                            "workout_default_tag_id",
                            reader
                        )
                    // Index 32 no longer fits in mask0, so numbering restarts at bit 0 of mask1.
                    mask1 = mask1 and 1.inv()
                }

                33 -> {
                    showGoalsEnabled = collapseTimeEntriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "showGoalsEnabled",
                            "is_goals_view_shown",
                            reader
                        )
                    // Bit 1 of mask1, for index 33.
                    mask1 = mask1 and 2.inv()
                }

                else -> Unit
            }
        }
        // Consumes the closing brace and leaves the reader after this object, so an enclosing
        // adapter can carry on.
        reader.endObject()
        // mask0 == 0 means all 32 of its bits were cleared. -4 is binary ...11111100, the value
        // mask1 holds once bits 0 and 1 are cleared, so together the two tests mean all 34 keys
        // were read. Example: a payload lacking only is_goals_view_shown leaves mask1 at -2 and
        // takes the else branch.
        return if (mask0 == 0 && mask1 == -4) {
            // Every local is non-null on this path, so the casts only drop nullability and cannot
            // fail, and the primary constructor runs without reflection.
            PushApiPreferences(
                timeOfDayFormat as OptionalProperty<TimeOfDayFormat>,
                dateFormat as OptionalProperty<DateFormatOption>,
                durationFormat as OptionalProperty<DurationFormat>,
                collapseTimeEntries as OptionalProperty<Boolean>,
                showAllEntries as OptionalProperty<Boolean>,
                cellSwipeActionsEnabled as OptionalProperty<Boolean>,
                showSuggestionsEnabled as OptionalProperty<Boolean>,
                showQRScanner as OptionalProperty<Boolean>,
                timeEntryInvitationsNotificationEnabled as OptionalProperty<Boolean>,
                runningTimerNotificationEnabled as OptionalProperty<Boolean>,
                stoppedTimerNotificationEnabled as OptionalProperty<Boolean>,
                hapticFeedbackEnabled as OptionalProperty<Boolean>,
                pomodoroBreakStartSoundEnabled as OptionalProperty<Boolean>,
                pomodoroSessionStartSoundEnabled as OptionalProperty<Boolean>,
                pomodoroGlobalSoundEnabled as OptionalProperty<Boolean>,
                pomodoroAutoStartSessionsEnabled as OptionalProperty<Boolean>,
                pomodoroAutoStartBreaksEnabled as OptionalProperty<Boolean>,
                pomodoroCountdownTimerEnabled as OptionalProperty<Boolean>,
                pomodoroNotificationsEnabled as OptionalProperty<Boolean>,
                pomodoroPreventScreenLockEnabled as OptionalProperty<Boolean>,
                pomodoroTrackBreakAsTimeEntry as OptionalProperty<Boolean>,
                promptRunningTimeEntryOverrideMode as OptionalProperty<PromptOverrideMode>,
                timeEntryItemDisplayStyle as OptionalProperty<TimeEntryItemDisplayStyle>,
                pomodoroFocusSound as OptionalProperty<AmbientSound>,
                smartAlertsOption as OptionalProperty<SmartAlertsOption>,
                pomodoroFocusDurationInMinutes as OptionalProperty<Int>,
                pomodoroBreakDurationInMinutes as OptionalProperty<Int>,
                pomodoroLongerBreakDurationInMinutes as OptionalProperty<Int>,
                pomodoroRoundsBeforeLongerBreak as OptionalProperty<Int>,
                pomodoroBreakProject as OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?>,
                pomodoroBreakTag as OptionalProperty<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>?>,
                defaultHealthConnectProject as OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?>,
                defaultHealthConnectTag as OptionalProperty<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>?>,
                showGoalsEnabled as OptionalProperty<Boolean>
            )
        } else {
            // Synthetic defaults constructor: 34 properties, two bit masks and a marker.
            val localConstructor: Constructor<PushApiPreferences> = cachedConstructor
                ?: PushApiPreferences::class.java.getDeclaredConstructor(
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }
            // The masks go in as they stand. Each bit still set marks a parameter that takes its
            // declared default, and the null passed for it is ignored; the final null fills the
            // marker parameter. Example: a payload holding only date_format leaves mask0 at -3 and
            // mask1 at -1, so every property except dateFormat takes its default.
            val result = localConstructor.newInstance(
                timeOfDayFormat,
                dateFormat,
                durationFormat,
                collapseTimeEntries,
                showAllEntries,
                cellSwipeActionsEnabled,
                showSuggestionsEnabled,
                showQRScanner,
                timeEntryInvitationsNotificationEnabled,
                runningTimerNotificationEnabled,
                stoppedTimerNotificationEnabled,
                hapticFeedbackEnabled,
                pomodoroBreakStartSoundEnabled,
                pomodoroSessionStartSoundEnabled,
                pomodoroGlobalSoundEnabled,
                pomodoroAutoStartSessionsEnabled,
                pomodoroAutoStartBreaksEnabled,
                pomodoroCountdownTimerEnabled,
                pomodoroNotificationsEnabled,
                pomodoroPreventScreenLockEnabled,
                pomodoroTrackBreakAsTimeEntry,
                promptRunningTimeEntryOverrideMode,
                timeEntryItemDisplayStyle,
                pomodoroFocusSound,
                smartAlertsOption,
                pomodoroFocusDurationInMinutes,
                pomodoroBreakDurationInMinutes,
                pomodoroLongerBreakDurationInMinutes,
                pomodoroRoundsBeforeLongerBreak,
                pomodoroBreakProject,
                pomodoroBreakTag,
                defaultHealthConnectProject,
                defaultHealthConnectTag,
                showGoalsEnabled,
                mask0,
                mask1,
                null
            )
            // An exception thrown inside the constructor or its default expressions reaches the
            // caller wrapped in InvocationTargetException, as Constructor.newInstance does for any
            // failure in the invoked code.
            result
        }
    }

    /**
     * Writes every property under its key in options order, each through the same delegate
     * fromJson uses, so written keys line up with the ones fromJson reads. How an OptionalProperty
     * value appears in the output is left to its delegate.
     */
    override fun toJson(writer: JsonWriter, value_: PushApiPreferences?) {
        // A null model is rejected instead of being written as JSON null; wrapping the adapter
        // with nullSafe handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Opens the object; names and values must alternate from here until endObject.
        writer.beginObject()
        // Each key written here must stay identical to its entry in the options table, or the
        // written JSON will not be read back into the same property.
        writer.name("timeofday_format")
        timeOfDayFormatAdapter.toJson(writer, value_.timeOfDayFormat)
        writer.name("date_format")
        dateFormatAdapter.toJson(writer, value_.dateFormat)
        writer.name("duration_format")
        durationFormatAdapter.toJson(writer, value_.durationFormat)
        // The capitalised key is written as it is, matching the spelling the options table
        // expects.
        writer.name("CollapseTimeEntries")
        // From here through is_goals_view_shown, every Boolean value goes through the shared
        // Boolean delegate.
        collapseTimeEntriesAdapter.toJson(writer, value_.collapseTimeEntries)
        writer.name("show_all_entries")
        collapseTimeEntriesAdapter.toJson(writer, value_.showAllEntries)
        writer.name("cell_swipe_actions_enabled")
        collapseTimeEntriesAdapter.toJson(writer, value_.cellSwipeActionsEnabled)
        writer.name("suggestions_enabled")
        collapseTimeEntriesAdapter.toJson(writer, value_.showSuggestionsEnabled)
        writer.name("show_qr_scanner")
        collapseTimeEntriesAdapter.toJson(writer, value_.showQRScanner)
        writer.name("time_entry_invitations_notification_enabled")
        collapseTimeEntriesAdapter.toJson(writer, value_.timeEntryInvitationsNotificationEnabled)
        writer.name("running_timer_notification_enabled")
        collapseTimeEntriesAdapter.toJson(writer, value_.runningTimerNotificationEnabled)
        writer.name("stopped_timer_notification_enabled")
        collapseTimeEntriesAdapter.toJson(writer, value_.stoppedTimerNotificationEnabled)
        writer.name("haptic_feedback_enabled")
        collapseTimeEntriesAdapter.toJson(writer, value_.hapticFeedbackEnabled)
        writer.name("pomodoro_break_start_sound_enabled")
        collapseTimeEntriesAdapter.toJson(writer, value_.pomodoroBreakStartSoundEnabled)
        writer.name("pomodoro_session_start_sound_enabled")
        collapseTimeEntriesAdapter.toJson(writer, value_.pomodoroSessionStartSoundEnabled)
        writer.name("pomodoro_global_sound_enabled")
        collapseTimeEntriesAdapter.toJson(writer, value_.pomodoroGlobalSoundEnabled)
        writer.name("pomodoro_auto_start_focus")
        collapseTimeEntriesAdapter.toJson(writer, value_.pomodoroAutoStartSessionsEnabled)
        writer.name("pomodoro_auto_start_break")
        collapseTimeEntriesAdapter.toJson(writer, value_.pomodoroAutoStartBreaksEnabled)
        writer.name("pomodoro_countdown_timer")
        collapseTimeEntriesAdapter.toJson(writer, value_.pomodoroCountdownTimerEnabled)
        writer.name("pomodoro_show_notifications")
        collapseTimeEntriesAdapter.toJson(writer, value_.pomodoroNotificationsEnabled)
        writer.name("pomodoro_prevent_screen_lock")
        collapseTimeEntriesAdapter.toJson(writer, value_.pomodoroPreventScreenLockEnabled)
        writer.name("pomodoro_track_breaks_as_time_entries")
        collapseTimeEntriesAdapter.toJson(writer, value_.pomodoroTrackBreakAsTimeEntry)
        writer.name("running_entry_warning")
        // promptRunningTimeEntryOverrideMode is written under running_entry_warning, the key
        // fromJson maps to index 21.
        promptRunningTimeEntryOverrideModeAdapter.toJson(
            writer,
            value_.promptRunningTimeEntryOverrideMode
        )
        writer.name("time_entry_display_mode")
        timeEntryItemDisplayStyleAdapter.toJson(writer, value_.timeEntryItemDisplayStyle)
        writer.name("pomodoro_focus_sound")
        pomodoroFocusSoundAdapter.toJson(writer, value_.pomodoroFocusSound)
        writer.name("smart_alerts_option")
        smartAlertsOptionAdapter.toJson(writer, value_.smartAlertsOption)
        writer.name("pomodoro_focus_interval_in_minutes")
        // The four Int values share one delegate, in the same order as indices 25 to 28.
        pomodoroFocusDurationInMinutesAdapter.toJson(writer, value_.pomodoroFocusDurationInMinutes)
        writer.name("pomodoro_break_interval_in_minutes")
        pomodoroFocusDurationInMinutesAdapter.toJson(writer, value_.pomodoroBreakDurationInMinutes)
        writer.name("pomodoro_longer_break_duration_in_minutes")
        pomodoroFocusDurationInMinutesAdapter.toJson(writer, value_.pomodoroLongerBreakDurationInMinutes)
        writer.name("pomodoro_rounds_before_longer_break")
        pomodoroFocusDurationInMinutesAdapter.toJson(writer, value_.pomodoroRoundsBeforeLongerBreak)
        writer.name("pomodoro_break_project_id")
        pomodoroBreakProjectAdapter.toJson(writer, value_.pomodoroBreakProject)
        writer.name("pomodoro_break_tag_id")
        pomodoroBreakTagAdapter.toJson(writer, value_.pomodoroBreakTag)
        writer.name("workout_default_project_id")
        // The workout keys take their values from the Health Connect-named properties, via the
        // pomodoro project and tag delegates.
        pomodoroBreakProjectAdapter.toJson(writer, value_.defaultHealthConnectProject)
        writer.name("workout_default_tag_id")
        pomodoroBreakTagAdapter.toJson(writer, value_.defaultHealthConnectTag)
        writer.name("is_goals_view_shown")
        collapseTimeEntriesAdapter.toJson(writer, value_.showGoalsEnabled)
        // Closes the object after all 34 keys, each written once in table order.
        writer.endObject()
    }
}
