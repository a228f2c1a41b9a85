/*
 * Registry for the whole process that maps each HTTP session id to the empId logged in on it. It
 * is reached through one static instance.
 */
package com.welvitor.common.components.onlineuser;

import com.drasario.domain.Employee;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

/**
 * 在线用户管理：记录每个会话中已登录的员工
 */
public class OnlineUserManager {

	private static final OnlineUserManager instance = new OnlineUserManager();

	// sessionId -> empId
	private final Map<String, Integer> onlineUsers = new ConcurrentHashMap<String, Integer>();

	public static OnlineUserManager getInstance() {
		return instance;
	}

	/**
	 * 当前会话是否已登录了用户
	 */
	public boolean checkSessionId(HttpSession session) {
		return onlineUsers.containsKey(session.getId());
	}

	public void addUserForLogin(HttpSession session, Employee emp) {
		// A second login on the same session overwrites the empId stored earlier.
		onlineUsers.put(session.getId(), emp.getEmpId());
	}

	public void removeUserForLogout(Integer empId, String sessionId) {
		// The two-argument remove deletes the entry only while it still maps to this empId. If
		// another employee's login has replaced the entry, that newer mapping stays.
		onlineUsers.remove(sessionId, empId);
	}
}
