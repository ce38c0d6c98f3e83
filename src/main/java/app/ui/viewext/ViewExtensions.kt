/*
 * Shorthand extensions that set an ImageView drawable, load an image URL with Glide, and toggle
 * visibility.
 */
package app.ui.viewext

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.setDrawable(drawable: Drawable?) {
    this.setImageDrawable(drawable)
}

fun ImageView.loadImageUrl(url: String?) {
    Glide.with(this.context).load(url).into(this)
}

/**
 * False maps to GONE rather than INVISIBLE, so the view also gives up its layout space.
 */
fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
