package app.ui.upsell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.settings.SettingsAction

@Composable
fun PlanPageEffect(
    viewModel: PlanSettingsViewModel,
    pageState: State<PlanSettingsViewState>,
) {
    // Keyed on Unit, so this runs once per entry into composition and does not repeat when
    // organizations change later.
    LaunchedEffect(Unit) {
        pageState.value.organizations?.let { organizations ->
            if (organizations.isNotEmpty()) {
                viewModel.store.send(SettingsAction.OrganizationsLoaded)
            }
        }
    }
}
