/*
 * Shows one editable text field, prefilled from the launching intent, and sends its content to a
 * presenter as the new user info when the toolbar's right button is pressed. The screen title and
 * starting text come from the extras "edit_user_info" and "edit_user_info_content", and the field
 * gets a length filter built with 24. Blank input is stopped with a toast before any presenter is
 * created. On success it posts an EventUpdateUserBean with "00003", which UserInfoActivity listens
 * for, and closes itself; on failure it toasts the error message.
 */
package cn.galvedex.exam.view.activity.user;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.galvedex.base.util.StringUtils;
import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.eventbean.EventUpdateUserBean;
import cn.galvedex.exam.presenter.user.EditUserInfoPresenter;
import cn.galvedex.exam.util.EditTextLengthHelper;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoActivity extends BaseToolbarActivity implements
        EditUserInfoPresenter.IModifyUserInfo {

    @BindView(R.id.contentUV)
    UtilityView contentUV;

    private EditUserInfoPresenter editUserInfoPresenter;

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_edit_user_info;
    }

    @Override
    public String getTitleName() {
        return getIntent().getStringExtra("edit_user_info");
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightTV.setText("保存");
        rightTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();

        String contentText = getIntent().getStringExtra("edit_user_info_content");
        if (!TextUtils.isEmpty(contentText)) {
            contentUV.setContentText(contentText);
            EditText contentET = contentUV.getInputEditText();
            // Puts the cursor after the prefilled text; for example, a 5-character name sets the
            // selection to index 5.
            contentET.setSelection(contentText.length());
        }
        EditText contentET = contentUV.getInputEditText();
        // Runs whether or not there was starting text, and setFilters replaces any filters already
        // on the field.
        contentET.setFilters(new InputFilter[] {EditTextLengthHelper.lengthResult(24)});
    }

    @Override
    public void clickRightListener() {
        String modifyInfo = contentUV.getContentText();
        if (StringUtils.isBlank(modifyInfo)) {
            ToastUtils.showShort("请输入内容");
            return;
        }

        // The presenter is created on the first non-blank save and reused for later taps.
        if (editUserInfoPresenter == null) {
            editUserInfoPresenter = new EditUserInfoPresenter(this, this);
        }
        // Text goes in the first argument with null as the second, the reverse of the photo call
        // in UserInfoActivity.
        editUserInfoPresenter.modifyUserInfo(modifyInfo, null);
    }

    @Override
    public void modifyUserInfoSuccess() {
        EventBus.getDefault().post(new EventUpdateUserBean("00003"));
        finish();
    }

    @Override
    public void modifyUserInfoFailed(String errorMsg) {
        ToastUtils.showLong(errorMsg);
    }
}
