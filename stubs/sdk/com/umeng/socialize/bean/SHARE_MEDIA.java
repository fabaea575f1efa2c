// Stand-in for the Umeng social share SDK's SHARE_MEDIA (the share platforms).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, DOUBAN, RENREN, QZONE
}
