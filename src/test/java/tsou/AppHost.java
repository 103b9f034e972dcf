package tsou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouBean;

/**
 * Hosts the app's screens in Robolectric as Android would: starts AppStart, follows the activities that the
 * screens start and finish (with their results), and waits for the background loads.
 */
public class AppHost {
	/**
	 * The top of the stack is the screen on show. requestCodes holds only the activities started
	 * for a result, so their finish can hand the result to the screen below.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	private final Map<Activity, Integer> requestCodes = new HashMap<>();

	/** Starts the launcher. */
	public AppHost() {
		this(new Intent(RuntimeEnvironment.getApplication(), AppStart.class));
	}

	/** Starts the screen of the intent, as any activity can. */
	public AppHost(Intent intent) {
		stack.push(Robolectric.buildActivity(classOf(intent), intent).setup());
		settle();
	}

	public Activity top() {
		return stack.peek().get();
	}

	/** Runs the main looper until no background task is left, then follows started and finished screens. */
	public void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// This ends only after three passes in a row with no AsyncTask running or queued and no
		// screen started or finished. One quiet pass could fall just before a result posted to the
		// main looper starts more work.
		for (int quiet = 0; quiet < 3;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
			quiet = busy ? 0 : quiet + 1;
			try {
				// Pool threads run outside the looper that idleFor drives, so real time is needed
				// for them to progress.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			// Screens are followed only while no task runs, so a screen is not swapped in the
			// middle of a load. Any change restarts the count.
			if (!busy && follow()) {
				quiet = 0;
			}
		}
	}

	/**
	 * Follows one step: it pops a finishing top, handing over its result if it was started for
	 * one, then pushes the activity it started. It returns whether the stack changed.
	 */
	private boolean follow() {
		ShadowActivity top = shadowOf(top());
		// Both started intents are read from the old top before it is popped, since a finishing
		// screen may itself start the next one.
		ShadowActivity.IntentForResult forResult = top.getNextStartedActivityForResult();
		Intent next = top.getNextStartedActivity();
		// The bottom screen is never popped, so a finishing launcher stays on the stack, still
		// finishing.
		boolean finished = top().isFinishing() && stack.size() > 1;
		if (finished) {
			Integer requestCode = requestCodes.remove(stack.pop().get());
			if (requestCode != null) {
				// `top` is still the shadow of the popped screen, so the code and data are its
				// result.
				shadowOf(top()).callOnActivityResult(requestCode, top.getResultCode(), top.getResultIntent());
			}
			if (next == null) {
				// The uncovered screen is resumed only when no new screen covers it at once.
				stack.peek().resume();
			}
		} else if (next != null) {
			stack.peek().pause();
		}
		if (next != null) {
			ActivityController<? extends Activity> started = Robolectric.buildActivity(classOf(next), next).setup();
			// A plain startActivity is recorded with code -1, and it expects no result.
			if (forResult != null && forResult.requestCode >= 0) {
				requestCodes.put(started.get(), forResult.requestCode);
			}
			stack.push(started);
		}
		return finished || next != null;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			// The intent must name its class. With an implicit intent the component is null and
			// this throws.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Taps the topmost shown view, or the view around it, that reads the text (a text or a bean's title) and takes
	 * a tap; "back" presses back. */
	public void tap(String text) {
		// "back" is reserved, so a view that reads "back" can't be tapped by its text.
		if (text.equals("back")) {
			top().onBackPressed();
		} else {
			tap(find(text));
		}
		settle();
	}

	private static void tap(View view) {
		// This walks up to the nearest clickable view. The root's parent is not a View, so the
		// walk ends there. If nothing matched, view is null and the loop is skipped.
		for (View around = view; around != null; around = around.getParent() instanceof View ? (View) around.getParent() : null) {
			if (around.isClickable()) {
				around.performClick();
				return;
			}
		}
		throw new IllegalArgumentException("nothing to tap at " + view);
	}

	/** Types into the field whose hint is the given one. */
	public void type(String hint, String value) {
		for (View view : shown()) {
			// A missing hint reads as "null". Every field with a matching hint gets the text, and
			// there is no settle afterwards.
			if (view instanceof TextView && hint.contentEquals(String.valueOf(((TextView) view).getHint()))) {
				((TextView) view).setText(value);
			}
		}
	}

	public View find(String text) {
		View found = null;
		for (View view : shown()) {
			// the last one is drawn on top; one that takes a tap comes first
			if (text.equals(label(view)) && (found == null || view.isClickable() || !found.isClickable())) {
				found = view;
			}
		}
		return found;
	}

	/** What a view shows a reader: its text, or the title of the bean it is bound to. */
	public static String label(View view) {
		if (view.getTag() instanceof TsouBean) {
			return ((TsouBean) view.getTag()).getTitle();
		}
		// A bean's title wins over the text. A view that is not a TextView and has no bean gives
		// null.
		return view instanceof TextView ? ((TextView) view).getText().toString() : null;
	}

	/** The views of the top screen that are shown, in tree order. */
	public List<View> shown() {
		return shown(top().getWindow().getDecorView());
	}

	public static List<View> shown(View root) {
		List<View> views = new ArrayList<>();
		collect(root, views);
		return views;
	}

	/** The titles of the beans bound to the shown views under root, in order. */
	public static List<String> titles(View root) {
		List<String> titles = new ArrayList<>();
		for (View view : shown(root)) {
			if (view.getTag() instanceof TsouBean) {
				titles.add(label(view));
			}
		}
		return titles;
	}

	private static void collect(View view, List<View> views) {
		// INVISIBLE subtrees are skipped as well as GONE ones.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		views.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), views);
			}
		}
	}
}
