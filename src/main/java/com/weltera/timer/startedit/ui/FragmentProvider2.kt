/*
 * Returns the same fragment that was passed to the constructor, on every call.
 */
package com.weltera.timer.startedit.ui

import androidx.fragment.app.Fragment

class FragmentProvider2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
