/*
 * Contract for the main screen. Tab taps go to the presenter, which moves the view's pager to one
 * of the tab positions or opens trolls selection.
 */
package `in`.ixnolia

interface MainActivityMvp {
    interface Presenter : `in`.ixnolia.base.Presenter<View> {
        fun onTabThreeClicked()
        fun onTabTwoClicked()
        fun onTabOneClicked()
    }
    interface View {
        companion object {
            /**
             * These values are the page positions MainActivityFragmentPagerAdapter uses: 0 home, 1
             * trolls, 2 settings.
             */
            const val TAB_HOME = 0
            const  val TAB_TROLL = 1
            const  val TAB_SETTING = 2
            const  val RESULT_TROLL_EDIT = 10
        }
        fun initView()
        fun showTrollsSelection()
        fun switchViewPagerTab(position: Int)
    }
}
