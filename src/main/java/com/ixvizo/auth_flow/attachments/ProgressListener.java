/*
 * Callback that receives upload progress for a given attached file.
 */
package com.ixvizo.auth_flow.attachments;

public interface ProgressListener {
    void onProgressChanged(final AttachedFile file, final int progress);

}
