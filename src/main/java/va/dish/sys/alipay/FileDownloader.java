/*
 * Set up by three setters and then started. start spawns a thread that runs
 * FileDownloader2.download on the URL that VolleyClient.serverUrl builds from fileUrl, and passes
 * progress, finish and any exception on to the listener.
 */
package va.dish.sys.alipay;

import java.io.File;

import va.dish.utility.http.VolleyClient;
import va.order.util.FileDownloader2;

/**
 * Downloads a file (a shop's menu archive) to a path on a thread of its own and reports to its
 * IDownloadProgress on that thread.
 */
public class FileDownloader {

	public interface IDownloadProgress {
		void downloadFail();

		void downloadProgress(float progress);

		void downloadSucess();
	}

	private String fileUrl;
	private String savePath;
	private IDownloadProgress progressOutput;

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public void setProgressOutput(IDownloadProgress progressOutput) {
		this.progressOutput = progressOutput;
	}

	public void start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// All three setters must be called before start, since the thread reads the fields
				// directly.
				try {
					FileDownloader2.download(VolleyClient.serverUrl(fileUrl), new File(savePath), false,
							new FileDownloader2.DownloadListener() {
								@Override
								public void onProgress(int progress) {
									// The integer progress is widened to the interface's float.
									progressOutput.downloadProgress(progress);
								}

								@Override
								public void onFinish() {
									progressOutput.downloadSucess();
								}
							});
				} catch (Exception e) {
					// Any exception from the download reports failure, not only I/O errors, and
					// the download is not retried.
					progressOutput.downloadFail();
				}
			}
		}).start();
	}
}
