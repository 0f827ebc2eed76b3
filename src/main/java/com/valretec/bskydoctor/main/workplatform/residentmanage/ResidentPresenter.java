/*
 * Connects a resident screen to DoctorApi and to dialogs and activities for a single resident.
 * Each load or apply method builds a request, passes an anonymous DataCallback to DoctorApi, and
 * forwards the result through the one ResidentListener stored by setListener; if no listener is
 * set when a response arrives, the response is dropped. getChronicDiseases and getIncompleteFields
 * work directly on a ResidentInfo, and the string from getIncompleteFields is meant for
 * showIncompleteDialog, whose buttons can open PersionArchiveActivity. Both openResidentH5
 * variants fetch a base URL, append one query parameter and start H5Activity.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.entity.ApplyHealthyCardEntity;
import com.valretec.bskydoctor.main.tool.ui.avtivity.H5Activity;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity.PersionArchiveActivity;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.QueryResidentEntity;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.TcHealthEntity;
import com.valretec.utilkit.lib.common.IdCardUtils;
import com.valretec.utilkit.lib.helper.BitmapUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resident management MVP Presenter
 */

public class ResidentPresenter {

    /**
     * Used for string resources, dialog building and starting activities; the dialog buttons cast
     * it to Activity, so a non-Activity context throws ClassCastException there.
     */
    private Context context;
    private DoctorApi dataService;

    /**
     * A single listener; setListener replaces any earlier one, and null stops all result
     * callbacks.
     */
    private ResidentListener listener;

    /**
     * Selectors for showIncompleteDialog; any other value leaves the dialog null and nothing is
     * shown.
     */
    public static final int DIALOG_TYPE_LACK_INFO = 1;
    public static final int DIALOG_TYPE_LACK_TEL = 2;

    public ResidentPresenter(Context context) {
        this.context = context;
        dataService = new DoctorApi(context);
    }

    /**
     * Returns an empty list for a null resident. A disease is added only when its field exactly
     * equals the matching label string resource, and the order is fixed: for example, getTG()
     * equal to label_hy and getTH() equal to label_tu gives [hypertension, tuberculosis].
     */
    public List<String> getChronicDiseases(ResidentInfo mResidentInfo){
        if(mResidentInfo == null){
            return  new ArrayList<>();
        }
        List<String> mList = new ArrayList<>();
        if(!TextUtils.isEmpty(mResidentInfo.getTG()) && mResidentInfo.getTG().equals(context.getResources().getString(R.string.label_hy))){
            mList.add(context.getResources().getString(R.string.hypertension));
        }
        if(!TextUtils.isEmpty(mResidentInfo.getTT()) && mResidentInfo.getTT().equals(context.getResources().getString(R.string.label_db))){
            mList.add(context.getResources().getString(R.string.diabetes));
        }
        if(!TextUtils.isEmpty(mResidentInfo.getTJ()) && mResidentInfo.getTJ().equals(context.getResources().getString(R.string.label_mi))){
            mList.add(context.getResources().getString(R.string.mental_illness));
        }
        if(!TextUtils.isEmpty(mResidentInfo.getTH()) && mResidentInfo.getTH().equals(context.getResources().getString(R.string.label_tu))){
            mList.add(context.getResources().getString(R.string.tuberculosis));
        }
        return mList;
    }

    /**
     * The response is cast straight to TcHealthEntity, so a null response reaches onTcHealthLoaded
     * as null.
     */
    public void loadTcHealth(String id){
        dataService.fetchLastZhongYi(id, new DataCallback() {
            @Override
            public void getData(Object object) {
                TcHealthEntity tcHealth = (TcHealthEntity) object;
                if(listener != null){
                    listener.onTcHealthLoaded(tcHealth);
                }
            }
        });
    }

    /**
     * The response string is decoded from Base64 into a Bitmap by BitmapUtil and delivered through
     * onQrCodeLoaded; a null response produces no callback.
     */
    public void loadQrCode(String code){
        dataService.fetchResidentAvatar(code, new DataCallback() {
            @Override
            public void getData(Object object) {
                if(object != null && listener != null){
                    listener.onQrCodeLoaded(BitmapUtil.decodeBase64Bitmap((String)object));
                }
            }
        });
    }

    /**
     * Appends the label of each incomplete field followed by "/", then cuts at the last "/"; for
     * example, an empty name plus a 7-digit phone gives "name/phone/" and then "name/phone". It
     * returns "" when nothing is missing. The resident must not be null.
     */
    public String getIncompleteFields(ResidentInfo mResidentInfo){
        StringBuffer mStringBuffer = new StringBuffer();
        if(TextUtils.isEmpty(mResidentInfo.getName())){//未完善姓名
            mStringBuffer.append(context.getResources().getString(R.string.name));
            mStringBuffer.append("/");
        }
        // Any phone value whose length is not exactly 11 characters counts as incomplete, whatever
        // its content.
        if(TextUtils.isEmpty(mResidentInfo.getTelphone())|| mResidentInfo.getTelphone().length() !=11){//未完善电话
            mStringBuffer.append(context.getResources().getString(R.string.phone_way));
            mStringBuffer.append("/");
        }
        // A non-empty ID card number must also pass IdCardUtils.isValid.
        if(TextUtils.isEmpty(mResidentInfo.getCardId())|| !IdCardUtils.isValid(mResidentInfo.getCardId())){//未完善身份证号
            mStringBuffer.append(context.getResources().getString(R.string.id_card));
            mStringBuffer.append("/");
        }
        if(null!=mStringBuffer && mStringBuffer.length()>0){
            // lastIndexOf finds the trailing separator that every appended field ends with, so
            // only that final "/" is removed.
            return mStringBuffer.toString().substring(0,mStringBuffer.lastIndexOf("/"));
        }


        return "";
    }

    /**
     * fields is substituted into lack_info_detail with String.format, so that resource needs one
     * placeholder; only DIALOG_TYPE_LACK_INFO uses fields. personId is handed unchanged to
     * PersionArchiveActivity.startForResult.
     */
    public void showIncompleteDialog(int dialogType, String fields, final String personId){
        Dialog dialog = null;

        switch (dialogType){
            case DIALOG_TYPE_LACK_INFO:
                String infoItems = String.format(context.getResources().getString(R.string.lack_info_detail), fields);
                dialog = new AlertDialog
                        .Builder(context)
                        .setTitle(R.string.complete_resident_info)
                        .setMessage(infoItems)
                        .setPositiveButton(R.string.complete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                LogUtil.log("mResidentInfo.getID()="+personId);
                                // Started for a result, so the calling Activity is the one that
                                // receives the outcome of the edit screen.
                                PersionArchiveActivity.startForResult((Activity) context,true, personId);
                            }
                        })
                        .setNegativeButton(R.string.no_complete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                break;

            case DIALOG_TYPE_LACK_TEL:
                // Uses a fixed message and ignores fields, but the positive button opens the same
                // edit screen as the other dialog type.
                dialog = new AlertDialog
                        .Builder(context)
                        .setTitle(R.string.complete_resident_info)
                        .setMessage(R.string.lack_tel_info_detail)
                        .setPositiveButton(R.string.go_to_modify, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                LogUtil.log("mResidentInfo.getID()="+personId);
                                PersionArchiveActivity.startForResult((Activity) context,true, personId);

                            }
                        })
                        .setNegativeButton(R.string.not_to_modify, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                break;
        }

        if (dialog != null) {
            dialog.show();
        }
    }


    /**
     * 按关键字查询居民，只取第一条
     */
    public void loadResidentByCode(String idCard){
        // Page size and page index of "1" request a single row for this key value.
        QueryResidentEntity queryResidentEntity = new QueryResidentEntity();
        queryResidentEntity.setKeyCode("3");
        queryResidentEntity.setKeyValue(idCard);
        queryResidentEntity.setPageSize("1");
        queryResidentEntity.setPageIndex("1");

        dataService.fetchResidentList(queryResidentEntity, new DataCallback() {
            @Override
            public void getData(Object object) {
                List<ResidentInfo> resultList = (List<ResidentInfo>) object;
                // An empty result list produces no callback, so the listener is not told when no
                // resident matches.
                if(listener != null && resultList.size() > 0){
                    listener.onResidentLoaded(resultList.get(0));
                }
            }
        });
    }

    /**
     * 申请开通健康卡
     */
    public void applyHealthyCard(ApplyHealthyCardEntity applyHealthyCardEntity){
        Gson gson = new Gson();
        // The whole entity is serialized by Gson, and the JSON string is what applyHealthCard
        // receives.
        String jsonStr = gson.toJson(applyHealthyCardEntity);
        dataService.applyHealthCard(jsonStr, new DataCallback() {
            @Override
            public void getData(Object object) {
                try {
                    JSONObject result = new JSONObject((String)object);
                    if(listener != null){
                        // optString and optInt return "" and 0 for missing keys, so a response
                        // without userId arrives as userId 0; a response that is not valid JSON is
                        // printed and gives no callback.
                        listener.onHealthCardApplied(result.optString("healthSate"), Integer.valueOf(result.optInt("userId")));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void setListener(ResidentListener listener) {
        this.listener = listener;
    }

    /**
     * 居民H5
     */
    public void openResidentH5(final String fromTag,final String archivesId){
        dataService.fetchH5Url(fromTag, new DataCallback() {
            @Override
            public void getData(Object object) {
                // The added parameter starts with "&", so this relies on the fetched URL already
                // carrying a query string.
                String residentUrl = object.toString() + "&CardId=" + archivesId;
                LogUtil.log("residentUrl="+residentUrl);
                Intent mIntent = new Intent();
                // H5Activity receives the built URL, an empty TITLETEXT and the original fromTag
                // in its extras.
                Bundle mBundle = new Bundle();
                mIntent.setClass(context, H5Activity.class);
                mBundle.putString("URL", residentUrl);
                mBundle.putString("TITLETEXT", "");
                mBundle.putString("fromTag", fromTag);
                mIntent.putExtras(mBundle);
                context.startActivity(mIntent);
            }
        });
    }
    /**
     * 居民H5
     */
    public void openResidentH5ByUserId(final String fromTag,final Integer userId){
        dataService.fetchH5Url(fromTag, new DataCallback() {
            @Override
            public void getData(Object object) {
                // Same flow as openResidentH5, but appends userId instead; a null userId becomes
                // the text "null" through String.valueOf.
                String residentUrl = object.toString() + "&userId=" + String.valueOf(userId);
                LogUtil.log("residentUrl="+residentUrl);
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mIntent.setClass(context, H5Activity.class);
                mBundle.putString("URL", residentUrl);
                mBundle.putString("TITLETEXT", "");
                mBundle.putString("fromTag", fromTag);
                mIntent.putExtras(mBundle);
                context.startActivity(mIntent);
            }
        });
    }

    /**
     * There is one callback for each async method: loadTcHealth, loadResidentByCode, loadQrCode
     * and applyHealthyCard.
     */
    public interface ResidentListener{
        void onTcHealthLoaded(TcHealthEntity tcHealthEntity);
        void onResidentLoaded(ResidentInfo residentInfo);
        void onQrCodeLoaded(Bitmap qrCode);
        void onHealthCardApplied(String result, Integer userId);
    }
}
