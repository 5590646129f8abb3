package app.settings2

import app.settings.model.DeleteAccountSurvey

// Shared provider; kind 0 yields a random survey answer, other kinds yield Unit.
class RandomEnumProvider(private val kind: Int) : () -> Any? {
  /**
   * Kind 0 picks uniformly among all DeleteAccountSurvey values; random() throws if the enum has
   * no values.
   */
  override fun invoke(): Any? = when (kind) {
    0 -> DeleteAccountSurvey.values().random()

    else -> Unit
  }
}
