/*
 * Screen for editing one line of text, such as a group name, that is opened for a result.
 * intentActivity packs the title, current value, empty-input hint and allow-empty flag into
 * extras, and initView reads them back into fields and fills the toolbar and edit box. onSave
 * checks the trimmed input and sends it back with RESULT_OK when it changed or RESULT_CANCELED
 * when it did not.
 */
package com.eldero.android.chat.group.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.chat.databinding.ActivityGroupModifyNameBinding;
import com.eldero.android.platform.tiptools.toast.ToastKt;

/**
 * @desc: 修改群名称
 */
public class GroupModifyNameActivity extends BaseActivity<BasePresenter<?, ?>, ActivityGroupModifyNameBinding> {
    /**
     * Extra keys shared by intentActivity, initView and the result intent built in onSave, which
     * carries the new value under GROUPNAME and the title under TITLE.
     */
    private static final String TITLE = "TITLE";
    private static final String GROUPNAME = "GROUPNAME";
    private static final String HINTMSG = "HINTMSG";
    private static final String REVISE_CONTENT_CAN_EMPTY = "REVISE_CONTENT_CAN_EMPTY";
    private String title="";
    private String groupname="";
    private String hitMsg="";
    private boolean reviseContentCanEmpty =false;

    @Override
    public ActivityGroupModifyNameBinding getBinding(LayoutInflater inflater) {
        return ActivityGroupModifyNameBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Intent.getStringExtra returns null for an absent key, so these fields can become null
        // even though they start as empty strings.
        Intent intent = getIntent();
        if (intent!=null){
            title = intent.getStringExtra(TITLE);
            groupname = intent.getStringExtra(GROUPNAME);
            hitMsg = intent.getStringExtra(HINTMSG);
            reviseContentCanEmpty = intent.getBooleanExtra(REVISE_CONTENT_CAN_EMPTY,false);
        }
        binding.topToolbar.setOnLeftClickListener(v -> onBackPressed());
        binding.topToolbar.setTitle(title);
        binding.saveTv.setOnClickListener(v -> onSave());
        binding.nameEdit.setText(groupname);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String msg) {
        ToastKt.toast(msg);
    }

    /**
     * Both shorter overloads use request code 18, and this one also forbids empty input.
     */
    public static void intentActivity(Activity context, String title, String name, String hintMsg) {
        intentActivity(context, title, name, hintMsg, false,18);
    }

    public static void intentActivity(Activity context, String title, String name, String hintMsg, boolean reviseContentCanEmpty) {
        intentActivity(context, title, name, hintMsg, reviseContentCanEmpty,18);
    }

    public static void intentActivity(Activity context, String title, String name, String hintMsg, boolean reviseContentCanEmpty,int requestCode) {
        Intent intent = new Intent(context,GroupModifyNameActivity.class);
        intent.putExtra(TITLE,title);
        intent.putExtra(GROUPNAME,name);
        intent.putExtra(HINTMSG,hintMsg);
        intent.putExtra(REVISE_CONTENT_CAN_EMPTY,reviseContentCanEmpty);
        context.startActivityForResult(intent,requestCode);
    }

    private void onSave() {
        String name = String.valueOf(binding.nameEdit.getText()).trim();
        // Input that is empty after trimming is rejected unless the caller allowed it; the toast
        // shows the caller's hint and the screen stays open.
        if (StringUtils.isEmpty(name) && !reviseContentCanEmpty){
            toastMessage(hitMsg);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(TITLE,title);
        intent.putExtra(GROUPNAME,name);
        // The trimmed input is compared with the value passed in, so opening with "Team" and
        // saving "  Team " gives RESULT_CANCELED, while a null original never matches and gives
        // RESULT_OK; both codes still carry the intent with the name.
        if (name.equals(groupname)){
            setResult(RESULT_CANCELED,intent);
        }else {
            setResult(RESULT_OK, intent);
        }
        onBackPressed();
    }
}
