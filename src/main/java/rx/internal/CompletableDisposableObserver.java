/*
 * Observer that keeps its upstream disposable in itself as an AtomicReference and sets it to
 * DISPOSED on completion or on error. Errors are wrapped in OnErrorNotImplementedException and
 * passed to Jg.a_2.c, since no downstream observer is held.
 */
package rx.internal;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableDisposableObserver extends AtomicReference<rg.b_2> implements pg.c_2, rg.b_2 {
    public CompletableDisposableObserver() {
    }

    @Override
    public final void b() {
        lazySet(vg.b_2.DISPOSED);
    }

    @Override
    public final void c(rg.b_2 disposable) {
        vg.b_2.k(this, disposable);
    }

    @Override
    public final void dispose() {
        vg.b_2.f(this);
    }

    @Override
    public final void onError(Throwable error) {
        lazySet(vg.b_2.DISPOSED);
        Jg.a_2.c(new OnErrorNotImplementedException(error));
    }
}
