/*
 * Maps each tooltip hint to the string resource ids used for its title and its description. Both
 * `when` expressions are exhaustive with no else branch, so adding a new tooltip kind fails to
 * compile until it has an entry in both mappings. This keeps every tooltip supplied with a title
 * and a description.
 */
package com.weltera.onboarding.ui

import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.R

/**
 * Returns a string resource id, not text, so a caller resolves it through a Context, for example
 * with getString.
 */
val OnboardingHint.Tooltip.title: Int
    get() = when (this) {
        OnboardingHint.Tooltip.TapRunningTimeEntry -> R.string.hint_here_is_your_running_time_entry_title
        OnboardingHint.Tooltip.TapToStartTimer -> R.string.hint_tap_here_to_start_your_next_time_entry_title
        OnboardingHint.Tooltip.TapToAddProjectChip -> R.string.hint_add_a_project
        OnboardingHint.Tooltip.TapToChangeProjectChip -> R.string.hint_change_or_add_project
        OnboardingHint.Tooltip.TapToStopTimer -> R.string.hint_stop_the_timer
        OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry -> R.string.hint_first_time_entry_created
        OnboardingHint.Tooltip.ChangeDateRange -> R.string.hint_change_date_range
        OnboardingHint.Tooltip.TimeEntryInTheCalendar -> R.string.hint_here_is_your_time_entry_in_the_calendar
        OnboardingHint.Tooltip.AddTimeEntriesManually -> R.string.hint_add_time_entries_manually
        // The two billable-hours tooltips share one title, so the displayed text alone cannot tell
        // them apart.
        OnboardingHint.Tooltip.ChipBillableHoursAvailableOnOtherPlans,
        OnboardingHint.Tooltip.ControlPanelBillableHoursAvailableOnOtherPlans -> R.string.hint_billable_hours_available_on_other_plans
        OnboardingHint.Tooltip.SwitchToPomodoro -> R.string.hint_switch_to_pomodoro
    }

/**
 * Works alongside title: every tooltip must appear in both mappings, and this value is also a
 * resource id that must be resolved before display.
 */
val OnboardingHint.Tooltip.description: Int
    get() = when (this) {
        OnboardingHint.Tooltip.TapRunningTimeEntry -> R.string.hint_here_is_your_running_time_entry
        OnboardingHint.Tooltip.TapToStartTimer -> R.string.hint_tap_here_to_start_your_next_time_entry
        OnboardingHint.Tooltip.TapToAddProjectChip -> R.string.hint_tap_this_to_add_project
        OnboardingHint.Tooltip.TapToChangeProjectChip -> R.string.hint_tap_here_to_change_or_add_project
        OnboardingHint.Tooltip.TapToStopTimer -> R.string.hint_tap_here_to_stop_the_timer
        OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry -> R.string.hint_you_access_and_edit_anywhere
        OnboardingHint.Tooltip.ChangeDateRange -> R.string.hint_move_between_months
        OnboardingHint.Tooltip.TimeEntryInTheCalendar -> R.string.hint_got_it
        OnboardingHint.Tooltip.AddTimeEntriesManually -> R.string.hint_use_manual_mode
        // As with the title, the two billable-hours tooltips share one description.
        OnboardingHint.Tooltip.ChipBillableHoursAvailableOnOtherPlans,
        OnboardingHint.Tooltip.ControlPanelBillableHoursAvailableOnOtherPlans -> R.string.hint_details
        OnboardingHint.Tooltip.SwitchToPomodoro -> R.string.hint_focus_on_getting_stuff_done
    }
