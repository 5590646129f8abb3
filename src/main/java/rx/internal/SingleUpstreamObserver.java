/*
 * Passes values and errors unchanged to a downstream observer. The upstream disposable goes
 * through vg.b_2.j into an AtomicReference supplied by the caller, so whoever passed that
 * reference shares it.
 */
package rx.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleUpstreamObserver<T> implements pg.r_2<T> {
    public final AtomicReference<rg.b_2> disposableRef;
    public final pg.r_2<? super T> downstream;

    public SingleUpstreamObserver(AtomicReference<rg.b_2> atomicReference, pg.r_2<? super T> singleObserver) {
        this.disposableRef = atomicReference;
        this.downstream = singleObserver;
    }

    @Override
    public final void a(T value) {
        this.downstream.a(value);
    }

    @Override
    public final void c(rg.b_2 disposable) {
        vg.b_2.j(this.disposableRef, disposable);
    }

    @Override
    public final void onError(Throwable error) {
        this.downstream.onError(error);
    }
}
