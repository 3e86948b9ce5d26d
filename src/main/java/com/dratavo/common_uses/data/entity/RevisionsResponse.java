/*
 * Wraps an array of Revision entries.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class RevisionsResponse {
    @Expose
    public Revision[] revisions;
}
