/*
 * Adds a router alongside the view. The router is held from attach to detach and is null
 * otherwise, and overrides must call super.
 */
package `in`.ixnolia.base

import androidx.annotation.CallSuper

abstract class BaseRoutedPresenter<Router, PV> : BasePresenter<PV>(), RoutedPresenter<Router, PV> {

    protected var router: Router? = null

    @CallSuper
    override fun onAttachRouter(router: Router) {
        this.router = router
    }

    @CallSuper
    override fun onDetachRouter() {
        this.router = null
    }
}
