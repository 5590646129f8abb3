/*
 * Holds one of two composable calls as a Function2, chosen by id: 0 casts captured to
 * ChoiceViewModel and renders SettingsScreen, any other id casts it to ReportReceiverReference and
 * renders SettingsPage.
 */
package app.settings.ui2

import reports.ui.ReportReceiverReference
import reports.ui.SettingsPage
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2

class SettingsPageLambda(val changedFlags: Int, val id: Int, val captured: Any?) : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, int: Int) { when (id) {
    // A captured value of the wrong type throws ClassCastException when invoke runs.
    0 -> SettingsScreen(captured as ChoiceViewModel, composer, updateChangedFlags(changedFlags or 1))
    else -> SettingsPage(
      captured as ReportReceiverReference, composer, updateChangedFlags(changedFlags or 1)
    )
  } }
}
