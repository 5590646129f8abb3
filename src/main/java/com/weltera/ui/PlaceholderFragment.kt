/*
 * Declares an empty fragment with no layout or behaviour of its own.
 */
package com.weltera.ui

import androidx.fragment.app.Fragment

class PlaceholderFragment : Fragment()
