/*
 * Illegal-state error with no message or fields, marking a user not ready to sync.
 */
package com.weltera.common.feature.exceptions

class UserNotReadyToSyncException : IllegalStateException()
