/*
 * Recomposition callback that draws the promo section again. It uses the enabled flag, click
 * action, change flags and defaults mask captured at construction. Only the composer argument is
 * used; the second invoke argument is ignored.
 */
package app.timer.ui;

import compose.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import runtime.TunnelClient;

public final class ComposeRenderer implements Function2 {
    public final boolean enabled;
    public final Function0 action;
    public final int changed;
    public final int defaults;

    public ComposeRenderer(boolean enabled, Function0 action, int changed, int defaults) {
        this.enabled = enabled;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is ORed into the captured flags before updateChangedFlags, so 0b100 becomes 0b101.
        // The defaults mask is forwarded unchanged after the composer and the flags.
        int number = TunnelClient.updateChangedFlags(this.changed | 1);
        PromoContent.showPromoSection(this.enabled, this.action, composer, number, this.defaults);
        return Unit.INSTANCE;
    }
}
