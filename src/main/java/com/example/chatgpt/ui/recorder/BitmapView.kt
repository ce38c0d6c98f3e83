/*
 * Draws the content bitmap at the view's top-left corner and keeps redrawing it from a loop
 * launched at construction on the main dispatcher. As a result, assigning a new bitmap appears on
 * a later frame without an explicit invalidate call.
 */
package com.example.chatgpt.ui.recorder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class BitmapView(context: Context, attributes: AttributeSet?) :
    View(context, attributes), CoroutineScope {

    var content: Bitmap? = null

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    init {
        // Redraws about every 16 ms while the scope is active
        launch {
            while (isActive) {
                delay(16)
                postInvalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws nothing while content is null; otherwise the bitmap is drawn unscaled and with no
        // paint.
        content?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
    }
}
