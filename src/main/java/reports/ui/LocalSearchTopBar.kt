/*
 * Shows a top bar that crossfades between a titled bar and a search field. LocalSearchTopBar keeps
 * a local searchActive flag. The bar's action icon sets the flag to true, which swaps in
 * SearchBox. SearchBox forwards every text change to onQueryInputted, and its close icon sends an
 * empty query and sets the flag back to false.
 */
package reports.ui

import androidx.compose.animation.Crossfade
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp

@Composable
fun LocalSearchTopBar(
    title: String,
    placeholder: String,
    query: String,
    onQueryInputted: (String) -> Unit,
    onBackPress: () -> Unit,
) {
    // The flag is held locally with remember, so it starts again at false whenever the bar
    // re-enters composition.
    val searchActive = remember { mutableStateOf(false) }

    Crossfade(targetState = searchActive.value, label = "") { active ->
        if (!active) {
            val onBack = remember(onBackPress) { { onBackPress() } }

            AppTopBar(
                title = title,
                actions = ClearButtonContent(searchActive),
                onBackPress = onBack,
            )
        } else {
            val modifier = androidx.compose.foundation.layout.i_2.e(G0.i_2.B(Modifier), TopBarHeight)

            val onQuery = remember(onQueryInputted) { { q: String -> onQueryInputted(q) } }

            // The empty query is sent before the flag is reset, so the parent already holds a
            // cleared query when the titled bar returns.
            val onClose = remember(onQueryInputted) {
                {
                    onQueryInputted("")
                    searchActive.value = false
                }
            }

            SearchBox(
                modifier = modifier,
                query = query,
                placeholder = placeholder,
                onQueryInputted = onQuery,
                onCloseTapped = onClose,
            )
        }
    }
}

@Composable
fun SearchBox(
    modifier: Modifier,
    query: String,
    placeholder: String,
    onQueryInputted: (String) -> Unit,
    onCloseTapped: () -> Unit,
) {
    // Local text, recreated whenever the query switches between empty and non-empty
    val (text, setText) = remember(query.isEmpty()) { mutableStateOf(query) }

    val focusRequestor = remember { FocusRequester() }

    val searchActive = remember { mutableStateOf(false) }

    Surface(
        color = appColors().background.elevated,
        contentColor = appColors().content.primary,
        shadowElevation = 4.dp,
    ) {
        // Each edit updates the local text and also forwards it. For example, typing "a" into an
        // empty field sends "a" to the parent. If the parent passes "a" back, query.isEmpty()
        // flips to false and the text state is recreated from "a".
        TextField(
            value = text,
            onValueChange = {
                setText(it)

                onQueryInputted(it)
            },
            modifier = modifier
                .focusRequester(focusRequestor)
                .onFocusChanged { searchActive.value = it.isFocused },
            placeholder = { Text(text = placeholder) },
            trailingIcon = {
                IconButton(onClick = onCloseTapped) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            },
            singleLine = true,
        )

        // The effect is keyed on Unit, so focus is requested once, when the box enters
        // composition. The field is then ready for typing right after the crossfade.
        LaunchedEffect(Unit, block = RequestFocusEffect(focusRequestor))
    }
}
