/*
 * Routed presenter that is also a coroutine scope. Its coroutines run on the given context plus
 * one Job, which is cancelled on view detach.
 */
package `in`.ixnolia.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class BaseRoutedCoroutinePresenter<Router, PV>(
    private val baseContext: CoroutineContext
) : BaseRoutedPresenter<Router, PV>(), CoroutineScope {

    protected val job: Job by lazy {
        Job()
    }

    override val coroutineContext: CoroutineContext
        get() = baseContext + job

    override fun onDetachView() {
        super.onDetachView()
        // Runs after the superclass detach has cleared the view. The Job is not replaced, so later
        // launches start cancelled.
        job.cancel()
    }

}
