package app.net.stream

import com.ironsource.sdk.utils.a.a_2
import java.io.InputStream
import java.net.URL

object UrlStreamOpener : a_2 {
  /**
   * The caller owns and must close the stream; a malformed URL throws MalformedURLException.
   */
  override fun a(url: String): InputStream {
    return URL(url).openStream()
  }
}
