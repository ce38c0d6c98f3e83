/*
 * A media file known by its path, with a selection flag that starts false.
 */
package gallery

open class MediaItem(val path: String, var isSelected: Boolean = false)
