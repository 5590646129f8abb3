/*
 * Routes a tapped autocomplete chip through ChipList.dispatchChipClick, giving project-suggestion
 * clicks a callback built on the start-edit action sender and giving tag clicks a callback built
 * on the description-focus flow.
 */
package app.startedit

import app.chips.AutocompleteItem
import app.chips.ChipList
import app.goal.congratulations.ActionLambda
import app.project.effects.SendActionCallback
import xi.k0_2

internal class DescriptionFocusHandler(
    private val sendStartEditAction: SendActionLambda,
    private val descriptionFocusFlow: k0_2<Boolean>,
) : Function1<AutocompleteItem, Unit> {
    override fun invoke(autocompleteAction: AutocompleteItem) {
        ChipList.dispatchChipClick(
            autocompleteItem = autocompleteAction,
            onProjectSuggestion = SendActionCallback(2, this.sendStartEditAction),
            onTag = ActionLambda(1, this.descriptionFocusFlow),
        )
    }
}
