/*
 * Screen that confirms a login from a scanned code. The code comes from the CODE extra and is
 * first checked with status 1. The presenter then calls showAuthLogin or showTimeout, which hide
 * the loading view and show the confirm or timeout panel. Confirm sends status 2 and cancel sends
 * status 3, and the presenter reports back through authLoginSuccess or cancelLoginSuccess, both of
 * which close the screen.
 */
package com.eldero.android.chat.login.authpc;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.databinding.ActivityAuthLoginBinding;
import com.eldero.android.platform.tiptools.toast.ToastKt;

public class AuthLoginActivity extends BaseActivity<AuthLoginPresenter, ActivityAuthLoginBinding> implements AuthLoginContract.View {
    /**
     * Starts empty but is replaced by getStringExtra, which gives null when CODE is absent; each
     * request path checks it with StringUtils.isEmpty first.
     */
    private String code = "";

    @Override
    public ActivityAuthLoginBinding getBinding(LayoutInflater inflater) {
        return ActivityAuthLoginBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new AuthLoginPresenter();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        code = intent.getStringExtra("CODE");
        requestCodeValidity();
    }

    @Override
    public void initView() {
        // Both panels start hidden, so only the loading state shows until the presenter answers.
        binding.clAuthLogin.setVisibility(View.GONE);
        binding.clAuthTimeout.setVisibility(View.GONE);
        binding.tvClose.setOnClickListener(v -> onBackClick(this, v));
        binding.btnAuthLogin.setOnClickListener(v -> onAuthLoginClick(this, v));
        binding.tvAuthLoginCancel.setOnClickListener(v -> onCancelClick(this, v));
        binding.btnAuthTimeoutRescan.setOnClickListener(v -> onDoneClick(this, v));

        binding.statusView.showLoading();
    }

    @Override
    public void showEmptyView() {
        // 未用到
    }

    @Override
    public void showErrorView() {
        // 未用到
    }

    @Override
    public void showAuthLogin() {
        binding.statusView.hideView();
        binding.clAuthLogin.setVisibility(View.VISIBLE);
        binding.clAuthTimeout.setVisibility(View.GONE);
    }

    @Override
    public void showTimeout(String msg) {
        binding.statusView.hideView();
        binding.clAuthLogin.setVisibility(View.GONE);
        binding.clAuthTimeout.setVisibility(View.VISIBLE);

        // Falls back to the default login-timeout text when the presenter sends no message.
        if (StringUtils.isEmpty(msg)) {
            binding.tvAuthTimeout.setText("登录已超时");
        } else {
            binding.tvAuthTimeout.setText(msg);
        }
    }

    @Override
    public void toastMessage(String msg) {
        ToastKt.toast(msg);
    }

    /**
     * A message containing the success word is replaced by the scan-login-success text, and an
     * empty one shows no toast. The result here is RESULT_CANCELED, the same as in the cancel
     * path.
     */
    @Override
    public void authLoginSuccess(String msg) {
        if (!msg.isEmpty()) {
            if (msg.contains("成功")) {
                msg = "扫码登录成功";
            }
            toastMessage(msg);
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void cancelLoginSuccess() {
        toastMessage("您已取消登录");
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    /**
     * Status 1 only checks the code; an empty code skips the request and shows the invalid-code
     * panel.
     */
    private void requestCodeValidity() {
        if (StringUtils.isEmpty(code)) {
            showTimeout("二维码无效");
        } else {
            presenter.requestAuthLogin(code ,"1");
        }
    }

    private void requestAuthLogin() {
        if (StringUtils.isEmpty(code)) {
            showTimeout("二维码无效");
        } else {
            presenter.requestAuthLogin(code, "2");
        }
    }

    /**
     * With no code there is nothing to cancel remotely, so the screen just goes back.
     */
    private void requestCancelAuthLogin() {
        if (StringUtils.isEmpty(code)) {
            onBackPressed();
        } else {
            presenter.requestAuthLogin(code, "3");
        }
    }

    /**
     * Starts the screen for a result with request code 777; the caller gets RESULT_OK only from
     * the rescan button on the timeout panel.
     */
    public static void intentActivityForResult(Activity activity, String code) {
        Intent intent = new Intent(activity, AuthLoginActivity.class);
        intent.putExtra("CODE", code);
        activity.startActivityForResult(intent, 777);
    }

    /**
     * Static handlers take the activity as an argument, and initView binds each one to a view
     * through a lambda.
     */
    public static void onDoneClick(AuthLoginActivity activity, View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public static void onBackClick(AuthLoginActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onCancelClick(AuthLoginActivity activity, View view) {
        activity.requestCancelAuthLogin();
    }

    public static void onAuthLoginClick(AuthLoginActivity activity, View view) {
        activity.requestAuthLogin();
    }
}
