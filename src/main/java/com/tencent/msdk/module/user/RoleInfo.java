/*
 * Carries the player's current in-game role (role id and name, server, level, race, party, VIP and
 * balance) as strings. It is handed to UserApi.setRoleInfo, which forwards it to the user module.
 */
package com.tencent.msdk.module.user;

public class RoleInfo {

	public String userRoleId = ""; //玩家当前角色id
	public String userRoleName = "";
	public String serverId = "";
	public String serverName = "";
	public String userLv = "";
	public String userRace = ""; //所属阵营
	public String userParty = ""; //所在帮派
	public String userVip = "";
	public String userBlance = ""; //剩余游戏币
	
	/**
	 * Overwrites all nine fields by position in declaration order, so two swapped string arguments
	 * still compile; null arguments are stored as given.
	 */
	public void setRoleInfo(String user_roleid, String user_rolename,
			String server_id, String server_name, String user_lv,
			String user_race, String user_party, String user_vip,
			String user_blance) {
		this.userRoleId = user_roleid;
		this.userRoleName = user_rolename;
		this.serverId = server_id;
		this.serverName = server_name;
		this.userLv = user_lv;
		this.userRace = user_race;
		this.userParty = user_party;
		this.userVip = user_vip;
		this.userBlance = user_blance;
	}
	
	@Override
	public String toString() {
		// Emits one name:value line per field in the same order, each ending in a newline; a null
		// field prints as null.
		StringBuilder buffer = new StringBuilder();
		buffer.append("userRoleId:").append(userRoleId).append("\n");
		buffer.append("userRoleName:").append(userRoleName).append("\n");
		buffer.append("serverId:").append(serverId).append("\n");
		buffer.append("serverName:").append(serverName).append("\n");
		buffer.append("userLv:").append(userLv).append("\n");
		buffer.append("userRace:").append(userRace).append("\n");
		buffer.append("userParty:").append(userParty).append("\n");
		buffer.append("userVip:").append(userVip).append("\n");
		buffer.append("userBlance:").append(userBlance).append("\n");
		
		return buffer.toString();
	}
	
}
