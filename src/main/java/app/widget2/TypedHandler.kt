/*
 * Sealed Action subtype, so every implementation must sit in this module and package.
 */
package app.widget2

import app.action.Action

sealed interface TypedHandler : Action
