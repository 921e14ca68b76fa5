/*
 * Stand-in for RichText (no registry serves RichText), written from the app's calls: the HTML is shown
 * as text (android.text.Html); links call the app's urlClick callback (the browser opens when there is
 * none or it returns false); images are loaded with Glide, first at size(), then at the image's size
 * or what the fix callback sets on the ImageHolder, drawn fit-centre; a tapped image calls imageClick.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.ArrayList;
import java.util.List;

public class RichText {
    private final String html;
    private int width = 200, height = 200;
    private OnUrlClickListener urlClick;
    private OnImageClickListener imageClick;
    private ImageFixCallback fix;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /** Images keep the size the fix callback sets; there is no automatic fitting. */
    public RichText autoFix(boolean autoFix) {
        return this;
    }

    /** Images are always drawn fit-centre. */
    public RichText scaleType(ImageHolder.ScaleType scaleType) {
        return this;
    }

    /** Size of an image until it has loaded. */
    public RichText size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Each image is loaded once per into(). */
    public RichText singleLoad(boolean singleLoad) {
        return this;
    }

    /** A loaded image always takes its own size (then the fix callback's). */
    public RichText resetSize(boolean resetSize) {
        return this;
    }

    public RichText urlClick(OnUrlClickListener urlClick) {
        this.urlClick = urlClick;
        return this;
    }

    public RichText imageClick(OnImageClickListener imageClick) {
        this.imageClick = imageClick;
        return this;
    }

    public RichText fix(ImageFixCallback fix) {
        this.fix = fix;
        return this;
    }

    public void into(final TextView view) {
        final Context context = view.getContext().getApplicationContext();
        final List<String> urls = new ArrayList<>();
        // The text this call set; a late image redraws the view only while it still shows it.
        final CharSequence[] shown = new CharSequence[1];
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, source -> {
            final ImageHolder holder = new ImageHolder(width, height);
            final ImageDrawable drawable = new ImageDrawable(urls.size());
            urls.add(source);
            if (fix != null) {
                fix.onInit(holder);
                fix.onLoading(holder);
            }
            drawable.setBounds(0, 0, holder.getWidth(), holder.getHeight());
            Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    int w = bitmap.getWidth(), h = bitmap.getHeight();
                    holder.setWidth(w);
                    holder.setHeight(h);
                    if (fix != null) {
                        fix.onSizeReady(holder, w, h, new ImageHolder.SizeHolder());
                        fix.onImageReady(holder, w, h);
                    }
                    drawable.bitmap = bitmap;
                    drawable.setBounds(0, 0, holder.getWidth(), holder.getHeight());
                    if (shown[0] != null && view.getText() == shown[0]) {
                        view.setText(shown[0]);
                        shown[0] = view.getText();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (fix != null) fix.onFailure(holder, new Exception("image load failed: " + source));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            return drawable;
        }, null));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span), end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (urlClick == null || !urlClick.urlClicked(getURL())) super.onClick(widget);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            final int index = ((ImageDrawable) span.getDrawable()).index;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (imageClick != null) imageClick.imageClicked(urls, index);
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(text);
        shown[0] = view.getText();
    }

    /** Glide keeps the image cache, so there is no directory to set up. */
    public static void initCacheDir(Context context) {
    }

    /** Glide keeps the image cache, so there is nothing to release. */
    public static void recycle() {
    }

    /** An image of the text: empty until loaded, then the bitmap fit-centre in its bounds. */
    private static class ImageDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        final int index;
        Bitmap bitmap;

        ImageDrawable(int index) {
            this.index = index;
        }

        @Override
        public void draw(Canvas canvas) {
            if (bitmap == null) return;
            Rect b = getBounds();
            float scale = Math.min(b.width() / (float) bitmap.getWidth(), b.height() / (float) bitmap.getHeight());
            float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale, l = b.left + (b.width() - w) / 2, t = b.top + (b.height() - h) / 2;
            canvas.drawBitmap(bitmap, null, new RectF(l, t, l + w, t + h), paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
