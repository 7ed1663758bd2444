/*
 * Runs the home feed screen. On attach it reads an optional troll from the view and loads page 0,
 * either for that troll alone or for every troll stored in trollDao. Each loaded page is marked
 * with local bookmarks, gets four ad placeholder entries and is appended to the shared feeds list,
 * and pageCount tracks the page for scrolling and refresh. Bookmarking is capped by a reward
 * points limit kept in SharedPreferences that rewarded ads raise. Sharing first needs storage
 * permission and keeps the pending share in fields until the result arrives. Coroutines start on
 * the UI context passed to the base presenter, and database and network calls move to
 * asyncContextIO with withContext.
 */
package `in`.ixnolia

import android.Manifest
import android.content.SharedPreferences
import android.view.View
import club.na2.coach.util.Coroutines
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.reward.RewardItem
import `in`.ixnolia.api.TrollApiServices
import `in`.ixnolia.base.BaseCoroutinePresenter
import `in`.ixnolia.core.GoldRateFetch
import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.FeedDao
import `in`.ixnolia.model.FeedRequest
import `in`.ixnolia.model.GOLD_LAST_SAVED
import `in`.ixnolia.model.Troll
import `in`.ixnolia.model.TrollDao
import `in`.ixnolia.util.PermissionHelper
import `in`.ixnolia.util.ResourceHelper
import `in`.ixnolia.util.ShareHelper
import `in`.ixnolia.util.suspendCall
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragmentPresenter @Inject constructor
    (@Named(Coroutines.CONTEXT_UI) private val uiContext: CoroutineContext,
     @Named(Coroutines.CONTEXT_ASYNC_IO) val asyncContextIO: CoroutineContext,
     val trollDao: TrollDao,
     val feedDao: FeedDao,
     val trollApiServices: TrollApiServices,
     val resourceHelper: ResourceHelper,
     val shareHelper: ShareHelper,
     private val permissionHelper: PermissionHelper,
     val sharedPreferences: SharedPreferences,
     private val goldRateFetch: GoldRateFetch) : BaseCoroutinePresenter<HomeFragmentMvp.View>(uiContext)
    , HomeFragmentMvp.Presenter {

    // Holds every loaded page plus the ad placeholders, so positions passed to onLikeClicked and
    // refreshList count the placeholders too.
    val feeds: MutableList<Feed> = ArrayList()
    // Read from the view in onAttachView before the first fetch; null means the combined feed of
    // all stored trolls, and non-null limits requests to that troll's id.
    var troll: Troll? = null
    // Last page requested by scrolling; swipe refresh resets it to 0, and retry asks for this same
    // page again.
    var pageCount = 0
    // Set only when a share has to wait for permission, and read back in onPermissionResult;
    // nothing here clears these fields.
    var shareFeed: Feed? = null
    var shareView: View? = null
    var shareto: Int? = null

    override fun onAttachView(presenterView: HomeFragmentMvp.View) {
        super.onAttachView(presenterView)
        presenterView.init()
        presenterView.initiateRewardAds(resourceHelper.getString(R.string.admob_reward_unit_id))
        presenterView.initiateNativeAds(resourceHelper.getString(R.string.admob_native_unit_id))
        troll = presenterView.getTroll()
        presenterView.hideError()
        presenterView.showProgress()
        if (troll != null) {
            presenterView.setHeaderImage(resourceHelper.getDrawable(R.drawable.ic_close_24dp))
            presenterView.setHeader(troll!!.name)
            presenterView.showFollowButton()
            if (setFollowButton() == null) {
                presenterView.setHeaderImage(resourceHelper.getDrawable(R.drawable.ic_home_24dp))
                presenterView.setHeader(resourceHelper.getString(R.string.your_feed))
            }
        } else {
            presenterView.setHeaderImage(resourceHelper.getDrawable(R.drawable.ic_home_24dp))
            presenterView.setHeader(resourceHelper.getString(R.string.your_feed))
        }
        fetchFeed(pageCount)
    }

    // Example: the interval is 10,800,000 ms. If GOLD_LAST_SAVED was never stored, the default
    // makes the difference exactly that interval, so the rate is fetched. This method never writes
    // the timestamp itself.
    suspend fun fetchGoldRate() {
        val currentTimeStamp = System.currentTimeMillis()
        // Refresh the gold rate at most every three hours
        val timeIntervalInMillis = 60000 * 60 * 3
        val goldLastSaved = sharedPreferences.getLong(GOLD_LAST_SAVED, currentTimeStamp - timeIntervalInMillis)
        val timeDifference = currentTimeStamp - goldLastSaved
        if (timeDifference >= timeIntervalInMillis) {
            goldRateFetch.fetchRate()
        }
    }

    // Returns the launched Job at once. The DAO is read off the UI context, and then the button
    // text is set. Nothing changes when troll is null.
    internal fun setFollowButton() = launch {
        val currentTroll = troll ?: return@launch
        val isSelected = withContext(asyncContextIO) { trollDao.isSelected(currentTroll.id) }
        if (isSelected) {
            presenterView?.changeFollowButtonText(resourceHelper.getString(R.string.unfollow))
        } else {
            presenterView?.changeFollowButtonText(resourceHelper.getString(R.string.follow))
        }
    }

    override fun onNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
        presenterView?.updateListWithAds(unifiedNativeAd)
    }

    // feeds is cleared and pageCount reset before the fetch, so page 0 starts an empty list. The
    // gold rate check also runs again on the combined feed.
    override fun onSwipedToRefresh() {
        presenterView?.hideError()
        feeds.clear()
        pageCount = 0
        fetchFeed(0)
        presenterView?.initiateNativeAds(resourceHelper.getString(R.string.admob_native_unit_id))
    }

    override fun onRetryButtonClicked() {
        presenterView?.hideError()
        presenterView?.showProgress()
        fetchFeed(pageCount)
    }

    // pageCount is incremented before the fetch so the next page is requested, and fresh native
    // ads are asked for to fill the new placeholders.
    override fun onScrolledToBottom() {
        pageCount++
        fetchFeed(pageCount)
        onRefreshAds()
    }

    override fun onRefreshAds() {
        presenterView?.initiateNativeAds(resourceHelper.getString(R.string.admob_native_unit_id))
    }

    // The gold rate check uses pageCount, not page, so on the combined feed it only runs while
    // pageCount is 0. A null result from suspendCall counts as a failure, and an empty result does
    // too, but only on page 0. On later pages an empty result just ends the list with no error.
    private fun fetchFeed(page : Int) {
        launch {
            val feedList: List<Feed>? = withContext(asyncContextIO) {
                if (troll == null && pageCount == 0)
                    fetchGoldRate()
                troll?.let {
                    val selectedTroll = listOf(it.id)
                    return@withContext suspendCall { trollApiServices.getFeed(page, FeedRequest(selectedTroll)) }
                } ?: run {
                    val selectedTroll = trollDao.getAll().map { it.id }
                    return@withContext suspendCall { trollApiServices.getFeed(page, FeedRequest(selectedTroll)) }
                }
            }
            // Bookmarked ids are read once per page and then matched against each feed by id.
            val bookmarkedList = withContext(asyncContextIO) { feedDao.getAll().map { it.id } }
            feedList?.also {
                if (it.isNotEmpty()) {
                    for (feed in it) {
                        // The troll is looked up by the feed's pageId; see getTroll for the
                        // fallback.
                        feed.troll = getTroll(feed.pageId)
                        if (bookmarkedList.contains(feed.id))
                            feed.bookMarked = true
                    }
                    val oldSize = feeds.size
                    val newSize = it.size
                    feeds.addAll(it)
                    // Ad placeholders spread over the newly loaded page
                    feeds.add(newSize / 7 + oldSize, Feed("",
                        "", "",
                        "", null, "", false, true))
                    feeds.add(newSize / 3 + oldSize, Feed("",
                        "", "",
                        "", null, "", false, true))
                    feeds.add(newSize / 2 + oldSize, Feed("",
                        "", "",
                        "", null, "", false, true))
                    feeds.add(newSize / 1 + oldSize, Feed("",
                        "", "",
                        "", null, "", false, true))
                    // The range starts at the old size and covers the new page plus its four
                    // placeholders.
                    presenterView?.refreshList(feeds, oldSize, feeds.size - oldSize)
                } else if (page == 0) {
                    presenterView?.showError(R.raw.no_network, resourceHelper.getString(R.string.something_went_wrong))
                }
            } ?: run {
                if (page == 0) {
                    presenterView?.showError(R.raw.no_network, resourceHelper.getString(R.string.something_went_wrong))
                }
            }
            // Runs after success, error and empty pages alike, so progress and the loading flag
            // are always cleared.
            presenterView?.hideProgress()
            presenterView?.makeLoadingDone()
        }
    }

    // When the DAO has no troll for the id, the presenter's own troll field is used, and the
    // result is null if that is null too. The returned troll has selected set to true, which
    // changes the object itself.
    private suspend fun getTroll(id : String) : Troll? {
        return withContext(asyncContextIO) {
            val troll = trollDao.getTroll(id) ?: troll
            troll?.selected = true
            return@withContext troll
        }
    }

    override fun onLikeClicked(position : Int) {
        launch {
            // The item is taken before the database calls, since a refresh may clear the list
            // meanwhile.
            val feed = feeds[position]
            // Bookmarks are capped at this limit, 6 when it is not stored. Example: with 6
            // bookmarks and a limit of 6, bookmarking a new feed shows the reward alert. Removing
            // a bookmark is always allowed.
            val rewardPoints = sharedPreferences.getInt(SettingsFragmentMvp.View.REWARD_POINTS, 6)
            val bookMarkCount = withContext(asyncContextIO) { feedDao.getAll().size }
            val isBookMarked = withContext(asyncContextIO) { feedDao.isBookmarked(feed.id) }
            if (!isBookMarked && bookMarkCount >= rewardPoints) {
                presenterView?.showRewardAlert(resourceHelper.getString(R.string.reward_title),
                    resourceHelper.getString(R.string.reward_message),
                    resourceHelper.getDrawable(R.drawable.ic_money_on_black_24dp),
                    resourceHelper.getString(R.string.reward_positive),
                    resourceHelper.getString(R.string.reward_negative)
                )
            } else {
                // The flag is flipped and the row redrawn before the database write, so the UI
                // updates before the write finishes.
                feed.bookMarked = !feed.bookMarked
                presenterView?.refreshItemAt(position, feed)
                withContext(asyncContextIO) { feedDao.bookmark(feed) }
            }
        }

    }

    // Plays the rewarded ad; onRewarded then raises the bookmark limit.
    override fun onRewardAlertShowClicked() {
        presenterView?.showRewardAds()
    }

    // If permission is missing, the share is stored and resumed by onPermissionResult. A null uri
    // shares nothing, but progress is still hidden.
    override fun onShareClicked(view: View, feed: Feed) {
        if (checkPermission(view, feed, 1)) {
            launch {
                presenterView?.showProgress()
                val uri = withContext(asyncContextIO) { shareHelper.getUri(view) }
                uri?.let {
                    presenterView?.shareToOthers(feed.text + "\n\n" + resourceHelper.getString(R.string.share_text), it)
                }
                presenterView?.hideProgress()
            }
        }
    }

    // Same path as the general share, with shareTo 0 so a resumed share goes to WhatsApp.
    override fun onWhatsAppShareClicked(view: View, feed: Feed) {
        if (checkPermission(view, feed, 0)) {
            launch {
                presenterView?.showProgress()
                val uri = withContext(asyncContextIO) { shareHelper.getUri(view) }
                uri?.let {
                    presenterView?.shareToWhatsApp(feed.text + "\n\n" + resourceHelper.getString(R.string.share_text), it)
                }
                presenterView?.hideProgress()
            }
        }
    }

    // shareTo 0 means WhatsApp and any other value means the general share. The request code
    // must match the one checked in onPermissionResult.
    private fun checkPermission(view: View, feed: Feed, shareTo: Int): Boolean {
        if (permissionHelper.hasStoragePermission())
            return true
        // Remember the pending share so it can resume once permission is granted
        shareFeed = feed
        shareView = view
        this.shareto = shareTo
        // Asks for both read and write storage under the request code that onPermissionResult
        // checks.
        presenterView?.requestPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), HomeFragmentMvp.View.PERMISSION_REQ_CODE)
        return false
    }

    // grantResults is not read. Permission is checked again through permissionHelper, and the
    // share handler is re-entered, so checkPermission now passes.
    override fun onPermissionResult(requestCode : Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == HomeFragmentMvp.View.PERMISSION_REQ_CODE && permissionHelper.hasStoragePermission()) {
            if (shareView != null && shareFeed != null) {
                when {
                    shareto != null && shareto == 0 -> onWhatsAppShareClicked(shareView!!, shareFeed!!)
                    else -> onShareClicked(shareView!!, shareFeed!!)
                }
            }
        }
    }

    // Only closes the screen when it shows a single troll. On the combined feed the header image
    // does nothing.
    override fun onHeaderImageClicked() {
        if(troll != null) {
            presenterView?.dismissScreen()
        }
    }

    override fun onTrollIconClicked(troll: Troll) {
        presenterView?.showFeed(troll)
    }

    // Wraps plain text in a blank Feed so it uses the same permission and share path.
    override fun onShareClicked(view: View, text: String) {
        onShareClicked(view, Feed("", text, "","", null, "", false, false))
    }

    // Selects the given troll, or the screen's troll if none is given. The button is then
    // refreshed from the screen's troll, not from trollToFollow.
    override fun onFollowClicked(trollToFollow: Troll?) {
        launch {
            withContext(asyncContextIO) { (trollToFollow ?: troll)?.let { trollDao.select(it) } }
            setFollowButton()
        }
    }

    // Example: a stored limit of 6 and a reward of 3 store 9. A null item changes nothing, and
    // apply writes the value asynchronously.
    override fun onRewarded(item: RewardItem?) {
        item?.let {
            val rewardPoints = it.amount
            val currentPoints = sharedPreferences.getInt(SettingsFragmentMvp.View.REWARD_POINTS, 6)
            sharedPreferences.edit().putInt(SettingsFragmentMvp.View.REWARD_POINTS, currentPoints + rewardPoints).apply()
            presenterView?.showMessage(resourceHelper.getString(R.string.rewarded_text, rewardPoints))
        }
    }

    // This and the rewarded video callbacks below it take no action.
    override fun onRewardedVideoStarted() {

    }

    override fun onRewardedVideoAdClosed() {

    }

    override fun onRewardedVideoAdLeftApplication() {

    }

    override fun onRewardedVideoAdLoaded() {

    }

    override fun onRewardedVideoAdOpened() {

    }

    override fun onRewardedVideoCompleted() {

    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {

    }
}
