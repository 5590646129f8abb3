package app.settings2

import app.invites2.InviteAction
import app.reports2.ReportEvent
import app.settings.SettingsAction

// Shared click callback; [type] selects which action is sent to [callback].
class SendActionCallback(
  private val callback: (Any?) -> Unit, private val type: Int
) : () -> Unit {
  override fun invoke() {
    // Type 0 sends the feedback-tapped action and 1 the invite dialog event; every other value
    // falls through to the report retry event.
    when (type) {
      0 -> callback(SettingsAction.OnSendFeedbackTapped)
      1 -> callback(InviteAction.OnInviteDialogViewAppeared)
      else -> callback(ReportEvent.TryLoadingAgainButtonTapped)
    }
  }
}
