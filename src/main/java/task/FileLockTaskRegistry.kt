package task

import core.Task
import files.FileHelper
import java.io.IOException

/**
 * 文件锁任务注册表
 *
 */
object FileLockTaskRegistry : TaskRegistry {
    private val taskIds: MutableMap<String, String> = LinkedHashMap()
    private val filePaths: MutableMap<String, String> = LinkedHashMap()

    @Synchronized
    override fun register(task: Task) {
        if (taskIds[task.id] != null) throw IllegalStateException("Task [" + task.id + " is exists!")

        val file = FileHelper.file(task)
        val filePath = file.canonicalPath
        // Canonical paths make two spellings of the same file collide. Both checks run before
        // either insert, so a rejected task leaves both maps unchanged.
        if (filePaths[filePath] != null) throw IllegalStateException("File [$filePath] is occupied!")
        taskIds[task.id] = task.id
        filePaths[filePath] = filePath
    }

    @Synchronized
    @Throws(IOException::class)
    override fun unregister(task: Task) {
        // Unknown tasks are ignored.
        taskIds.remove(task.id)
        filePaths.remove(FileHelper.file(task).canonicalPath)
    }
}
