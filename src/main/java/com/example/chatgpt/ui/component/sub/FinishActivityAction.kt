/*
 * Wraps closing the given activity as a plain no-argument function value.
 */
package com.example.chatgpt.ui.component.sub

internal class FinishActivityAction(private val activity: SubWeekActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}
