package com.weltera.timer.project.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import app.project.effects.PreviewAction as ProjectAction
import com.weltera.timer.project.domain.ProjectState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The project dialog's store, a view of the timer store; every store call goes to the wrapped
 * store.
 */
@HiltViewModel
class ProjectStoreViewModel @Inject constructor(
    store: Store<ProjectState, ProjectAction>
) : ViewModel(), Store<ProjectState, ProjectAction> by store
