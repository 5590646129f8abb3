/*
 * Gives callers a WorkManager instance without tying them to how it is obtained.
 */
package com.weltera.common.providers

import androidx.work.WorkManager

interface WorkManagerProvider {
    val workManager: WorkManager
}
