package app.effects2

/**
 * @param label the description of this single choice
 * @param value the value of this choice (e.g. an answer ID)
 * @param isSelected whether this option is currently selected
 * */
data class Choice(
  val label: String,
  val value: Any,
  val isSelected: Boolean
)
