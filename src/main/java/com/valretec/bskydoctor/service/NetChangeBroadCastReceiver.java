/*
 * Broadcast receiver that hands every broadcast it gets to CommonUtils.checkNetwork, using only
 * the context and ignoring the intent's contents.
 */
package com.valretec.bskydoctor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valretec.bskydoctor.util.CommonUtils;

public class NetChangeBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //检测网络
        CommonUtils.checkNetwork(context);
    }
}
