/*
 * Receives taps on troll rows as the tapped adapter position.
 */
package `in`.ixnolia.adapter

interface TrollAdapterListener{
    fun onTrollItemClicked(position: Int)
}
