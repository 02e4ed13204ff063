/*
 * Plain event object holding one public, mutable appId string.
 */
package com.pelnefen.game.base.event;

public class ShowPrivacyEvent {

    public String appId;

}
