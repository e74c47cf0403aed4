package com.pelsalix.trucker;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pelsalix.trucker.home.MainActivity;
import com.pelsalix.trucker.service.PushService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
	/** A message on the device's topic becomes a notification that opens MainActivity. */
	@Test
	public void showsPushedMessage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A fresh id per run keeps retained messages from other runs off this topic.
		String id = "t" + System.nanoTime(), topic = "trucker/" + id;
		app.getSharedPreferences("DemoPushService", Context.MODE_PRIVATE).edit().putString("deviceID", id).commit();
		ServiceController<PushService> c = Robolectric.buildService(PushService.class, new Intent(app, PushService.class))
				.create().startCommand(0, 1);
		MqttClient pub = new MqttClient("tcp://127.0.0.1:1883", id + "p", new MemoryPersistence());
		pub.connect();
		MqttMessage m = new MqttMessage("您有新的货源".getBytes("UTF-8"));
		m.setQos(1);
		// Retained, so the message still reaches the service if it subscribes after the publish.
		m.setRetained(true);
		pub.publish(topic, m);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(nm).size() > 0);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		c.destroy();
		// Under MQTT, an empty retained payload clears the topic's retained message on the broker;
		// the service is stopped first.
		pub.publish(topic, new byte[0], 1, true);
		pub.disconnect();
		pub.close();
		assertEquals("您有新的货源", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent i = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
	}
}
