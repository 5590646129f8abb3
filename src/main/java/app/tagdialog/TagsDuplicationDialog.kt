/*
 * Shows a confirmation dialog for tags that must be duplicated. The message lists the missing tag
 * names in plural-aware text and names the project or workspace from the confirmation's source.
 * The tag name mapper and the dismiss action are remembered across recompositions. The confirm
 * action is built again on every composition. When the restart group ends, DialogLambda is
 * registered so the dialog can run again with the same arguments.
 */
package app.tagdialog

import androidx.compose.runtime.Composer

import androidx.compose.runtime.InternalComposeApi

import androidx.compose.ui.platform.LocalContext

import app.autocomplete.AutocompleteAction

import app.alert.SettingsDialogs

import identifiers.Identifier

import app.timer.ui.StateMappingFunction

import app.timeentry2.Project

import app.timeentry2.Tag

import app.timeentry2.Workspace

import res.StringResources

@OptIn(InternalComposeApi::class)
public fun TagsDuplicationDialog(confirmation: AutocompleteAction.Confirmation.DuplicateTags, onConfirmTagsDuplicated: Function2<Identifier<Project, Workspace>, Set<Tag.LocalId>, Unit>, onTagsDuplicationDismissed: Function0<Unit>, composer: Composer, changed: Int) {
    // This restart group must be closed by endRestartGroup at the end, and each replaceable group
    // inside it has to be ended before the next one starts.
    val restartComposer = composer.startRestartGroup(1259658915)
    val tags: List<Tag> = confirmation.missingTags
    restartComposer.startReplaceableGroup(1768499924)
    var tagNameMapper = restartComposer.rememberedValue()
    // Composer.Empty means nothing was remembered yet, so the mapper is created only on the first
    // composition.
    if (tagNameMapper === Composer.Empty) {
        tagNameMapper = StateMappingFunction(2)
        restartComposer.updateRememberedValue(tagNameMapper)
    }
    @Suppress("UNCHECKED_CAST")
    val transform = tagNameMapper as (Tag) -> CharSequence
    restartComposer.endReplaceableGroup()
    // Names are joined with a comma and a space inside brackets, so two tags give "[x, y]", where
    // x and y are the mapper's output for each tag.
    val tagNames = "[${tags.joinToString(", ", transform = transform)}]"
    val resources = restartComposer.consume(LocalContext).resources
    val tag = confirmation.source
    // This when covers both identifier kinds. tags.size picks the plural form, and the cast of
    // value throws if it does not match the identifier kind.
    val quantityString: String = when (tag) {
        is Identifier.TagKey -> resources.getQuantityString(2131886081, tags.size, tagNames, (tag.value as Project).name)
        is Identifier.CollectionKey -> resources.getQuantityString(2131886082, tags.size, tagNames, (tag.value as Workspace).name)
    }
    // The same tag count also picks the plural form for the second text.
    val quantityText = resources.getQuantityText(2131886080, tags.size).toString()
    val fString = StringResources.stringResource(restartComposer, 2132017290)
    val confirmAction = ConfirmTagsAction(onConfirmTagsDuplicated, confirmation, confirmation)
    restartComposer.startReplaceableGroup(1768536201)
    // The dismiss callback is recreated when the caller's callback changed.
    val dismissChanged = ((changed and 0x380) xor 0x180) > 256 && restartComposer.changed(onTagsDuplicationDismissed) || (changed and 0x180) == 256
    var dismissAction = restartComposer.rememberedValue()
    if (dismissChanged || dismissAction === Composer.Empty) {
        dismissAction = ActionLambda(0, onTagsDuplicationDismissed)
        restartComposer.updateRememberedValue(dismissAction)
    }
    @Suppress("UNCHECKED_CAST")
    val actionLambda = dismissAction as () -> Unit
    restartComposer.endReplaceableGroup()
    SettingsDialogs.ConfirmDialog(quantityString, null, quantityText, confirmAction, fString, actionLambda, null, restartComposer, 0, 66)
    // endRestartGroup returns null when no scope needs an update, and then nothing is registered.
    restartComposer.endRestartGroup()?.updateScope(DialogLambda(confirmation, onConfirmTagsDuplicated, onTagsDuplicationDismissed, changed, 0))
}
