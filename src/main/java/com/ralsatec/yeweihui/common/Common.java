/*
 * Sends a vote for an article and reports the reply. doVotePutThread builds the parameters from
 * village_id, article_id and the stored ui_token, keeps the context in a static field and hands
 * handlerVote to UtilTools.doThead. handlerVote reads status, msg and data from the message
 * bundle: status "0" toasts the msg field of the data JSON and calls the callback set by
 * setDeleteFragment, any other status toasts the top-level msg. All state is static, so the latest
 * context and callback serve every pending reply.
 */
package com.ralsatec.yeweihui.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.FragmentCallBack;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.HashMap;

public class Common {
    static FragmentCallBack fragmentCallBack;
    static Context context;

    static  String url="";
    public static void setDeleteFragment(FragmentCallBack fragmentCallBack){
        Common.fragmentCallBack=fragmentCallBack;
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * first initializes Common.
     */
    static Handler handlerVote = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();

            String status = b.getString("status");

            String message = b.getString("msg");

            // Any exception on the success path, such as unparsable data or no registered
            // callback, is swallowed, leaving neither toast nor callback.
            if ("0".equals(status)) {

                try {

                    JSONObject reply = JSON.parseObject(b.getString("data"));
                    Toast.makeText(context, reply.getString("msg"), Toast.LENGTH_SHORT).show();

                    fragmentCallBack.doExecute();

                }catch (Exception e){}
            } else {

                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

            }


        }
    };
    public static void doVotePutThread(String village_id, String article_id, Context context){
        url = AppHttpOpenUrl.getUrl("Putvote/toVoteArticles");
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        HashMap<String, String> nameValuePairs = new HashMap<String, String>();
        nameValuePairs.put("village_id", village_id);
        nameValuePairs.put("article_id", article_id + "");
        nameValuePairs.put("token", ui_token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(nameValuePairs);
        // Stored before the request starts so handlerVote has a context for its toast when the
        // reply arrives.
        Common.context=context;
        UtilTools.doThead(handlerVote, url, map);
    }
}
