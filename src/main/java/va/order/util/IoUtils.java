/*
 * Stream helpers: read a whole stream as text or as bytes, and close a Closeable while swallowing
 * IOException.
 */
package va.order.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 读取工具类
 */
public class IoUtils {

    /**
     * 读取字符串
     *
     * @param is
     *            输入流
     */
    public static String readText(InputStream is) {
        // Decodes with the platform default charset.
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        StringBuilder content = new StringBuilder();
        try {
            String line;
            // readLine drops line terminators, so the lines are joined with no separator. An
            // IOException stops reading and returns what was read so far.
            while ((line = in.readLine()) != null) {
                content.append(line);
            }
        }
        catch (IOException e) {
            // do nothing
        }
        finally {
            try {
                // Closes the caller's stream in every case.
                is.close();
            }
            catch (IOException e) {
                // do nothing
            }
        }
        return content.toString();
    }

    /**
     * 关闭流,忽略异常
     *
     * @param c
     *            需要关闭的流
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            }
            catch (IOException e) {
                // do nothing
            }
        }
    }

    /**
     * 读取二进制内容
     *
     * @param is
     *            输入流
     * @throws IOException
     */
    public static byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while (true) {
            // Reads one byte per call until end of stream. The stream is left open for the caller.
            int b = is.read();
            if (b == -1) {
                break;
            }
            baos.write(b);
        }
        final byte[] byteArray = baos.toByteArray();
        baos.close();
        return byteArray;
    }
}
