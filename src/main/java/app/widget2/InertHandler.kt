/*
 * Action implementation with no members, data or behaviour of its own.
 */
package app.widget2

import app.action.Action

class InertHandler : Action
