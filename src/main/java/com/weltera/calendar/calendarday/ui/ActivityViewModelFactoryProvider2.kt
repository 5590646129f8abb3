/*
 * Returns the hosting activity's default ViewModel factory per call; requireActivity throws while
 * the fragment is detached.
 */
package com.weltera.calendar.calendarday.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
