/*
 * Supplier that returns Boolean.TRUE on every call, whatever BarDimensions.height holds.
 */
package app.timer.ui;

import kotlin.jvm.functions.Function0;

public final class ProjectListContentWithCallback implements Function0 {

    @Override
    public final Object invoke() {
        float height = BarDimensions.height;
        return Boolean.TRUE;
    }
}
