package com.privoza.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 推送服务接口（AIDL 接口的 Java 形式）：GameActivity 绑定 NotificationService 后通过它暂停、恢复推送和添加消息。
 * 服务与游戏在同一进程中运行，绑定时拿到的就是服务里的 Stub 本身。
 */
public interface INotificationService extends IInterface {

	public void invokeStopNotificationService() throws RemoteException;

	public void invokeStartNotificationService() throws RemoteException;

	public void invokeAddMessage(String strTime, String strText, int nRepeatHours, boolean bIsCircle) throws RemoteException;

	public static abstract class Stub extends Binder implements INotificationService {
		private static final String DESCRIPTOR = "com.privoza.push.INotificationService";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static INotificationService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			return (INotificationService) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
