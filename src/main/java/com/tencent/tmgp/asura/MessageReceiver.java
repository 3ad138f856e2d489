/*
 * Receives push library callbacks as an XGPushBaseReceiver subclass and logs each result under the
 * TPush tag at error level. Only onTextMessage goes further: it logs the message, reads an
 * optional JSON custom payload for its key entry, and shows the text as a short toast through
 * show.
 */
package com.tencent.tmgp.asura;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    private static final String TAG = "TPush";

    /**
     * Uses the context handed to the callback, so the toast needs no activity reference.
     */
    private void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        Log.e(TAG, "onDeleteTagResult: " + errorCode + " " + tagName);
    }
    
    // 通知被点击回调函数
    @Override
    public void onNotifactionClickedResult(Context context,
            XGPushClickedResult message) {
        Log.e(TAG, "onNotifactionClickedResult: " + message);
    }
    
    @Override
    public void onNotifactionShowedResult(Context context,
            XGPushShowedResult message) {
        Log.e(TAG, "onNotifactionShowedResult: " + message);
    }
    
    @Override
    public void onRegisterResult(Context context, int errorCode,
            XGPushRegisterResult message) {
        Log.e(TAG, "onRegisterResult: " + errorCode + " " + message.getDeviceId());
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        Log.e(TAG, "onSetTagResult: " + errorCode + " " + tagName);
    }
    
    // 消息回调函数
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        Log.e(TAG, "MessageReceiver.onTextMessage");
        
        String text = "\u93c0\u8dfa\u57cc\u5a11\u581f\u4f05:" + message.toString();
        Log.e(TAG, text);
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Null or empty custom content skips parsing. Content that is not valid JSON only prints a
        // stack trace, and the toast is still shown.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // isNull is true both when key is missing and when it holds JSON null, so either
                // case logs nothing.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.e(TAG, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The toast repeats the same text that was logged above, built from the message's
        // toString.
        show(context, text);
    }
    
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Log.e(TAG, "onUnregisterResult: " + errorCode);
    }
    
}
