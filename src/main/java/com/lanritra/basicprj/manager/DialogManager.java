/*
 * Lazily created singleton that keeps at most one non-cancellable progress dialog, which
 * MainSDK.pay shows while the order is created and closes when the backend answers. It also shows
 * a notice alert on demand.
 */
package com.lanritra.basicprj.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.lanritra.basicprj.bean.NoticeBean;

/**
 * The SDK's loading dialog (one at a time) and notice dialog.
 */
public class DialogManager {

    private static DialogManager instance;
    private ProgressDialog loadingDialog;

    /**
     * Created on first use, without locking.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public void showLoadingDialog(Activity activity, String msg) {
        // Any previous dialog is closed first, so two shows in a row leave only one on screen.
        closeLoadingDialog();
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Reset even when the dialog is not showing, so a repeat close finds null and does nothing
        // further.
        loadingDialog = null;
    }

    /**
     * Dismissing by the button or any other way fires onDismiss, which lets the caller chain its
     * next step.
     */
    public void showNoticeDialog(Activity activity, NoticeBean noticeBean, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(activity)
                .setTitle(noticeBean.getTitle())
                .setMessage(noticeBean.getContent())
                .setPositiveButton("知道了", null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
