/*
 * Stand-in for Facebook's ShareLinkContent, which no registry here serves: a plain stand-in of the
 * share service's link content, holding what it is given.
 */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    private String contentTitle;
    private String contentDescription;
    private Uri contentUrl;

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static final class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentTitle(String contentTitle) {
            content.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            content.contentDescription = contentDescription;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            content.contentUrl = contentUrl;
            return this;
        }

        /**
         * Later setters alter this object; Facebook's build returns a new one.
         */
        public ShareLinkContent build() {
            return content;
        }
    }
}
