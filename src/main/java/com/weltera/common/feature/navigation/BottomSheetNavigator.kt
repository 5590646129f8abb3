/*
 * The sheets' bookkeeping lives in the library's NavigatorState, so the NavController pushes and
 * pops sheets like other destinations. Before attachment, each read of backStack gives a new empty
 * flow that never updates, so hosts must read it only after the navigator is attached.
 */
package com.weltera.common.feature.navigation

import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Navigator for destinations shown as bottom sheets over the current screen. It is added to the
 * app's NavController by TogglNavHostFragment; it keeps the sheets' back stack, and the screen that
 * hosts the sheets (the calendar day page, with its own fragment manager) shows the top entry of
 * [backStack] and calls [dismiss] when the sheet is closed.
 */
@Navigator.Name("bottomSheet")
class BottomSheetNavigator @Inject constructor() : Navigator<BottomSheetNavigator.Destination>() {

    /**
     * The sheets on the back stack, the top one last; empty until the navigator is attached to a
     * NavController.
     */
    val backStack: StateFlow<List<NavBackStackEntry>>
        get() = if (isAttached) state.backStack else MutableStateFlow(emptyList())

    override fun createDestination(): Destination = Destination(this)

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ) {
        // Options and extras are not read; entries are pushed in list order, so the last one given
        // ends on top.
        entries.forEach { state.push(it) }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // The state drops popUpTo and every entry above it; savedState decides whether their saved
        // state is kept for a later restore.
        state.pop(popUpTo, savedState)
    }

    /**
     * Closing a sheet from the sheet itself (swipe down, outside tap) pops it and every sheet above
     * it.
     */
    fun dismiss(entry: NavBackStackEntry) {
        // Skips entries that were already popped, such as a sheet closed twice, and calls made
        // before attachment, when state is not yet available.
        if (isAttached && entry in state.backStack.value) {
            state.pop(entry, false)
        }
    }

    /**
     * A sheet destination floats over the destination below it, which stays resumed.
     */
    class Destination(navigator: BottomSheetNavigator) : NavDestination(navigator), FloatingWindow
}
