/*
 * Recomputes, for each tool on the page that has dependencies, whether its condition holds, then
 * shows or hides that tool's view. The condition check runs on an IO thread and the view updates
 * run on the main thread. Tools whose condition fails are also cleared. Errors in the stream are
 * swallowed.
 */
package com.dratavo.editor.widget.overlaylayout

import android.view.View

import com.dratavo.editor.model.PdfPage
import com.dratavo.editor.utils.getCorrectView
import com.dratavo.editor.widget.widget.ConditionUtils
import com.dratavo.editor.widget.widget.newtool.Tool

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ConditionalToolsListener(private val page: PdfPage) {

    fun onConditionsCheck() {

        val tools = page.tools

        // A null or empty tool list returns before any stream is built.
        if (tools == null || tools.isEmpty()) {
            return
        }

        Observable.fromIterable(tools)
                .filter {
                    it.hasDependencies()
                }
                .map {
                    val dependencies = ConditionUtils.getToolsNamesFromDependencies(it)
                    // When no dependency names come back, isConditionRight keeps its earlier value
                    // and the tool is still emitted.
                    if (dependencies != null) {
                        // Dependency tools are looked up across the whole document, not only this
                        // page.
                        it.isConditionRight = ConditionUtils.checkCondition3(it.properties.template.dependency, page.document.getToolsByNames(dependencies))
                    }
                    return@map it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tool ->

                    if (tool.isConditionRight) {
                        getCorrectView(tool)?.apply {
                            setVisibility(View.VISIBLE)
                        }
                    } else {
                        getCorrectView(tool)?.apply {
                            setVisibility(View.GONE)
                        }
                        // The tool is cleared after its view is hidden, on the main thread.
                        tool.clearTool()
                    }

                }, { err ->
                    // do nothing
                })
    }


}
