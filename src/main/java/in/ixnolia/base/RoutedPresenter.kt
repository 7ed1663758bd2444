/*
 * Extends the presenter contract with attaching and detaching a router.
 */
package `in`.ixnolia.base

interface RoutedPresenter<in Router, in PV> : Presenter<PV> {

    fun onAttachRouter(router: Router)

    fun onDetachRouter()
}
