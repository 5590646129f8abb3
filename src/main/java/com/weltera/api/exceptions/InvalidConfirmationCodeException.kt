/*
 * Plain exception with null cause and message, outside the ApiException hierarchy.
 */
package com.weltera.api.exceptions

class InvalidConfirmationCodeException : Exception(null as Throwable?)
