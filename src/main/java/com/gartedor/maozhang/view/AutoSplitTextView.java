/*
 * Breaks a TextView's text into lines by hand once layout is known. setAutoSplitEnabled registers
 * a one-shot global layout listener. On the next layout pass the listener removes itself and runs
 * autoSplitText on the current text and width. It then replaces the text with the result, which
 * has explicit newlines wherever a line would overflow the space between the paddings.
 */
package com.gartedor.maozhang.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.gartedor.maozhang.utils.LogUtils;

/**
 * 自动跟换行换行的textview
 * <p>
 */
public class AutoSplitTextView extends TextView {

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 打开自动添加换行符功能
     */
    public void setAutoSplitEnabled() {
        // Call this after the text is set: the split runs on whatever text the view holds at the
        // next layout pass, and text set later is not split again.
        getViewTreeObserver().addOnGlobalLayoutListener(new OnTvGlobalLayoutListener());
    }

    /**
     * 根据TextView宽度，给文本自动添加换行符
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString();// 原始文本
        final Paint tvPaint = tv.getPaint();// paint，包含字体等信息
        // Before the view is laid out its width is 0, so the text comes back unchanged.
        if (tv.getWidth() == 0) {
            return rawText;
        }
        // 将原始文本按行拆分
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();// 控件宽度

        // Carriage returns are dropped so only \n separates lines; each source line is fitted on
        // its own and then followed by one \n.
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                // 如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // On overflow a newline is written and cnt steps back, so the same character is
                // measured again as the first one of a new line starting at width 0. A character
                // wider than the whole line is kept alone on its line.
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    // Example: with tvWidth 100 and each character 30 wide, "abcd" measures 120;
                    // a, b and c bring lineWidth to 90, d makes 120, so a newline is written and d
                    // starts the next line, giving "abc\nd".
                    lineWidth += chWidth;
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            sbNewText.append("\n");
        }

        // 把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // Every line got a trailing \n above; the last one is removed unless the raw text
            // itself ended in a newline, so empty text yields an empty string.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }

    private class OnTvGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            // 并保证只被执行一次
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removing the listener first keeps the layout pass caused by setText below
                    // from splitting the text a second time.
                    AutoSplitTextView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    AutoSplitTextView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            } catch (Exception e) {
                LogUtils.logException(e);

            }

            String newText = autoSplitText(AutoSplitTextView.this);
            if (!TextUtils.isEmpty(newText)) {
                AutoSplitTextView.this.setText(newText);
            }
        }

    }

}
