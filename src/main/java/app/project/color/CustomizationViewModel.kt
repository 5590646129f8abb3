/*
 * View model that forwards every store call to the given store by delegation and exposes its state
 * as three sources taken from one ProjectViewStateHolder.
 */
package app.project.color

import androidx.lifecycle.ViewModel
import app.project.effects.PreviewAction
import app.project.effects.TimeEntryModule
import app.redux.ScopableStore

class CustomizationViewModel(store: ScopableStore<TimeEntryModule, PreviewAction>) : ViewModel(), ScopableStore<TimeEntryModule, PreviewAction> by store {
    val hueSaturationState: ProjectViewStateHolder.EntitiesStateSource
    val colorValueState: ProjectViewStateHolder.CustomizationStateSource
    val suggestionsState: ProjectViewStateHolder.PickersStateSource

    init {
        // A single holder is built from the store's state at construction; the three read-only
        // sources are all taken from it and set only here.
        val holder = ProjectViewStateHolder(store.state)
        hueSaturationState = holder.entitiesState
        colorValueState = holder.customizationState
        suggestionsState = holder.pickersState
    }
}
