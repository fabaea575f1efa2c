/*
 * Extracts zip entries into a target folder, creating folders as needed and copying each file
 * through an 8 KB buffer.
 */
package va.dish.utility;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks downloaded menu archives.
 */
public class CompressUtil {

    /** Unpacks every entry of the zip file under outDir; a failure is logged. */
    public static void unZipFile(String zipPath, String outDir) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(outDir, entry.getName());
                // Canonical paths resolve ".." and links, so an entry named like "../x" yields a
                // path outside base and is refused. The IOException ends the whole unpack and
                // leaves entries already written in place.
                String base = new File(outDir).getCanonicalPath();
                String target = file.getCanonicalPath();
                if (!target.equals(base) && !target.startsWith(base + File.separator)) {
                    throw new IOException("entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Entries may arrive without their own folder entries, so the parent folder is
                // made before writing.
                file.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the entry. A non-empty buffer never gets 0, so
                    // the > 0 test simply ends the loop there.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            Log.d("VAINFO", "unzip " + zipPath + " failed: " + e);
        }
    }
}
