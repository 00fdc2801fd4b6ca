/*
 * Offers three registration roles as buttons and reports the chosen one to RegisterActivity, which
 * must host this fragment because every click casts to it. initEvent sets the header title and
 * makes the header's back arrow act like the system back press.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.RegisterActivity;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class ChooseRoleFragment extends BaseFragment {

    @BindView(R.id.fragment_choose_role_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.fragment_choose_role_signup_person_btn)
    Button signupPersonButton;
    @BindView(R.id.fragment_choose_role_signup_organization_btn)
    Button signupOrganizationButton;
    @BindView(R.id.fragment_choose_role_signup_company_btn)
    Button signupCompanyButton;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_choose_role;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        defaultHeaderLayout.setTitle("选择您的身份");
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * A tap that passes the double-click filter sets role 0, 1 or 2 for the person, organization
     * or company button, then calls showNext. A filtered repeat does neither.
     */
    @OnClick({R.id.fragment_choose_role_signup_person_btn, R.id.fragment_choose_role_signup_organization_btn, R.id.fragment_choose_role_signup_company_btn})
    public void onViewClicked(View view) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            switch (view.getId()) {
                case R.id.fragment_choose_role_signup_person_btn:
                    ((RegisterActivity) getActivity()).setRole(0);
                    break;
                case R.id.fragment_choose_role_signup_organization_btn:
                    ((RegisterActivity) getActivity()).setRole(1);
                    break;
                case R.id.fragment_choose_role_signup_company_btn:
                    ((RegisterActivity) getActivity()).setRole(2);
                    break;
            }
            ((RegisterActivity) getActivity()).showNext();
        }
    }
}
