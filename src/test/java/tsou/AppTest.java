/*
 * Base for the screen tests: one AppServer runs per test class, each test starts logged out, and
 * unreachable lets a body run with the HTTP proxy port moved away.
 */
package tsou;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tsou.lib.base.AppShareData;
import tsou.stub.AppServer;

/** Runs each test against the server stand-in, logged out. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private static AppServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		server = AppServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void logOut() {
		// Clearing both the user id and the cookies keeps a login made in one test out of the
		// next.
		AppShareData.userId = "";
		AppShareData.cookies = null;
	}

	/** Runs the body with the server out of reach. */
	protected static void unreachable(Runnable body) {
		String port = System.getProperty("http.proxyPort");
		// The old port is put back in finally, so later tests reach the server even if the body
		// fails.
		System.setProperty("http.proxyPort", "1");
		try {
			body.run();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
