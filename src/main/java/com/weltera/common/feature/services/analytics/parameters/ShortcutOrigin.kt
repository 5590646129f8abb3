/*
 * Keep the order: ordinals are what travel, so Tile must stay first, at 0.
 */
package com.weltera.common.feature.services.analytics.parameters

/**
 * Where a shortcut into the app was started from. Intents carry its ordinal under the class name;
 * tiles send 0.
 */
enum class ShortcutOrigin {
    Tile,
    AppShortcut,
}
