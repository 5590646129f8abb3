/*
 * Shows the project dialog as a bottom sheet and routes its cancellation into the store. The store
 * decides when the dialog's destination leaves the back stack.
 */
package com.weltera.timer.project.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.project.effects.PreviewAction as ProjectAction

/**
 * The project dialog, a bottom sheet over the project store (a view of the timer store). The
 * dialog's place on the back stack belongs to the store: cancelling it (back press or a tap
 * outside) tells the store the project view closed, and the store's navigation removes it.
 * The sheet's page (name, colour, client, workspace pickers) is held by no file of this tree.
 */
@AndroidEntryPoint
class ProjectDialogFragment : Hilt_ProjectDialogFragment() {

    /**
     * Created on first access and scoped to this fragment, through the view model factory that the
     * Hilt base supplies.
     */
    private val store by viewModels<ProjectStoreViewModel>()

    /**
     * The sheet uses the fragment's theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            // super.cancel() is not called, so cancelling does not dismiss the sheet itself; it
            // only dispatches, and the store pops the destination.
            override fun cancel() {
                store.dispatch(ProjectAction.ProjectViewClosed)
            }
        }
}
