/*
 * Shows the end-of-trial prompt as a bottom sheet built with Compose, and sends each user choice
 * to the onboarding store as an action. Cancelling the sheet, such as by back press or an outside
 * tap, does not close it. Instead it dispatches a dismissed action, and the dialog stays open
 * here.
 */
package com.weltera.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.weltera.common.feature.compose.common.BottomCard
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.ui.TitledMessageWithActions
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EndOfTrialDialogFragment : Hilt_EndOfTrialDialogFragment() {

    /**
     * Scoped to this fragment, so it is created on first access and lives as long as the fragment
     * does.
     */
    val store: OnboardingStoreViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            /**
             * super.cancel() is not called, so the sheet is not dismissed by this call. Only the
             * action is dispatched.
             */
            override fun cancel() {
                store.dispatch(OnboardingAction.EndOfTrialDialogDismissed)
            }
        }
    }

    /**
     * Both buttons only dispatch actions and do not close the sheet themselves.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup =
        inflater.createComposeView {
            BottomCard(Modifier.fillMaxWidth()) {
                TitledMessageWithActions(
                    title = getString(com.weltera.R.string.end_of_trial_title),
                    message = getString(com.weltera.R.string.end_of_trial_message),
                    primaryButtonText = getString(com.weltera.R.string.end_of_trial_review),
                    primaryButtonAction = { store.dispatch(OnboardingAction.ReviewPlanTapped) },
                    secondaryButtonText = getString(com.weltera.R.string.end_of_trial_continue),
                    secondaryButtonAction = { store.dispatch(OnboardingAction.ContinueTrackingTapped) }
                )
                // Adds a bottom gap of grid_1 below the buttons inside the card.
                Spacer(Modifier.height(grid_1))
            }
        }
}
