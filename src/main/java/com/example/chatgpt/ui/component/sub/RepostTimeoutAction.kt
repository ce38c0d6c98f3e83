/*
 * When invoked, posts the timeout runnable again on the activity's handler one second later, if
 * that handler is not null.
 */
package com.example.chatgpt.ui.component.sub

internal class RepostTimeoutAction(
    private val activity: SubWeekActivity,
    private val timeout: TimeoutRunnable
) : () -> Unit {
    override fun invoke() {
        val h = activity.handler
        h?.postDelayed(timeout, 1000L)
    }
}
