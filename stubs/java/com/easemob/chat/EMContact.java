// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls).
package com.easemob.chat;

/**
 * A chat peer: its chat user name and an optional display name.
 */
public class EMContact {

	protected String username;
	protected String nick;

	public EMContact(String username, String nick) {
		this.username = username;
		this.nick = nick;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Null when no display name is known.
	 */
	public String getNick() {
		return nick;
	}
}
