/*
 * Shows trolls in a three-column grid with a toolbar, progress and error panels, all driven by its
 * presenter. The fragment injects the presenter in onCreate, attaches itself once its view exists
 * and detaches when the view is destroyed. Between those points the presenter calls init first,
 * then pushes the header, list data and error or progress state through the View methods. User
 * events such as item taps, retry, the navigation icon and menu inflation go back to the
 * presenter, which decides whether to open a feed, close the screen or show the done button.
 */
package `in`.ixnolia

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import `in`.ixnolia.adapter.TrollAdapter
import `in`.ixnolia.adapter.TrollAdapterListener
import `in`.ixnolia.model.Troll
import javax.inject.Inject

class TrollsFragment : Fragment(), TrollsFragmentMvp.View, TrollAdapterListener {

    /**
     * Assigned in onCreate by the application component, so it must not be used before then.
     */
    @Inject
    lateinit var presenter: TrollsFragmentMvp.Presenter


    companion object {
        /**
         * The flag is kept in the arguments bundle, which the framework restores on recreation,
         * and getMultiSelect reads it back for the presenter.
         */
        fun instance(enableMultiSelect: Boolean): TrollsFragment {
            return TrollsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(TrollsFragmentMvp.View.ARGS_MULTI_SELECT, enableMultiSelect)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrollApplication.applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_troll, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enables onCreateOptionsMenu, whose onMenuInflated callback is what lets the presenter
        // add the done button.
        setHasOptionsMenu(true)
        presenter.onAttachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached with its view, since the presenter's calls need it. A detached presenter's
        // coroutines stay cancelled, so a view made again gets a new one.
        presenter.onDetachView()
        TrollApplication.applicationComponent.inject(this)
    }

    override fun getMultiSelect(): Boolean {
        // False when the fragment was created without arguments, that is, not through instance().
        return arguments?.getBoolean(TrollsFragmentMvp.View.ARGS_MULTI_SELECT) ?: false
    }

    /**
     * Must run before refreshList or refreshItemAt, because trollAdapter is lateinit and is
     * assigned only here; the adapter starts empty and data arrives later through refreshList.
     */
    override fun init(enableMultiSelect: Boolean) {
        val activity = requireActivity() as AppCompatActivity
        // Installs the toolbar as the action bar so the follow menu is inflated into it and the up
        // arrow shows.
        activity.setSupportActionBar(requireActivity().findViewById(R.id.toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Navigation icon clicks go to the presenter instead of closing the activity here.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            presenter.onHeaderImageClicked()
        }
        requireView().findViewById<AppCompatButton>(R.id.errorButton).setOnClickListener {
            presenter.onRetryClicked()
        }
        trollAdapter = TrollAdapter(emptyList(), this)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        recyclerView.adapter = trollAdapter
    }

    override fun setHeader(text: String) {
        requireView().findViewById<Toolbar>(R.id.toolbar).title = text
    }

    lateinit var trollAdapter: TrollAdapter


    override fun refreshList(trolls: List<Troll>) {
        trollAdapter.trolls = trolls
        trollAdapter.notifyDataSetChanged()
    }

    override fun refreshItemAt(position: Int, troll: Troll) {
        // Passes the troll as a payload so the adapter can rebind just that cell; the list the
        // adapter holds is not replaced.
        trollAdapter.notifyItemChanged(position, troll)

    }

    /**
     * json is a raw Lottie animation resource that plays in the error panel.
     */
    override fun showError(json: Int, message: String) {
        val errorLayout = requireView().findViewById<ConstraintLayout>(R.id.error)
        errorLayout.visibility = View.VISIBLE
        val errorLottie = requireView().findViewById<LottieAnimationView>(R.id.errorLottie)
        errorLottie.setAnimation(json)
        errorLottie.playAnimation()
        // Without a context the text is left unchanged and only the animation shows.
        context?.let {
            // Replaces the character at index 10 of the message with the no-wifi icon
            val textWithIcon = SpannableStringBuilder(message).also {
                // The span covers index 10 up to 11, so the message needs at least 11 characters
                // or setSpan throws.
                it.setSpan(
                    ImageSpan(context!!, R.drawable.ic_no_wifi),
                    10,
                    11, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )

            }
            requireView().findViewById<AppCompatTextView>(R.id.textError)
                .setText(textWithIcon, TextView.BufferType.SPANNABLE)
        }
    }

    override fun hideError() {
        // Cancelling first stops the animation from running while the panel is hidden.
        requireView().findViewById<LottieAnimationView>(R.id.errorLottie).cancelAnimation()
        requireView().findViewById<ConstraintLayout>(R.id.error).visibility = View.GONE
    }

    override fun showProgress() {
        requireView().findViewById<ConstraintLayout>(R.id.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireView().findViewById<ConstraintLayout>(R.id.progress).visibility = View.GONE
    }

    override fun onTrollItemClicked(position: Int) {
        presenter.onItemClicked(position)
    }

    override fun setHeaderImage(drawable: Drawable?) {
        // Tinting needs API 21; on older devices the icon is set untinted, and a null drawable
        // clears the navigation icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context != null && drawable != null) {
            drawable.setTint(ContextCompat.getColor(requireContext(), R.color.header_icon_color))
        }
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.navigationIcon = drawable
    }

    override fun dismissScreen() {
        activity?.finish()
    }

    override fun showFeed(troll: Troll) {
        context?.let {
            // Opens a new SingleActivity on the feed screen for the chosen troll.
            startActivity(SingleActivity.forFeed(it, troll))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.follow_menu, menu)
        // Tells the presenter the menu now exists, so showDoneButton has an item to attach to.
        presenter.onMenuInflated()
    }

    override fun showDoneButton() {
        context?.let {
            val done = AppCompatButton(it).apply {
                text = it.resources?.getString(R.string.done)
                setTextColor(ContextCompat.getColor(it, R.color.colorAccent))
                setBackgroundColor(ContextCompat.getColor(it, R.color.trans))
            }
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
            val menu = toolbar.menu
            // With an empty menu there is no item to hold the button, so nothing appears;
            // otherwise the first item's view becomes the done button.
            if (menu.size() > 0) {
                toolbar.menu.getItem(0).actionView = done
            }
            // Done closes the host activity.
            done.setOnClickListener {
                dismissScreen()
            }
        }
    }

    override fun showTopBanner() {
        requireView().findViewById<CardView>(R.id.topBanner).visibility = View.VISIBLE
    }
}
