/*
 * Renders server HTML into a TextView with RichText. It first simplifies the markup, then shows
 * images in square cells about a third of the screen wide. Tapped links open VideoActivity, and
 * tapped images open a dot-indicator preview gallery. If the HTML contains "video", getVideoStr
 * first rewrites each video source tag as an anchor link, so a tap on it reaches the link handler
 * with the video address.
 */
package cn.galvedex.exam.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.model.server.vo.ImageInfoVO;
import cn.galvedex.exam.view.activity.course.VideoActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.previewlibrary.GPreviewBuilder;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 适配html内的图片
 */
public class HtmlTextUtils {
    public static void setHtmlText(String HTMLText, final TextView view, final Context context) {
        // Example: on a 1080px screen at density 3, 30dp is 90px, so each cell is (1080 - 90) / 3
        // = 330px.
        final int defaultWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30)) / 3;
        setHtmlText(HTMLText, view, context, defaultWidth);
    }

    public static void setHtmlText(String HTMLText, final TextView view, final Context context, final int defaultWidth) {
        // Only the exact "<p>" tag is matched; removing paragraph tags and non-breaking spaces
        // runs the text together instead of spacing it into blocks.
        HTMLText = HTMLText.replace("<p>", "");
        HTMLText = HTMLText.replaceAll("</p>", "");
        HTMLText = HTMLText.replaceAll("&nbsp;", "");
        // Removes "onclick=" and the non-space text after it from img tags, keeping the tag prefix
        // captured as $1, so that RichText's own image click handling is used.
        HTMLText = HTMLText.replaceAll("(<img[^>]*?)\\s+onclick\\s*=\\s*\\S+", "$1");
        // A case-sensitive substring test, so any occurrence of "video", even outside a tag, runs
        // the rewrite.
        if (HTMLText.contains("video")) HTMLText = getVideoStr(HTMLText);

        // autoFix is off, so image sizes come only from the default size and the fix callback
        // below.
        RichText.from(HTMLText)
                .autoFix(false)
                .scaleType(ImageHolder.ScaleType.fit_center)//对齐方式
                .size(defaultWidth, defaultWidth)//默认大小是正方形，相当于三列
                .singleLoad(true)
                .resetSize(true)//重置图片大小
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        // The URL is sent both inside a CourseDirectoryVO and as a plain "url"
                        // extra. Returning true marks the click as handled, so RichText does no
                        // default link action.
                        CourseDirectoryVO vo = new CourseDirectoryVO();
                        vo.setUrl(url);
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra(CourseDirectoryVO.class.getSimpleName(), vo);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                        return true;
                    }
                })
                .imageClick(new OnImageClickListener() {
                    @Override
                    public void imageClicked(List<String> imageUrls, int position) {
                        List<ImageInfoVO> infoList = new ArrayList<>();
                        for (String url : imageUrls) {
                            infoList.add(new ImageInfoVO(url));
                        }
                        // Requires context to be an Activity; any other Context throws
                        // ClassCastException here. The gallery opens on the tapped image, using
                        // its position in the list of all image URLs.
                        GPreviewBuilder.from((Activity) context)
                                .setData(infoList)
                                .setDuration(0)
                                .setSingleFling(true)
                                .setCurrentIndex(position)
                                .setType(GPreviewBuilder.IndicatorType.Dot)
                                .start();//启动
                    }
                })
                .fix(new ImageFixCallback() {
                                @Override
                                public void onInit(ImageHolder holder) {

                                }

                                @Override
                                public void onLoading(ImageHolder holder) {

                                }

                                @Override
                                public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {

                                }

                                @Override
                                public void onImageReady(ImageHolder holder, int imageWidth, int imageHeight) {
                                    // Width is always the cell width, and height is capped at it.
                                    // Example with a 330px cell: an 800px-tall image gets 330, and
                                    // a 200px-tall one keeps 200.
                                    holder.setWidth(defaultWidth);
                                    if (imageHeight > defaultWidth)
                                        holder.setHeight(defaultWidth);//三列显示 所以不能超过对应这个高度
                                    else
                                        holder.setHeight(imageHeight);
                                }

                                @Override
                                public void onFailure(ImageHolder holder, Exception e) {

                                }
                            }
                )
                .into(view);
    }

    /**
     * Removes video open and close tags, then replaces each source tag with an anchor to its src
     * address, labelled "查看视频".
     */
    public static String getVideoStr(String s) {
        // 去除<video>标签
        s = s.replaceAll("<video[^>]*>", "");
        s = s.replaceAll("</video>", "");
        // 正则提取source标签的信息
        String regEx_video = "<source[^>]*src\\s*=\\s*(.*?)[^>]*?>";
        Pattern pattern = Pattern.compile(regEx_video, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            String url = matcher.group();//source标签
            // 将属性与值分别取出
            String regEx_url = "src\\s*=\\s*\"?(.*?)(\"|>|\\s+)";
            Pattern pattern1 = Pattern.compile(regEx_url);
            Matcher matcher1 = pattern1.matcher(url);
            String urlStr = "";
            // If src appears more than once in a tag, the last match wins; if none is found, the
            // link has an empty href.
            while (matcher1.find()) {
                urlStr = matcher1.group(1);
            }
            // The matcher keeps scanning the string it was created on, so reassigning s does not
            // disturb the loop. String.replace also rewrites any identical tags further on.
            s = s.replace(url, "<a href=\"" + urlStr + "\">查看视频</a>");
        }
        return s;
    }
}
