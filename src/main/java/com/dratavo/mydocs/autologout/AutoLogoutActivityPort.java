/*
 * Subclass of AutoLogoutActivity that adds no members of its own.
 */
package com.dratavo.mydocs.autologout;

public class AutoLogoutActivityPort extends AutoLogoutActivity {
}
