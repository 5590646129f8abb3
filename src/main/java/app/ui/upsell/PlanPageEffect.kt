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
    // Keyed on the organizations, so this runs on entry into composition and again when
    // organizations change later.
    LaunchedEffect(pageState.value.organizations) {
        pageState.value.organizations?.let { organizations ->
            if (organizations.isNotEmpty()) {
                viewModel.store.send(SettingsAction.OrganizationsLoaded)
            }
        }
    }
}
