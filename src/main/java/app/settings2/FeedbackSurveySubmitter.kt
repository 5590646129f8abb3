package app.settings2

import app.effects2.Choice
import app.settings.SettingsAction
import app.settings.model.DeleteAccountSurvey
import app.settings.model.DeleteAccountSurveyAnswer

/**
 * Sends the feedback survey answer built from the selected options.
 *
 * @param send function used to send the resulting action.
 * @param survey the survey whose id the answer refers to.
 * @param options all possible survey answers
 */
internal class FeedbackSurveySubmitter(
  private val send: (SettingsAction) -> Unit,
  private val survey: DeleteAccountSurvey,
  private val options: Map<*, Choice>
) : (String) -> Unit {

  override operator fun invoke(extraFeedback: String) {
    // Every selected Choice value must be a Number, or the cast throws ClassCastException. Non-Int
    // numbers are truncated by toInt, so 2.9 becomes 2. Ids keep the map's iteration order, and no
    // selection yields an empty list.
    val answers: List<Int> = options
      .values
      .filter(Choice::isSelected)
      .map(Choice::value)
      .map { it as Number }
      .map(Number::toInt)

    // The answer is sent even when no option is selected.
    val answer = DeleteAccountSurveyAnswer(
      surveyId = survey.surveyId,
      extraFeedback = extraFeedback,
      answersIds = answers
    )

    // Send the answer as a feedback request.
    send(SettingsAction.SendFeedbackRequest(answer))
  }
}
