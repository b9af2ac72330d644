/*
 * Callbacks a screen implements so presenters can show toasts, loading, error and success dialogs,
 * and report token failure.
 */
package com.hd.smartVillage.base;

public interface BaseView {
    void showDialogToast(String msg);
    void showLoadingDialog();
    void showLoadingDialog(String msg);
    void hideLoadingDialog();
    void showErrorPromptDialog( String result);
    void tokenFailure();
    void toast(String msg);
    void showSuccessDiloag();

}
