// Stand-in for the Umeng push SDK's IUmengUnregisterCallback: nothing is called back.
package com.umeng.message;

public interface IUmengUnregisterCallback {
}
