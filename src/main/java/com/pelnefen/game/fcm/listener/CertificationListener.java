/*
 * Callbacks for a certification flow: its start, errors, the ID card check result, and a final
 * Certification that either passed or failed.
 */
package com.pelnefen.game.fcm.listener;

import com.pelnefen.game.fcm.model.Certification;
import com.pelnefen.game.fcm.model.IdCard;

public interface CertificationListener {

    void onError(String error, String msg);

    void onStart();

    void onIdCardVerified(IdCard cardResult);

    void onCertified(Certification certification);

    void onCertificationFailed(Certification certification);

}
