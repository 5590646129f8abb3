/*
 * Returns the fragment given at construction on every call, unchanged.
 */
package com.weltera.calendar.calendarday.ui

import androidx.fragment.app.Fragment

class ViewModelsFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment
{
    override fun invoke(): Fragment = fragment
}
