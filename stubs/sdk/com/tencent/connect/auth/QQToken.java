// Stand-in for the QQ open SDK's QQToken (a type only).
package com.tencent.connect.auth;

public class QQToken {
}
