package com.weltera.database.analytics

import com.weltera.common.feature.services.analytics.AnalyticsService
import com.weltera.database.dao.SyncDao

/**
 * Extension form lets callers wrap any SyncDao inline; each call builds a new proxy around the
 * same receiver.
 */
fun SyncDao.wrapWithTrackingProxy(analyticsService: AnalyticsService) =
    SyncDaoTrackingProxy(this, analyticsService)
