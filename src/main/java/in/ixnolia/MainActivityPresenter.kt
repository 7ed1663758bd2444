/*
 * Drives the main screen. On attach, it sets up the view, shows the home tab, then checks the
 * troll table off the UI context and opens trolls selection if the table is empty. Each tab click
 * maps to one tab position constant.
 */
package `in`.ixnolia

import club.na2.coach.util.Coroutines
import `in`.ixnolia.base.BaseCoroutinePresenter
import `in`.ixnolia.model.TrollDao
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityPresenter @Inject
/**
 * The Named qualifiers decide which bound coroutine context arrives in each parameter.
 */
constructor(@param:Named(Coroutines.CONTEXT_UI) private val uiContext: CoroutineContext,
            @param:Named(Coroutines.CONTEXT_ASYNC_IO) val asyncContextIO: CoroutineContext, val trollDao: TrollDao
) : BaseCoroutinePresenter<MainActivityMvp.View>(uiContext), MainActivityMvp.Presenter {

    override fun onAttachView(presenterView: MainActivityMvp.View) {
        super.onAttachView(presenterView)
        // initView must come before switchViewPagerTab, because the view's switch reads the pager
        // adapter that initView creates.
        presenterView.initView()
        presenterView.switchViewPagerTab(MainActivityMvp.View.TAB_HOME)
        checkTrollsDb()
    }

    // Asks the user to pick trolls when none are stored yet
    private fun checkTrollsDb() {
        launch {
            // The query runs on the IO context, and its result comes back to the launching
            // coroutine before the view is touched.
            val dbTroll = withContext(asyncContextIO) { trollDao.getAll() }
            if (dbTroll.isEmpty()) {
                // If the view has detached by the time the query finishes, nothing is shown.
                presenterView?.showTrollsSelection()
            }
        }
    }

    override fun onTabOneClicked() {
        presenterView?.switchViewPagerTab(MainActivityMvp.View.TAB_HOME)
    }

    override fun onTabTwoClicked() {
        presenterView?.switchViewPagerTab(MainActivityMvp.View.TAB_TROLL)
    }

    override fun onTabThreeClicked() {
        presenterView?.switchViewPagerTab(MainActivityMvp.View.TAB_SETTING)
    }


}
