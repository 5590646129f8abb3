package app.timer.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Always returns Unit.
 */
public final class UnitProvider implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
