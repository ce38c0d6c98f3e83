package app.download

import java.io.File
import okhttp3.ResponseBody
import retrofit2.Response

/** Strategy that decides whether downloaded content matches the expected payload. */
interface FileValidator {

    /** Returns `true` when [file] is consistent with the HTTP [response]. */
    fun isValid(file: File, response: Response<ResponseBody>): Boolean
}
