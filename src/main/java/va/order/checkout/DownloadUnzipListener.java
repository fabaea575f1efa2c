/*
 * Download callback for a menu archive. On failure it reports a MsgState with task type 7 and
 * result 0 to the presenter's OnFinished. On success it unzips the archive into the menu directory
 * for pathId and then posts an UnzipDoneRunnable to the presenter's uiHandler. Progress updates
 * are ignored.
 */
package va.order.checkout;

import android.util.Log;

import va.dish.sys.MsgState;
import va.dish.sys.alipay.FileDownloader;
import va.dish.utility.CompressUtil;
import va.order.util.StoragePaths;

class DownloadUnzipListener implements FileDownloader.IDownloadProgress {
    final MenuOrderPresenter controller;
    final int pathId;
    final String suffix;
    final String zipPath;

    DownloadUnzipListener(MenuOrderPresenter controller, int pathId, String zipPath, String suffix) {
        this.controller = controller;
        this.pathId = pathId;
        this.zipPath = zipPath;
        this.suffix = suffix;
    }

    @Override
    public void downloadFail() {
        MsgState state = new MsgState();
        state.mTaskType = 7;
        state.mResult = 0;
        this.controller.OnFinished(state);
    }

    @Override
    public void downloadProgress(float progress) {
    }

    @Override
    public void downloadSucess() {
        String menuDir = StoragePaths.getMenuDirById(this.pathId);
        Log.d("VAINFO", "unzipStart");
        CompressUtil.unZipFile(this.zipPath, menuDir);
        Log.d("VAINFO", "unzipDone");
        // This is plain string concatenation, so suffix must carry any path separator it needs.
        String unzipDir = menuDir + this.suffix;
        this.controller.uiHandler.postDelayed(new UnzipDoneRunnable(this, unzipDir), 100L);
    }
}
