/*
 * Recomposition callback that draws the quantity label again for the captured count.
 */
package app.timer.ui;

import compose.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import runtime.TunnelClient;

public final class IntRenderer implements Function2 {
    public final int count;
    public final int changed;

    public IntRenderer(int count, int changed) {
        this.count = count;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is ORed into the captured flags before updateChangedFlags, so 2 becomes 3. The
        // second invoke argument is not read.
        int number = TunnelClient.updateChangedFlags(this.changed | 1);
        LabelComposablesKt.showQuantityLabel(this.count, composer, number);
        return Unit.INSTANCE;
    }
}
