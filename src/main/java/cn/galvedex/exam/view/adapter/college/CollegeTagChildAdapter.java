/*
 * Renders one group's tags as clickable chips and highlights the one equal to the selection passed
 * in through setTagItem. A tap only reports the tag through ISelectTag. The chip turns highlighted
 * only when the owner passes the tag back through setTagItem.
 */
package cn.galvedex.exam.view.adapter.college;

import android.graphics.Color;
import android.view.View;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.college.CollegeTagListVO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CollegeTagChildAdapter extends BaseQuickAdapter<CollegeTagListVO, BaseViewHolder> {
    private CollegeTagListVO selectItem;
    private ISelectTag iSelectTag;

    public CollegeTagChildAdapter() {
        super(R.layout.e_adapter_college_child_tag);
    }

    public void setTagItem(CollegeTagListVO selectItem) {
        // The whole list is rebound so the old highlight is cleared and the new one drawn.
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public void setSelectTagListener(ISelectTag iSelectTag) {
        this.iSelectTag = iSelectTag;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollegeTagListVO item) {
        baseViewHolder.setText(R.id.textView, item.getName());
        // A fresh listener is attached on every bind so a recycled holder reports its current
        // item, not a stale one.
        baseViewHolder.getView(R.id.textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iSelectTag != null) {
                    iSelectTag.selectTag(item);
                }
            }
        });

        // The match uses CollegeTagListVO equality. The selected chip gets white text on blue, and
        // all other chips get gray text on gray.
        if (item.equals(selectItem)) {
            baseViewHolder.setTextColor(R.id.textView, Color.parseColor("#ffffff"));
            baseViewHolder.setBackgroundRes(R.id.textView, R.drawable.e_corner_bg_blue_tag);
        } else {
            baseViewHolder.setTextColor(R.id.textView, Color.parseColor("#999999"));
            baseViewHolder.setBackgroundRes(R.id.textView, R.drawable.e_corner_bg_gray_tag);
        }
    }

    /**
     * Receives the tapped tag. When no listener is set, taps do nothing.
     */
    public interface ISelectTag {
        void selectTag(CollegeTagListVO item);
    }
}
