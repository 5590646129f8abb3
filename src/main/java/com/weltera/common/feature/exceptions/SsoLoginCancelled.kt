/*
 * Exception subclass with no message or cause; its type alone signals.
 */
package com.weltera.common.feature.exceptions

class SsoLoginCancelled : Exception()
