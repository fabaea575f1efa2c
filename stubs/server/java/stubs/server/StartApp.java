// The start command's runner (README, Start); not a test, it asserts nothing.
package stubs.server;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.order.ui.CityListActivity;
import app.order.ui.GuideAvtivity;
import app.order.ui.MainContentTabActivity;
import va.dish.sys.R;

/**
 * Starts the server stand-in and points dish.server at it, then plays the phone under Robolectric:
 * taps the app's icon, lets the app's own start run (on a first start it passes the guide as a
 * user would: to its last page, and a tap) and prints what the main screen shows, then taps the
 * restaurants tab and prints that, choosing 上海 first when the tab asks for a city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class StartApp {

	public static void main(String[] args) throws Exception {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		DishServer server = new DishServer(0);
		System.setProperty("dish.server", server.url());
		// The phone's place, for the location stand-in: central Shanghai.
		System.setProperty("dish.location", System.getProperty("dish.location", "31.2304,121.4737,上海"));
		System.out.println("server stand-in at " + server.url());
		Result result = JUnitCore.runClasses(StartApp.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Phone phone = new Phone();
		phone.tapIcon();
		GuideAvtivity guide = phone.runUntil(GuideAvtivity.class, 10);
		if (guide != null) {
			ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
			System.out.println("guide: " + pager.getAdapter().getCount() + " pages");
			pager.setCurrentItem(pager.getAdapter().getCount() - 1);
			phone.run(500);
			guide.findViewById(R.id.view).performClick();
		}
		MainContentTabActivity main = phone.runUntil(MainContentTabActivity.class, 30);
		if (main == null) {
			System.out.println("no main screen; on top: " + phone.top());
			return;
		}
		phone.run(3000);
		print(main);
		phone.tap("餐厅");
		phone.run(3000);
		print(main);
		// With no city chosen yet (a first start is nationwide), the tab asks for one: choose the first seeded city.
		if (phone.tap("选择城市")) {
			CityListActivity cities = phone.runUntil(CityListActivity.class, 10);
			phone.run(1000);
			print(cities);
			phone.tap("上海");
			phone.runUntil(MainContentTabActivity.class, 10);
			phone.run(3000);
			print(main);
		}
		phone.closeAll();
	}

	/** Prints the screen's shown texts, one line per shown text, in the order they stand. */
	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
