/*
 * Holds no state: each method goes straight to Heap's static API, and event parameters are passed
 * on as they are.
 */
package com.weltera.common.feature.services.analytics

import com.heapanalytics.android.Heap
import javax.inject.Inject

/**
 * Sends the app's analytics events and user identity to Heap.
 */
class HeapAnalyticsService @Inject constructor() : AnalyticsService {

    override fun track(event: Event) =
        Heap.track(event.name, event.parameters)

    override fun identifyUser(userId: String) =
        Heap.identify(userId)

    override fun resetUserIdentity() =
        Heap.resetIdentity()
}
