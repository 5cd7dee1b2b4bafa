// Stand-in for Umeng's one-key login SDK (no registry here serves it): the number prefetch listener.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
