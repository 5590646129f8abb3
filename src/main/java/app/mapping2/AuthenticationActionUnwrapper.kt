/*
 * An ActionWrapper whose unwrapped value is an AuthenticationAction yields that value; any other
 * wrapper, and any action that is not a wrapper, yields null.
 */
package app.mapping2

import app.action.AppAction
import authentication.AuthenticationAction
import loadable.ActionWrapper

val AuthenticationActionUnwrapper: (AppAction) -> AuthenticationAction? = { appAction ->
    when (appAction) {
        is ActionWrapper<*> -> appAction.unwrap().takeIf { it is AuthenticationAction }
            .let { appAction.unwrap() as? AuthenticationAction }
        else -> null
    }
}
