/*
 * Reports whether every listed permission is already granted to the context; an empty array or
 * list counts as granted.
 */
package app.media

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionChecker {

    fun hasPermissions(context: Context, permissions: Array<String>): Boolean = hasAll(context, permissions.toList())

    fun hasAll(context: Context, permissions: List<String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
