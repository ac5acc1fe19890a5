/*
 * Walks the app screen by screen, starting from a queue that holds only the launcher Intent. Each
 * Intent is built into a live activity, and the main looper is idled for about a second so network
 * replies land. Then the screen's visible texts are printed and its decor view is drawn to a PNG.
 * Every activity the screen asked to start joins the queue, so screens are visited breadth-first
 * until none are left.
 */
package com.alnetix.zhaoyang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnetix.zhaoyang.activity.MainZYActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start example (mvn -B test -Dtest=Launch): does the host's part. It starts the stand-in API server,
 * starts the launcher activity and then each activity the app asks to start, and for each screen prints the
 * texts it shows and saves a picture of it as target/screen-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Rule
	public final ApiHelper api = new ApiHelper();

	@Test
	public void start() throws Exception {
		Deque<Intent> toStart = new ArrayDeque<>();
		toStart.add(new Intent(App.getInstance(), MainZYActivity.class));
		// n numbers screens in visit order and names the picture files.
		for (int n = 1; !toStart.isEmpty(); n++) {
			Intent intent = toStart.poll();
			// The class is resolved from the Intent's component, and the Intent itself is passed
			// in, so its extras reach the new activity.
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			// 100 rounds of idling with 10 ms sleeps give asynchronous loads about one second to
			// fill the screen.
			for (int i = 0; i < 100; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			String name = activity.getClass().getSimpleName();
			// A screen that finishes at once, like the launcher on first start, is still printed
			// and pictured, with a mark saying so.
			System.out.println("== " + name + (activity.isFinishing() ? " (finishes)" : ""));
			View screen = activity.getWindow().getDecorView();
			printTexts(screen);
			// The bitmap is sized from the laid-out decor view; the native graphics mode on the
			// class makes the drawing produce real pixels.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			// For example, the first screen is saved as target/screen-1-MainZYActivity.png.
			File png = new File("target/screen-" + n + "-" + name + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   picture: " + png);
			// Drains every Intent this activity started, not only the first, so none are lost.
			for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null;) {
				System.out.println("   starts " + next.getComponent().getShortClassName());
				toStart.add(next);
			}
		}
	}

	private static void printTexts(View view) {
		// A view that is not visible prunes its whole subtree, so hidden texts are not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped so only shown words are printed.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		// The loop condition also tests for ViewGroup, so plain views simply end the recursion.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
