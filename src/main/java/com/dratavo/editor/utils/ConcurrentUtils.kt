/*
 * Factory functions that supply executors for main-thread work, a fixed-size thread pool and a
 * single background thread.
 */
package com.dratavo.editor.utils

import app.ui3.MainThreadExecutor
import java.util.concurrent.Executor
import java.util.concurrent.Executors

fun getMainThreadExecutor(): Executor = MainThreadExecutor()

fun getThreadExecutorsPool(poolSize: Int): Executor = Executors.newFixedThreadPool(poolSize)

fun getSingleThreadExecutor(): Executor = Executors.newSingleThreadExecutor()
