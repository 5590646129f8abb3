package com.weltera.calendar.contextualmenu.ui

import androidx.lifecycle.ViewModel
import calendar2.ContextualAction
import calendar2.ContextualMenuState
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Store members delegate to the wrapped store. Beside them it keeps, at activity scope, how far the
 * menu sheet has slid (in pixels) and the height of the shown menu (0 while none is shown), which
 * the calendar day page reads to keep the selected item above the menu.
 */
@HiltViewModel
internal class ContextualMenuStoreViewModel @Inject constructor(
    private val store: Store<ContextualMenuState, ContextualAction>
) : ViewModel(), Store<ContextualMenuState, ContextualAction> by store {
    val slideOffsetInPixels = MutableStateFlow(0f)
    val menuState = MutableStateFlow(0)
}
