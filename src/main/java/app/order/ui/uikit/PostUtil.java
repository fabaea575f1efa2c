/*
 * Static helper that runs Runnables later through one shared Handler, wrapping each one in a
 * message whose what is WHAT_RUN.
 */
package app.order.ui.uikit;

import android.os.Handler;
import android.os.Message;

/**
 * 消息执行工具，单一消息
 */
public class PostUtil {

	private PostUtil() {
		throw new java.lang.UnsupportedOperationException();
	}

	private static final int WHAT_RUN = 1000;

	/**
	 * Integer division gives 16 ms, about one frame at 60 frames per second.
	 */
	public static final int FRAME_DELAY = 1000 / 60;

	private static class PostHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_RUN:
				// A null runnable is accepted and silently skipped.
				if (msg.obj != null) {
					((Runnable)msg.obj).run();
				}
				break;
			}
		}
	}

	/**
	 * Created when the class is initialised, so it binds to that thread's looper, and every
	 * runnable runs on that thread.
	 */
	private static final Handler handler = new PostHandler();

	public static void post(Runnable run) {
		Message msg = new Message();
		msg.what = WHAT_RUN;
		msg.obj = run;
		handler.sendMessageDelayed(msg, FRAME_DELAY);
	}

	public static void postDelayed(Runnable run, long delayMillis) {
		Message msg = new Message();
		msg.what = WHAT_RUN;
		msg.obj = run;
		handler.sendMessageDelayed(msg, delayMillis);
	}

}
