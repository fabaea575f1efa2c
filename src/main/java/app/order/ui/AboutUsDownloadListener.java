package app.order.ui;

import android.os.Message;
import android.util.Log;

import va.order.util.FileDownloader2;

/**
 * Passes download progress (what=1, arg1=percent), a verified finish (what=0) and a file that is no
 * package (what=-1) to the activity's uiHandler.
 */
class AboutUsDownloadListener
    implements FileDownloader2.DownloadListener
{

    @Override
    public void onProgress(int progress)
    {
        Log.d("downloading", "downloading==" + progress + "%");
        Message msg = activity.uiHandler.obtainMessage();
        msg.what = 1;
        msg.arg1 = progress;
        activity.uiHandler.sendMessage(msg);
    }

    @Override
    public void onFinish()
    {
        Log.d("downloaded", "destFile.getPath()   -------" + activity.apkFile.getPath());
        // The finish message is sent only if the file exists and passes isValidApkFile; otherwise
        // the download counts as failed.
        if(activity.apkFile.exists() && activity.apkFile.isFile() && activity.isValidApkFile(activity.apkFile.getAbsolutePath()))
        {
            Message msg = activity.uiHandler.obtainMessage();
            msg.what = 0;
            activity.uiHandler.sendMessage(msg);
        }
        else
        {
            activity.uiHandler.sendEmptyMessage(-1);
        }
    }

    final AboutUsActivity activity;

    AboutUsDownloadListener(AboutUsActivity activity)
    {
        this.activity = activity;
    }
}
