/*
 * Routes runtime-permission results for RegisterActivity by request code. Code 10, which matches
 * RegisterActivity.REQUESTCORD, calls requestSdcardSuccess on grant and requestSdcardFailed on
 * denial; every other code is ignored. needShowRationale always returns false, and rationale is
 * empty.
 */
package com.tortelin.czeducation.ui.activitys;

import com.zhy.m.permission.PermissionProxy;

public class RegisterActivity$$PermissionProxy implements PermissionProxy<RegisterActivity> {
  @Override
  public void grant(RegisterActivity source , int requestCode ) {
    switch(requestCode) {
      case 10: {
        source.requestSdcardSuccess();
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void denied(RegisterActivity source , int requestCode ) {
    switch(requestCode) {
      case 10: {
        source.requestSdcardFailed();
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void rationale(RegisterActivity source , int requestCode ) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
