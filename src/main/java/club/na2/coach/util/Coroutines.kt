/*
 * Holds @Named qualifier keys that select which injected coroutine context a constructor receives.
 */
package club.na2.coach.util

object  Coroutines {
    const  val  CONTEXT_UI = "UI"
    const  val CONTEXT_ASYNC_IO= "IO"
    const  val CONTEXT_ASYNC_CPU = "CPU"
}
