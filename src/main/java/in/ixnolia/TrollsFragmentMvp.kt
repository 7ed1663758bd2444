/*
 * Contract between TrollsFragment and its presenter: the View half is what the presenter drives,
 * namely the list, header, errors, progress and navigation, and the Presenter half receives the
 * fragment's user events.
 */
package `in`.ixnolia

import android.graphics.drawable.Drawable
import androidx.annotation.RawRes
import `in`.ixnolia.model.Troll

interface TrollsFragmentMvp {

    interface View {
        /**
         * Called first by the presenter, since the fragment creates its list adapter here and the
         * list methods depend on it.
         */
        fun init(enableMultiSelect: Boolean)
        fun getMultiSelect(): Boolean
        fun setHeader(text: String)
        fun setHeaderImage(drawable: Drawable?)
        fun refreshList(trolls: List<Troll>)
        fun refreshItemAt(position: Int, troll: Troll)
        fun showError(@RawRes json: Int, message: String)
        fun hideError()
        fun showProgress()
        fun hideProgress()
        fun dismissScreen()
        fun showFeed(troll: Troll)
        fun showDoneButton()
        fun showTopBanner()

        companion object {
            const val ARGS_MULTI_SELECT = "multi_select"
        }
    }

    interface Presenter : `in`.ixnolia.base.Presenter<View> {
        fun onItemClicked(position: Int)
        fun onRetryClicked()
        fun onMenuInflated()
        fun onHeaderImageClicked()
    }
}
