/*
 * Sends an account deletion request built from one survey answer on the IO dispatcher and turns
 * the outcome into a settings action. The nested Factory keeps the API client and dispatcher, so
 * callers supply only the survey answer for each deletion.
 */
package settings.effects

import app.account.DeleteAccountApi
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import app.settings.model.DeleteAccountSurveyAnswer
import kotlinx.coroutines.withContext

class DeleteAccountEffect(
    private val deleteAccountApiClient: DeleteAccountApi,
    private val surveyAnswer: DeleteAccountSurveyAnswer,
    private val dispatcherProvider: DispatcherProvider
) : Effect<SettingsAction> {

    override suspend fun execute(): SettingsAction? =
        withContext(dispatcherProvider.io) {
            try {
                // A null feedback message becomes an empty string and is trimmed; selected answers
                // are sent as their string forms in a new ArrayList.
                deleteAccountApiClient.deleteAccount(
                    surveyAnswer.feedbackMessage.orEmpty().trim(),
                    surveyAnswer.surveyId,
                    ArrayList(surveyAnswer.selectedAnswers.map { it.toString() })
                )
                SettingsAction.AccountDeleted
            } catch (e: Exception) {
                SettingsAction.AccountDeletionFailed(e)
            }
        }

    class Factory(
        private val deleteAccountApiClient: DeleteAccountApi,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(surveyAnswer: DeleteAccountSurveyAnswer): DeleteAccountEffect =
            DeleteAccountEffect(deleteAccountApiClient, surveyAnswer, dispatcherProvider)
    }
}
