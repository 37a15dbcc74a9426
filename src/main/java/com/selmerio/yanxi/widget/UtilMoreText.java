package com.selmerio.yanxi.widget;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Folds a long text: when the text needs more than MAX_LINES lines in its TextView, it is cut to
 * MAX_LINES lines ending in "..." and the "expand" image; a tap on the text shows it whole, ending
 * in the "collapse" image, and a further tap folds it again. Shorter texts are left as they are.
 */
public class UtilMoreText {

    private static final int MAX_LINES = 3;
    private static final String ELLIPSIS = "...";
    private static final String IMAGE_PLACEHOLDER = " ";

    private final TextView mTextView;
    private final String mText;
    private final Drawable mExpandDrawable;
    private final Drawable mCollapseDrawable;
    private boolean mExpanded = false;

    public UtilMoreText(TextView textView, String text, Drawable expandDrawable, Drawable collapseDrawable) {
        mTextView = textView;
        mText = text == null ? "" : text;
        mExpandDrawable = expandDrawable;
        mCollapseDrawable = collapseDrawable;
    }

    /** Sets the folded text with its image once the TextView has its width. */
    public void createImg() {
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    private void show() {
        int width = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
        if (width <= 0) {
            mTextView.setText(mText);
            return;
        }
        StaticLayout layout = new StaticLayout(mText, mTextView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                mTextView.getLineSpacingMultiplier(), mTextView.getLineSpacingExtra(), false);
        if (layout.getLineCount() <= MAX_LINES) {
            mTextView.setText(mText);
            mTextView.setOnClickListener(null);
            return;
        }
        mTextView.setMaxLines(Integer.MAX_VALUE);
        if (mExpanded) {
            mTextView.setText(withImage(mText, mCollapseDrawable));
        } else {
            int end = layout.getLineEnd(MAX_LINES - 1);
            // Room for the ellipsis and the image: drop characters until the folded text fits in
            // MAX_LINES lines.
            String cut = mText.substring(0, end);
            while (cut.length() > 0) {
                CharSequence candidate = withImage(cut + ELLIPSIS, mExpandDrawable);
                StaticLayout fit = new StaticLayout(candidate, mTextView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                        mTextView.getLineSpacingMultiplier(), mTextView.getLineSpacingExtra(), false);
                if (fit.getLineCount() <= MAX_LINES) {
                    break;
                }
                cut = cut.substring(0, cut.length() - 1);
            }
            mTextView.setText(withImage(cut + ELLIPSIS, mExpandDrawable));
        }
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                show();
            }
        });
    }

    private CharSequence withImage(String text, Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (drawable == null) {
            return builder;
        }
        int size = (int) mTextView.getTextSize();
        drawable.setBounds(0, 0, size, size);
        int start = builder.length();
        builder.append(IMAGE_PLACEHOLDER);
        builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
