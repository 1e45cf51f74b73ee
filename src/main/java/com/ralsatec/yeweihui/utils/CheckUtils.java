/*
 * Opens the next screen for a village from a type code, a member level and a sub-type code,
 * passing the village id and title as extras. Type "0" always opens the create-or-join screen;
 * types "1" and "2" route by level to house verification, a member form or a waiting-for-review
 * screen, and any other type goes straight to the waiting screen. Some level values under types
 * "1" and "2" match no branch and start nothing.
 */
package com.ralsatec.yeweihui.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsatec.yeweihui.view.activity.AddYeweihuiMemberActivity;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.YeweihuiCreateJionActivity;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HouseresourcesActivity;

public class CheckUtils {
    /**
     * 检查会员住户等级
     * @param context
     * @param userLevel 住户等级
     * @param type  类型
     */
    public static void toCheck(Context context,String village_id,String etVillage,String type,String userLevel,String son_type){
        // A null or empty son_type counts as "1". Example: type "1", level "8" and null son_type
        // open HouseresourcesActivity with ye "1" and memberlevel "8".
        if(TextUtils.isEmpty(son_type)){
            son_type="1";
        }
        if("0".equals(type)){
            Intent intent=new Intent(context, YeweihuiCreateJionActivity.class);
            intent.putExtra("village_id",village_id);
            intent.putExtra("village_title",etVillage);
            context.startActivity(intent);
        }else if("1".equals(type)){
            //房屋资源
            if("0".equals(userLevel)||"8".equals(userLevel)){
                // Reached for levels "0" and "8"; son_type "1" leads to house verification, any
                // other value to the member form.
                if("1".equals(son_type)){
                    //待认证
                    Intent intent=new Intent(context, HouseresourcesActivity.class);
                    intent.putExtra("village_id",village_id);
                    intent.putExtra("village_title",etVillage);
                    // ye records which branch started the screen: "1" here, "2" under type "2".
                    intent.putExtra("ye","1");
                    intent.putExtra("memberlevel",userLevel);
                    intent.putExtra("title","请先认证房源");
                    context.startActivity(intent);
                }else{
                    //已认证
                    Intent intent=new Intent(context, AddYeweihuiMemberActivity.class);
                    intent.putExtra("village_id",village_id);
                    intent.putExtra("village_title",etVillage);
                    // The house fields go out empty with hs_type "0", so the form receives no
                    // house data from this path.
                    intent.putExtra("hs_isuenumber","");
                    intent.putExtra("hs_building","");
                    intent.putExtra("hs_unit","");
                    intent.putExtra("hs_no","");
                    intent.putExtra("hs_area","");
                    intent.putExtra("hs_type","0");
                    context.startActivity(intent);
                }
            }else if("1".equals(userLevel)){
                //待审核
                Intent intent=new Intent(context, NotOkMemberActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("village_title",etVillage);
                intent.putExtra("msg","你的信息已经提交,请等待审核通知!");
                context.startActivity(intent);
            }
        }else if("2".equals(type)){
            //业委会
            if("0".equals(userLevel)){
                // Only level "0" reaches this choice; level "8", accepted under type "1", matches
                // nothing in this branch.
                if("1".equals(son_type)){
                    //待认证
                    Intent intent=new Intent(context, HouseresourcesActivity.class);
                    intent.putExtra("village_id",village_id);
                    intent.putExtra("village_title",etVillage);
                    intent.putExtra("ye","2");
                    intent.putExtra("memberlevel",userLevel);
                    intent.putExtra("title","请先认证房源");
                    context.startActivity(intent);
                }else{
                    //已认证
                    Intent intent=new Intent(context, AddYeweihuiOaMemberActivity.class);
                    intent.putExtra("village_id",village_id);
                    intent.putExtra("village_title",etVillage);
                    intent.putExtra("hs_isuenumber","");
                    intent.putExtra("hs_building","");
                    intent.putExtra("hs_unit","");
                    intent.putExtra("hs_no","");
                    intent.putExtra("hs_area","");
                    intent.putExtra("hs_type","0");
                    context.startActivity(intent);
                }
            }else if("1".equals(userLevel)){
                // Unlike the type "1" waiting screen, this one gets only the message and title,
                // with no village_id.
                Intent intent=new Intent(context, NotOkMemberActivity.class);
                intent.putExtra("msg","请等待审核");
                intent.putExtra("village_title",etVillage);
                context.startActivity(intent);
            }
        }else{
            // Any other type, null included, lands here with the message and village_id but no
            // title.
            Intent intent=new Intent(context, NotOkMemberActivity.class);
            intent.putExtra("msg","请等待审核");
            intent.putExtra("village_id",village_id);
            context.startActivity(intent);
        }


    }
}
