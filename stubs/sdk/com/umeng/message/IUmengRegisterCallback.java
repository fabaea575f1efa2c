// Stand-in for the Umeng push SDK's IUmengRegisterCallback: the stand-in never registers, so
// nothing is called back.
package com.umeng.message;

public interface IUmengRegisterCallback {
}
