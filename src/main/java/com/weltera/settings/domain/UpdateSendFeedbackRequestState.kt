package com.weltera.settings.domain

import app.settings.SettingsState
import loadable.Loadable

import kotlin.Unit

/**
 * Replaces only localState.sendFeedbackRequest with the given loadable, copying both levels
 * so other state is kept.
 */
internal class UpdateSendFeedbackRequestState(private val loadable: Loadable<Unit>) : (SettingsState) -> SettingsState {
    override fun invoke(mutateWithoutEffects: SettingsState): SettingsState =
        mutateWithoutEffects.copy(localState = mutateWithoutEffects.localState.copy(sendFeedbackRequest = loadable))
}
