/*
 * Stand-in for Facebook's ShareButton, which no registry here serves: a plain stand-in of the share
 * service. It is a button that keeps the content it is given and shares it nowhere.
 */
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.share.model.ShareLinkContent;

public class ShareButton extends Button {
    private ShareLinkContent shareContent;

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareLinkContent getShareContent() {
        return shareContent;
    }

    public void setShareContent(ShareLinkContent shareContent) {
        this.shareContent = shareContent;
    }
}
