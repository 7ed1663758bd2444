/*
 * Callbacks a feed list raises for likes, shares, troll taps and follows, plus the view-type codes
 * for feed, loading, ad and gold rows.
 */
package `in`.ixnolia.adapter

import android.view.View

import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.Troll

interface FeedAdapterListener{

    companion object {
        const val FEED_ITEM: Int = 0
        const val LOAD_ITEM: Int = 1
        const val ADS_ITEM: Int = 2
        const val GOLD_ITEM: Int = 3
    }

    fun onLikeClicked(position: Int)
    fun onShareClicked(view: View, text: String)
    fun onTrollIconClicked(troll: Troll)
    fun onFollowButtonClicked(troll: Troll)
    fun onShareClicked(view: View, feed: Feed)
    fun onWhatsAppShareClicked(view: View, feed: Feed)
}
