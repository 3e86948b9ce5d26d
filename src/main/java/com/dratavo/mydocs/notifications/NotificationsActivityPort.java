/*
 * Subclass of NotificationsActivity that adds no behaviour of its own.
 */
package com.dratavo.mydocs.notifications;

public class NotificationsActivityPort extends NotificationsActivity {
}
