/*
 * Resolves settings-related values to localized display text: each extension picks a string
 * resource in a when and reads it through the given Context. The functions share no state and can
 * be called in any order. Because most of these whens have no else branch, a new constant in one
 * of those types must get a resource here before the code compiles. integrationLabel is the
 * exception, since it falls back to a generic error label.
 */
package app.settings

import android.content.Context
import app.destination.Destination
import app.timeentry2.AmbientSound
import app.timeentry2.DurationFormat
import app.timeentry2.SmartAlertsOption
import app.timeentry2.TimeEntryItemDisplayStyle
import java.time.DayOfWeek

fun DurationFormat.durationFormatLabel(context: Context): String =
    context.getString(
        when (this) {
            // Each format is a separate resource, so labels are translated per format rather than
            // built from the enum name.
            DurationFormat.Classic -> R.string.durationFormatClassic
            DurationFormat.Decimal -> R.string.durationFormatDecimal
            DurationFormat.Improved -> R.string.durationFormatImproved
        },
    )

fun AmbientSound.ambientSoundLabel(context: Context): String =
    context.getString(
        when (this) {
            // None is shown like every other sound, with its own label instead of an empty string.
            AmbientSound.None -> R.string.ambientSoundNone
            AmbientSound.BrownNoise -> R.string.ambientSoundBrownNoise
            AmbientSound.Jungle -> R.string.ambientSoundJungle
            AmbientSound.RainOnTrees -> R.string.ambientSoundRainOnTrees
            AmbientSound.Sea -> R.string.ambientSoundSea
            AmbientSound.Stream -> R.string.ambientSoundStream
            AmbientSound.Ticking -> R.string.ambientSoundTicking
        },
    )

/**
 * Disabled and WhenEventStarts are labelled alongside the minute offsets, so each SmartAlertsOption
 * maps to exactly one resource.
 */
fun SmartAlertsOption.reminderLabel(context: Context): String =
    context.getString(
        when (this) {
            SmartAlertsOption.Disabled -> R.string.disabled
            SmartAlertsOption.MinutesBefore5 -> R.string.minutesBefore5
            SmartAlertsOption.MinutesBefore10 -> R.string.minutesBefore10
            SmartAlertsOption.MinutesBefore15 -> R.string.minutesBefore15
            SmartAlertsOption.MinutesBefore30 -> R.string.minutesBefore30
            SmartAlertsOption.MinutesBefore60 -> R.string.minutesBefore60
            SmartAlertsOption.WhenEventStarts -> R.string.whenEventStarts
        },
    )

fun TimeEntryItemDisplayStyle.summaryStyleLabel(context: Context) =
    when (this) {
        // The return type is inferred as String from both branches.
        TimeEntryItemDisplayStyle.Detailed -> context.getString(R.string.detailed)
        TimeEntryItemDisplayStyle.Compact -> context.getString(R.string.compact)
    }

/**
 * The receiver is nullable, so a null destination gets the generic error label.
 */
fun Destination?.integrationLabel(context: Context) =
    when (this) {
        Destination.Calendar -> context.getString(R.string.connectCalendar)
        // Timer2 has its own connect label, separate from the calendar one.
        Destination.Timer2 -> context.getString(R.string.connectTogglTrack)
        else -> context.getString(R.string.errorGeneric)
    }

/**
 * Weekday names come from app resources, not java.time's locale names, so they follow the app's
 * own translations.
 */
fun DayOfWeek.weekdayLabel(context: Context) =
    context.getString(
        when (this) {
            DayOfWeek.MONDAY -> R.string.monday
            DayOfWeek.TUESDAY -> R.string.tuesday
            DayOfWeek.WEDNESDAY -> R.string.wednesday
            DayOfWeek.THURSDAY -> R.string.thursday
            DayOfWeek.FRIDAY -> R.string.friday
            DayOfWeek.SATURDAY -> R.string.saturday
            DayOfWeek.SUNDAY -> R.string.sunday
        },
    )
