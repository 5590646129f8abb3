/*
 * Shows the team invite dialog from a view model over a slice of the app store: the store's
 * optional view maps app state to invites state and wraps each invite action in AppAction.Invites.
 * The Compose content collects the view state and turns every callback into an invite action.
 * Closing runs in order: the dialog reports closure ready to the invites slice, then sends
 * BackButtonPressed to the whole app store.
 */
package app.invites

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.action.AppAction
import app.invites2.InviteAction
import app.invites2.InvitesState
import app.redux.ScopableStore
import app.state.mappers.mapAppStateToInvitesState
import com.weltera.TogglApplication
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.models.validation.toEmail

/**
 * Destination.TeamInvitation: the team invite dialog over the invites state of the app store. The
 * dialog's closing takes the destination off the back stack.
 */
class TeamInvitationDialogFragment : DialogFragment() {
    /**
     * Read afresh from the application on each use, so it needs the fragment attached to an
     * activity; requireActivity throws otherwise.
     */
    private val appStore get() = (requireActivity().application as TogglApplication).store

    private val viewModel: TeamInvitationViewModel by viewModels {
        viewModelFactory {
            // The initializer runs only when the fragment's ViewModelStore holds no such view
            // model yet, so the store view is built once and kept across configuration changes.
            initializer {
                // The app store's views are scopable stores as well.
                @Suppress("UNCHECKED_CAST")
                val store = appStore.optionalView(::mapAppStateToInvitesState, AppAction::Invites)
                    as ScopableStore<InvitesState, InviteAction>
                TeamInvitationViewModel(store)
            }
        }
    }

    /**
     * Dialog.cancel is not called through to, so back presses and outside taps dismiss nothing by
     * themselves.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : ComponentDialog(requireContext(), theme) {
            // Back and taps outside close it through the store, as its cancel button does.
            override fun cancel() = viewModel.send(InviteAction.OnInviteTeamMemberCancelled)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.createComposeView {
            // remember keeps the same flow across recompositions; initialViewState is drawn until
            // the flow first emits.
            val viewState by remember { viewModel.viewState }.collectAsState(viewModel.initialViewState)
            TeamInvitationDialog(
                viewState = viewState,
                onWorkspaceSelected = { viewModel.send(InviteAction.OnInviteTeamMemberWorkspaceSelected(it)) },
                onInvite = { viewModel.send(InviteAction.OnSendTeamMemberInvite(it.value.toEmail())) },
                onDismiss = { viewModel.send(InviteAction.OnInviteTeamMemberCancelled) },
                onClosureReady = {
                    viewModel.send(InviteAction.OnInviteTeamMemberClosureReady)
                    appStore.dispatch(AppAction.BackButtonPressed)
                },
                onViewAppeared = { viewModel.send(InviteAction.OnInviteDialogViewAppeared) }
            )
        }
}
