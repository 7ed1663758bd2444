/*
 * Hosts one of three full-screen fragments in a single container, chosen from the launching
 * Intent. onCreate inflates the layout, injects the presenter and, unless the fragment manager
 * restored the screen, attaches itself; the presenter
 * then reads showScreen, and troll for the feed, and calls back one of the load methods, each of
 * which adds a fragment to R.id.container.
 */
package `in`.ixnolia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import `in`.ixnolia.model.Troll
import javax.inject.Inject

class SingleActivity : AppCompatActivity(), SingleActivityMvp.View, SingleActivityListener {

    @Inject
    lateinit var presenter: SingleActivityMvp.Presenter

    /**
     * A missing extra falls back to 0, which is SCREEN_TROLL, so an Intent without a screen opens
     * the troll list.
     */
    override val showScreen: Int
        get() = intent.getIntExtra(SingleActivityMvp.View.WHICH_SCREEN, SingleActivityMvp.View.SCREEN_TROLL)
    override val troll: Troll
        get() {
            // Only read for the feed screen; the !! throws if the Intent carries no troll, and
            // forFeed is what puts one there.
            return intent.getParcelableExtra(SingleActivityMvp.View.EXTRA_TROLL)!!
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single)
        // Injection must come before onAttachView, because presenter is lateinit and the attach
        // call at once loads a fragment. A recreated activity already holds its restored one.
        TrollApplication.applicationComponent.inject(this)
        if (savedInstanceState == null) presenter.onAttachView(this)
    }

    override fun loadTroll() {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, TrollsFragment.instance(true))
            .commitAllowingStateLoss()
    }

    override fun loadFeed(troll: Troll) {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, HomeFragment.instance(troll))
            .commitAllowingStateLoss()
    }

    override fun loadSavedTrolls() {
        loadFragment(SavedTrollsFragment.instance(), false)
    }

    override fun loadFragment(fragment: Fragment, addToBackStack: Boolean) {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .apply { if (addToBackStack) addToBackStack(null) }
            .commitAllowingStateLoss()
    }

    override fun dismiss() {
        finish()

    }

    companion object {
        fun forFeed(context: Context, troll: Troll): Intent {
            return Intent(context, SingleActivity::class.java).apply {
                putExtra(SingleActivityMvp.View.WHICH_SCREEN, SingleActivityMvp.View.SCREEN_FEED)
                putExtra(SingleActivityMvp.View.EXTRA_TROLL, troll)
            }
        }
    }
}
