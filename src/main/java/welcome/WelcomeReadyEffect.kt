package welcome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import auth.events.AuthEvent

// Dispatches the Google sign-up action once the view state flag is set.
@Composable
fun WelcomeReadyEffect(
    state: State<WelcomeViewState>,
    viewModel: WelcomeStoreViewModel
) {
    // Keyed on the flag, so the dispatch runs when it turns true, not on every recomposition; a
    // false value dispatches nothing.
    LaunchedEffect(state.value.termsAccepted) {
        if (state.value.termsAccepted) {
            viewModel.send(AuthEvent.SignUserUpWithGoogle)
        }
    }
}
