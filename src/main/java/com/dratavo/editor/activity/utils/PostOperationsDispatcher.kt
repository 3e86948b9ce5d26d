/*
 * Collects Runnables with integer priorities and, when subscribe is called, posts them all to a
 * Handler in highest-priority-first order, emptying the queue so a new batch can be added
 * afterwards.
 */
package com.dratavo.editor.activity.utils

import android.os.Handler

import java.util.PriorityQueue

class PostOperationsDispatcher {

    inner class OperationContainer(private val priority: Int,
                                   val operation: Runnable) : Comparable<OperationContainer> {
        // Higher priority comes first in the queue
        override fun compareTo(other: OperationContainer): Int {
            return other.priority.compareTo(priority)
        }
    }

    private val operationsQueue = PriorityQueue<OperationContainer>()
    /**
     * Handler() binds to the Looper of the thread that creates the dispatcher, so queued
     * operations run on that thread.
     */
    private val handler: Handler = Handler()

    fun add(priority: Int, operation: Runnable) {
        operationsQueue.add(OperationContainer(priority, operation))
    }

    fun subscribe() {
        while (operationsQueue.isNotEmpty()) {
            handler.post(operationsQueue.poll().operation)
        }
    }
}
