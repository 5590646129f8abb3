/*
 * Holds one configuration flag with a name, a default value and an optional loader, and resolves
 * its current value. resolve returns an explicit argument if one is given. Otherwise it returns
 * the default when no runtime environment instance exists, or the cached value when on the main
 * thread. Off the main thread, it first reloads the cached value of every flag in
 * MeasurementConstants.flags under the shared static lock, then calls this flag's own loader,
 * falling back to the default when the loader is absent or fails.
 */
package app.measurement.internal;

public final class ConfigFlag<V> {
    public static final Object sLock = new Object();
    /**
     * Written only in the refresh loop under sLock. A null here (loader absent, failed or returned
     * null) makes the main-thread path return defaultValue.
     */
    public volatile V cachedValue;
    public final V defaultValue;
    public final String flagName;
    public final Object lock;
    public final ValueSupplier<V> loader;


    public ConfigFlag(String s, Object v, ValueSupplier valueSupplier) {
        this.lock = new Object();
        this.cachedValue = null;
        this.flagName = s;
        this.defaultValue = (V) v;
        this.loader = valueSupplier;
    }

    public final V resolve(V v) {
        synchronized (this.lock) {
        }
        // A non-null argument short-circuits everything, so callers pass null to get the flag's
        // own value.
        if (v != null) {
            return v;
        }
        if (RuntimeEnvironment.ListBuilder.instance == null) {
            return this.defaultValue;
        }
        synchronized (ConfigFlag.sLock) {
            // The main thread never runs loaders; it only reads the cache. For example, a flag
            // whose cache is still null yields defaultValue.
            if (RuntimeEnvironment.ListBuilder.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        // Refresh the cached value of every known flag before reading this one.
        try {
            for (ConfigFlag flag : MeasurementConstants.flags) {
                if (RuntimeEnvironment.ListBuilder.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                try {
                    ValueSupplier flagLoader = flag.loader;
                    if (flagLoader != null) {
                        value = flagLoader.get();
                    }
                }
                catch (IllegalStateException ignored) {
                }
                synchronized (ConfigFlag.sLock) {
                    flag.cachedValue = value;
                }
            }
        }
        catch (SecurityException unused) {
        }
        ValueSupplier<V> supplier = this.loader;
        if (supplier == null) {
            return this.defaultValue;
        } else {
            try {
                // This flag's loader is called again here, even if the flag was among those just
                // refreshed; the cache is not consulted.
                return supplier.get();
            }
            catch (SecurityException v3) {
                return this.defaultValue;
            }
            catch (IllegalStateException v4) {
                return this.defaultValue;
            }
        }
    }

    public ConfigFlag() {
        throw null;
    }
}
