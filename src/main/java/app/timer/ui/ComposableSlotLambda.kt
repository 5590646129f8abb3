/*
 * Restart callback for two composables, chosen by caseIndex: 0 re-runs ActionsRow with its
 * arrangement, alignment and row content, and any other index re-runs LoginContent with a view
 * state, a client id string and an optional callback. The first argument is the Composer; the
 * second is ignored.
 */
package app.timer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import app.auth.LoginViewState
import app.auth.ui.LoginContent

private class ComposableSlotLambda(private val caseIndex: Int, val first: Any, private val second: Any?, val content: Any?, private val changedFlags: Int) : (Any?, Any?) -> Any? {
   override fun invoke(p1: Any?, p2: Any?): Any? {
      when (caseIndex) {
         0 -> {
            val horizontalArrangement = first as Arrangement.Horizontal
            val verticalAlignment = second as Alignment.Vertical?
            ActionsRow(horizontalArrangement, verticalAlignment, content as @Composable RowScope.() -> Unit, p1 as Composer, updateChangedFlags(changedFlags or 1))
            return Unit
         }
         else -> {
            val viewState = first as LoginViewState
            val googleClientId = second as String
            LoginContent(viewState, googleClientId, content as ((Any?) -> Unit)?, p1 as Composer, updateChangedFlags(changedFlags or 1))
            return Unit
         }
      }
   }
}
