package com.weltera.timer.project.ui

import androidx.lifecycle.ViewModel
import bo.ProjectAction
import bo.ProjectState
import com.weltera.komposable.architecture.Store

class ProjectStoreViewModel(
    private val store: Store<ProjectState, ProjectAction>
) : ViewModel(), Store<ProjectState, ProjectAction> by store {

    /**
     * All three derived states share one upstream store state flow.
     */
    private val states = ProjectStoreStates(store.state)

    val nameState = states.nameState
    val editState = states.editState
    val deleteState = states.deleteState
}
