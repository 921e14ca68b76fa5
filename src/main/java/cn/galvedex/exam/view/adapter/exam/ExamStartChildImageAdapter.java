/*
 * Feeds a nine-grid image view. getImageList turns relative paths into image items under the
 * server file URL, onDisplayImage loads each item with Glide using a placeholder, and
 * computeBoundsBackward records each thumbnail's screen rectangle on the items before they go to
 * the preview.
 */
package cn.galvedex.exam.view.adapter.exam;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import cn.galvedex.base.util.GlideApp;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.vo.ImageInfoVO;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamStartChildImageAdapter extends NineGridImageViewAdapter<ImageInfoVO> {
    @Override
    protected void onDisplayImage(Context context, ImageView imageView, ImageInfoVO imageInfoVO) {
        GlideApp.with(context)
                .load(imageInfoVO.getUrl())
                .placeholder(R.drawable.base_icon_default)
                .into(imageView);
    }

    /**
     * Pairs grid children with list items by index. Children past the end of the list are skipped,
     * a null child leaves an empty Rect, and the same list is returned with its items changed in
     * place.
     */
    public List<ImageInfoVO> computeBoundsBackward(List<ImageInfoVO> list, NineGridImageView<ImageInfoVO> ngImages) {
        for (int i = 0; i < ngImages.getChildCount(); i++) {
            ImageView imageView = (ImageView) ngImages.getChildAt(i);
            Rect bounds = new Rect();
            if (imageView != null) {
                imageView.getGlobalVisibleRect(bounds);
            }
            if (list.size() > i) {
                list.get(i).setBounds(bounds);
            }
        }
        return list;
    }

    /**
     * Each path gets the file URL prefix, e.g. "a.jpg" becomes getFileUrl() + "a.jpg". Callers
     * split on commas, and Java's split drops trailing empty entries, so "a.jpg,b.jpg," yields two
     * items.
     */
    public List<ImageInfoVO> getImageList(String[] urlList) {
        List<ImageInfoVO> imageInfoList = new ArrayList<>();
        for (String url : urlList) {
            ImageInfoVO imageInfo = new ImageInfoVO(BaseRequestServer.getFileUrl() + url);
            imageInfoList.add(imageInfo);
        }
        return imageInfoList;
    }
}
