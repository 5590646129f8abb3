package rx.internal;

// State 16 means a value is ready to be polled; 32 means it was taken or cleared.
public class SingleItemQueue<T> extends AtomicIntegerBase<T> {
    public final pg.o_2<? super T> actual;
    public T value;

    public SingleItemQueue(pg.o_2<? super T> observer) {
        this.actual = observer;
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.value = null;
    }

    @Override
    public final int i(int mode) {
        // Always grants mode 2 and sets state 8. Since 8 is not 16, isEmpty reports empty until
        // the state becomes 16.
        lazySet(8);
        return 2;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final T poll() {
        if (get() != 16) {
            return null;
        }
        T result = this.value;
        // The value is dropped before state 32 is set, so nothing is retained after a poll.
        this.value = null;
        lazySet(32);
        return result;
    }
}
