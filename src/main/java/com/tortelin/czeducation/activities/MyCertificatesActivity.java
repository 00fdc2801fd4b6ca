/*
 * Lists the user's certificates and lets each one be deleted or revoked after a confirm dialog.
 * initEvent builds the presenter, hands an empty list to the adapter, sets a vertical layout and
 * asks the presenter for certificates; results come back through loadDataSucceed or
 * loadDataFailed. A confirmed dialog calls the presenter with the certificate id and its adapter
 * position. The presenter answers through revokeSucceed or deleteSucceed with that same position,
 * which the activity uses to update or remove the row. The adapter's list is the shared state,
 * read for ids and changed on success.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MyCertificatesAdapter;
import com.tortelin.czeducation.customWidget.ConfirmDialog;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.interfaceSet.OnConfirmDialogClickListener;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.IMyCertificatesActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.MyCertificatesActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.CertificateModel;

import java.util.ArrayList;
import java.util.List;

//我的证书
public class MyCertificatesActivity extends BaseActivity implements
        IMyCertificatesActivity<List<CertificateModel>>, OnRecyclerViewItemClickListener {
    /**
     * This is the runtime simple class name, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.acitvity_my_certificates_defaultHeaderLayout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.acitvity_my_certificates_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.acitvity_my_certificates_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts empty when handed to the adapter; later reads and changes go through the adapter's
     * getData.
     */
    private List<CertificateModel> data;
    private MyCertificatesAdapter myCertificatesAdapter;
    private MyCertificatesActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificates);
        // Binding must come first, because both init methods use the bound views.
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    //初始化标题栏
    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("我的证书");
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        presenter = new MyCertificatesActivityPresenter(this, this);
        data = new ArrayList<>();
        myCertificatesAdapter = new MyCertificatesAdapter(this, data);
        myCertificatesAdapter.setOnClickListener(this);
        recyclerView.setAdapter(myCertificatesAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //获取我的证书
        presenter.getMyCert();
    }

    @Override
    public void onItemClick(View itemView, final int position) {
        // Dispatches on the id of the clicked child view; clicks on any other view do nothing.
        switch (itemView.getId()) {
            case R.id.item_my_certificates_delete_button: {
                ConfirmDialog confirmDialog = new ConfirmDialog(getString(R.string.kindly_reminder), getString(R.string.delete_prompt), new OnConfirmDialogClickListener() {
                    @Override
                    public void onPositive() {
                        //删除证书
                        presenter.deleteCert(myCertificatesAdapter.getData().get(position).getId(), position);
                    }

                    @Override
                    public void onNegative() {

                    }
                });
                // The tag names this dialog in the fragment manager; the revoke branch uses its
                // own tag.
                confirmDialog.show(getSupportFragmentManager(), "delete");
                break;
            }
            case R.id.item_my_certificates_revoke_button: {
                ConfirmDialog confirmDialog = new ConfirmDialog(getString(R.string.kindly_reminder), getString(R.string.revoke_prompt), new OnConfirmDialogClickListener() {
                    @Override
                    public void onPositive() {
                        //撤销发布证书
                        presenter.revokePublishCert(myCertificatesAdapter.getData().get(position).getId(), position);
                    }

                    @Override
                    public void onNegative() {
                    }
                });
                confirmDialog.show(getSupportFragmentManager(), "revoke");
                break;
            }
        }
    }

    @Override
    public void loadDataSucceed(List<CertificateModel> data) {
        // An empty result only shows a toast and leaves the list as it is. A non-empty one is
        // appended through addData: for example, 3 rows plus 2 returned gives 5.
        if (data.size() == 0) {
            toastNormal("没有更多数据");
        } else {
            myCertificatesAdapter.addData(data);
        }
    }

    @Override
    public void loadDataFailed(String message) {
        // The failure is logged at info level under TAG before it is shown to the user.
        Log.i(TAG, "loadDataFailed.." + message);
        toastError(message);
    }

    @Override
    public void revokeSucceed(int position) {
        // Revoking keeps the row, sets its status to 1 and redraws only that item.
        myCertificatesAdapter.getData().get(position).setStatus(1);
        myCertificatesAdapter.notifyItemChanged(position);
    }

    @Override
    public void revokeFailed(String message) {
        toastError(message);
    }

    @Override
    public void deleteSucceed(int position) {
        // The item is removed from the list before notifyItemRemoved so the adapter's count
        // already matches. For example, deleting position 1 of 3 leaves 2 rows, and the former
        // position 2 becomes 1.
        myCertificatesAdapter.getData().remove(position);
        myCertificatesAdapter.notifyItemRemoved(position);
    }

    @Override
    public void deleteFailed(String messsage) {
        toastError(messsage);
    }

}
