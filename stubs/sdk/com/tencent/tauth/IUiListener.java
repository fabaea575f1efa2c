// Stand-in for the QQ open SDK's IUiListener (the result of a QQ call).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
