/*
 * Uploads a new avatar image as a multipart form and returns the server's description of the
 * stored file. The file becomes a single "file" part of type application/octet-stream. The request
 * is marked as a file upload with a progress indicator that cannot be cancelled. The first
 * FileDetailVO in the reply goes to IModifyUserHeadPhoto.
 */
package cn.galvedex.exam.presenter.user;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.user.IUserRequest;
import cn.galvedex.exam.model.server.user.UserRequestFunc;
import cn.galvedex.exam.model.server.vo.FileDetailVO;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 修改用户头像
 *
 */
public class ModifyUserHeadPhotoPresenter {

    private Context context;
    private IModifyUserHeadPhoto iModifyUserHeadPhoto;

    /**
     * 修改头像接口
     *
     * @param context
     * @param iModifyUserHeadPhoto
     */
    public ModifyUserHeadPhotoPresenter(Context context, IModifyUserHeadPhoto iModifyUserHeadPhoto) {
        this.context = context;
        this.iModifyUserHeadPhoto = iModifyUserHeadPhoto;
    }

    /**
     * 上传头像
     *
     * @param file
     */
    public void upLoadHeadFile(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The part's filename is the local file's name; OkHttp reads the file's contents only when
        // the body is written, so the file must still exist when the request runs.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        UserRequestFunc func = new UserRequestFunc(context, new RequestListener<List<FileDetailVO>>() {
            @Override
            public void onRequestSuccess(List<FileDetailVO> fileDetailVOS) {
                // Only the first entry is used; a null or empty list is reported as a failure with
                // the generic exception_error string.
                if (fileDetailVOS != null && fileDetailVOS.size() > 0) {
                    iModifyUserHeadPhoto.modifyUserHeadPhotoSuccess(fileDetailVOS.get(0));
                } else {
                    iModifyUserHeadPhoto.modifyUserHeadPhotoFailed(context.getString(R.string.exception_error));
                }
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                iModifyUserHeadPhoto.modifyUserHeadPhotoFailed(errorMsg);
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(IUserRequest request) {
                // The multipart body is built here, when the request function asks for its
                // observable.
                return request.upLoadHeadFile(builder.build());
            }
        };
        // The user cannot dismiss the progress indicator while the upload runs.
        func.setCancelableProgress(false);
        func.setFileUpload(true);
        BaseRequestServer.getInstance().request(func);
    }

    public interface IModifyUserHeadPhoto {
        void modifyUserHeadPhotoSuccess(FileDetailVO fileDetailVO);

        void modifyUserHeadPhotoFailed(String errorMsg);
    }
}
