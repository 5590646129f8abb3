/*
 * Returns a suspend effect block that requests focus through the given FocusRequester.
 */
package reports.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

fun RequestFocusEffect(focusRequester: FocusRequester): suspend CoroutineScope.() -> Unit = {
    focusRequester.requestFocus()
}
