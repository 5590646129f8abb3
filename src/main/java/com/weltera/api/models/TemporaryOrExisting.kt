package com.weltera.api.models

import com.weltera.models.domain.AnyLocalId
import com.weltera.models.domain.AnyServerId

/**
 * Sealed so a reference is always either Temporary or Existing, letting when checks be exhaustive.
 */
sealed class TemporaryOrExisting<LocalId : AnyLocalId, ServerId : AnyServerId>
