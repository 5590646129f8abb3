/*
 * Wraps Material3's SwipeToDismissBox: the content sits on a Surface over a row of actions packed
 * to the end, and a swipe is reported through onSwipe rather than removing anything.
 */
package app.goals2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A row whose content is swiped towards the start to reveal the actions behind it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeToRevealContent(
    onSwipe: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit
) {
    // Accepts every new value, Settled included, and calls onSwipe only for a move off Settled, so
    // swiping back settles without a call.
    val state = rememberSwipeToDismissBoxState(confirmValueChange = { value ->
        if (value != SwipeToDismissBoxValue.Settled) onSwipe()
        true
    })
    // Start-to-end dismissal is off, so only an end-to-start swipe moves the content.
    SwipeToDismissBox(
        state = state,
        backgroundContent = {
            Row(Modifier.fillMaxSize(), Arrangement.End, Alignment.CenterVertically) { actions() }
        },
        enableDismissFromStartToEnd = false,
    ) {
        Surface { content() }
    }
}
