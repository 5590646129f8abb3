/*
 * Tells Dagger which concrete class to hand out whenever one of these repository or storage
 * interfaces is injected. Each abstract @Binds method maps one implementation type to one
 * interface, and Dagger generates the code, so the implementation classes must themselves be
 * injectable. No scope annotation appears on these bindings, so any scoping comes from how each
 * implementation type is provided.
 */
package com.weltera.repository.di

import com.weltera.repository.DataStoreFeatureUsageHistoryStorage
import com.weltera.repository.DataStoreOnboardingStorage
import com.weltera.repository.DataStoreUsageTrackingStorage
import com.weltera.repository.DataStoreUserRatingStorage
import com.weltera.repository.DatabaseWorkspaceRepository
import com.weltera.repository.interfaces.FeatureUsageHistoryStorage
import com.weltera.repository.interfaces.OnboardingStorage
import com.weltera.repository.interfaces.UsageTrackingStorage
import com.weltera.repository.interfaces.UserRatingStorage
import com.weltera.repository.interfaces.WorkspaceRepository

import app.sync.api.ReportsFiltersSaver
import repository.DataStoreReportFiltersStorage

import dagger.Binds
import dagger.Module

@Module
internal abstract class RepositoryBindModule {

    /**
     * This binding's interface and implementation both come from packages outside
     * com.weltera.repository, but it resolves like the others.
     */
    @Binds
    abstract fun reportsFiltersSaver(bind: DataStoreReportFiltersStorage): ReportsFiltersSaver

    @Binds
    abstract fun workspaceRepository(bind: DatabaseWorkspaceRepository): WorkspaceRepository

    @Binds
    abstract fun onboardingStorage(bind: DataStoreOnboardingStorage): OnboardingStorage

    @Binds
    abstract fun userRatingStorage(bind: DataStoreUserRatingStorage): UserRatingStorage

    @Binds
    abstract fun usageTrackingStorage(bind: DataStoreUsageTrackingStorage): UsageTrackingStorage

    @Binds
    abstract fun featureUsageHistoryStorage(bind: DataStoreFeatureUsageHistoryStorage): FeatureUsageHistoryStorage
}
