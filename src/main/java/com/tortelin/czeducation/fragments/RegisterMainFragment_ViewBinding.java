/*
 * Binds the views of RegisterMainFragment from its inflated layout. Each required view is looked
 * up by id, cast to its field type and stored in the fragment's field. The three clickable views
 * get a debouncing listener that forwards clicks to onViewClicked. unbind undoes all of this: it
 * nulls the fields, removes the listeners and drops the target, and a second call throws.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class RegisterMainFragment_ViewBinding<T extends RegisterMainFragment> implements Unbinder {
    protected T target;

    /**
     * References to the three clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131297253;
    private View view2131297258;
    private View view2131297256;

    @UiThread
    public RegisterMainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // If the view is missing or has the wrong type, the lookup fails, and its error message
        // names the field given here.
        target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.fragment_register_main_username_et, "field 'usernameEdit'", EditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.fragment_register_main_password_et, "field 'passwordEdit'", EditText.class);
        target.confirmPasswordEdit = Utils.findRequiredViewAsType(source, R.id.fragment_register_main_confirm_password_et, "field 'confirmPasswordEdit'", EditText.class);
        target.validationCodeEdit = Utils.findRequiredViewAsType(source, R.id.fragment_register_main_validation_code_et, "field 'validationCodeEdit'", EditText.class);
        // The view is looked up and cast in two steps because the same view both fills a field and
        // gets a click listener. The description names both uses.
        View view = Utils.findRequiredView(source, R.id.fragment_register_main_get_validation_code_tv, "field 'getValidationCodeText' and method 'onViewClicked'");
        target.getValidationCodeText = Utils.castView(view, R.id.fragment_register_main_get_validation_code_tv, "field 'getValidationCodeText'", TextView.class);
        view2131297253 = view;
        // DebouncingOnClickListener keeps quick repeated taps from reaching onViewClicked more
        // than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.invitationText = Utils.findRequiredViewAsType(source, R.id.fragment_register_main_invitation_et, "field 'invitationText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_register_main_register_btn, "field 'registerButtton' and method 'onViewClicked'");
        target.registerButtton = Utils.castView(view, R.id.fragment_register_main_register_btn, "field 'registerButtton'", Button.class);
        view2131297258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_register_main_login_tv, "field 'loginText' and method 'onViewClicked'");
        target.loginText = Utils.castView(view, R.id.fragment_register_main_login_tv, "field 'loginText'", TextView.class);
        view2131297256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so calling it a second time ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.usernameEdit = null;
        target.passwordEdit = null;
        target.confirmPasswordEdit = null;
        target.validationCodeEdit = null;
        target.getValidationCodeText = null;
        target.invitationText = null;
        target.registerButtton = null;
        target.loginText = null;

        // Removing each listener before dropping the reference stops the view from still pointing
        // at the fragment through its listener.
        view2131297253.setOnClickListener(null);
        view2131297253 = null;
        view2131297258.setOnClickListener(null);
        view2131297258 = null;
        view2131297256.setOnClickListener(null);
        view2131297256 = null;

        this.target = null;
    }
}
