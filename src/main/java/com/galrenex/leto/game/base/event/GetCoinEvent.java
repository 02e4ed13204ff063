package com.galrenex.leto.game.base.event;

/**
 * Posted on the EventBus after a login, so coin displays reload the new user's coins.
 */
public class GetCoinEvent {
}
