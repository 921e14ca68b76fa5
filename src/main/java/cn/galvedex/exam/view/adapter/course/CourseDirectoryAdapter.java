/*
 * Binds each course directory entry to a row of e_adapter_course_directory: name, a detail line, a
 * read marker and a type icon. BaseQuickAdapter calls convert once per bound row, and every value
 * written comes from the CourseDirectoryVO alone, so a recycled row is overwritten on each bind.
 */
package cn.galvedex.exam.view.adapter.course;

import android.widget.ImageView;

import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.util.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CourseDirectoryAdapter extends BaseQuickAdapter<CourseDirectoryVO, BaseViewHolder> {

    public CourseDirectoryAdapter() {
        super(R.layout.e_adapter_course_directory);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDirectoryVO item) {
        helper.setText(R.id.nameTV , item.getName());
        // Type "4" rows put the URL in the page-number field; every other type shows the size as
        // formatted by Utils.formatSize.
        if(item.getType().equals("4")){
            helper.setText(R.id.pageNumTV , item.getUrl());
        }else {
            helper.setText(R.id.pageNumTV , Utils.formatSize(item.getSize()));
        }
        // Comparing from the literal side means a null read flag hides the marker rather than
        // throwing.
        if("Y".equals(item.getIsRead())){
            helper.setVisible(R.id.readTV , true);
        }else{
            helper.setVisible(R.id.readTV , false);
        }
        ImageView imageViewType=helper.getView(R.id.imageView);
        String url=item.getUrl();
        // A type other than "1" to "4" sets no icon, so the row keeps whatever icon its view last
        // showed.
        switch (item.getType()){
            case "3"://音频
                imageViewType.setImageResource(R.drawable.icon_music);
                break;
            case "2"://视频
                imageViewType.setImageResource(R.drawable.e_shipin);
                break;
            case "1"://文档
                // The document icon is chosen by how the URL ends, compared case-sensitively; a
                // blank URL gets the plain document icon.
                if(StringUtils.isNotBlank(url)){
                    // Example: "notes.docx" ends with "docx" and gets the Word icon, while
                    // "notes.DOCX" matches no branch and falls to the generic office icon.
                    if(url.endsWith("doc")||url.endsWith("docx")){
                        imageViewType.setImageResource(R.drawable.e_word);
                    }else if(url.endsWith("xls")||url.endsWith("xlsx")){
                        imageViewType.setImageResource(R.drawable.e_excel);
                    }else if(url.endsWith("ppt")||url.endsWith("pptx")){
                        imageViewType.setImageResource(R.drawable.e_ppt);
                    }else if(url.endsWith("pdf")){
                        imageViewType.setImageResource(R.drawable.e_pdf);
                    }else{
                        imageViewType.setImageResource(R.drawable.icon_office);
                    }
                }else{
                    imageViewType.setImageResource(R.drawable.icon_office);
                }
                break;
            case "4"://链接
                imageViewType.setImageResource(R.drawable.icon_url);
                break;

        }
    }
}
