// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.recent.RecentContactsCallback): lets
// the app give the digest of a session whose last message is a tip or an attachment (null = the UIKit's own).
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {
    String getDigestOfTipMsg(RecentContact recent);

    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);
}
