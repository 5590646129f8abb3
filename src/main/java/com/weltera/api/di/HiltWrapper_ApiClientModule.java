/*
 * Declares an empty module whose only role is to include ApiClientModule's bindings.
 */
package com.weltera.api.di;

@dagger.Module(includes = ApiClientModule.class)
public final class HiltWrapper_ApiClientModule {
}
