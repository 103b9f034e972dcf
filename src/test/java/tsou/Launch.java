/*
 * Opens the app or one page under Robolectric with native graphics, so the saved screenshots are
 * real drawings, then replays the given steps, after each one printing the top screen's class, its
 * latest toast, the labels of its shown views, loaded pages and ad captions.
 */
package tsou;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import tsou.lib.activity.WebViewShow;
import tsou.stub.AppServer;
import tsou.widget.ADLayout;

/**
 * The app's start, not a test: `mvn -B test -Dtest=Launch` starts the server stand-in and AppStart, prints what
 * each screen shows and saves target/home.png. -Dsteps="菜单,个人中心,用户名=demo,密码=123456,登录" taps (or types
 * into the field with that hint) step by step, printing each screen and saving target/step-N.png. -Durl=ADDRESS
 * starts the page screen WebViewShow on that address instead of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void run() throws Exception {
		// Launch does not extend AppTest, so it starts and stops the server itself.
		AppServer server = AppServer.start();
		try {
			String url = System.getProperty("url");
			AppHost host = url == null ? new AppHost()
					: new AppHost(new Intent(RuntimeEnvironment.getApplication(), WebViewShow.class).putExtra("ExtraWebUrl", url));
			screenshot(host, "home");
			print(host, "home");
			int n = 0;
			// With no steps, the default empty string splits into one empty step, which is
			// skipped.
			for (String step : System.getProperty("steps", "").split(",")) {
				if (step.isEmpty()) {
					continue;
				}
				// The limit of 2 keeps any '=' after the first one inside the typed value.
				String[] typed = step.split("=", 2);
				if (typed.length == 2) {
					host.type(typed[0], typed[1]);
				} else {
					host.tap(step);
				}
				// n counts only steps run, so the step images are numbered without gaps.
				screenshot(host, "step-" + ++n);
				print(host, step);
			}
		} finally {
			server.stop();
		}
	}

	private static void print(AppHost host, String step) {
		System.out.println("== after " + step + ": " + host.top().getClass().getSimpleName());
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			// Resetting after printing means each toast is printed once, not again after later
			// steps.
			ShadowToast.reset();
		}
		for (View view : host.shown()) {
			String label = AppHost.label(view);
			if (label != null && !label.isEmpty()) {
				System.out.println((view.getTag() == null ? "  text: " : "  " + view.getTag().getClass().getSimpleName() + ": ")
						+ label.replace('\n', ' '));
			}
			if (view instanceof WebView) {
				System.out.println("  page: " + Shadows.shadowOf((WebView) view).getLastLoadedUrl());
			}
			if (view instanceof ADLayout) {
				ViewPager pager = (ViewPager) ((ADLayout) view).getChildAt(0);
				for (int i = 0; i < pager.getAdapter().getCount(); i++) {
					// Each ad page is shown in turn to read its caption from the ad layout's
					// second child, then page 0 is restored so later screenshots start from the
					// first ad.
					pager.setCurrentItem(i, false);
					System.out.println("  ad " + (i + 1) + ": " + AppHost.label(((ADLayout) view).getChildAt(1)));
				}
				pager.setCurrentItem(0, false);
			}
		}
	}

	private static void screenshot(AppHost host, String name) throws Exception {
		View root = host.top().getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; Android rejects a zero width or height
		// here.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: target/" + name + ".png");
	}
}
