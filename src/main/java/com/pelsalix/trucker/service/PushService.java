/*
 * Keeps an MQTT connection to the push server and turns each message on the device's topic into a
 * notification that opens MainActivity. Each start request connects on a worker thread. connect is
 * synchronized and returns early while connected, so repeated starts do not open a second client.
 * The client ID and topic both come from the stored deviceID.
 */
package com.pelsalix.trucker.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.home.MainActivity;
import com.pelsalix.trucker.util.NetAide;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * 消息推送：连接推送服务器，订阅本机主题，把消息显示为通知
 */
public class PushService extends Service {
	public static final String TOPIC_PREFIX = "trucker/";
	private MqttClient client;
	/**
	 * Incremented per notification, so each gets a new id and none replaces an earlier one.
	 */
	private int notifId = 0;

	public static void actionStart(Context context) {
		Intent i = new Intent(context, PushService.class);
		i.setAction("START");
		context.startService(i);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		NetAide.execute(new Runnable() {
			@Override
			public void run() {
				connect();
			}
		});
		// Asks the system to recreate the service after it is killed; the intent is not read here,
		// so a null one on restart does no harm.
		return START_STICKY;
	}

	private synchronized void connect() {
		if (client != null && client.isConnected()) {
			return;
		}
		// Falls back to "trucker" when no deviceID was stored, so such devices share one client ID
		// and topic.
		String deviceID = getSharedPreferences("DemoPushService", Context.MODE_PRIVATE).getString("deviceID", "trucker");
		try {
			// A new client each time, replacing any earlier one that is no longer connected.
			client = new MqttClient("tcp://" + Global.PUSH_HOST + ":" + Global.PUSH_PORT, deviceID, new MemoryPersistence());
			client.setCallback(new MqttCallback() {
				@Override
				public void connectionLost(Throwable cause) {
					Log.e("PushService", "connection lost", cause);
				}

				@Override
				public void messageArrived(String topic, MqttMessage message) throws Exception {
					showNotification(new String(message.getPayload(), "UTF-8"));
				}

				@Override
				public void deliveryComplete(IMqttDeliveryToken token) {
				}
			});
			MqttConnectOptions opts = new MqttConnectOptions();
			// With a clean session the broker keeps no subscription between connections, so the
			// subscribe below is repeated on every connect.
			opts.setCleanSession(true);
			client.connect(opts);
			client.subscribe(TOPIC_PREFIX + deviceID, 1);
		} catch (Exception e) {
			Log.e("PushService", "connect failed", e);
		}
	}

	private void showNotification(String text) {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder b;
		// A notification channel is required from API 26, and the same "push" id is used every
		// time.
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel("push", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(this, "push");
		} else {
			b = new Notification.Builder(this);
		}
		PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		b.setSmallIcon(R.drawable.icon).setContentTitle(getString(R.string.app_name))
				.setContentText(text).setContentIntent(pi).setAutoCancel(true);
		nm.notify(++notifId, b.build());
	}

	@Override
	public void onDestroy() {
		try {
			if (client != null) {
				client.disconnect();
			}
		} catch (Exception e) {
			Log.e("PushService", "disconnect failed", e);
		}
		super.onDestroy();
	}
}
