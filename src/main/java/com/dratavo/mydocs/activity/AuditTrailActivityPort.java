/*
 * Subclass of AuditTrailActivity with no changes, so it behaves identically under its own class
 * name.
 */
package com.dratavo.mydocs.activity;

public class AuditTrailActivityPort extends AuditTrailActivity {
}
