/*
 * Base for observers that sit between an upstream source and the downstream observer actual,
 * passing completion and errors on at most once through the done flag. When c receives an upstream
 * disposable that also implements xg.e_2, it is kept as the queue, and fusion requests, clear and
 * isEmpty are sent to it; offer always throws.
 */
package rx.internal;

public abstract class BasicFuseableObserver<T, R> implements pg.o_2<T>, xg.e_2<R> {
    public final pg.o_2<? super R> actual;
    public boolean done;
    public xg.e_2<T> queue;
    public int sourceMode;
    public rg.b_2 upstream;

    public BasicFuseableObserver(pg.o_2<? super R> observer) {
        this.actual = observer;
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public int i(int mode) {
        return fuse(mode);
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onError(Throwable error) {
        // Once done is set, a further error skips actual and goes to Jg.a_2.c instead.
        if (this.done) {
            Jg.a_2.c(error);
        } else {
            this.done = true;
            this.actual.onError(error);
        }
    }

    // Asks the upstream queue for fusion unless flag 4 is set; remembers the mode it grants.
    public final int fuse(int mode) {
        xg.f_2 fuseable = this.queue;
        // For example, mode 3 is passed to the queue, while mode 6 has bit 4 set and returns 0
        // without asking; a granted 0 leaves sourceMode unchanged.
        if (fuseable == null || (mode & 4) != 0) {
            return 0;
        }
        int grantedMode = fuseable.i(mode);
        if (grantedMode != 0) {
            this.sourceMode = grantedMode;
        }
        return grantedMode;
    }

    @Override
    public final void b() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.actual.b();
    }

    @Override
    public final void c(rg.b_2 disposable) {
        // upstream is set only when vg.b_2.m accepts the disposable. clear, isEmpty and dispose
        // dereference queue and upstream, so they depend on this having run first.
        if (vg.b_2.m(this.upstream, disposable)) {
            this.upstream = disposable;
            if (disposable instanceof xg.e_2) {
                this.queue = (xg.e_2) disposable;
            }
            this.actual.c(this);
        }
    }
}
