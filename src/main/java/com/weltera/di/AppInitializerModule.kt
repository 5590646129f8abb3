/*
 * Gathers four initializer classes into one Set<AppInitializer> through Dagger multibinding, so
 * whatever injects that set gets all of them without naming each.
 */
package com.weltera.di

import com.weltera.initializers.AppInitializer
import com.weltera.initializers.HeapInitializer
import com.weltera.initializers.ShortcutsInitializer
import com.weltera.initializers.TimberInitializer
import com.weltera.initializers.WidgetInitializer
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class AppInitializerModule {

    @Binds
    @IntoSet
    abstract fun provideHeapInitializer(bind: HeapInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun provideWidgetInitializer(bind: WidgetInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun provideTimberInitializer(bind: TimberInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun provideShortcutsInitializer(bind: ShortcutsInitializer): AppInitializer
}
