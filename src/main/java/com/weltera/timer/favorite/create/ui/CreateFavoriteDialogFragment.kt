/*
 * Shows the create-favorite page as a bottom sheet whose Compose content is driven by the
 * create-favorite store. The dialog's cancel is redirected into a DialogDismissed dispatch.
 * Changes in the sheet's state are mirrored into a flow handed to the content, and the content can
 * ask for the sheet to be fully expanded when suggestions appear. The injected selectors are
 * passed to the content alongside the store and the onboarding store.
 */
package com.weltera.timer.favorite.create.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.komposable.architecture.Store
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteState
import com.weltera.timer.startedit.domain.AutocompleteSuggestionsSelector
import com.weltera.timer.startedit.domain.ProjectTagChipSelector
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The create-favorite page (Destination.FavoriteCreation), a bottom sheet over the create-favorite
 * store (a view of the timer store). Closing the sheet (back press or a tap outside) tells the store,
 * whose navigation removes the dialog.
 */
@AndroidEntryPoint
class CreateFavoriteDialogFragment : Hilt_CreateFavoriteDialogFragment() {

    @Inject
    lateinit var projectTagChipSelector: ProjectTagChipSelector

    @Inject
    lateinit var autocompleteSuggestionsSelector: AutocompleteSuggestionsSelector

    /**
     * Obtained through the fragment's view model factory, so it is scoped to the fragment's view
     * model store rather than to a single view.
     */
    val store: Store<CreateFavoriteState, CreateFavoriteAction> by viewModels<CreateFavoriteStoreViewModel>()
    private val onboardingStore by viewModels<OnboardingStoreViewModel>()

    /**
     * Starts as collapsed before any callback fires, and afterwards holds whatever state the sheet
     * last reported.
     */
    private val bottomSheetStateFlow = MutableStateFlow<Int?>(BottomSheetBehavior.STATE_COLLAPSED)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            // super.cancel is not called, so the sheet stays open until the reducer pops the
            // destination.
            override fun cancel() {
                store.dispatch(CreateFavoriteAction.DialogDismissed)
            }
        }.apply {
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    bottomSheetStateFlow.value = newState
                }

                // Has to be overridden because the callback declares it; slide offsets are not
                // tracked.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.createComposeView {
            CreateFavorite(
                store = store,
                onboardingStore = onboardingStore,
                projectTagChipSelector = projectTagChipSelector,
                autocompleteSuggestionsSelector = autocompleteSuggestionsSelector,
                bottomSheetFlow = bottomSheetStateFlow,
                onSuggestionsAppeared = {
                    (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            )
        }
}
