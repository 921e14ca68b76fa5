/*
 * Stand-in for RichText's image callback (no registry serves RichText): every image URL of the text
 * and the index of the one tapped.
 */
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
