package com.weltera.api.models

import com.weltera.api.exceptions.InvalidTokenException
import com.weltera.models.validation.ApiToken

/**
 * The user's API token as ApiToken.Valid; a missing user or a token that is not valid throws
 * InvalidTokenException.
 */
fun PullApiUser?.validApiTokenOrThrow(): ApiToken.Valid =
    ApiToken.from(this?.apiToken ?: "") as? ApiToken.Valid ?: throw InvalidTokenException()
