package `in`.ixnolia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MainActivityFragmentPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Each fragment is built once and reused by getItem, so MainActivity can call homeFragment
     * directly. A restored pager keeps the home fragment it saved and never asks getItem for it,
     * so that one is taken.
     */
    val homeFragment = fragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() ?: HomeFragment.instance(null)
    val trollFragment = TrollsFragment.instance(false)
    val settingFragment = SettingsFragment.instance()

    /**
     * Any position outside 0..2 falls back to the home fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> homeFragment
            1 -> trollFragment
            2 -> settingFragment
            else -> homeFragment
        }
    }

    override fun getCount(): Int = 3

}
