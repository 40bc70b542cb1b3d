/*
 * Drives the notification service through its binder and reads its private message list and
 * message thread by reflection. Adding queues messages in order, stopping empties the list and
 * stops the thread, and starting runs the thread again. A message whose time has passed is shown
 * once the thread wakes, then removed.
 */
package com.privoza.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

	private static Object field(Object owner, String name) throws Exception {
		// Looks only at fields declared on the object's own class, not inherited ones.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void binderAddsStopsAndStarts() throws Exception {
		NotificationService service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
		INotificationService binder = INotificationService.Stub.asInterface(service.onBind(null));
		List<?> messages = (List<?>) field(service, "notificationMessageList");
		Object thread = field(service, "messageThread");

		binder.invokeAddMessage("2026-12-12 12:00:00", "hello", 24, true);
		binder.invokeAddMessage("2026-12-13 08:30:00", "bye", 0, false);
		assertEquals(2, messages.size());
		assertEquals("hello", ((NotificationMessage) messages.get(0)).text);

		binder.invokeStopNotificationService();
		assertTrue(messages.isEmpty());
		// Read on the thread object taken before the stop, so starting must set running on that
		// same object.
		assertFalse((Boolean) field(thread, "isRunning"));

		binder.invokeStartNotificationService();
		assertTrue((Boolean) field(thread, "isRunning"));
	}

	@Test
	public void dueMessageIsShown() throws Exception {
		NotificationService service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
		// The time has already passed, so the message is due at the thread's next check.
		INotificationService.Stub.asInterface(service.onBind(null)).invokeAddMessage("2020-01-01 08:00:00", "hello", 0, false);
		// The thread wakes from its minute's sleep, as it does each minute.
		((Thread) field(service, "messageThread")).interrupt();
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polls for about 2 s for the background thread to post the notification.
		for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertEquals("hello", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText());
		assertTrue(((List<?>) field(service, "notificationMessageList")).isEmpty());
	}
}
