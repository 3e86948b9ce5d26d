package com.dratavo.editor.activity

/**
 * The editor screen as the page tools reach it; it is the same contract as EditorToolsView.
 */
typealias DocumentActivity = EditorToolsView
