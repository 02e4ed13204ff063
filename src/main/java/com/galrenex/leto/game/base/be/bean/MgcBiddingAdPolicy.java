package com.galrenex.leto.game.base.be.bean;

/**
 * One bidding policy entry of MgcBiddingAdNewPolicy's data_list.
 */
public class MgcBiddingAdPolicy {
}
