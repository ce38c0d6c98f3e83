package task

import core.Task
import java.io.IOException

interface TaskRegistry {
    fun register(task: Task)

    @Throws(IOException::class)
    fun unregister(task: Task)
}
