// Stands in for Easemob's com.hyphenate.chat.EMImageMessageBody: a picture, read by the receiver from its remote URL.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {

    private String mRemoteUrl;

    /**
     * The picture stays where it is: the stand-in has no file server, so the file's own URI is the remote URL.
     */
    public EMImageMessageBody(File imageFile) {
        mRemoteUrl = Uri.fromFile(imageFile).toString();
    }

    public String getRemoteUrl() {
        return mRemoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        mRemoteUrl = remoteUrl;
    }
}
