/*
 * Supplier that returns true only when first is false and second is true. It works this out from
 * the two captured flags on each call.
 */
package app.timer.ui;

import kotlin.jvm.functions.Function0;

public final class NegatedAndCheck implements Function0 {
    public final boolean first;
    public final boolean second;

    public NegatedAndCheck(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // For example first=false, second=true gives true; the other three pairs give false.
        return !this.first && this.second;
    }
}
