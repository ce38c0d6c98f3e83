package app.download

import app.download.util.resolveTotal
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Response

/** Validates download integrity by comparing the on-disk file length to the remote size. */
object FileSizeValidator : FileValidator {

    /**
     * Only byte counts are compared, so any same-length content passes.
     */
    override fun isValid(file: File, response: Response<ResponseBody>): Boolean =

        file.length() == resolveTotal(response)
}
