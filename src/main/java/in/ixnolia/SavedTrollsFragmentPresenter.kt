/*
 * Presenter for the saved-items screen. On attach it sets up the view, then loads saved feeds from
 * FeedDao on the IO context and appends them to `feeds`, which maps view positions to rows.
 * Toggling a row's like removes it and writes the change back. Share actions build a URI from the
 * tapped view off the UI context before handing a message to the view. Follow writes the troll
 * through TrollDao.
 */
package `in`.ixnolia

import android.view.View
import club.na2.coach.util.Coroutines
import `in`.ixnolia.base.BaseCoroutinePresenter
import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.FeedDao
import `in`.ixnolia.model.Troll
import `in`.ixnolia.model.TrollDao
import `in`.ixnolia.util.ResourceHelper
import `in`.ixnolia.util.ShareHelper
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SavedTrollsFragmentPresenter @Inject constructor(
    @Named(Coroutines.CONTEXT_UI) private val uiContext: CoroutineContext,
    @Named(Coroutines.CONTEXT_ASYNC_IO) private val asyncContextIO: CoroutineContext,
    private val feedDao: FeedDao,
    private val resourceHelper: ResourceHelper,
    private val shareHelper: ShareHelper,
    private val trollDao: TrollDao
) : BaseCoroutinePresenter<SavedTrollsFragmentMvp.View>(uiContext), SavedTrollsFragmentMvp.Presenter {
    /**
     * Rows in display order; positions passed in from the view index this list directly, so it
     * must change in step with refreshList and refreshItemAt.
     */
    val feeds: MutableList<Feed> = mutableListOf()

    override fun onAttachView(presenterView: SavedTrollsFragmentMvp.View) {
        super.onAttachView(presenterView)
        with(presenterView) {
            init()
            setHeader(resourceHelper.getString(R.string.saved_trolls))
            hideError()
            setHeaderImage(resourceHelper.getDrawable(R.drawable.ic_close_24dp))
        }
        // Runs after the view is set up, so showError, refreshList and hideProgress reach an
        // initialised view.
        fetchFeed()
    }

    private fun fetchFeed() {
        launch {
            val fetchedFeeds = withContext(asyncContextIO) { feedDao.getAll() }
            if (!fetchedFeeds.isNullOrEmpty()) {
                // Everything on this screen comes from the saved list, so mark it all as bookmarked
                fetchedFeeds.forEach {
                    it.bookMarked = true
                }
                // The new rows form the range [start, start + count): with 3 rows held and 5
                // fetched, refreshList gets start 3 and count 5.
                val start = feeds.size
                val count = fetchedFeeds.size
                feeds.addAll(fetchedFeeds)
                presenterView?.refreshList(feeds, start, count)
            } else {
                presenterView?.showError(R.raw.bookmark, resourceHelper.getString(R.string.no_saved_trolls))
            }
            // Reached on both branches, so progress is hidden whether or not anything loaded.
            presenterView?.hideProgress()
        }
    }

    override fun onLikeClicked(position: Int) {
        // The flag flips and the row leaves the list before the coroutine starts, so refreshItemAt
        // removes it at once; the DAO write follows on the IO context.
        feeds[position].bookMarked = !feeds[position].bookMarked
        // The removed Feed is kept so the IO write gets it with its flipped flag; rows loaded by
        // fetchFeed start as true, so this sends false.
        val feed = feeds.removeAt(position)
        launch {
            presenterView?.refreshItemAt(position)
            withContext(asyncContextIO) { feedDao.bookmark(feed) }
        }
    }

    override fun onShareClicked(view: View, feed: Feed) {
        launch {
            presenterView?.showProgress()
            // getUri runs on the IO context; a null URI skips sharing, but progress is still
            // hidden below.
            val uri = withContext(asyncContextIO) { shareHelper.getUri(view) }
            uri?.let {
                // The feed text, a blank line, then the share text.
                val message = "${feed.text}\n\n${resourceHelper.getString(R.string.share_text)}"
                presenterView?.shareToOthers(message, it)
            }
            presenterView?.hideProgress()
        }
    }

    override fun onWhatsAppShareClicked(view: View, feed: Feed) {
        launch {
            presenterView?.showProgress()
            val uri = withContext(asyncContextIO) { shareHelper.getUri(view) }
            uri?.let {
                val message = "${feed.text}\n\n${resourceHelper.getString(R.string.share_text)}"
                presenterView?.shareToWhatsApp(message, it)
            }
            presenterView?.hideProgress()
        }
    }

    override fun onHeaderImageClicked() {
        presenterView?.dismissScreen()
    }

    override fun onTrollIconClicked(troll: Troll) {
        presenterView?.showFeed(troll)
    }

    override fun onFollowClicked(troll: Troll) {
        // Fire-and-forget write; the view is not updated.
        launch { withContext(asyncContextIO) { trollDao.select(troll) } }
    }

}
