/*
 * Exception with a fixed message about a missing stored API token for sync.
 */
package com.weltera.api.exceptions

class UnauthenticatedSyncException :
    Exception("Api token isn't stored to proceed with a sync request")
