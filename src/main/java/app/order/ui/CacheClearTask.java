package app.order.ui;

import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Empties what the settings screen counts as cache: the VAOrder folder on external storage and
 * the image loader's caches.
 */
class CacheClearTask implements Runnable {
	final SecondSettingActivity activity;

	CacheClearTask(SecondSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		deleteContents(new File(Environment.getExternalStorageDirectory(), "VAOrder"));
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	/**
	 * Works depth-first, since File.delete fails on a non-empty folder. dir itself is kept, and
	 * failed deletes are ignored.
	 */
	private static void deleteContents(File dir) {
		File[] children = dir.listFiles();
		// listFiles gives null for a plain file or a missing folder, which ends the recursion.
		if (children != null) {
			for (File child : children) {
				deleteContents(child);
				child.delete();
			}
		}
	}
}
