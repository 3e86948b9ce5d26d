/*
 * Adds nothing and behaves exactly like ScanToFillBannerActivity under its own class name.
 */
package com.dratavo.mydocs.activity;

public class ScanToFillBannerActivityPort extends ScanToFillBannerActivity {

}
