// Stand-in for TuSDK's ImageSqlInfo (a saved image's record).
package org.lasque.tusdk.core.utils.sqllite;

public class ImageSqlInfo {

    public String path;
}
