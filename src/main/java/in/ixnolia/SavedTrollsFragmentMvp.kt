/*
 * Defines the contract between the saved-trolls screen and its presenter. View lists the UI
 * commands that the presenter issues, from list updates to sharing and opening a troll. Presenter
 * adds the user events that the fragment forwards on top of the base attach and detach calls.
 */
package `in`.ixnolia

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.RawRes
import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.Troll

interface SavedTrollsFragmentMvp {

    interface View {

        fun init()

        fun setHeader(text: String)

        /**
         * feeds is the full list, while positionStart and itemCount describe only the newly added
         * range.
         */
        fun refreshList(feeds: List<Feed>, positionStart: Int, itemCount: Int)

        fun refreshItemAt(position: Int)

        fun showProgress()

        fun hideProgress()

        /**
         * json is the raw resource of the error animation.
         */
        fun showError(@RawRes json: Int, message: String)

        fun hideError()

        fun setHeaderImage(drawable: Drawable?)

        fun dismissScreen()

        fun shareToWhatsApp(text: String, image: Uri)

        fun shareToOthers(text: String, image: Uri)

        fun showFeed(troll: Troll)
    }

    interface Presenter : `in`.ixnolia.base.Presenter<View> {

        fun onHeaderImageClicked()

        fun onFollowClicked(troll: Troll)

        fun onTrollIconClicked(troll: Troll)

        fun onLikeClicked(position: Int)

        /**
         * Uses the full name android.view.View because the nested View interface shadows it.
         */
        fun onShareClicked(view: android.view.View, feed: Feed)

        fun onWhatsAppShareClicked(view: android.view.View, feed: Feed)
    }
}
