/*
 * Lists tag groups, each row holding a title and a nested, wrapping grid of child tags. One
 * selection is shared across all groups. A tap in any child grid stores the tag here and rebinds
 * every row, which pushes the selection down to each child adapter so only the chosen tag is
 * highlighted.
 */
package cn.galvedex.exam.view.adapter.college;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.college.CollegeTagListVO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

public class CollegeTagAdapter extends BaseQuickAdapter<CollegeTagListVO, BaseViewHolder> {

    private Context context;
    /**
     * Null until the first tap, and it is never reset after that.
     */
    public CollegeTagListVO selectItem;

    public CollegeTagAdapter(Context context) {
        super(R.layout.e_adapter_college_tag);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollegeTagListVO item) {
        baseViewHolder.setText(R.id.title, item.getName());

        RecyclerView tagRV = baseViewHolder.getView(R.id.tagRV);
        tagRV.setHasFixedSize(true);
        tagRV.setNestedScrollingEnabled(false);
        // A recycled row keeps its attached child adapter, so the listener and the flexbox layout
        // manager are set up only once per nested RecyclerView.
        CollegeTagChildAdapter adapter = (CollegeTagChildAdapter) tagRV.getAdapter();
        if (adapter == null) {
            adapter = new CollegeTagChildAdapter();
            adapter.setSelectTagListener(tag -> {
                selectItem = tag;
                notifyDataSetChanged();
            });


            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//水平
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//换行
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//次轴拉伸
            tagRV.setLayoutManager(flexboxLayoutManager);
            tagRV.setAdapter(adapter);
        }
        // Until a tag has been chosen, nothing is pushed down and the child keeps whatever
        // selection it already holds.
        if (selectItem != null) {
            adapter.setTagItem(selectItem);
        }
        // The new data is set after the selection, so the child rows bind with the current
        // selection already in place.
        adapter.setNewData(item.getChildren());
    }

    public CollegeTagListVO getSelectItem() {
        return selectItem;
    }
}
