/*
 * Bundles a survey id, the selected answers as integers and optional feedback text.
 */
package app.settings.model

data class DeleteAccountSurveyAnswer(
    val surveyId: Int,
    val selectedAnswers: List<Int>,
    val feedbackMessage: String?
)
