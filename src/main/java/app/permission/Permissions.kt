package app.permission

import android.Manifest
import android.os.Build

/**
 * The permissions the app asks for: camera, microphone and reading the user's pictures and videos.
 */
object Permissions {

    fun requiredPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        ) else arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

    fun list(): List<String> = requiredPermissions().toList()
}

val permission_used: Array<String>
    get() = Permissions.requiredPermissions()
