/*
 * Routes permission-request results for LoginActivity by request code. When the code equals
 * LoginActivity.REQUESTCORD, a grant calls requestSdcardSuccess and a denial calls
 * requestSdcardFailed, and any other code is ignored. No rationale is ever shown, because
 * needShowRationale returns false and rationale does nothing.
 */
package com.tortelin.czeducation.ui.activitys;

import com.zhy.m.permission.PermissionProxy;

public class LoginActivity$$PermissionProxy implements PermissionProxy<LoginActivity> {
    @Override
    public void grant(LoginActivity source, int requestCode) {
        switch (requestCode){
            case com.tortelin.czeducation.ui.activitys.LoginActivity.REQUESTCORD:
                source.requestSdcardSuccess();
                break;
        }
    }

    @Override
    public void denied(LoginActivity source, int requestCode) {
        switch (requestCode){
            case com.tortelin.czeducation.ui.activitys.LoginActivity.REQUESTCORD:
                source.requestSdcardFailed();
                break;
        }
    }

    @Override
    public void rationale(LoginActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
