package com.ixvizo.notifications;

import com.dratavo.mydocs.notifications.NotificationsActivity;

/**
 * New-design notification list: the same feed screen as NotificationsActivity, which it reuses.
 */
public class NotificationsActivityNewDesign extends NotificationsActivity {
}
