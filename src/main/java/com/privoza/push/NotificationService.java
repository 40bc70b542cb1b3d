/*
 * Bound clients add messages and pause or resume the worker through the binder stub.
 * onStartCommand builds the notification, manager and launch intent that every post reuses, so it
 * must run before the worker's first post. Each pass, the worker reads the clock, takes due
 * messages out of the queue, posts them and sleeps a minute.
 */
package com.privoza.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.format.Time;
import android.util.Log;

import com.privoza.jni.GameActivity;
import com.fenvovio.xianmojue.ol.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Background service that holds queued push messages and, while its thread is running, posts a
 * status bar notification at 12:00 each day and one for each queued message whose time has come.
 */
public class NotificationService extends Service {
	/**
	 * Shared by the worker and binder threads; adds, removals and the due scan lock on the service
	 * instance.
	 */
	private ArrayList<NotificationMessage> notificationMessageList = new ArrayList<NotificationMessage>();
	/**
	 * Time strings passed to invokeAddMessage must match this pattern; they are read in the
	 * device's default time zone.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private MessageThread messageThread = null;

	private Intent messageIntent = null;
	private PendingIntent messagePendingIntent = null;
	/**
	 * Incremented after each post, so each notification gets a new id and none replaces an earlier
	 * one still showing.
	 */
	private int messageNotificationID = 1000;
	private Notification messageNotification = null;
	private NotificationManager messageNotificationManager = null;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.v("pet_game", "service create");
		this.messageThread = new MessageThread();
		this.messageThread.isRunning = true;
		this.messageThread.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("pet_game", "service destroy");

		// The thread is not interrupted, so it leaves its loop only after its current sleep ends,
		// up to a minute later.
		this.messageThread.isRunning = false;
		this.messageThread.isExit = true;

		this.notificationMessageList.clear();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.v("pet_game", "service bind");
		return stub;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.v("pet_game", "service unbind");
		return super.onUnbind(intent);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.v("pet_game", "start command");

		/*通知栏*/
		this.messageNotification = new Notification();
		this.messageNotification.icon = R.drawable.icon;
		this.messageNotification.tickerText = getString(R.string.push);// 显示在状态栏上的滚动文本
		this.messageNotification.defaults = Notification.DEFAULT_SOUND;// 提示声音

		this.messageNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		this.messageIntent = new Intent(this, GameActivity.class);
		this.messagePendingIntent = PendingIntent.getActivity(this, 0, this.messageIntent, 0);

		return super.onStartCommand(intent, flags, startId);
	}
	
	class MessageThread extends Thread {
		public volatile boolean isRunning = true;
		public volatile boolean isExit = false;

		@Override
		public void run() {
			// isExit ends the thread; a false isRunning only pauses it, re-checking every 30
			// seconds.
			while (!isExit) {
				if (!this.isRunning){
					try {
						Thread.sleep(30 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				try {
					// 获取当前时间
					Time time = new Time();
					time.setToNow();
					int hour = time.hour;
					int minute = time.minute;
					
					Log.v("pet_game", hour+"<>"+minute);
					
					if(hour ==12 && minute == 0){
						messageNotification.setLatestEventInfo(NotificationService.this, "new message", messageNotification.tickerText,
								messagePendingIntent);
						messageNotificationManager.notify(messageNotificationID++, messageNotification);
					}
					// 到时间的推送消息
					for (NotificationMessage message : getServerMessage()) {
						// The same Notification object is reused for each post, with only its text
						// changed.
						messageNotification.setLatestEventInfo(NotificationService.this, "new message", message.text,
								messagePendingIntent);
						messageNotificationManager.notify(messageNotificationID++, messageNotification);
					}

					Thread.sleep(60 * 1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			super.run();
		}

		/**
		 * A message is due when now is after its date. Repeating ones stay queued with the date
		 * moved on; others are marked for removal. Example: queue [A due, B not due, C due], all
		 * one-shot, marks [0, 2]; removing 2 then 0 leaves [B].
		 */
		public ArrayList<NotificationMessage> getServerMessage() {
			Log.v("xianmojue", "get message");
			
			ArrayList<Number> indexMessage = new ArrayList<Number>(); // 待删除列表

			ArrayList<NotificationMessage> showNotificationMessageList = new ArrayList<NotificationMessage>();
			synchronized (NotificationService.this) {
				Log.v("pet_game", String.format("message count: %d", notificationMessageList.size()));
				for (int i = 0; i < notificationMessageList.size(); i++) {
					NotificationMessage notification = notificationMessageList.get(i);

					Date date = new Date();
					// A message whose time string failed to parse has a null date and is skipped.
					if (notification.date != null && date.after(notification.date)) { // 比notification.date时间晚
						showNotificationMessageList.add(notification);
						
						// Date.setHours rolls overflow into the next day, so 22 plus 4 hours
						// becomes 02 the day after.
						if(notification.isCircle){
							// 循环推送
							notification.date.setHours(notification.date.getHours() + notification.hours);
						}else {
							// 待删除推送
							indexMessage.add(Integer.valueOf(i));
						}
					}
				}
			}

			// 删除待删除--如果有的话（从后往前删，避免下标错位）
			for (int i = indexMessage.size() - 1; i >= 0; i--) {
				deleteNotificationMessage(indexMessage.get(i).intValue());
			}

			return showNotificationMessageList;
		}

	}
	
	/*--------------------内部函数区--------------------------*/
	private void addNotificationMessage(String sTime,String sText,int nHours,boolean bCircle){
		// A time that fails to parse is printed and leaves date null, but the message is still
		// queued.
		Log.v("pet_game", "add message");
		Date date = null;
		try{
			date = this.dateFormat.parse(sTime);
		}catch(ParseException e){
			e.printStackTrace();
		}
		NotificationMessage notificationMessage = new NotificationMessage();
		notificationMessage.date = date;
		notificationMessage.text = sText;
		notificationMessage.hours = nHours;
		notificationMessage.isCircle = bCircle;
		
		synchronized (this) {
			Log.v("pet_game", "Add successful");
			this.notificationMessageList.add(notificationMessage);
		}
	}
	
	
	/**
	 * An index of -1 clears the whole queue and always passes the size check; indexes at or past
	 * the end are ignored.
	 */
	private void deleteNotificationMessage(int index) {
		if (index < this.notificationMessageList.size()) {
			synchronized (this) {
				if (index == -1)
					this.notificationMessageList.clear();
				else
					this.notificationMessageList.remove(index);
			}
		}
	}
	
	/*------------------Service Stub-------------------------*/
	INotificationService.Stub stub = new INotificationService.Stub() {
		@Override
		public void invokeStopNotificationService() throws RemoteException {
			// Pauses the worker and empties the queue; a later start resumes the noon notice, but
			// cleared messages are gone.
			messageThread.isRunning = false;
			deleteNotificationMessage(-1);
		}

		@Override
		public void invokeStartNotificationService() throws RemoteException {
			messageThread.isRunning = true;
		}
		
		// nRepeatHours matters only when bIsCircle is true.
		@Override
		public void invokeAddMessage(String strTime,String strText,int nRepeatHours,boolean bIsCircle) throws RemoteException {
			addNotificationMessage(strTime,strText,nRepeatHours,bIsCircle);
		}
	};
}
