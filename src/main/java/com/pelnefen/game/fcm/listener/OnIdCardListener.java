/*
 * Receives the outcome of RealNameHelper.checkIdCard: the decoded IdCard or an error code and
 * message.
 */
package com.pelnefen.game.fcm.listener;

import com.pelnefen.game.fcm.model.IdCard;

public interface OnIdCardListener {

	void onSuccess(IdCard idCard);
	void onFail(String errorNo, String strMsg);
}
