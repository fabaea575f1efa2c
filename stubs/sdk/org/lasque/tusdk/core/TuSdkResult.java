// Stand-in for TuSDK's TuSdkResult (what a component hands back).
package org.lasque.tusdk.core;

import android.graphics.Bitmap;

import java.io.File;

import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;

public class TuSdkResult {

    public Bitmap image;
    public File imageFile;
    public ImageSqlInfo imageSqlInfo;
}
