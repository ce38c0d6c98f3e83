package gallery

open class MediaItem2(val path: String, var isSelected: Boolean = false)
