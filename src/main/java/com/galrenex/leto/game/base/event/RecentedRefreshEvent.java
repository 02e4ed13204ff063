/*
 * Holds no fields; the event type alone carries the meaning.
 */
package com.galrenex.leto.game.base.event;

/**
 * 最近使用刷新
 */
public class RecentedRefreshEvent {
	
	public RecentedRefreshEvent(){
	}
}
