/*
 * Sends one batch of BI log records to the upload URL as an HTTP task. The constructor keeps the
 * type and record list, then sets a JSON body with the action, type, client id and encoded log
 * bytes. Only a reply whose result is "ok" passes that same type and list to the record manager.
 */
package com.igexin.push.core.bi;

import com.igexin.base.codec.ByteEncoder;
import com.igexin.push.config.HttpConfig;
import com.igexin.push.core.CoreState;
import com.igexin.push.core.bean.BIRecord;
import com.igexin.push.core.manager.BIRecordManager;
import com.igexin.push.http.task.BaseHttpTask;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * 批量上传BI日志信息
 */
public class BIUploadTask extends BaseHttpTask {

    public static final String TAG = "com.igexin.push.core.d.m";

    private String biType;

    private ArrayList<BIRecord> records;

    public BIUploadTask(byte[] bArr, String str, ArrayList<BIRecord> arrayList) {
        super(HttpConfig.getUploadUrl());
        buildRequest(bArr, str, arrayList);
    }

    /**
     * 组装上传请求的JSON数据
     * @param bArr 日志数据
     * @param str  BIType 批量日志的类型
     * @param arrayList 批量的日志数据
     */
    private void buildRequest(byte[] bArr, String str, ArrayList<BIRecord> arrayList){
        // Stored before the JSON is built, so onResponse still has them if building throws.
        this.biType = str;
        this.records = arrayList;
        JSONObject json = new JSONObject();
        try{
            json.put("action", "upload_BI");
            json.put("BIType", str);
            json.put("cid", CoreState.clientId);
            // Encoding with flag 0, then reading as UTF-8, turns the raw bytes into text for a
            // JSON string.
            json.put("BIData",new String(ByteEncoder.encode(bArr, 0), "UTF-8"));
            byte[] jsonBytes=json.toString().getBytes();
            setData(jsonBytes);
        }catch(Exception e){
        }

    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onResponse(byte[] bArr){
        try{
            String str = new String(bArr);
            JSONObject json = new JSONObject(str);
            // A missing or non-"ok" result returns without reporting the records as uploaded.
            if(!json.has("result")||!"ok".equals(json.getString("result"))){
                return;
            }
            BIRecordManager.getInstance().onUploaded(this.biType,this.records);
            return;
        }catch(Throwable t){
            // Parse errors reach the caller unchecked, with their original type.
            throw rethrow(t);
        }
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
