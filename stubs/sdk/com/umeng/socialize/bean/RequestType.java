// Stand-in for the Umeng social share SDK's RequestType.
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL
}
