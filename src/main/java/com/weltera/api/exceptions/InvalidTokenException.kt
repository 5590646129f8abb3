/*
 * Always carries one fixed message about an invalid API or access token.
 */
package com.weltera.api.exceptions

class InvalidTokenException :
    Exception("Api token or access token is invalid to proceed")
