// Part of the server stand-in (LetoServer): the anti-addiction endpoints (SMS codes, login by mobile,
// real-name check, certification query). SMS codes are not sent anywhere: they are printed to the log.
package com.galrenex.leto.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FcmRoutes {

    public static final int ADULT_AGE = 18;

    public static void register(final LetoServer server) {
        // Codes sent and not used yet, by mobile and SMS type.
        final Map<String, String> smsCodes = new ConcurrentHashMap<>();
        final SecureRandom random = new SecureRandom();

        server.api("getSendCode", request -> {
            String mobile = request.require("mobile");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile + "/" + request.get("smstype"), code);
            System.out.println("[LetoServer] SMS to " + mobile + ": code " + code);
            JsonObject result = new JsonObject();
            result.addProperty("mobile", mobile);
            return result;
        });
        // Login with the code sent to the mobile: the mobile's account, else the account named by
        // mgc_mobile gets the mobile, else a new account.
        server.api("getLoginRegister", request -> {
            String mobile = request.require("mobile");
            String code = smsCodes.get(mobile + "/" + request.get("smstype"));
            if (code == null || !code.equals(request.get("smscode"))) {
                throw LetoServer.fail(1003, "wrong sms code");
            }
            smsCodes.remove(mobile + "/" + request.get("smstype"));
            JsonObject user = server.findUser(mobile);
            String mgcMobile = request.get("mgc_mobile");
            if (user == null && mgcMobile != null && !mgcMobile.isEmpty()) {
                user = server.findUser(mgcMobile);
            }
            if (user == null) {
                user = server.newUser(mobile);
            }
            user.addProperty("mobile", mobile);
            server.issueToken(user);
            return user;
        });
        // Real-name check of the account whose username or mobile is mgcu (made if unknown): the
        // birth date and adulthood come from the ID number.
        server.api("checkRealName", request -> {
            String name = request.require("name");
            String idNum = request.require("idNum");
            LocalDate birthday = birthday(idNum);
            String mgcu = request.require("mgcu");
            JsonObject user = server.findUser(mgcu);
            if (user == null) {
                user = server.newUser(mgcu);
            }
            int adult = Period.between(birthday, LocalDate.now()).getYears() >= ADULT_AGE ? 1 : 0;
            user.addProperty("realname", name);
            user.addProperty("idcard", idNum);
            user.addProperty("birthday", birthday.toString());
            user.addProperty("realname_status", 1);
            user.addProperty("is_adult", adult);
            JsonObject result = new JsonObject();
            result.add("birthday", user.get("birthday"));
            result.add("realname_status", user.get("realname_status"));
            result.add("is_adult", user.get("is_adult"));
            return result;
        });
        server.api("getCertification", request -> {
            JsonObject user = server.userByToken(request.get("user_token"));
            JsonObject result = new JsonObject();
            result.addProperty("is_have_idcard", user.has("idcard") ? 1 : 0);
            return result;
        });
    }

    /** The birth date of an 18-character (yyyyMMdd) or 15-digit (yyMMdd, 19yy) ID number. */
    private static LocalDate birthday(String idNum) {
        try {
            if (idNum.length() == 18) {
                return LocalDate.parse(idNum.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            }
            if (idNum.length() == 15) {
                return LocalDate.parse("19" + idNum.substring(6, 12), DateTimeFormatter.BASIC_ISO_DATE);
            }
        } catch (Exception e) {
            // falls through to the failure below
        }
        throw LetoServer.fail(1004, "invalid id number");
    }
}
