/*
 * Says which sections SectionList gives a header: all of them, all but the first, or none.
 */
package com.weltera.settings.ui.common

internal enum class SectionTitleMode {
	All, AllButFirst, None
}
