/*
 * Takes a float and, only while the isEnabled supplier returns true, launches a coroutine in the
 * captured scope. That coroutine runs SwipeRevealOffsetCoroutine with the animatable and the
 * value. When the supplier returns false, the value is dropped and nothing is launched.
 */
package app.timer.ui;

import animation.Animatable;
import compose.CoroutineBuilders;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ui.CoroutineScope;

public final class FloatChangeHandler implements Function1 {
    public final Function0 isEnabled;
    public final CoroutineScope scope;
    public final Animatable animatable;

    public FloatChangeHandler(Function0 isEnabled, CoroutineScope scope, Animatable animatable) {
        this.isEnabled = isEnabled;
        this.scope = scope;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke(Object obj) {
        float f = (Float) obj;
        // The supplier is asked on every call, so a change to it takes effect on the next value.
        if (((Boolean) this.isEnabled.invoke()).booleanValue()) {
            // A new coroutine object is built for each accepted value.
            SwipeRevealOffsetCoroutine coroutine = new SwipeRevealOffsetCoroutine(this.animatable, f, null);
            CoroutineBuilders.launch(this.scope, null, null, coroutine, 3);
        }
        return Unit.INSTANCE;
    }
}
