package com.weltera.authentication.common.domain

/**
 * A marker interface for actions that signal a successful authentication.
 */
interface AuthenticationSucceededAction
