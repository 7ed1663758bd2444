/*
 * Shows the user's saved trolls in a list and acts as the passive view half of an MVP pair. Dagger
 * fills the presenter in onCreate, and onViewCreated attaches this fragment. From then on the
 * presenter drives the screen through the View methods: toolbar, list updates, progress, the error
 * panel, sharing and navigation. Adapter events arrive through FeedAdapterListener and are passed
 * straight on to the presenter. Every View method looks views up through requireView(), so they
 * only work between onViewCreated and onDestroyView, where the presenter is detached and injected
 * again.
 */
package `in`.ixnolia

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import `in`.ixnolia.adapter.FeedAdapter
import `in`.ixnolia.adapter.FeedAdapterListener
import `in`.ixnolia.model.Feed
import `in`.ixnolia.model.Troll
import `in`.ixnolia.util.shareToOthers
import `in`.ixnolia.util.shareToWhatsApp
import javax.inject.Inject

class SavedTrollsFragment: Fragment(), SavedTrollsFragmentMvp.View,
    FeedAdapterListener {

    @Inject
    lateinit var presenter: SavedTrollsFragmentMvp.Presenter

    lateinit var feedAdapter: FeedAdapter

    companion object {
        /**
         * Creates the fragment with no arguments bundle, because nothing here reads arguments.
         */
        fun instance(): SavedTrollsFragment {
            return SavedTrollsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before onViewCreated, which is the first place that touches the
        // presenter.
        TrollApplication.applicationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses fragment_home, so that layout must contain toolbar, errorButton, recycler, error,
        // errorLottie, textError and progress, the ids that the methods below look up.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After this call the presenter may call back into the View methods, and those need
        // requireView(), so the attach has to wait until the view exists.
        presenter.onAttachView(this)
    }

    override fun init() {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(findViewById(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        requireView().findViewById<AppCompatButton>(R.id.errorButton).visibility = View.GONE
        // The adapter starts empty, and rows only arrive later through refreshList.
        feedAdapter = FeedAdapter(emptyList(), this, null, false)
        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = linearLayoutManager
            adapter = feedAdapter
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            // The up arrow is handed to the presenter instead of popping the screen here.
            setNavigationOnClickListener { presenter.onHeaderImageClicked() }
        }
    }

    override fun setHeader(text: String) {
        requireView().findViewById<Toolbar>(R.id.toolbar).title = text
    }

    /**
     * The whole list is replaced, but only an insert is announced, so feeds must be the old list
     * plus itemCount new items. For example, with 10 shown items the presenter passes a 15-item
     * list, positionStart 10 and itemCount 5.
     */
    override fun refreshList(feeds: List<Feed>, positionStart: Int, itemCount: Int) {
        feedAdapter.feeds = feeds
        feedAdapter.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun refreshItemAt(position: Int) {
        // Only the removal is announced here, so the item must already be gone from the list that
        // the adapter holds.
        feedAdapter.notifyItemRemoved(position)
    }

    /**
     * json is a raw Lottie animation, and message needs at least four characters so that the span
     * range 3 to 4 fits.
     */
    override fun showError(@RawRes json: Int, message: String) {
        requireView().findViewById<ConstraintLayout>(R.id.error).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.errorLottie).apply {
            setAnimation(json)
            playAnimation()
        }
        // Skipped while the fragment has no context, and the animation still plays.
        context?.let {
            // The character at index 3 is shown as the bookmark icon
            val textWithBookmark = SpannableStringBuilder(message).apply {
                val imageSpan = ImageSpan(it, R.drawable.ic_bookmark_for_message)
                setSpan(imageSpan, 3, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            requireView().findViewById<AppCompatTextView>(R.id.textError)
                .setText(textWithBookmark, TextView.BufferType.SPANNABLE)
        }
    }

    override fun hideError() {
        // The animation is stopped before the panel is hidden, so it does not keep running unseen.
        requireView().findViewById<LottieAnimationView>(R.id.errorLottie).cancelAnimation()
        requireView().findViewById<ConstraintLayout>(R.id.error).visibility = View.GONE
    }

    override fun showProgress() {
        requireView().findViewById<ConstraintLayout>(R.id.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireView().findViewById<ConstraintLayout>(R.id.progress).visibility = View.GONE
    }

    /**
     * These listener callbacks hold no logic and forward each event to the presenter.
     */
    override fun onLikeClicked(position: Int) {
        presenter.onLikeClicked(position)
    }

    override fun onShareClicked(view: View, feed: Feed) {
        presenter.onShareClicked(view, feed)
    }

    override fun onWhatsAppShareClicked(view: View, feed: Feed) {
        presenter.onWhatsAppShareClicked(view, feed)
    }

    override fun onShareClicked(view: View, text: String) {
        // A text-only share is wrapped in a Feed with empty fields, so that the presenter's single
        // share path handles it.
        presenter.onShareClicked(view, Feed("", text, "", "", null,
            "", false, false))
    }

    override fun setHeaderImage(drawable: Drawable?) {
        // Drawable.setTint exists from API 21, so older devices show the icon untinted. A null
        // drawable skips tinting and clears the navigation icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context != null && drawable != null) {
            drawable.setTint(ContextCompat.getColor(context!!, R.color.header_icon_color))
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon = drawable
    }

    override fun dismissScreen() {
        // Closes the whole host activity instead of just this fragment.
        activity?.finish()
    }

    override fun shareToWhatsApp(text: String, image: Uri) {
        context?.let { it.shareToWhatsApp(text, image) }
    }

    override fun shareToOthers(text: String, image: Uri) {
        context?.let { it.shareToOthers(text, image) }
    }

    override fun showFeed(troll: Troll) {
        // Opens SingleActivity for the troll. Nothing happens while the fragment is detached.
        context?.let { startActivity(SingleActivity.forFeed(it, troll)) }
    }

    override fun onFollowButtonClicked(troll: Troll) {
        presenter.onFollowClicked(troll)
    }

    override fun onTrollIconClicked(troll: Troll) {
        presenter.onTrollIconClicked(troll)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached with its view, since the presenter's calls need it. A detached presenter's
        // coroutines stay cancelled, so a view made again gets a new one.
        presenter.onDetachView()
        // onCreate does not run again when only the view is rebuilt, so the presenter field is
        // replaced here, before the next onViewCreated.
        TrollApplication.applicationComponent.inject(this)
    }
}
