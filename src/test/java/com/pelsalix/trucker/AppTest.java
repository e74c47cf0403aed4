/*
 * Gives every test its own ApiServer on a free port and points Global at it. Before each test it
 * also resets the static login and location state, which would otherwise carry over within the
 * JVM. The helpers drive Robolectric's main looper: waitFor repeatedly idles the looper and
 * re-checks a condition for up to ten seconds, and settle first waits for NetAide's pool to go
 * idle. login registers and logs in a user through DataService and then stores the identity the
 * same way the app does.
 */
package com.pelsalix.trucker;

import android.app.Application;
import android.os.Looper;

import com.pelsalix.trucker.activitys.LoginPreference;
import com.pelsalix.trucker.been.User;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.service.DataService;
import com.pelsalix.trucker.stub.ApiServer;
import com.pelsalix.trucker.util.NetAide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh stand-in server a test, Global pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ApiServer server;
	protected DataService service = new DataService();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the OS choose a free port, so server.port() gives the actual port used.
		server = ApiServer.start(0);
		Global.setServer("http://127.0.0.1:" + server.port());
		Global.uid = "";
		Global.loginUname = "";
		Global.map_lat = 0;
		Global.map_lng = 0;
		// Nulls LoginPreference's static pre field so nothing stored there by an earlier test
		// carries over.
		Field pre = LoginPreference.class.getDeclaredField("pre");
		pre.setAccessible(true);
		pre.set(null, null);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper (worker results arrive as Handler messages) until the condition holds. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		// The check idles the looper before testing the condition, so results posted by workers
		// are handled first; after 10000 ms the assertion fails with "timed out".
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** Waits until the app's worker threads are done, then handles what they posted to the main looper. */
	protected void settle() throws Exception {
		Field f = NetAide.class.getDeclaredField("pool");
		f.setAccessible(true);
		// newCachedThreadPool yields a ThreadPoolExecutor, so the cast holds; the loop waits until
		// no pool thread is running a task.
		final ThreadPoolExecutor pool = (ThreadPoolExecutor) f.get(null);
		waitFor(() -> pool.getActiveCount() == 0);
		// A final idle handles anything the last task posted just before it finished.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the latest toast reads text. */
	protected void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Registers a driver through DataService and logs in as LoginActivity does; returns the uid. */
	protected String login(String phone, String name, String province, String city) {
		// Registers with a fixed plate "粤A12345", and other tests assert on this plate.
		service.submintRegister(null, null, null, province, city, "货车", "厢式货车", name, phone, "0", "5000",
				null, null, "粤A12345");
		// Logs in with the verification code that the server issues for this phone.
		User user = service.getLogin(phone, service.getYanzhengma(phone));
		Application app = RuntimeEnvironment.getApplication();
		LoginPreference.getInstance(app).storeUid(user.getUid());
		LoginPreference.getInstance(app).storeStatus(1);
		LoginPreference.getInstance(app).storeUsername(phone);
		// The Global fields are set as well as the preferences, because DataService calls read the
		// current identity from Global.
		Global.uid = user.getUid();
		Global.loginUname = phone;
		return user.getUid();
	}
}
