package feedback

import app.settings.SettingsAction

/**
 * Forwards each settings action to the view model's store.
 */
internal class FeedbackFunctionReference(
    private val receiver: FeedbackSettingsViewModel,
) : (SettingsAction) -> Unit {
    /**
     * Dispatches into the store, so the action takes effect wherever that store applies it.
     */
    override fun invoke(action: SettingsAction) {
        receiver.store.dispatch(action)
    }
}
