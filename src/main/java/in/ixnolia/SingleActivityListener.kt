/*
 * Lets child fragments ask their host activity to show another fragment or to close.
 */
package `in`.ixnolia

import androidx.fragment.app.Fragment

interface SingleActivityListener {
    fun loadFragment(fragment: Fragment, addToBackStack: Boolean)
    fun dismiss()
}
