/*
 * Shows the device's advertising ID in a toast when the activity opens. The lookup runs in an
 * AsyncTask's doInBackground because the Play services call blocks and may not run on the main
 * thread. onPostExecute then shows the returned string on the main thread.
 */
package com.example.chatgpt

import android.os.AsyncTask
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.christmas.wishlist.ai.filter.R
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

class TestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        object : AsyncTask<Void, Void, String>() {
            override fun doInBackground(vararg voids: Void): String {
                var adId: AdvertisingIdClient.Info? = null
                try {
                    adId = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // If one of the three caught exceptions occurred, adId stays null and an empty
                // string is returned, so the toast shows empty text.
                var advertisingId = ""
                try {
                    advertisingId = adId?.id ?: ""
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                return advertisingId
            }

            override fun onPostExecute(advertisingId: String?) {
                Toast.makeText(applicationContext, advertisingId, Toast.LENGTH_SHORT)
                    .show()
            }
        }.execute()
    }


}
