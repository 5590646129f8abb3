/*
 * Empty marker interface: implementing it only tags a type, adding no members.
 */
package com.weltera.common.feature.domain

interface NonRestrictableAction
