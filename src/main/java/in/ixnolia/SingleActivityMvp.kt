/*
 * Contract between SingleActivity and its presenter: the View exposes the Intent data and the
 * screen loaders, and the Presenter adds nothing to the base lifecycle.
 */
package `in`.ixnolia

import `in`.ixnolia.model.Troll

interface SingleActivityMvp {

    interface View {
        fun loadTroll()
        fun loadSavedTrolls()
        fun loadFeed(troll: Troll)
        val troll: Troll
        val showScreen: Int


        companion object {
            const val WHICH_SCREEN = "screen"
            const val EXTRA_TROLL = "troll"
            /**
             * The values WHICH_SCREEN may carry; any other number shows no fragment.
             */
            const val SCREEN_TROLL = 0
            const val SCREEN_FEED = 1
            const val SCREEN_SAVED= 2

        }
    }

    interface Presenter : `in`.ixnolia.base.Presenter<View>
}
