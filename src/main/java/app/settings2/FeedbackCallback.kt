package app.settings2

import app.reports2.FilterSelection
import app.reports2.ReportEvent
import app.widget3.WidgetOption

// Shared callback; [kind] selects what is derived from [value] and passed to [callback].
class FeedbackCallback(
  private val kind: Int, private val callback: (Any?) -> Unit, private val value: Any
) : () -> Unit {
  override fun invoke() {
    // The cast on value must match kind: 0 expects a String and passes it trimmed, 1 a
    // WidgetOption and passes its style, any other kind a FilterSelection wrapped in FilterTapped.
    // A mismatch throws ClassCastException on click.
    when (kind) {
      0 -> callback((value as String).trim())
      1 -> callback((value as WidgetOption).style)
      else -> callback(ReportEvent.FilterTapped((value as FilterSelection).type))
    }
  }
}
