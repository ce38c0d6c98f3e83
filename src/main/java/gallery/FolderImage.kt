package gallery

/**
 * A picture folder (bucket) and its images, newest first.
 */
class FolderImage(var name: String, val images: MutableList<MediaItem> = mutableListOf())
