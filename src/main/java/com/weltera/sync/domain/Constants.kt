/*
 * Holds dbOperationChunkSize, which is 500 and visible only within this module.
 */
package com.weltera.sync.domain

internal object Constants {
    const val dbOperationChunkSize = 500
}
