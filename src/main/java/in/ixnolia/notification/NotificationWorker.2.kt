package `in`.ixnolia.notification

private const val CHANNEL_ID = "Trolls"
/**
 * A single fixed id, so posting again replaces the earlier notification.
 */
private const val NOTIFICATION_ID = 1
