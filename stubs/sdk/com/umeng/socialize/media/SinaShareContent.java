// Stand-in for the Umeng social share SDK's SinaShareContent (what to post to the platform).
package com.umeng.socialize.media;

public class SinaShareContent {

    private String shareContent;

    public void setShareContent(String text) {
        shareContent = text;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setTitle(String title) {
    }

    public void setTargetUrl(String url) {
    }

    public void setShareImage(UMImage image) {
    }
}
