/* Stand-in for ExoMedia, which no registry here serves: a plain stand-in of the video renderer. */
package com.devbrackets.android.exomedia.core.builder;

import android.content.Context;

public class RenderBuilder {
    protected final Context context;
    protected final String userAgent;
    protected final String uri;

    public RenderBuilder(Context context, String userAgent, String uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }
}
