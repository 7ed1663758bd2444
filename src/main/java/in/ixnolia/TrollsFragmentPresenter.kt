/*
 * Shows a list of trolls in one of two modes, chosen by the view's multi-select flag: browsing,
 * where a tap opens that troll's feed, and editing the home feed, where a tap toggles selection
 * and writes it through the DAO. On attach it sets up the header and error state, then fetches the
 * list. API and database work runs in withContext on asyncContextIO, and view calls run in the
 * launched coroutine. The trolls field holds the last successful response, and click positions
 * index into it.
 */
package `in`.ixnolia

import club.na2.coach.util.Coroutines
import `in`.ixnolia.api.TrollApiServices
import `in`.ixnolia.base.BaseCoroutinePresenter
import `in`.ixnolia.model.Troll
import `in`.ixnolia.model.TrollDao
import `in`.ixnolia.util.ResourceHelper
import `in`.ixnolia.util.suspendCall
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrollsFragmentPresenter @Inject constructor(
        @Named(Coroutines.CONTEXT_UI) private val uiContext: CoroutineContext,
        @Named(Coroutines.CONTEXT_ASYNC_IO) val asyncContextIO: CoroutineContext,
        val trollDao: TrollDao,
        val trollApiServices: TrollApiServices,
        val resourceHelper: ResourceHelper) : BaseCoroutinePresenter<TrollsFragmentMvp.View>(uiContext),
        TrollsFragmentMvp.Presenter {

    /**
     * Replaced only when a fetch returns a non-empty list, so click positions match the list last
     * passed to refreshList.
     */
    var trolls: List<Troll> = mutableListOf()

    override fun onAttachView(presenterView: TrollsFragmentMvp.View) {
        super.onAttachView(presenterView)
        presenterView.init(presenterView.getMultiSelect())
        presenterView.hideError()
        // In multi-select mode the header shows a close icon and the edit title; otherwise it
        // shows the module icon and the list title.
        if (presenterView.getMultiSelect()) {
            presenterView.setHeaderImage(resourceHelper.getDrawable(R.drawable.ic_close_24dp))
            presenterView.setHeader(resourceHelper.getString(R.string.edit_home_feed))
        } else {
            presenterView.setHeaderImage(resourceHelper.getDrawable(R.drawable.ic_view_module_24dp))
            presenterView.setHeader(resourceHelper.getString(R.string.trolls))
        }

        fetchTrolls()
    }

    override fun onMenuInflated() {
        if (presenterView?.getMultiSelect() == true) {
            presenterView?.showDoneButton()
            presenterView?.showTopBanner()
        }
    }

    override fun onRetryClicked() {
        presenterView?.hideError()
        presenterView?.showProgress()
        fetchTrolls()
    }

    private fun fetchTrolls() {
        launch {
            presenterView?.showProgress()
            val response = withContext(asyncContextIO) { suspendCall { trollApiServices.getTrolls() } }
            // In multi-select mode, ids of the trolls already stored locally are marked as selected
            val dbResponse = if (presenterView?.getMultiSelect() == true) withContext(asyncContextIO) {
                trollDao.getAll().map { troll ->
                    troll.id
                }
            } else emptyList()

            // A null response and an empty response both show the error view, and trolls keeps its
            // earlier contents.
            if (response.isNullOrEmpty().not()) {
                trolls = response!!

                if (presenterView?.getMultiSelect() == true) {
                    // For example, stored ids [3, 7] and response ids [1, 3, 5] mark only troll 3;
                    // the other trolls keep the selected value the response gave them.
                    trolls.forEach { troll ->
                        if (dbResponse.contains(troll.id))
                            troll.selected = true
                    }
                }
                presenterView?.refreshList(trolls)
            } else {
                presenterView?.showError(R.raw.no_network, resourceHelper.getString(R.string.something_went_wrong))
            }
            // Runs on both the success path and the error path.
            presenterView?.hideProgress()
        }
    }

    override fun onItemClicked(position: Int) {
        if (presenterView?.getMultiSelect() == true) {
            val troll = trolls[position]
            // The flip is shown right away, before the DAO write in the coroutine below finishes.
            troll.selected = !troll.selected
            presenterView?.refreshItemAt(position, troll)

            launch {
                withContext(asyncContextIO) {
                    trollDao.select(troll)
                }
            }
        } else {
            presenterView?.showFeed(trolls[position])
        }
    }

    /**
     * Acts only in multi-select mode, where the header shows the close icon.
     */
    override fun onHeaderImageClicked() {
        if (presenterView?.getMultiSelect() == true) {
            presenterView?.dismissScreen()
        }
    }
}
