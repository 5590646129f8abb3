/*
 * Builds a DispatcherProvider from the IO, Default and main dispatchers, passed in that order.
 */
package app.mapping;

import com.weltera.komposable.scope.DispatcherProvider;
import feature.Feature;
import main.MainDispatcher;
import ui.Dispatchers;

public final class DefaultSpecFactory implements Feature {
    /**
     * Each call returns a new provider; nothing is cached between calls.
     */
    public static DispatcherProvider createSpec() {
        return new DispatcherProvider(Dispatchers.IO, Dispatchers.Default, MainDispatcher.INSTANCE);
    }
}
