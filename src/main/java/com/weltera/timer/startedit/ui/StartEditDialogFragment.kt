/*
 * Hosts the start/edit UI in a bottom-sheet dialog by passing the injected services, three store
 * view models and several callbacks to the StartEdit composable built in onCreateView. The sheet's
 * behavior reports each state change into bottomSheetStateFlow, which the composable reads. Calls
 * from the composable act on the behavior in return: they expand the sheet, set its state after a
 * delay, or turn dragging off. The behavior is only reached through the dialog property, so those
 * callbacks do nothing while the dialog is missing or is not a BottomSheetDialog.
 */
package com.weltera.timer.startedit.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.common.feature.formatting.DurationFormatter
import com.weltera.common.feature.timeentry.extensions.wasNotYetPersisted
import com.weltera.komposable.architecture.Store
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import com.weltera.timer.startedit.domain.AutocompleteSuggestionsSelector
import com.weltera.timer.startedit.domain.ProjectTagChipSelector
import com.weltera.timer.pomodoro.domain.PomodoroSelector
import com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel
import com.weltera.timer.startedit.domain.StartEditState
import dagger.hilt.android.AndroidEntryPoint
import time.TimeService
import app.timeentry2.EditableTimeEntry
import app.timeentry.TimeEntryEditAction as StartEditAction
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The start/edit dialog, a bottom sheet over the start/edit store (a view of the timer store). Closing
 * the sheet (back press or a tap outside) tells the store, whose navigation removes the dialog.
 */
@AndroidEntryPoint
open class StartEditDialogFragment : Hilt_StartEditDialogFragment() {

    @Inject
    lateinit var timeService: TimeService

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var projectTagChipSelector: ProjectTagChipSelector

    @Inject
    lateinit var autocompleteSuggestionsSelector: AutocompleteSuggestionsSelector

    @Inject
    lateinit var pomodoroSelector: PomodoroSelector

    /**
     * Open, so a subclass can supply a different store. Both the cancel override and the
     * composable dispatch through this property.
     */
    open val store: Store<StartEditState, StartEditAction> by viewModels<StartEditStoreViewModel>()
    private val pomodoroStore by viewModels<PomodoroStoreViewModel>()
    private val onboardingStore by viewModels<OnboardingStoreViewModel>()

    /**
     * One slot of extra buffer lets a non-suspending tryEmit succeed even while a collector is
     * busy. It is internal so code in this module can reach it, such as the callback that receives
     * this fragment.
     */
    internal val _clearNumericInputFocusFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Holds STATE_COLLAPSED until the first onStateChanged arrives. As a StateFlow, it passes a
     * repeated identical state to collectors only once.
     */
    private val bottomSheetStateFlow = MutableStateFlow(BottomSheetBehavior.STATE_COLLAPSED)

    /**
     * Read fresh on every access, so it is null before the dialog exists. All uses below go
     * through a safe call and then simply skip.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<*>?
        get() = (dialog as? BottomSheetDialog)?.behavior

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            // Does not call super, so a back press or outside tap does not dismiss the dialog
            // itself. It only dispatches Close and leaves removal to the store's navigation.
            override fun cancel() {
                store.dispatch(StartEditAction.Close)
            }
        }.apply {
            // Each callback is registered once, when the dialog is built. This one receives the
            // fragment itself.
            behavior.addBottomSheetCallback(ClearNumericInputFocusBottomSheetCallback(this@StartEditDialogFragment))
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Mirrors every sheet state, including dragging and settling, into the flow
                    // the composable observes.
                    bottomSheetStateFlow.value = newState
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.createComposeView {
            StartEdit(
                store = store,
                pomodoroStore = pomodoroStore,
                onboardingStore = onboardingStore,
                pomodoroSelector = pomodoroSelector,
                projectTagChipSelector = projectTagChipSelector,
                autocompleteSuggestionsSelector = autocompleteSuggestionsSelector,
                durationFormatter = durationFormatter,
                timeService = timeService,
                bottomSheetFlow = bottomSheetStateFlow,
                setBottomSheetState = { state, delay ->
                    view?.postDelayed({ bottomSheetBehavior?.state = state }, delay.toLong())
                },
                clearNumericInputFocusFlow = _clearNumericInputFocusFlow,
                numericInputFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) bottomSheetBehavior?.let { expandBottomSheet(it) }
                },
                onSuggestionsAppeared = { bottomSheetBehavior?.let { expandBottomSheet(it) } },
                onWheelEdit = { editing -> bottomSheetBehavior?.isDraggable = !editing }
            )
        }

    /**
     * Sets the state directly, with no delay, on whichever behavior the caller passes.
     */
    fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
