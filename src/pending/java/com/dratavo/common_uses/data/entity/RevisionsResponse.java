package com.dratavo.common_uses.data.entity;

import annotations.Expose;

/**
 * This holds the revisions array; it is null when absent.
 */
public class RevisionsResponse {
    @Expose
    public Revision[] revisions;
}
