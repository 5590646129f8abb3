package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState

// Two states count as equal while their date/time pick mode is unchanged.
internal object DateTimePickModeComparison : Function2<StartEditState, StartEditState, Boolean> {
    /**
     * Returns true while pick mode is unchanged, so distinct-until-changed filtering emits only on
     * mode changes.
     */
    override fun invoke(old: StartEditState, state: StartEditState): Boolean =
        old.dateTimePickMode == state.dateTimePickMode
}
