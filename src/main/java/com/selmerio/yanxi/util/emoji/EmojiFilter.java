/*
 * Converts between plain text and image-decorated text. getString(String) escapes each flagged
 * char as {hex}, and that includes each half of a surrogate pair. getEmoji reverses that escape
 * and then passes the text through getBiaoQing and then getBiaoQing2. getBiaoQing looks up
 * bracketed tokens as drawable fields by reflection, and getBiaoQing2 looks them up in the
 * MsgFaceUtils tables, both adding ImageSpans to one shared builder. The three-argument getString
 * covers a whole label with a single given image instead.
 */
package com.selmerio.yanxi.util.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;

import com.selmerio.yanxi.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiFilter {
    /**
     * 过滤emoji 或者 其他非文字类型的字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // True for control chars below 0x20 other than 0, tab, LF and CR, for 0xD800–0xDFFF, and
        // for 0xFFFE and 0xFFFF; for example 'A' (0x41) gives false while the high surrogate
        // 0xD83D gives true.
        return (codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA) && (codePoint != 0xD)
                && ((codePoint < 0x20) || (codePoint > 0xD7FF))
                && ((codePoint < 0xE000) || (codePoint > 0xFFFD))
                && ((codePoint < 0x10000) || (codePoint > 0x10FFFF));
    }

    private static SpannableStringBuilder getBiaoQing(Context context, String mString) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(mString);
        // Non-greedy, so "[a][b]" yields two matches rather than one spanning both; match offsets
        // fit the builder because it was built from the same string.
        Pattern p = Pattern.compile("\\[(.*?)\\]");
        Matcher m = p.matcher(mString);
        Class<R.drawable> drawable = R.drawable.class;
        while (m.find()) {
            String emojiDrawableKey = m.group().toString();
            // Strips the brackets and prefixes the key, so "[smile]" becomes the field name
            // "emoji_smile"; a token with no such field throws NoSuchFieldException, which the
            // catch logs, leaving that text plain.
            emojiDrawableKey = "emoji_" + emojiDrawableKey.substring(1, emojiDrawableKey.length() - 1);
            try {
                Field mField = drawable.getDeclaredField(emojiDrawableKey);
                final int mEmojiId = mField.getInt(null);//通过上面匹配得到的字符串来生成图片资源id
                Drawable d = context.getResources().getDrawable(mEmojiId);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                CharacterStyle span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);

                spannableString.setSpan(span, m.start(), m.end(), 17);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    private static SpannableStringBuilder getBiaoQing2(Context context, SpannableStringBuilder mString) {
        final int length = MsgFaceUtils.faceImgNames.length;
        HashMap<String, Integer> faceRes = new HashMap<>();
        for (int i = 0; i < length; i++) {
            faceRes.put(MsgFaceUtils.faceImgNames[i], MsgFaceUtils.faceImgs[i]);
        }
        // Same object as the argument, so spans added here land on the builder getBiaoQing
        // produced.
        SpannableStringBuilder spannableString = mString;
        Pattern p = Pattern.compile("\\[(.*?)\\]");
        Matcher m = p.matcher(mString.toString());

        while (m.find()) {
            String mEmoction = m.group().toString();
            // Unknown tokens give null here; unboxing it for getDrawable throws, the catch logs
            // it, and the token stays as text.
            Integer mEmojiId = faceRes.get(mEmoction);
            Resources resources = context.getResources();
            try {
                Drawable d = resources.getDrawable(mEmojiId);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                CharacterStyle span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                spannableString.setSpan(span, m.start(), m.end(), 17);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return spannableString;
    }

    public static SpannableStringBuilder getEmoji(Context context, String mString) {
        String allchars = mString;
        String rep = "\\{(.*?)\\}";
        Pattern p = Pattern.compile(rep);
        Matcher m = p.matcher(allchars);
        String newString = mString;
        while (m.find()) {
            String s = m.group().toString();
            String hex = s.substring(1, s.length() - 1);
            try {
                int streamData = Integer.parseInt(hex, 16);
                // The cast keeps the low 16 bits, so "{d83d}" becomes one surrogate char; a
                // non-hex body throws NumberFormatException and stays unchanged.
                char streamDatachar = (char) streamData;
                // Replaces every occurrence at once, so a repeated escape found later by the
                // matcher is already gone and its replace does nothing.
                newString = newString.replace(s, String.valueOf(streamDatachar));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getBiaoQing2(context, getBiaoQing(context, newString));
    }

    public static String getString(String mString) {
        int len = mString.length();
        String newString = "";
        for (int i = 0; i < len; i++) {
            char c = mString.charAt(i);
            if (isEmojiCharacter(c)) {
                // U+1F60A, held as the pair 0xD83D 0xDE0A, becomes "{d83d}{de0a}"; toHexString
                // adds no padding, so char 0x1 becomes "{1}".
                newString = newString + "{" + Integer.toHexString((int) c) + "}";
            } else {
                newString = newString + c;
            }
        }
        return newString;
    }


    public static SpannableString getString(Context context, String name, int id) {
        SpannableString spannableString = new SpannableString(name);

        Drawable d = context.getResources().getDrawable(id);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // One ImageSpan over the whole name draws the image in place of the text; an empty name
        // gives a zero-length span.
        spannableString.setSpan(span, 0, name.length(), 17);

        return spannableString;
    }

}
