package app.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.timer.ui.ActionCallback
import app.timer.ui.EventMethodRef
import app.timer.ui.NavigationActionCallback
import composeutil.StringHasher
import app.settings.model.SettingsActionHandler
import app.ui.theme.SpacingTokens
import onboarding2.GettingStartedAction
import onboardingui.GettingStartedTrackerState

class FilterSheetContent(
    @JvmField val state: GettingStartedTrackerState,
    @JvmField val hasActive: Boolean,
    onSelect: EventMethodRef
) : Function2<Composer, Int, Unit> {
    @JvmField
    val onSelect: Function1<GettingStartedAction, Unit> = onSelect;

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip the content.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd();
        } else {
            val modifier = Modifier.padding(top = SpacingTokens.sectionSpacing);
            val state = this.state;
            val expanded = state.expanded;
            val s = state.incentive ?: "";
            composer.startReplaceableGroup(-951376289);
            val onSelect = this.onSelect;
            // Each callback is remembered and rebuilt only when onSelect changes.
            val changedPrimary = composer.changed(onSelect);
            var primaryValue = composer.rememberedValue();
            // A fresh slot holds Composer.Empty, so the first composition always builds the
            // callback even when onSelect is reported unchanged.
            if (changedPrimary || primaryValue === Composer.Empty) {
                primaryValue = ActionCallback(onSelect as EventMethodRef, 1);
                composer.updateRememberedValue(primaryValue);
            }
            val onPrimaryAction = primaryValue as Function0<Unit>;
            // The next two callbacks get their change flag from StringHasher.changedInNextGroup
            // with their own keys, then read and write their remembered value the same way; the
            // three blocks must keep this order so each reads its own slot.
            val changedNavigate = StringHasher.changedInNextGroup(-951373609, composer, onSelect);
            var navigateValue = composer.rememberedValue();
            if (changedNavigate || navigateValue === Composer.Empty) {
                navigateValue = NavigationActionCallback(onSelect as EventMethodRef, 2);
                composer.updateRememberedValue(navigateValue);
            }
            val onNavigate = navigateValue as Function0<Unit>;
            val changedItem = StringHasher.changedInNextGroup(-951371041, composer, onSelect);
            var itemValue = composer.rememberedValue();
            if (changedItem || itemValue === Composer.Empty) {
                itemValue = SettingsActionHandler(onSelect as EventMethodRef, 1);
                composer.updateRememberedValue(itemValue);
            }
            val onItemAction = itemValue as Function1<GettingStartedAction, Unit>;
            // Start and end of this group must stay paired, or later slot reads would be out of
            // step.
            composer.endReplaceableGroup();
            TodoSectionUi.TodoSection(modifier, this.hasActive, state.completion, s, expanded, state.todoItems, onPrimaryAction, onNavigate, onItemAction, composer, 262144);
        }
    }
}
