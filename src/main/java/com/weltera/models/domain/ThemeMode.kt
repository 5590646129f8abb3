/*
 * Three theme choices: follow the system setting, or force light or dark.
 */
package com.weltera.models.domain

enum class ThemeMode { FOLLOW_SYSTEM, LIGHT, DARK }
