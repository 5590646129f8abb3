/*
 * Marks the action types that SignOutEffect may return once sign-out finishes.
 */
package com.weltera.common.feature.domain

interface SignOutAction {
}
