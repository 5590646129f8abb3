/*
 * Builds the single effect that sends feedback, combining state data and the message with
 * collaborators taken from the reducer's effects factory.
 */
package app.settings

import settings.effects.SendFeedbackEffect

/**
 * Always returns a one-element list; the user and preferences are taken from the state as it is at
 * call time.
 */
internal val sendFeedbackEffects = lambda@{ state: SettingsState, settingsReducer: SettingsReducer, action: SettingsAction.SendFeedback ->
    return@lambda listOf(
        SendFeedbackEffect(
            user = state.user,
            userPreferences = state.userPreferences,
            feedbackMessage = action.feedbackMessage,
            feedbackRequestStore = settingsReducer.settingEffectsFactory.feedbackRequestStore,
            feedbackPayloadProvider = settingsReducer.settingEffectsFactory.feedbackPayloadProvider,
            feedbackApiClient = settingsReducer.settingEffectsFactory.feedbackApiClient,
            dispatcherProvider = settingsReducer.settingEffectsFactory.dispatcherProvider
        )
    )
}
