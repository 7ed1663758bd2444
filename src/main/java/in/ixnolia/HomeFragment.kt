/*
 * Shows a scrolling feed in a RecyclerView and acts as the passive view for an injected presenter.
 * Taps, swipes, scroll position, ad events and permission results are forwarded to the presenter,
 * which calls back into the view methods here to fill the list, set the header, toggle the error
 * and progress panels, attach ads and show dialogs or share sheets. The order matters: onCreate
 * injects the presenter, onViewCreated attaches it, and init must run before any list method
 * because it creates the adapter. The loading flag is shared between the scroll listener and
 * makeLoadingDone, so that only one page request is pending at a time.
 */
package `in`.ixnolia

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

import `in`.ixnolia.adapter.FeedAdapter
import `in`.ixnolia.adapter.FeedAdapterListener
import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.Troll
import `in`.ixnolia.util.shareToOthers
import `in`.ixnolia.util.shareToWhatsApp

import javax.inject.Inject

class HomeFragment : Fragment(), HomeFragmentMvp.View, FeedAdapterListener, RewardedVideoAdListener {

    companion object {
        /**
         * Builds the fragment with the troll stored in its arguments, where getTroll reads it
         * back. A null troll is stored as well, and it makes the list use a one-row position
         * offset.
         */
        fun instance(troll: Troll?): HomeFragment {
            val fragment = HomeFragment()

            val bundle = Bundle()
            bundle.putParcelable(HomeFragmentMvp.View.ARGS_TROLL, troll)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var presenter: HomeFragmentMvp.Presenter

    /**
     * Created only in initiateRewardAds; showRewardAds and onDestroyView read it.
     */
    lateinit var rewardedVideoAd: RewardedVideoAd

    lateinit var adLoader: AdLoader
    /**
     * Set when a page request goes to the presenter and cleared only by makeLoadingDone, so
     * further bottom scrolls are ignored until the presenter reports that loading has finished.
     */
    private var loading: Boolean = false
    var visibleItemCount: Int = 0
    var totalItemCount: Int = 0
    var pastVisiblesItems: Int = 0
    lateinit var feedAdapter: FeedAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen before onViewCreated, because that method uses the presenter.
        TrollApplication.applicationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter receives this view only after the layout is inflated, because the view
        // methods it calls look up widgets through requireView.
        presenter.onAttachView(this)
    }

    override fun initiateNativeAds(unitId: String) {
        // Each loaded native ad goes to the presenter, which decides when to pass it back through
        // updateListWithAds; a failure is only logged.
        adLoader = AdLoader.Builder(context, unitId)
            .forUnifiedNativeAd { unifiedNativeAd ->
                presenter.onNativeAdLoaded(unifiedNativeAd)
            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.d("ads", "error code for native ads $errorCode")
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        // The loader was just built, so this check only stops a second request while that loader
        // is already loading.
        if (!adLoader.isLoading) {
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    override fun initiateRewardAds(unitId: String) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        // This fragment receives the reward callbacks, and the overrides below forward each one to
        // the presenter.
        rewardedVideoAd.rewardedVideoAdListener = this
        rewardedVideoAd.loadAd(unitId,
                AdRequest.Builder().build())
    }

    override fun init() {
        val activity = activity as AppCompatActivity

        activity.setSupportActionBar(activity.findViewById(R.id.toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { presenter.onHeaderImageClicked() }

        requireView().findViewById<AppCompatButton>(R.id.errorButton).setOnClickListener { presenter.onRetryButtonClicked() }

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener { presenter.onSwipedToRefresh() }

        // Starts empty and is filled by refreshList. The last flag is true only when there is no
        // troll, and refreshItemAt shifts positions by one in that case.
        feedAdapter = FeedAdapter(emptyList(), this, null, true, getTroll() == null)

        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            isNestedScrollingEnabled = false
            setLayoutManager(layoutManager)
            adapter = feedAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls are checked, so scrolling up never starts a page load or
                // an ad refresh.
                if (dy > 0) {
                    visibleItemCount = layoutManager.childCount
                    totalItemCount = layoutManager.itemCount
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition()

                    if (!loading) {
                        // Worked example: with 5 rows attached to the layout, the first visible
                        // row at 15 and 20 items, 5 + 15 >= 20, so the next page is requested.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            loading = true
                            presenter.onScrolledToBottom()
                        }
                    }

                    // Runs on every downward scroll event while the first visible position is 10,
                    // 20, 30 and so on, so one stop at such a position can call onRefreshAds
                    // several times.
                    if (pastVisiblesItems != 0 && pastVisiblesItems % 10 == 0) {
                        presenter.onRefreshAds()
                    }
                }
            }
        })
    }

    override fun makeLoadingDone() {
        loading = false
    }

    override fun setHeader(text: String) {
        requireView().findViewById<Toolbar>(R.id.toolbar).title = text
    }

    override fun getTroll(): Troll? {
        return this.arguments?.getParcelable<Troll>(HomeFragmentMvp.View.ARGS_TROLL)
    }

    override fun updateListWithAds(unifiedNativeAd: UnifiedNativeAd) {
        // The adapter only receives the ad here, and no notify call follows.
        feedAdapter.nativeAd = unifiedNativeAd
    }

    override fun refreshList(feeds: List<Feed>, positionStart: Int, itemCount: Int) {
        // The adapter gets its own copy, since the presenter clears its list on refresh, and the
        // whole list is redrawn: the ad, gold and loading rows shift the positions of a range.
        feedAdapter.feeds = feeds.toList()
        feedAdapter.notifyDataSetChanged()
    }

    override fun refreshItemAt(position: Int, feed: Feed) {
        // Positions from the presenter count feed items only. With no troll the adapter has one
        // leading row, so presenter position 3 becomes adapter row 4.
        feedAdapter.notifyItemChanged(position + if (getTroll() == null) 1 else 0, feed)
    }

    override fun showError(json: Int, message: String) {
        requireView().findViewById<ConstraintLayout>(R.id.error).visibility = VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.errorLottie).let {
            // The json argument is an animation resource id, passed straight to Lottie.
            it.setAnimation(json)
            it.playAnimation()
        }

        context?.let {
            val start = 10
            val spannable: Spannable = SpannableStringBuilder(message)
            // The icon takes the place of the single character at index 10 of the message, so the
            // message needs at least eleven characters, or setSpan throws.
            spannable.setSpan(ImageSpan(it, R.drawable.ic_no_wifi), start, start + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            requireView().findViewById<AppCompatTextView>(R.id.textError).setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    override fun hideError() {
        // The animation is cancelled before the panel is hidden, so it does not keep running.
        requireView().findViewById<LottieAnimationView>(R.id.errorLottie).cancelAnimation()
        requireView().findViewById<ConstraintLayout>(R.id.error).visibility = GONE
    }

    override fun showProgress() {
        requireView().findViewById<ConstraintLayout>(R.id.progress).visibility = VISIBLE
    }

    override fun hideProgress() {
        // Stops the swipe spinner as well, because a swipe refresh and the progress panel end
        // through this same call.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
        }
        requireView().findViewById<ConstraintLayout>(R.id.progress).visibility = GONE
    }

    override fun onLikeClicked(position: Int) {
        presenter.onLikeClicked(position)
    }

    override fun onShareClicked(view: View, feed: Feed) {
        presenter.onShareClicked(view, feed)
    }

    override fun onWhatsAppShareClicked(view: View, feed: Feed) {
        presenter.onWhatsAppShareClicked(view, feed)
    }

    override fun setHeaderImage(drawable: Drawable?) {
        // Drawable.setTint exists only from API 21. On older versions the icon is shown untinted.
        // The tint changes the drawable object that was passed in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context != null && drawable != null) {
            drawable.setTint(ContextCompat.getColor(context!!, R.color.header_icon_color))
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon = drawable

    }

    override fun onFollowButtonClicked(troll: Troll) {
        presenter.onFollowClicked(troll)
    }

    override fun onTrollIconClicked(troll: Troll) {
        presenter.onTrollIconClicked(troll)
    }

    override fun onShareClicked(view: View, text: String) {
        presenter.onShareClicked(view, text)
    }

    override fun dismissScreen() {
        // Closes the whole host activity, not just this fragment.
        activity?.finish()
    }

    fun scrollToTop() {
        // Null-safe, so a call from the host after the view is destroyed does nothing.
        view?.findViewById<RecyclerView>(R.id.recycler)?.scrollToPosition(0)
    }

    fun refreshFeed() {
        // Lets the host start the same reload that a swipe gives.
        presenter.onSwipedToRefresh()
    }

    override fun shareToWhatsApp(text: String, image: Uri) {
        context?.shareToWhatsApp(text, image)
    }

    override fun shareToOthers(text: String, image: Uri) {
        context?.shareToOthers(text, image)
    }

    override fun showFeed(troll: Troll) {
        context?.let {
            startActivity(SingleActivity.forFeed(it, troll))
        }
    }

    override fun showFollowButton() {
        // Inflates the menu onto the toolbar directly, while onCreateOptionsMenu inflates the same
        // menu into the options menu that the activity builds.
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.follow_menu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.follow_menu, menu)
        // The rebuilt menu has lost the follow button's action view, so it is set again.
        followButtonText?.let { changeFollowButtonText(it) }
    }

    /**
     * Remembers the last label, so that onCreateOptionsMenu can restore the button after the menu
     * is rebuilt.
     */
    private var followButtonText: String? = null

    override fun changeFollowButtonText(text: String) {
        followButtonText = text
        context?.let { buttonContext ->
            AppCompatButton(buttonContext).apply {
                this.text = text
                setTextColor(ContextCompat.getColor(buttonContext, R.color.header_icon_color))
                setBackgroundColor(ContextCompat.getColor(buttonContext, R.color.trans))
                requireView().findViewById<Toolbar>(R.id.toolbar).let {
                    // When the toolbar menu is empty, the button is built but never shown.
                    // Otherwise it replaces the action view of the first item.
                    if (it.menu.size() > 0) {
                        it.menu.getItem(0).actionView = this
                    }
                }
                // Passes null, unlike onFollowButtonClicked, which passes the troll of the row
                // that was tapped.
                setOnClickListener { presenter.onFollowClicked(null) }
            }
        }
    }

    override fun showRewardAlert(title: String,
                                 message: String,
                                 icon: Drawable?,
                                 positiveButton: String,
                                 negativeButton: String) {
        context?.apply {
            // The positive button asks the presenter to go ahead with the reward flow. The
            // negative button only closes the dialog.
            AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setIcon(icon)
                    .setPositiveButton(positiveButton, DialogInterface.OnClickListener { di, _ ->
                        presenter.onRewardAlertShowClicked()
                        di?.dismiss()
                    })
                    .setNegativeButton(negativeButton, DialogInterface.OnClickListener { di, _ ->
                        di?.dismiss()
                    }).show()
        }
    }

    override fun showRewardAds() {
        // If the ad has not loaded yet, nothing happens and the user gets no feedback here.
        if (rewardedVideoAd.isLoaded) {
            rewardedVideoAd.show()
        }
    }

    override fun requestPermission(permissions: Array<String>, requestCode: Int) {
        // Uses the fragment's own request, so the result comes back to onRequestPermissionsResult
        // below rather than to the activity.
        this.requestPermissions(permissions, requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The presenter matches the request code it chose in requestPermission.
        presenter.onPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onRewardedVideoAdClosed() {
        presenter.onRewardedVideoAdClosed()
    }

    override fun onRewardedVideoAdLeftApplication() {
        presenter.onRewardedVideoAdLeftApplication()
    }

    override fun onRewardedVideoAdLoaded() {
        presenter.onRewardedVideoAdLoaded()
    }

    override fun onRewardedVideoAdOpened() {
        presenter.onRewardedVideoAdOpened()
    }

    override fun onRewardedVideoCompleted() {
        presenter.onRewardedVideoCompleted()
    }

    override fun onRewarded(item: RewardItem?) {
        presenter.onRewarded(item)
    }

    override fun onRewardedVideoStarted() {
        presenter.onRewardedVideoStarted()
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        presenter.onRewardedVideoAdFailedToLoad(errorCode)
    }

    override fun showMessage(message: String) {
        // Uses the long duration. The context may be null if the fragment is detached.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached with its view, since the presenter's calls need it. A detached presenter's
        // coroutines stay cancelled, so a view made again gets a new one.
        rewardedVideoAd.destroy(context)
        presenter.onDetachView()
        TrollApplication.applicationComponent.inject(this)
    }
}
