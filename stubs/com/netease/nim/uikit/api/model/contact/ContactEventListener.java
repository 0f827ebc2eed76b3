// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.api.model.contact): what the app does when a
// contact's avatar is tapped in a UIKit list.
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public interface ContactEventListener {
    void onAvatarClick(Context context, String account);
}
