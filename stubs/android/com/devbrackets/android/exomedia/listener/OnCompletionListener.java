/* Stand-in for ExoMedia, which no registry here serves: a plain stand-in of the video renderer. */
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
