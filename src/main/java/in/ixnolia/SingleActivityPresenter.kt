/*
 * Picks the first screen as soon as the view is attached.
 */
package `in`.ixnolia

import `in`.ixnolia.base.BasePresenter
import javax.inject.Inject

class SingleActivityPresenter @Inject constructor() : BasePresenter<SingleActivityMvp.View>(),
    SingleActivityMvp.Presenter {

    override fun onAttachView(presenterView: SingleActivityMvp.View) {
        super.onAttachView(presenterView)

        // Dispatches on the Intent's screen number, e.g. forFeed writes 1, so loadFeed gets the
        // passed troll; an unknown number matches no branch and loads nothing.
        when (presenterView.showScreen) {
            SingleActivityMvp.View.SCREEN_TROLL -> presenterView.loadTroll()
            SingleActivityMvp.View.SCREEN_FEED -> presenterView.loadFeed(presenterView.troll)
            SingleActivityMvp.View.SCREEN_SAVED -> presenterView.loadSavedTrolls()
        }
    }

}
