/*
 * Stand-in for ExoMedia's EMVideoView, which no registry here serves: a plain stand-in of the video
 * renderer that lets the app run. It decodes and shows no video: it reports prepared once a video
 * URI is set, and completion once start() is called, each on the main looper, until release().
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.devbrackets.android.exomedia.core.builder.RenderBuilder;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class EMVideoView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Uri videoUri;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;

    public EMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The render builder is ignored here; in ExoMedia it builds the renderers that play the
     * stream.
     */
    public void setVideoURI(Uri uri, RenderBuilder renderBuilder) {
        videoUri = uri;
        handler.post(() -> {
            if (preparedListener != null)
                preparedListener.onPrepared();
        });
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void start() {
        handler.post(() -> {
            if (completionListener != null)
                completionListener.onCompletion();
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        videoUri = null;
    }
}
