/*
 * Stand-in for RichText's link callback (no registry serves RichText): true when the app handled the link.
 */
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
