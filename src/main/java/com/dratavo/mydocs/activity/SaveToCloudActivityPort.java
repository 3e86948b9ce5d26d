/*
 * Adds nothing and behaves exactly like SaveToCloudActivity under a separate activity class.
 */
package com.dratavo.mydocs.activity;

public class SaveToCloudActivityPort extends SaveToCloudActivity {
}
