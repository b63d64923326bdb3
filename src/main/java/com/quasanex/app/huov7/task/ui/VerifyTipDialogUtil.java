package com.quasanex.app.huov7.task.ui;

import android.app.Dialog;

/**
 * Holds the verification tip dialog so the click listeners can close it.
 */
public class VerifyTipDialogUtil {

    private Dialog dialog;


    /**
     * Does nothing when no dialog has been created.
     */
    public void dismissDialog(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
