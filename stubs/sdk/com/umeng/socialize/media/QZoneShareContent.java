// Stand-in for the Umeng social share SDK's QZoneShareContent (what to post to the platform).
package com.umeng.socialize.media;

public class QZoneShareContent {

    public void setShareContent(String text) {
    }

    public void setTitle(String title) {
    }

    public void setTargetUrl(String url) {
    }

    public void setShareMedia(UMImage image) {
    }
}
