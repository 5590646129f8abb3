package app.settings2

import app.settings.model.DeleteAccountSurveyAnswer
import loadable.Loadable

/**
 * State model of the Delete Account granular state
 * */
data class DeleteAccountViewState(
  val confirmAccountDeletionAnswer: DeleteAccountSurveyAnswer?,
  val deleteAccountRequest: Loadable<Unit>
)
