/*
 * Shows and closes one non-cancelable progress dialog over the Activity stored in GameSDKHelper.
 */
package com.game.sdk.lib.util;

import android.app.Dialog;
import android.widget.ProgressBar;

import com.game.sdk.lib.GameSDKHelper;

//游戏Activity上的加载框
public class LoadingUtil {

    private static final LoadingUtil instance = new LoadingUtil();
    private Dialog dialog;

    public static LoadingUtil getInstance() {
        return instance;
    }

    public void showLoading() {
        // Closing any earlier dialog first means repeated calls leave only the newest on screen.
        dismiss();
        // GameSDKHelper.init must have run first, or there is no Activity to build the Dialog on.
        dialog = new Dialog(GameSDKHelper.getInstance().getActivity());
        dialog.setContentView(new ProgressBar(dialog.getContext()));
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        // The field is not cleared, so a closed dialog stays referenced until the next
        // showLoading.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
