/*
 * Registered as the default uncaught-exception handler, it writes each crash as a JSON
 * VACientErrorInfo file named by its time in milliseconds, then passes the crash on to the
 * previous handler. sendPreviousReportsToServer posts each kept file with the File itself as the
 * extra. OnFinished deletes that file when the result is 1, so unsent or failed reports stay for a
 * later start.
 */
package va.dish.utility;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import va.dish.constant.TaskType;
import va.dish.mesage.VAClientSendErrorMessageRequest;
import va.dish.mesage.VAClientSendErrorMessageResponse;
import va.dish.procimg.VACientErrorInfo;
import va.dish.sys.MsgState;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import va.order.util.IoUtils;
import va.order.util.StoragePaths;

/**
 * Keeps a report of each crash in the cache folder; on a later start the kept reports go to the
 * server (message 1226) and each one is deleted once the server has it.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler, VAResponseListener {
    private static final ExceptionHandler instance = new ExceptionHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static ExceptionHandler getInstance() {
        return instance;
    }

    /** Catches crashes from now on, then lets the system handle them as before. */
    public void init() {
        // Without this check a second init would store this object as defaultHandler, and each
        // crash would then call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    private static File reportDir() {
        return new File(StoragePaths.getVaCacheDir() + "crash");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        VACientErrorInfo info = new VACientErrorInfo();
        info.systemVersion = Build.VERSION.RELEASE;
        info.mobileBrand = Build.BRAND;
        info.mobileModel = Build.MODEL;
        info.errorMessage = trace.toString();
        // The folder is created on every crash, since nothing else here makes it before the write.
        reportDir().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(reportDir(), System.currentTimeMillis() + ".txt"))) {
            out.write(JsonParse.getInstance().getJsonFromObject(info).getBytes("UTF-8"));
        } catch (Exception e) {
            Log.e("VAINFO", "crash report not kept", e);
        }
        // Null when no handler was set before init; the crash then goes no further once the report
        // is kept.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public void sendPreviousReportsToServer() {
        File[] reports = reportDir().listFiles();
        if (reports == null) {
            return;
        }
        for (File report : reports) {
            VAClientSendErrorMessageRequest request = new VAClientSendErrorMessageRequest();
            try {
                request.errorInfo = IoUtils.readText(new FileInputStream(report));
            } catch (FileNotFoundException e) {
                // A file that vanished between listing and reading is skipped.
                continue;
            }
            VolleyHttpClient.httpPost(TaskType.TS_ERROR_LOG_SEND, request, VAClientSendErrorMessageResponse.class, this, report, 0);
        }
    }

    @Override
    public void OnFinished(MsgState msg) {
        // Any result other than 1 keeps the file, so it is sent again on a later start.
        if (msg.mResult == 1) {
            ((File) msg.mExtras).delete();
        }
    }
}
