/*
 * Defines a closed catalogue of onboarding hints, split into tooltip and badge kinds, each a
 * singleton object so hints compare by identity and fit in sets; each kind's companion lists its
 * members, and the top-level getAll joins them.
 */
package com.weltera.models.domain

sealed class OnboardingHint {

    sealed class Tooltip : OnboardingHint() {
        object TapRunningTimeEntry : Tooltip()
        object TapToStartTimer : Tooltip()
        object TapToAddProjectChip : Tooltip()
        object TapToChangeProjectChip : Tooltip()
        object TapToStopTimer : Tooltip()
        object YouHaveMadeYourFirstTimeEntry : Tooltip()
        object ChangeDateRange : Tooltip()
        object TimeEntryInTheCalendar : Tooltip()
        object AddTimeEntriesManually : Tooltip()
        object ControlPanelBillableHoursAvailableOnOtherPlans : Tooltip()
        object ChipBillableHoursAvailableOnOtherPlans : Tooltip()
        object SwitchToPomodoro : Tooltip()

        companion object {
            /**
             * The set is written out by hand, so a new Tooltip object is missing from getAll until
             * it is added here; the sealed class does not enforce this.
             */
            fun getAll() = setOf(
                TapRunningTimeEntry,
                TapToStartTimer,
                TapToAddProjectChip,
                TapToChangeProjectChip,
                TapToStopTimer,
                YouHaveMadeYourFirstTimeEntry,
                ChangeDateRange,
                TimeEntryInTheCalendar,
                AddTimeEntriesManually,
                ControlPanelBillableHoursAvailableOnOtherPlans,
                ChipBillableHoursAvailableOnOtherPlans,
                SwitchToPomodoro
            )
        }
    }

    sealed class Badge : OnboardingHint() {
        object Reports : Badge()
        object Calendar : Badge()

        companion object {
            fun getAll() = setOf(
                Reports,
                Calendar
            )
        }
    }

    companion object {
        /**
         * Badges come first, then tooltips; all members are distinct objects, so the union has 14
         * entries.
         */
        fun getAll() = Badge.getAll() + Tooltip.getAll()
    }
}
