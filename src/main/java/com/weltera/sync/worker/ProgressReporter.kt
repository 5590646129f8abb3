/*
 * Abstracts publishing WorkManager progress Data together with a step count.
 */
package com.weltera.sync.worker

import androidx.work.Data

internal interface ProgressReporter {
    val stepCount: Int
    suspend fun setProgress(data: Data)
}
