/*
 * A single-method callback that reports an attached file's progress value and can be written as a
 * lambda.
 */
package com.ixvizo.auth_flow.attachments

fun interface S2SAttachmentProgressListenerNewDesign {

    fun onProgress(attachment: S2SAttachedFile, progress: Int)
}
