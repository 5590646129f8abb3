package com.weltera.calendar.contextualmenu.ui

import androidx.lifecycle.ViewModel
import contextualmenu.ContextualMenuAction
import contextualmenu.ContextualMenuEffects
import contextualmenu.ContextualMenuState
import com.weltera.komposable.architecture.Store

/**
 * Store members delegate to the wrapped store; effects is exposed alongside so the UI can reach
 * it.
 */
class ContextualMenuStoreViewModel(
    private val store: Store<ContextualMenuState, ContextualMenuAction>,
    val effects: ContextualMenuEffects
) : ViewModel(), Store<ContextualMenuState, ContextualMenuAction> by store
