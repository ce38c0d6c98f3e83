package gallery

/**
 * A picture folder (bucket) and its images, newest first. mediaList is the same list as images.
 */
class FolderImage(var name: String, val images: MutableList<MediaItem> = mutableListOf()) {
    val mediaList: List<MediaItem>
        get() = images
}
