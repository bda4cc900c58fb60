/*
 * Builds an analytics Action record on a worker thread and saves it through ActionHelper. A caller
 * either passes a ready AddLogParam, which run turns into an Action directly, or passes an action
 * id, object, request, parameters, result code and info, and origin position, which run copies
 * onto a fresh Action. The shorter constructors fill any missing strings with empty ones and pass
 * them on to the seven-argument constructor.
 */
package com.velvalix.frame.bigdata.task;

import com.velvalix.frame.bigdata.db.ActionHelper;
import com.velvalix.frame.bigdata.ums.Action;
import com.velvalix.frame.bigdata.ums.AddLogParam;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.util.HashMap;

public class ActionTask implements Runnable {
	private String action_id;
	private String object;
	private String request;
	private String params;
	private String retCode;
	private String retInfo;
	private String fromPos;
	Action action;
	AddLogParam param;
	/**
	 * Set to true by the string-based constructors and left false when the task is built from an
	 * AddLogParam.
	 */
	boolean isRet;

	public ActionTask(String actionid) {
		this(actionid, "");
	}

	public ActionTask(String actionid, String object) {
		this(actionid, object, "", "");
	}

	public ActionTask(AddLogParam param) {
		this.param = param;
	}

	public ActionTask(String actionid, String object, String request, String params) {
		this(actionid, object, request, params, "", "", "");
	}

	/**
	 * The isret argument is not stored, and request, params and fromPos become empty strings.
	 */
	public ActionTask(String actionid, String object, String retCode, String retInfo, boolean isret) {
		this(actionid, object, "", "", retCode, retInfo, "");
	}

	public ActionTask(String actionid, String object, String request, String params, String retCode, String retInfo,
			String fromPos) {
		isRet = true;
		action_id = actionid;
		this.object = object;
		this.request = request;
		this.params = params;
		this.retCode = retCode;
		this.retInfo = retInfo;
		this.fromPos = fromPos;
	}

	@Override
	public void run() {
		try {
			Action action;
			// A non-null param wins, and the string fields, which are null in that case, are
			// ignored.
			if (param != null) {
				action = new Action(UmsAgent.getContext(), param);
			} else {
				action = new Action(UmsAgent.getContext());
				action.setAction_title(action_id);
				action.setPassive_object(object);
				action.setRequest(request);
				action.setRequest_param(params);
				action.setResult_flag(retCode);
				action.setResult(retInfo);
				action.setFrome_pos(fromPos);
			}

			HashMap<String, Object> map = new HashMap<>();
			map.put("message", action.toString());
			// Without a context the action is built but not saved.
			if(UmsAgent.getContext()!=null) {
				ActionHelper.getInstance(UmsAgent.getContext()).addAction(action);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
