/*
 * Handles a tap on the start button by refreshing the time widget first and then sending the start
 * action to the caller.
 */
package app.timer.ui2

import android.content.Context
import app.util.TimeWidgetUpdater
import kotlin.jvm.functions.Function0
import qrscan.ScanAction

// Click handler of the start button.
internal class StartButtonAction(
	private val context: Context,
	private val onAction: (ScanAction) -> Unit,
): Function0<Unit> {
	override fun invoke() {
		// The widget is refreshed before the action is passed on.
		TimeWidgetUpdater.update(context)
		// Sends StartButtonTapped through the callback taken at construction.
		onAction(ScanAction.StartButtonTapped)
	}
}
