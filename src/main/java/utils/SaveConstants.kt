package utils

/**
 * Where the app saves its creations: Pictures/FOLDER_SAVE_PHOTO. The gallery lists the same
 * folder.
 */
object SaveConstants {
    const val FOLDER_SAVE_PHOTO = "XmasAIFilter"
    val extensions = arrayOf("jpg", "png", "jpeg", "mp4")
}
