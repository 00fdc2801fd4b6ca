/*
 * Looks up the eight login-screen widgets by resource id in the given source, assigns them to the
 * matching LoginActivity fields, and clears them again in unbind. Each field goes through
 * findRequiredView, which fails with the given field description when the id is absent, and then
 * castView, which converts the view to the field's declared type.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class LoginActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and a view is found and checked before it is cast
        // and stored, so a missing id stops binding before that field is touched.
        View view;
        view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
        target.tel = finder.castView(view, R.id.tel, "field 'tel'");
        view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
        target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
        view = finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        view = finder.findRequiredView(source, R.id.register, "field 'register'");
        target.register = finder.castView(view, R.id.register, "field 'register'");
        view = finder.findRequiredView(source, R.id.forgetPwd, "field 'forgetPwd'");
        target.forgetPwd = finder.castView(view, R.id.forgetPwd, "field 'forgetPwd'");
        view = finder.findRequiredView(source, R.id.ckb_login_remeber_pwd, "field 'ckbLoginRemeberPwd'");
        target.ckbLoginRemeberPwd = finder.castView(view, R.id.ckb_login_remeber_pwd, "field 'ckbLoginRemeberPwd'");
        view = finder.findRequiredView(source, R.id.img_weixin, "field 'imgWeixin'");
        target.imgWeixin = finder.castView(view, R.id.img_weixin, "field 'imgWeixin'");
        view = finder.findRequiredView(source, R.id.img_qq, "field 'imgQq'");
        target.imgQq = finder.castView(view, R.id.img_qq, "field 'imgQq'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to the layout's views, so bind
        // must run again before these fields are used.
        target.tel = null;
        target.pwd = null;
        target.login = null;
        target.register = null;
        target.forgetPwd = null;
        target.ckbLoginRemeberPwd = null;
        target.imgWeixin = null;
        target.imgQq = null;
    }
}
