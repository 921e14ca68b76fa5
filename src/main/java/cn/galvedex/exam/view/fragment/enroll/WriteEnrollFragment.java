/*
 * Shows a summary of an enrollment's person details and an editable list of fields to fill in,
 * with one row for each comma-separated entry of the enrollment's gather info. newInstance stores
 * the details in the arguments bundle, and initViewAndData reads them back. initViewAndData then
 * builds the summary text and the list via initView, and fills the list. Each row writes typed
 * text straight into its EnrollItemVO, so getListData hands out the current answers.
 */
package cn.galvedex.exam.view.fragment.enroll;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galvedex.base.view.fragment.BaseFragment;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.enroll.EnrollDetailsVO;
import cn.galvedex.exam.model.server.vo.enroll.EnrollItemVO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WriteEnrollFragment extends BaseFragment {

    private EnrollDetailsVO enrollDetailsVO;

    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter and returned by getListData; edits made in rows land in
     * these same item objects.
     */
    private List<EnrollItemVO> listData=new ArrayList<>();
    BaseQuickAdapter<EnrollItemVO, BaseViewHolder> adapter;

    /**
     * The details are stored under the class's full name as key, which is the same key
     * initViewAndData reads, so the two must stay in step.
     */
    public static WriteEnrollFragment newInstance(EnrollDetailsVO value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EnrollDetailsVO.class.getName(), value);
        WriteEnrollFragment fragment =  new WriteEnrollFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int viewResID() {
        return R.layout.e_write_enroll_fragment;
    }

    @Override
    public void initViewAndData() {
        enrollDetailsVO = (EnrollDetailsVO)getArguments().getSerializable(EnrollDetailsVO.class.getName());
        // initView runs first because it creates the adapter that the loop below fills.
        initView();
        if (enrollDetailsVO != null) {
            if (!TextUtils.isEmpty(enrollDetailsVO.getEnrollGatherInfo())) {
                // For example, "a,b,c" gives three rows titled a, b and c; "a,,b" still gives an
                // empty middle row, while split drops trailing empty pieces, so "a,b," gives two
                // rows.
                String[] arr = enrollDetailsVO.getEnrollGatherInfo().split(",");
                for (String str : arr) {
                    EnrollItemVO item = new EnrollItemVO();
                    item.setTitle(str);
                    listData.add(item);
                }
                adapter.setNewData(listData);

            } else {
                // With no fields to collect, the second text view is hidden.
                textView2.setVisibility(View.GONE);
            }
        }
    }

    public List<EnrollItemVO> getListData() {
        return listData;
    }

    private void initView() {
        StringBuilder stringBuilder = new StringBuilder();
        appendString("姓名:" + enrollDetailsVO.getName(), stringBuilder);
        appendString("手机:" + enrollDetailsVO.getPhone(), stringBuilder);
        appendString("身份证号:" + enrollDetailsVO.getIdNumbers(), stringBuilder);
        appendString("部门:" + enrollDetailsVO.getDeptNames(), stringBuilder);
        textView1.setText(stringBuilder);


        // Vertical scrolling is turned off for this layout manager, so the list itself never
        // scrolls vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new BaseQuickAdapter<EnrollItemVO, BaseViewHolder>(R.layout.e_enroll_write_item) {
            @Override
            protected void convert(BaseViewHolder holder, EnrollItemVO item) {
                EditText editText = holder.getView(R.id.contentET);
                holder.setText(R.id.titleTV,item.getTitle());
                // A row with no content shows a hint; otherwise its saved content is put back into
                // the field when the row is bound.
                if (TextUtils.isEmpty(item.getContent())){
                    editText.setHint("必填");
                }else {
                    editText.setText(item.getContent());
                }
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                           // Copies each edit into the bound item, which is the same object held
                           // in listData.
                           item.setContent(s.toString());
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each non-empty string is prefixed with a newline, so appending "a" then "b" gives "\na\nb".
     */
    private void appendString(String peopleString, StringBuilder stringBuilder) {
        if (!TextUtils.isEmpty(peopleString)) {
            stringBuilder.append("\n").append(peopleString);
        }
    }

}
