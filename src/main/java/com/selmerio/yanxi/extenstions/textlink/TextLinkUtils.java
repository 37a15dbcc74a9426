/*
 * Turns plain text into a SpannableStringBuilder in which topics, URLs and @-mentions become
 * MyClickableSpan ranges. formatWeiBoContent tags each pattern match with Linkify under a scheme
 * prefix, then replaces every resulting URLSpan with a MyClickableSpan built from normalColor and
 * the prefixed URL. URL matches are also swapped for an icon plus a category label from
 * getUrlTextSpannableString. The TextView is changed as well: it gets a movement method, and its
 * text size sets the icon size.
 */
package com.selmerio.yanxi.extenstions.textlink;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.global.WebURL;

/**
 * text_link工具类
 */
public class TextLinkUtils {

    /**
     * 插入链接标识.
     */
    private static SpannableStringBuilder getUrlTextSpannableString(Context context, String url, int text_size) {
        String replaceStringBefore = "";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(url);
        spannableStringBuilder.replace(0, replaceStringBefore.length(), replaceStringBefore);
        Drawable mDrawable = context.getResources().getDrawable(R.mipmap.hyperlink);
        // The icon is a square 5 px smaller than the text; for example, a 42 px text size gives a
        // 37 x 37 icon.
        mDrawable.setBounds(0, 0, text_size - 5, text_size - 5);
        VerticalImageSpan span = new VerticalImageSpan(mDrawable);
        spannableStringBuilder.setSpan(span, replaceStringBefore.length(), url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first matching test wins. A URL containing both the play address and ".jpg" gets the
        // work label, and the image test matches those extensions anywhere in the string,
        // including in a query.
        if (url.indexOf(WebURL.INSTANCE.getWEB_PLAY()) != -1) {
            spannableStringBuilder.append("作品链接");
        } else if (url.indexOf(WebURL.INSTANCE.getH5_SONGSHEET()) != -1) {
            spannableStringBuilder.append("歌单链接");
        } else if (url.indexOf(WebURL.INSTANCE.getH5_COMMUNITY()) != -1) {
            spannableStringBuilder.append("帖子链接");
        } else if (url.contains(".jpg") || url.contains(".png") || url.contains(".gif") || url.contains(".jpeg") || url.contains(".bmp")) {
            spannableStringBuilder.append("图片链接");
        } else {
            spannableStringBuilder.append("网页链接");
        }
        return spannableStringBuilder;
    }


    /**
     * 使内容中的话题、链接和@用户可点击.
     */
    public static SpannableStringBuilder formatWeiBoContent(Context c, String text, int normalColor, TextView textView) {
        int text_size = (int) textView.getTextSize();
        // Without LinkMovementMethod, the clickable spans set below would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

        //话题匹配
        Linkify.addLinks(spannableString, WeiboPattern.PATTERN_TOPIC, "topic:");
        //链接匹配
        Linkify.addLinks(spannableString, WeiboPattern.PATTERN_URL, "url:");
        //@人匹配
        Linkify.addLinks(spannableString, WeiboPattern.PATTERN_AT, "at:");

        // The span array is taken once, but getSpanStart reads each span's live position, so spans
        // after a replaced URL still resolve after the text shifts.
        URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);

        for (URLSpan urlItem : urlSpans) {
            MyClickableSpan
                    mcs = new MyClickableSpan(normalColor, urlItem.getURL());
            if (urlItem.getURL().startsWith("topic:")) {
                int start = spannableString.getSpanStart(urlItem);
                int end = spannableString.getSpanEnd(urlItem);
                spannableString.removeSpan(urlItem);
                spannableString.setSpan(mcs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (urlItem.getURL().startsWith("at:")) {//设置@用户链接
                int start = spannableString.getSpanStart(urlItem);
                int end = spannableString.getSpanEnd(urlItem);
                spannableString.removeSpan(urlItem);
                spannableString.setSpan(mcs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (urlItem.getURL().startsWith("url:")) {
                int start = spannableString.getSpanStart(urlItem);
                int end = spannableString.getSpanEnd(urlItem);
                spannableString.removeSpan(urlItem);
                SpannableStringBuilder mSpnnableStringBuilder = getUrlTextSpannableString(c, urlItem.getURL(), text_size);
                spannableString.replace(start, end, mSpnnableStringBuilder);
                spannableString.setSpan(mcs, start, start + mSpnnableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

}
