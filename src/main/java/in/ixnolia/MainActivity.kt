/*
 * Hosts a three-page fragment pager under a bottom navigation bar, with tab switching routed
 * through an injected presenter. onCreate initialises Mobile Ads, injects the presenter and
 * attaches itself. The presenter then calls initView and switchViewPagerTab. Each navigation tap
 * is forwarded to the presenter, which calls back switchViewPagerTab. Returning from the
 * trolls-selection screen refreshes the home feed.
 */
package `in`.ixnolia

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), MainActivityMvp.View, BottomNavigationView.OnNavigationItemSelectedListener {



    override fun switchViewPagerTab(position: Int) {
        // Re-selecting the home tab while it is showing scrolls it to the top instead of
        // switching. For example, currentItem 0 with position 0 scrolls; currentItem 1 with
        // position 0 moves the pager to page 0.
        if (fragmentPager.currentItem == position && fragmentPager.currentItem == 0) {
          fragmentPagerAdapter.homeFragment.scrollToTop()

        } else {
            fragmentPager.currentItem = position
        }
    }

    override fun showTrollsSelection() {
        val intent = Intent(this, SingleActivity::class.java)
        startActivityForResult(intent, MainActivityMvp.View.RESULT_TROLL_EDIT)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigationTroll -> presenter.onTabTwoClicked()
            R.id.navigationSetting -> presenter.onTabThreeClicked()
            R.id.navigationHome -> presenter.onTabOneClicked()
        }
        // Returning true lets the navigation bar show the tapped item as selected.
        return true
    }

    // The adapter is only assigned in initView. switchViewPagerTab and onActivityResult read it,
    // so initView must run before either is called.
    private lateinit var fragmentPagerAdapter: MainActivityFragmentPagerAdapter
    @Inject
    lateinit var presenter: MainActivityMvp.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        MobileAds.initialize(this, getString(R.string.admob_app_id))

        // Injection must come before onAttachView, because presenter is lateinit and reading it
        // earlier would throw.
        TrollApplication.applicationComponent.inject(this)
        presenter.onAttachView(this)
    }

    override fun initView() {
        fragmentPagerAdapter = MainActivityFragmentPagerAdapter(supportFragmentManager)
        fragmentPager.adapter = fragmentPagerAdapter
        // With only three pages, a limit of 3 keeps every page alive instead of recreating it on
        // swipe.
        fragmentPager.offscreenPageLimit = 3
        navView.setOnNavigationItemSelectedListener(this)
        // This is set after the listener, so the initial selection also passes through
        // onNavigationItemSelected.
        navView.selectedItemId = R.id.navigationHome

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so even a cancelled selection screen refreshes the feed.
        if(requestCode == MainActivityMvp.View.RESULT_TROLL_EDIT){
            fragmentPagerAdapter.homeFragment.refreshFeed()
        }
    }


}
