/*
 * Adapts a Glide bitmap load to a plain callback: the loaded bitmap goes straight to onReady, and
 * any transition is ignored.
 */
package com.example.chatgpt.ui.component.recordvideo

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(private val onReady: (android.graphics.Bitmap) -> Unit) :
    CustomTarget<android.graphics.Bitmap>() {
    override fun onResourceReady(
        resource: android.graphics.Bitmap,
        transition: Transition<in android.graphics.Bitmap>?
    ) {
        onReady(resource)
    }

    /**
     * This target keeps no reference to the bitmap, so clearing has nothing to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
