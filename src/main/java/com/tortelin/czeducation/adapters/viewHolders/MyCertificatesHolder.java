/*
 * Renders one certificate row: name, issuing unit, a min-max salary range, and a status badge
 * whose text, background and icon follow the certificate's status code. A revoke action is shown
 * only while the certificate is in review. bindHolder stores the model and redraws the row. The
 * constructor registers the holder as click handler for the delete and revoke texts only, and
 * onClick forwards either tap with the row's adapter position. The listener receives the tapped
 * View, which is what tells delete from revoke.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.CertificateModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * 我的证书返回数据
 */

public class MyCertificatesHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_my_certificates_state_iv)
    ImageView stateImage;
    @BindView(R.id.item_my_certificates_name_tv)
    TextView nameText;
    @BindView(R.id.item_my_certificates_issuing_authority_tv)
    TextView issuingAuthorityText;
    @BindView(R.id.item_my_certificates_expected_annual_salary_tv)
    TextView expectedAnnualSalaryText;
    @BindView(R.id.item_my_certificates_state_button)
    Button stateButton;
    @BindView(R.id.item_my_certificates_details_button)
    TextView detailsButton;
    @BindView(R.id.item_my_certificates_delete_button)
    TextView deleteButton;
    @BindView(R.id.item_my_certificates_revoke_button)
    TextView revokeButton;

    private OnRecyclerViewItemClickListener onClickListener;
    private Context context;
    private CertificateModel certificateModel;

    public MyCertificatesHolder(Context context, View itemView, OnRecyclerViewItemClickListener onClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.onClickListener = onClickListener;
        this.context = context;
        // Only delete and revoke are wired; the details and state buttons get no listener from
        // this holder.
        deleteButton.setOnClickListener(this);
        revokeButton.setOnClickListener(this);
    }

    /**
     * These private final ints with literal initializers are compile-time constants, which is what
     * lets them serve as case labels in the switch below.
     */
    private final int STATE_NOT_SUBMITTED = 1;
    private final int STATE_IN_REVIEW = 2;
    private final int STATE_PASSED = 3;
    private final int STATE_NOT_PASSED = 4;

    @Override
    public void bindHolder(Object model) {
            certificateModel = (CertificateModel) model;
        nameText.setText(certificateModel.getCertificateName());
        issuingAuthorityText.setText(certificateModel.getCertificateUnit());
        // The bounds are joined with a hyphen, e.g. minimum 5000 and maximum 8000 give
        // "5000-8000".
        expectedAnnualSalaryText.setText(certificateModel.getMinsalary() + "-" + certificateModel.getMaxsalary());
        // Revoke is hidden first so that only the in-review case below turns it back on; without
        // this reset, a reused holder would keep showing it.
        revokeButton.setVisibility(View.GONE);

        // A status outside 1 to 4 matches no case and leaves the text, background and icon from
        // the holder's previous binding.
        switch (certificateModel.getStatus()) {
            case STATE_NOT_SUBMITTED:
                stateButton.setText(context.getString(R.string.state_not_submitted));
                stateButton.setBackgroundResource(R.drawable.online_exam_button_bg_yellow);
                stateImage.setImageResource(R.mipmap.certificate_nosubmit);
                break;
            case STATE_IN_REVIEW:
                stateButton.setText(context.getString(R.string.state_in_review));
                stateButton.setBackgroundResource(R.drawable.online_exam_button_bg_blue);
                stateImage.setImageResource(R.mipmap.certificate_check);
                revokeButton.setVisibility(View.VISIBLE);
                break;
            case STATE_PASSED:
                stateButton.setText(context.getString(R.string.state_passed));
                stateButton.setBackgroundResource(R.drawable.online_exam_button_bg_green);
                stateImage.setImageResource(R.mipmap.certificate_pass);
                break;
            case STATE_NOT_PASSED:
                stateButton.setText(context.getString(R.string.state_not_passed));
                stateButton.setBackgroundResource(R.drawable.online_exam_button_bg_red);
                stateImage.setImageResource(R.mipmap.certificate_fail);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
