/* Stand-in for ExoMedia, which no registry here serves: a plain stand-in of the video renderer. */
package com.devbrackets.android.exomedia.core.builder;

import android.content.Context;

public class SmoothStreamRenderBuilder extends RenderBuilder {
    public SmoothStreamRenderBuilder(Context context, String userAgent, String uri) {
        super(context, userAgent, uri);
    }
}
