/*
 * Draws a ring: a full circle in firstColor as the track, and a secondColor arc from the top,
 * clockwise, for currentProgress out of maxProgress. Stroke width and colours come from the
 * CustomAnnulusView XML attributes. The setters only store values, so new progress appears on the
 * next onDraw.
 */
package cn.galvedex.exam.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.galvedex.exam.R;

public class CustomAnnulusView extends View {

    private Paint paint;
    private float annulusWidth;//圆环宽度
    private int firstColor;// 第一色彩
    private int secondColor;// 第二色彩
    /**
     * With the default of 100, setCurrentProgress(25) alone sweeps 90 degrees.
     */
    private int maxProgress = 100;//最大进度
    private int currentProgress;// 当前进度
    private RectF rectF = new RectF();


    public CustomAnnulusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run before initPaint, because the paint copies annulusWidth as its stroke
        // width at creation.
        initView(context, attrs);
        initPaint();
    }

    public CustomAnnulusView(Context context) {
        this(context, null);
    }

    public CustomAnnulusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initView(Context context, AttributeSet attrs) {
        int defaultValue = 0;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomAnnulusView);
        if (typedArray != null) {
            // The width defaults to 0.
            annulusWidth = typedArray.getDimension(R.styleable.CustomAnnulusView_annulusWidth, defaultValue);
            // Missing colours fall back to gray for the track and red for the progress arc.
            firstColor = typedArray.getColor(R.styleable.CustomAnnulusView_firstColor, Color.GRAY);
            secondColor = typedArray.getColor(R.styleable.CustomAnnulusView_secondColor, Color.RED);
            typedArray.recycle();
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(annulusWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both centre coordinates use the width, and the radius is pulled in by half the stroke so
        // the stroke stays inside the view, e.g. width 200 and ring 20 give centre 100, radius 90,
        // stroke from 80 to 100 out.
        float center = getWidth() * 0.5f;
        float radius = center - annulusWidth * 0.5f;
        rectF.left = rectF.top = center - radius;
        rectF.right = rectF.bottom = center + radius;

        //绘制默认圆环
        paint.setColor(firstColor);
        canvas.drawCircle(center, center, radius, paint);

        //绘制进度圆环
        paint.setColor(secondColor);
        // Starts at -90 degrees, which is 12 o'clock; the 1.0f factor forces float division, e.g.
        // 30 of 120 gives 0.25 * 360 = 90 degrees.
        canvas.drawArc(rectF, -90, currentProgress * 1.0f / maxProgress * 360, false, paint);
    }


    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
    }
}
