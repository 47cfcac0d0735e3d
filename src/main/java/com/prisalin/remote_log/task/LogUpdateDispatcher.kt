/*
 * Collects upload tasks and runs them as one batch: execute() calls Logan.f(), then hands a job to
 * MainThreadExecutor.executeDelay(200), and when that job runs it snapshots the queue, clears it
 * and runs each task in the order it was added.
 */
package com.prisalin.remote_log.task

import com.dianping.logan.Logan
import com.prisalin.remote_log.executor.MainThreadExecutor

/**
 * @description 上传任务分发器
 */
class LogUpdateDispatcher {

    private val pendingTasks by lazy { ArrayDeque<UpdateTask>() }

    private val mainThreadExecutor = MainThreadExecutor()

    fun addUploadTask(task: UpdateTask) {
        pendingTasks.add(task)
    }

    fun execute() {
        Logan.f()
        mainThreadExecutor.executeDelay(200) {
            val tasks = copyTasks()
            // Clearing after the snapshot means a task queued while the batch runs stays in
            // pendingTasks for the next execute(), rather than being added to the list being
            // looped over.
            pendingTasks.clear()
            for (task in tasks) {
                task.run()
            }
        }
    }

    private fun copyTasks(): List<UpdateTask> {
        val tasks = ArrayList<UpdateTask>(pendingTasks.size)
        for (task in pendingTasks) {
            tasks.add(task)
        }
        return tasks
    }
}
