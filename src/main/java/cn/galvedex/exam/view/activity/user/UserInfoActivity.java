/*
 * Shows the logged-in user's photo and nickname and lets both be changed. Tapping the name opens
 * EditUserInfoActivity with the row's title and current name; tapping the photo or its row opens a
 * single-image gallery picker. A picked image is previewed at once, compressed with Luban,
 * uploaded through one presenter, and the URL returned is saved as the new photo through a second
 * presenter. Both paths end in an EventUpdateUserBean "00003" event, which this activity
 * subscribes to on the main thread by reading the nickname again from the database. It registers
 * with EventBus in initViewAndData and unregisters in onDestroy.
 */
package cn.galvedex.exam.view.activity.user;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.util.GlideEngine;
import cn.galvedex.base.util.GlideUtil;
import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.eventbean.EventUpdateUserBean;
import cn.galvedex.exam.model.server.vo.FileDetailVO;
import cn.galvedex.exam.presenter.user.EditUserInfoPresenter;
import cn.galvedex.exam.presenter.user.ModifyUserHeadPhotoPresenter;
import cn.galvedex.exam.util.Utils;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity extends BaseToolbarActivity implements
        ModifyUserHeadPhotoPresenter.IModifyUserHeadPhoto,
        EditUserInfoPresenter.IModifyUserInfo {

    @BindView(R.id.photoIV)
    ImageView photoIV;
    @BindView(R.id.nameUV)
    UtilityView nameUV;

    private ModifyUserHeadPhotoPresenter modifyUserHeadPhotoPresenter;
    private EditUserInfoPresenter editUserInfoPresenter;

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_user_info;
    }

    @Override
    public String getTitleName() {
        return "编辑个人资料";
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        // Fills the photo and name from the locally stored current account, not from a server
        // call.
        Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
        Utils.loadServerCircleImage(this, account.getImagePath(), photoIV,
                R.drawable.e_touxiang_m);
        nameUV.setContentText(account.getNickName());

        // Registration comes after the views are filled; EventBus rejects registering the same
        // subscriber twice, so it must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.nameUV)
    void clickName() {
        Intent intent = new Intent(this, EditUserInfoActivity.class);
        // The name row's title becomes the edit screen's title and its content becomes the
        // starting text there.
        intent.putExtra("edit_user_info", nameUV.getTitleText());
        intent.putExtra("edit_user_info_content", nameUV.getContentText());
        startActivity(intent);
    }

    /**
     * The photo row delegates to clickPhoto, so both views open the same picker.
     */
    @OnClick(R.id.photoRL)
    void clickPhotoRL() {
        clickPhoto();
    }

    @OnClick(R.id.photoIV)
    void clickPhoto() {
        // The presenter must exist before the picker opens, because the compression callback in
        // onActivityResult calls it without a null check.
        if (modifyUserHeadPhotoPresenter == null) {
            modifyUserHeadPhotoPresenter = new ModifyUserHeadPhotoPresenter(this, this);
        }
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)// 单选or多选
                .imageEngine(new GlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through and do nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Single selection mode means only the first item is used; an empty or null list
                // skips the upload.
                if (selectList != null && selectList.size() > 0) {
                    // The preview shows the local file before compression or upload has finished.
                    GlideUtil.loadLocalCircleImage(this, selectList.get(0).getPath(), photoIV,
                            R.drawable.e_touxiang_m);
                    File upLoadFile = new File(selectList.get(0).getPath());
                    Luban.with(this)
                            .load(upLoadFile)
                            .setCompressListener(new OnCompressListener() {

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(int index, File file) {
                                    // The compressed file is uploaded and the outcome comes back
                                    // through modifyUserHeadPhotoSuccess or
                                    // modifyUserHeadPhotoFailed.
                                    modifyUserHeadPhotoPresenter.upLoadHeadFile(file);

                                }

                                @Override
                                public void onError(int index, Throwable e) {
                                    e.printStackTrace();
                                    // A compression error is reported through the same handler as
                                    // an upload failure, showing the exception_error string.
                                    modifyUserHeadPhotoFailed(getString(R.string.exception_error));
                                }
                            }).launch();    //启动压缩
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(EventUpdateUserBean event) {
        // Only the "00003" message refreshes the screen, and only the nickname, which is read
        // again from the database rather than taken from the event.
        if ("00003".equals(event.getMessage())) {
            Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
            nameUV.setContentText(account.getNickName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void modifyUserHeadPhotoSuccess(FileDetailVO fileDetailVO) {
        if (editUserInfoPresenter == null) {
            editUserInfoPresenter = new EditUserInfoPresenter(this, this);
        }
        // The text argument is null and the URL is set, so this request changes only the photo.
        editUserInfoPresenter.modifyUserInfo(null, fileDetailVO.getUrl());
    }

    @Override
    public void modifyUserHeadPhotoFailed(String errorMsg) {
        ToastUtils.showLong(errorMsg);
    }

    @Override
    public void modifyUserInfoSuccess() {
        // The event is also received by this activity's own updateUI; unlike the edit screen, this
        // screen stays open.
        EventBus.getDefault().post(new EventUpdateUserBean("00003"));
    }

    @Override
    public void modifyUserInfoFailed(String errorMsg) {
        ToastUtils.showLong(errorMsg);
    }
}
