/*
 * Stateless helpers shared across the app: three flags kept in the private SharedPreferences file
 * "pref", launching view intents for links and the store listing, sending a file to another app,
 * and reading or writing whole text files. Each preference getter shares its key with a mark
 * method, so the getter returns its default until that method has run. Most methods catch
 * exceptions themselves and print them instead of passing them to the caller.
 */
package app.media

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader

object AppHelper {

    fun isFirstTime(context: Context) : Boolean {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        return pref.getBoolean("first_time", true)
    }

    fun isPurchased(context: Context) : Boolean {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        return pref.getBoolean("purchase", false)
    }

    /**
     * A null url, or a link no installed app can open, throws inside the try, and the exception is
     * printed while nothing opens.
     */
    fun openUrl(context: Context, url: String?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tries the store app's market scheme first; only when no activity handles it does it open the
     * same listing's web page.
     */
    fun openStore(context: Context) {
        try {
            context
                .startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.packageName)
                    )
                )
        } catch (ignored: ActivityNotFoundException) {
            context
                .startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                    )
                )
        }
    }

    fun openPrivacyPolicy(context: Context, policyUrl: String) {

        openUrl(context, policyUrl)
    }

    /**
     * readLine drops line terminators, so a file with lines "a" and "b" returns "ab"; on an
     * IOException the text read so far is returned, which is empty if the file could not be
     * opened.
     */
    fun readFile(file: File): String {
        val text = StringBuilder()
        try {
            BufferedReader(InputStreamReader(FileInputStream(file))).use { br ->
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    text.append(line)
                }
            }
        } catch (ignored: IOException) {
        }
        return text.toString()
    }

    fun saveFacing(context: Context, facing: Int) {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        pref.edit().putInt("facing", facing).apply()
    }

    fun markNotFirstTime(context: Context) {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        pref.edit().putBoolean("first_time", false).apply()
    }

    fun markPurchased(context: Context) {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        pref.edit().putBoolean("purchase", true).apply()
    }

    fun shareFile(context: Context, uri: Uri?, subject: String?, app: String?) {
        // Replaces the process-wide VM policy with one that has no checks enabled, so StrictMode
        // does not report a file URI handed to another app.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        try {
            // First attempt sends straight to the package named by app, and a null app leaves the
            // target open; any failure here, including a null uri, falls through to the chooser
            // path below.
            val share = Intent(Intent.ACTION_SEND)
            share.putExtra(Intent.EXTRA_EMAIL, "")
            share.putExtra(Intent.EXTRA_SUBJECT, subject)

            share.setPackage(app)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.setDataAndType(uri, context.contentResolver.getType(uri!!))

            share.putExtra(Intent.EXTRA_STREAM, uri)
            context.startActivity(share)
        } catch (e : Exception){
            try {

                // The cast needs an Activity context; any other context throws, and the share is
                // dropped after printing the error.
                val share = ShareCompat.IntentBuilder.from((context as Activity?)!!)
                    .setType(context.getContentResolver().getType(uri!!))
                    .setStream(uri)
                    .getIntent()
                share.putExtra(Intent.EXTRA_EMAIL, "")
                share.putExtra(Intent.EXTRA_SUBJECT, subject)
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                share.setPackage(app)
                val chooser = Intent.createChooser(share, "Share File")
                // Setting flags replaces every flag on the chooser intent with NEW_TASK, which
                // lets it start from a non-Activity context.
                chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (chooser.resolveActivity(context.getPackageManager()) == null) {
                    return
                }
                context.startActivity(chooser)
            } catch (ex : Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * The file becomes a content URI through the FileProvider with this authority, which throws
     * when the file is null or lies outside the provider's configured paths; either error is
     * printed.
     */
    fun shareFileWithProvider(context: Context, file: File?, subject: String?, app: String? = null) {
        try {
            shareFile(
                context, FileProvider.getUriForFile(
                    context,
                    "com.christmas.wishlist.ai.filter.provider",
                    file!!
                ), subject, app
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun writeText(outFile: File, contentText: String?) {
        try {
            // FileWriter truncates an existing file, and a null contentText is written as the text
            // "null".
            val f = FileWriter(outFile)
            f.append(contentText)
            f.flush()
            f.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
