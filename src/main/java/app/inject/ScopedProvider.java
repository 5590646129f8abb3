/*
 * Caches the first value the delegate's get() returns and shares it across threads, using
 * double-checked locking on the volatile instance field with UNINITIALIZED as the unset marker.
 * of() returns an existing ScopedProvider unchanged, so wrapping one twice adds no second layer.
 */
package app.inject;

public final class ScopedProvider<T> implements Mg.a_2<T> {
  public static final Object UNINITIALIZED = new Object();

  // the delegate until memoized, then reset to null
  public volatile Mg.a_2<T> delegate;
  public volatile Object instance;

  public static <P extends Mg.a_2<T>, T> Mg.a_2<T> of(P delegate) {
    if(!(delegate instanceof ScopedProvider)) {
      ScopedProvider<T> provider = new ScopedProvider<>();
      provider.instance = UNINITIALIZED;
      provider.delegate = delegate;
      return provider;
    }
    return delegate;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    Object result = instance;
    if(result == UNINITIALIZED) {
      synchronized(this) {
        result = instance;
        if(result == UNINITIALIZED) {
          result = delegate.get();
          Object currentInstance = instance;
          // A recursive get() on the same thread re-enters the lock and may already have stored a
          // value; if that value differs from this result, get() throws.
          if(currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning " +
                "different results: " + currentInstance + " & " + result + ". This is likely " +
                "due to a circular dependency.");
          }
          instance = result;
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
