/*
 * Limits EditText content by a weighted length in which low character codes count as one and
 * higher ones as two. It offers two ways to do this: an InputFilter that trims each insertion as
 * it is typed, or a helper that truncates text already in the field and keeps the cursor inside
 * it. Only static helpers are exposed, and the private constructor prevents instances.
 */
package cn.galvedex.exam.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

public class EditTextLengthHelper {

    private EditTextLengthHelper() {
    }
    //英文占一个字节，中文占两个字节
    public static InputFilter lengthResult(final int maxBytes){
        return (source, start, end, dest, dstart, dend) -> {
            // 只允许中文、英文、数字、下划线、横线和标点
            if (!Pattern.compile("[A-Za-z0-9_\\-\\u4e00-\\u9fa5\\p{P}]+").matcher(source.toString()).matches())
                return "";
            int byteCount = 0;
            int i;
            // Weighs the text already in the field, stopping early once the limit is passed,
            // because only whether it is over matters.
            for (i = 0; byteCount <= maxBytes && i < dest.length(); i++) {
                if (dest.charAt(i) <= 128)
                    byteCount++;
                else byteCount += 2;
            }
            if (byteCount > maxBytes){
                //如果已经录入长度超过限制字节，不再接受输入
                return "";
            }else{
                int j;
                // Adds the inserted characters one by one, leaving j one past the first character
                // that pushed the count over the limit.
                for (j = 0; byteCount <= maxBytes && j < source.length(); j++) {
                    if (source.charAt(j) < 128)
                        byteCount++;
                    else byteCount += 2;
                }
                // Example with maxBytes 4: for dest "ab" (2) and source "中文", j ends at 2 with a
                // count of 6, so subSequence(0, 1) keeps only "中".
                if (byteCount > maxBytes)
                    return source.subSequence(0, j - 1);
                else return source.subSequence(0, j);
            }
        };
    }

    /**
     * 输入框输入英文字符24个   输入中文字符12个
     *
     * @param editText
     * @return 输入的字符长度
     */
    public static int editTextNum(EditText editText) {
        Editable editable = editText.getText();
        String str = editable.toString();
        int len = 0;
        //获取光标所在位置
        int selEndIndex = Selection.getSelectionEnd(editable);
        // len stops at the first character past 24, so the returned value can be 25 or 26 after
        // truncation.
        for (int i = 0; i < str.length(); i++) {
            // Example: twelve Chinese characters weigh 24; a thirteenth reaches 26 at i = 12, so
            // the text is cut back to its first twelve characters.
            if (str.charAt(i) <= 128) {// ascii码小于128就存一个字节
                len++;
            } else {
                len = len + 2;
            }
            if (len > 24){
                String newStr = str.substring(0, i);
                // setText replaces the Editable, so it is fetched again before the cursor is
                // restored on it.
                editText.setText(newStr);
                editable = editText.getText();
                //光标位置不能超过新字符串的长度
                int newLen = editable.length();
                // Clamps the cursor saved before truncation so that setSelection never points past
                // the shorter text.
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                break;
            }
        }
        //Set new cursor offset
        Selection.setSelection(editable, selEndIndex);
        return len;
    }
}
