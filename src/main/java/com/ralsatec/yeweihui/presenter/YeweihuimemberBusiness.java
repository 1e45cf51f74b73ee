/*
 * Edits an already loaded list of member maps in place, matching rows by an id key, and returns
 * that same list object. Any exception, such as a row lacking the id key, is caught and ignored.
 * The loop then stops at that row and earlier changes stay.
 */
package com.ralsatec.yeweihui.presenter;

import java.util.List;
import java.util.Map;

public class YeweihuimemberBusiness extends  ParentBusiness{
	/**
	 * Every row whose vm_id equals userId gets the three vote values written into the existing
	 * map, so the caller's list is changed directly.
	 */
	public static List<Map<String,String>> refreshList(List<Map<String,String>> dataList, String userId, String vcount, String vm_votescount, String vm_votearea){
		try {
			for(int i=0;i<dataList.size();i++){
				if(dataList.get(i).get("vm_id").equals(userId)){
					dataList.get(i).put("vcount",vcount);
					dataList.get(i).put("vm_votescount",vm_votescount);
					dataList.get(i).put("vm_votearea",vm_votearea);
				}
			}
		}catch (Exception e){

		}
		return dataList;
	}

	/**
	 * 刷新列表，删除 vm_id 匹配的数据
	 */
	public static List<Map<String,String>> refreshListDelete(List<Map<String,String>> dataList,String user_id){
		try {
			// Rows are removed from the passed list itself, so an adapter holding the same list
			// sees the change once it is notified.
			for(int i=0;i<dataList.size();i++){
				if(dataList.get(i).get("vm_id").equals(user_id)){
					dataList.remove(dataList.get(i));
				}
			}
		}catch (Exception e){

		}
		return dataList;
	}

	/**
	 * Works like refreshListDelete but matches on the vom_id key.
	 */
	public static List<Map<String,String>> refreshListDelete2(List<Map<String,String>> dataList,String user_id){
		try {
			for(int i=0;i<dataList.size();i++){
				if(dataList.get(i).get("vom_id").equals(user_id)){
					dataList.remove(dataList.get(i));
				}
			}
		}catch (Exception e){

		}
		return dataList;
	}

	/**
	 * Marks each row with a matching vm_id by setting vm_ok to "1"; rows without a match are left
	 * untouched.
	 */
	public static List<Map<String,String>> refreshListOk(List<Map<String,String>> dataList,String userId) {

		try {
			for(int i=0;i<dataList.size();i++){
				if(dataList.get(i).get("vm_id").equals(userId)){
					dataList.get(i).put("vm_ok","1");
				}
			}
		}catch (Exception e){

		}
		return dataList;
	}
}
