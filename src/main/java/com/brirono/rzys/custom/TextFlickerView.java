/*
 * Draws a fixed string whose colour comes from a gradient shader, and moves a bright
 * one-character-wide band back and forth across it. init measures the text and builds a gradient
 * that spans -width to 0. Each onDraw shifts that gradient through its local matrix and schedules
 * another draw 100 ms later, so the animation continues as long as the view keeps drawing.
 */
package com.brirono.rzys.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class TextFlickerView extends View {
    private Matrix matrix;
    private Paint paint;
    private float translateX;//移动距离
    private float strWidth;//文本字符的宽度
    private int signleTextWidth;//单个字符的宽度
    private String text = "今天杭州天气真好";
    /**
     * 渐变宽度对应的字符个数
     */
    private int count = 1;
    private LinearGradient linearGradient;

    public TextFlickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        //设置角度和位移的工具
        matrix = new Matrix();
        paint = new Paint();
        paint.setTextSize(30);
        paint.setColor(Color.RED);
        //获取字符串的总宽度
        strWidth = paint.measureText(text);
        //模拟一个字符的大小
        signleTextWidth = (int) (count * strWidth / text.length());

        int c1 = Color.argb(34, 255, 255, 255);
        int c2 = Color.argb(255, 255, 255, 255);
        int c3 = Color.argb(34, 255, 255, 255);
        int[] colors = {c1,c2,c3};

        /**
         * 线性渐变
         * 参数一为渐变起初点坐标x位置
         * 参数二为y轴的位置
         * 参数三和四分辨对应渐变终点
         * 参数五为颜色数组
         * 参数六为位置数组
         * 参数七为平铺渲染器
         */
        linearGradient = new LinearGradient(
                -signleTextWidth, 0,//设置一个字符的大小出来
                0, 0,//不要一下就到尾部
                //Y轴坐标不变
                colors, //用来画三个颜色
                new float[]{0, .5f, 1},//三个颜色各自的位置
                Shader.TileMode.CLAMP);//图形和颜色超出渲染器指定的边界时,如何填充的处理
        //渐变来绘制画笔,画笔的渲染器
        paint.setShader(linearGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(text, 0, 100, paint);
        //每次移动一个字符宽度,到达两端时反向
        translateX += signleTextWidth;
        // With a 30 px step, translateX reaches 240 on the eighth frame and the step flips to -30.
        // Every step has the same whole-number size, so the value later returns exactly to 0, and
        // the equality test below flips the step back.
        if (translateX >= strWidth) {
            signleTextWidth = -signleTextWidth;
        }
        if (translateX == 0) {
            signleTextWidth = -signleTextWidth;
        }
        //使用变换矩阵的X轴方向变化
        matrix.setTranslate(translateX, 0);
        //用矩阵来改变移动
        linearGradient.setLocalMatrix(matrix);
        //刷新界面,延迟
        postInvalidateDelayed(100);

    }
}
