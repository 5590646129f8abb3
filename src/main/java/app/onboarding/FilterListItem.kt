package app.onboarding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.timer.ui.EventMethodRef
import onboarding2.GettingStartedAction
import onboardingui.GettingStartedTrackerState

class FilterListItem(
    @JvmField val state: GettingStartedTrackerState,
    onSelect: EventMethodRef
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Stored as a function of GettingStartedAction, but cast back to EventMethodRef when passed
     * on.
     */
    @JvmField
    val onSelect: Function1<GettingStartedAction, Unit> = onSelect;

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip the item.
        if ((changed and 0b1010001) == 0b0010000 && composer.skipping) {
            composer.skipToGroupEnd();
        } else {
            val state = this.state;
            // Done when fully complete or when every todo item is completed.
            val tv = state.completion == 1.0f || state.todoItems.all { it.completed };
            TodoSectionUi.ConfettiOverlay(tv, composableLambda(composer, -1338285758, true, FilterSheetContent(state, tv, this.onSelect as EventMethodRef)), composer, 48);
        }
    }
}
