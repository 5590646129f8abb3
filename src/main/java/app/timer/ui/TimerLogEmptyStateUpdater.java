/*
 * Recomposition callback that picks a composable by id. Id 0 draws the timer-log empty state, id 1
 * a tinted upsell icon, and any other id the dialog preview. Each receives the composer and the
 * captured flags with bit 0 set through updateChangedFlags.
 */
package app.timer.ui;

import app.dialog.DialogKt;
import app.ui.upsell.UpsellScreensKt;
import compose.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import runtime.TunnelClient;

public final class TimerLogEmptyStateUpdater implements Function2 {
    public final int id;
    public final int changed;

    /**
     * The constructor takes changed before id, the reverse of the field order. Swapping them at a
     * call site would draw the wrong composable.
     */
    public TimerLogEmptyStateUpdater(int changed, int id) {
        this.id = id;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        Composer composer = (Composer) obj;
        // Ids other than 0 and 1 all fall through to the dialog preview.
        switch (id) {
            case 0:
                TimerLogEmptyStateKt.TimerLogEmptyState(composer, TunnelClient.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                UpsellScreensKt.TintedIcon(composer, TunnelClient.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                DialogKt.DialogPreview(composer, TunnelClient.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
