/*
 * Recomposition callback that draws the empty bottom-sheet content again, using the change flags
 * captured when it was created.
 */
package app.bottomsheet;

import compose.Composer;
import functions.Function2;
import lang.Unit;
import runtime.TunnelClient;

public final class RecomposeAction implements Function2 {
    public final int changed;

    public RecomposeAction(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is ORed into the captured flags before updateChangedFlags, so a captured 4 becomes
        // 5; the second invoke argument is never read.
        int number = TunnelClient.updateChangedFlags(this.changed | 1);
        BottomSheetKt2.emptySheetContent(composer, number);
        return Unit.INSTANCE;
    }
}
