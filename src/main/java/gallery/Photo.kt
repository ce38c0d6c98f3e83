/*
 * An image MediaItem; ImageFolderLoader wraps each MediaStore image path in one.
 */
package gallery

class Photo(path: String) : MediaItem(path)
