// Stand-in for Umeng's one-key login SDK (no registry here serves it): the token result listener.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
