/*
 * Serves as a restart callback that stores a composable's arguments as Any and casts them back
 * when it runs again. Kind 0 reruns TagsDuplicationDialog with the confirmation and both
 * callbacks, which is how that dialog registers itself. Any other kind calls renderKeyValue on a
 * TimerWidget with two strings. For every kind, the Int passed in is ignored.
 */
package app.tagdialog

import androidx.compose.runtime.Composer

import androidx.compose.runtime.updateChangedFlags

import app.autocomplete.AutocompleteAction

import identifiers.Identifier

import app.timeentry2.Project

import app.timeentry2.Tag

import app.timeentry2.Workspace

import app.reports.charts.TimerWidget

// Restarts one of two composables; kind selects which one.
public class DialogLambda(
    private val localName: Any,
    private val firstArgument: Any,
    private val secondArgument: Any,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Generic parameters are erased, so the function type casts only check the interface. An
     * argument with the wrong parameter types fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(composer: Composer, num: Int) {
        // The saved changed flags are passed on with their lowest bit set.
        when (kind) {
            0 -> TagsDuplicationDialog(
                localName as AutocompleteAction.Confirmation.DuplicateTags,
                firstArgument as Function2<Identifier<Project, Workspace>, Set<Tag.LocalId>, Unit>,
                secondArgument as Function0<Unit>,
                composer,
                updateChangedFlags(changed or 1)
            )
            else -> (localName as TimerWidget).renderKeyValue(
                firstArgument as String,
                secondArgument as String,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
