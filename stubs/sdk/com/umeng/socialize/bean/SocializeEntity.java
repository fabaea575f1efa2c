// Stand-in for the Umeng social share SDK's SocializeEntity (a type only).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
