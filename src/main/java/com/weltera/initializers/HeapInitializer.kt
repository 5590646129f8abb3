/*
 * Starts Heap analytics with the application context. The instrumentation flag is set before init
 * so that it already applies when Heap starts.
 */
package com.weltera.initializers

import com.heapanalytics.android.Heap
import com.heapanalytics.android.internal.HeapImpl
import com.weltera.TogglApplication

import javax.inject.Inject

class HeapInitializer @Inject constructor() : AppInitializer {

    override fun initialize(togglApplication: TogglApplication) {
        // Skip Heap's checks for its build-time instrumentation
        HeapImpl.skipInstrumentorChecks = true
        Heap.init(togglApplication.applicationContext, "HEAP_APP_ID")
    }
}
