/*
 * Downloads a URL with an HTTP GET into a local file and returns the byte count. In append mode it
 * resumes from the existing file length by sending a Range header. The response body is gunzipped
 * when the server marks it gzip, copied through a fixed buffer, and reported to an optional
 * listener as whole percentages. lastProgress is static, so it is shared by every call.
 */
package va.order.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class FileDownloader2 {

    /**
     * Connection timeout in milliseconds, 10 seconds.
     */
    private static final int CONNECT_TIMEOUT = 10000;

    /**
     * Socket read timeout in milliseconds, 40 seconds of silence while waiting for data.
     */
    private static final int SO_TIMEOUT = 40000;

    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Highest percentage reported so far. It is reset only after a successful download that has a
     * listener.
     */
    private static int lastProgress = 0;

    // append:whether append the file end;
    public static long download(String url, File path, boolean append,
            DownloadListener listener) throws Exception {
        InputStream is = null;
        FileOutputStream fos = null;
        long downloadSize = -1;
        // Without append, any old file is removed so the new body starts from an empty file.
        if (!append && path.exists() && path.isFile()) {
            path.delete();
        }
        int startPosition = 0;
        if (append && path.exists() && path.exists()) {
            FileInputStream tmpFis = null;
            try {
                tmpFis = new FileInputStream(path);
                // The existing file's available() count serves as the resume offset for the Range
                // request.
                startPosition = tmpFis.available();
            }
            finally {
                if (tmpFis != null) {
                    tmpFis.close();
                }
            }
        }
        HttpGet httpRequest = new HttpGet(url);
        if (startPosition > 0) {
            // Asks the server for bytes from the offset onward. A 206 reply carries only the rest
            // of the file, and either accepted body is appended after the existing bytes.
            httpRequest.addHeader("RANGE", "bytes=" + startPosition + "-");
        }

        BasicHttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = CONNECT_TIMEOUT;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = SO_TIMEOUT;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);

        try {
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            // Only 200 and 206 are read. Any other status leaves downloadSize at -1, which leads
            // to the exception after the finally block.
            if (statusCode == 200 || statusCode == 206) {
                is = httpResponse.getEntity().getContent();
                // The content length of this response, which for a ranged reply covers only the
                // requested remainder.
                long fileSize = httpResponse.getEntity().getContentLength();
                Header header = httpResponse.getFirstHeader("content-Encoding");
                if (header != null && header.getValue().equalsIgnoreCase("gzip")) {
                    is = new GZIPInputStream(is);
                }
                fos = new FileOutputStream(path, append);

                byte[] buf = new byte[BUFFER_SIZE];
                int l;
                while ((l = is.read(buf)) > 0) {
                    fos.write(buf, 0, l);
                    fos.flush();
                    downloadSize += l;
                    if (listener != null) {
                        // Whole percent of the content length. Example: 499 against a length of
                        // 1000 gives 49.
                        int progress = (int) (downloadSize * 100 / fileSize);
                        // onProgress fires only when the percentage rises, so repeated values
                        // across small reads are reported once.
                        if (progress > lastProgress) {
                            listener.onProgress(progress);
                        }
                        lastProgress = progress;
                    }
                }
                // an empty body still counts as a successful download
                if (downloadSize < 0) {
                    downloadSize = 0;
                }
            }
        }
        finally {
            // Runs even when execute or a read throws, so both streams are closed on every path.
            if (fos != null) {
                fos.close();
            }
            if (is != null) {
                is.close();
            }
        }
        // Still -1 only when no accepted response body was read.
        if (downloadSize < 0) {
            throw new Exception("Download file fail: " + url);
        }
        if (listener != null) {
            // Reset before onFinish so the next call's progress starts again from 0.
            lastProgress = 0;
            listener.onFinish();
        }
        return downloadSize;
    }

    /**
     * Callbacks for download(): percentages while bytes arrive, then onFinish once after success.
     */
    public static interface DownloadListener {
        void onProgress(int progress);

        void onFinish();
    }

}
