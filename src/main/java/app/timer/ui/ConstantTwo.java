/*
 * Supplier that returns the boxed integer 2 on every call and reads no state.
 */
package app.timer.ui;

import kotlin.jvm.functions.Function0;

public final class ConstantTwo implements Function0 {

    @Override
    public final Object invoke() {
        return 2;
    }
}
