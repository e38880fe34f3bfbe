/*
 * Describes one transaction awaiting confirmation: an identifier, a secure-channel response, an
 * origin string and a map of Information entries keyed by their keys. getType derives the kind
 * from that map on every call. A login key wins, then a primary entry whose value marks a
 * signature, then a match of its normalised value against 48 codes; anything else is GENERAL.
 * getConfirmText and getHeaderText turn that type into localised strings through a Context, so
 * entries added with addInformation change what they return. The origin checks compare against
 * looked-up strings and are false for a null origin.
 */
package it.telvoro.id.business.model;

import results.LookupResult;

import android.content.Context;

import it.telvoro.id.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velp.StringLookup;

public class Transaction implements Serializable {
    private static final String FIRST_SLOT = null;
    private static final String SECOND_SLOT = null;
    private static final String THIRD_SLOT = null;
    private static final String FOURTH_SLOT = null;
    /**
     * Keyed by Information.getKey(); a later entry with the same key replaces the earlier one, and
     * iteration follows HashMap order, not insertion order.
     */
    private final Map<String, Information> informations = new HashMap<>();
    private final String identifier;
    /**
     * Kept as received and converted only when getSecureChannelInfo is called.
     */
    private final SecureChannelResponse secureChannelResponse;
    /**
     * Compared by the origin checks below, which all accept null.
     */
    private final String origin;
    /**
     * The only non-final field: it stays null until setTppUrl is called, because the constructor
     * does not set it.
     */
    private String tppUrl;

    static {
        // Registers this class with the string lookup.
        StringLookup.registerClass(Transaction.class, 261);
    }

    /**
     * The map starts empty, so until addInformation is called getType finds no login key and no
     * primary entry and returns GENERAL.
     */
    public Transaction(String identifier, SecureChannelResponse secureChannelResponse, String origin) {
        this.identifier = identifier;
        this.secureChannelResponse = secureChannelResponse;
        this.origin = origin;
    }

    /**
     * Returns the value of the first entry whose upper-cased key equals one of the two looked-up
     * keys, or null when none does. If two keys match, which one is returned depends on HashMap
     * iteration order.
     */
    private Information findPrimaryInformation() {
        for (Map.Entry<String, Information> entry : informations.entrySet()) {
            List<String> validKeys = ListFactory.of(StringLookup.lookup(515), StringLookup.lookup(516));
            // Only the map key is upper-cased; the looked-up keys are compared exactly as
            // returned.
            if (validKeys.contains(entry.getKey().toUpperCase())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * True when the entry's upper-cased value begins with either looked-up prefix; the value must
     * be non-null, since toUpperCase is called on it.
     */
    private boolean isSignInformation(Information information) {
        return information.getValue().toUpperCase().startsWith(
                StringLookup.lookup(517)) ||
                information.getValue().toUpperCase().startsWith(StringLookup.lookup(518));
    }

    /**
     * Upper-cases the key and looks for the looked-up fragment anywhere in it, not only at the
     * start.
     */
    private static boolean isLoginKey(String s) {
        return s.toUpperCase().contains(StringLookup.lookup(519));
    }

    /**
     * put overwrites any entry already stored under the same key.
     */
    public void addInformation(Information information) {
        informations.put(information.getKey(), information);
    }

    /**
     * Starts from the general confirm string and replaces it only for the types listed in the
     * switch.
     */
    public String getConfirmText(Context context) {
        // getString resolves against the Context's current configuration, so the language follows
        // the device locale.
        String text = context.getString(R.string.transaction_confirm_general);
        // The type is derived again from the current map on each call.
        switch (getType()) {
            case LOGIN:
                text = context.getString(R.string.transaction_confirm_login);
                break;
            case TRANSFER:
                text = context.getString(R.string.transaction_confirm_transfer);
                break;
            case INTERNATIONAL_TRANSFER:
                text = context.getString(R.string.transaction_confirm_international_transfer);
                break;
            case REALTIME_TRANSFER:
                text = context.getString(R.string.transaction_confirm_realtime_transfer);
                break;
            case PAYMENT_SLIP:
                text = context.getString(R.string.transaction_confirm_payment_slip);
                break;
            // These six types reuse the payment slip confirm text that PAYMENT_SLIP gets above.
            case CBILL:
            case F24:
            case EFFECTS:
            case PAGO_PA:
            case CAR_TAX:
            case INSURANCE_ASSIMOCO:
                text = context.getString(R.string.transaction_confirm_payment_slip);
                break;
            case INSTRUCTION:
                text = context.getString(R.string.transaction_confirm_instruction);
                break;
            // CHARGE and SOUTH_TYROL_PASS share one confirm text.
            case CHARGE:
            case SOUTH_TYROL_PASS:
                text = context.getString(R.string.transaction_confirm_charge);
                break;
            case SIGN:
                text = context.getString(R.string.transaction_confirm_sign_document);
                break;
            case CARD_ACTIVATION_FOREIGN_TERRITORY:
                text = context.getString(R.string.transaction_confirm_card_activation_foreign_territory);
                break;
            case CARD_DEACTIVATION_FOREIGN_TERRITORY:
                text = context.getString(R.string.transaction_confirm_card_deactivation_foreign_territory);
                break;
            case MAV_RAV:
                text = context.getString(R.string.transaction_confirm_mav_rav);
                break;
            case RIBA:
                text = context.getString(R.string.transaction_confirm_riba);
                break;
            case SEPA:
                text = context.getString(R.string.transaction_confirm_sepa);
                break;
            // Both access types show the same grant-access confirmation; any type without a case,
            // such as SALARY, REBOOKING or REQUEST_REGISTRATION_CODE, keeps the general text.
            case HISTORICAL_MOVEMENTS:
            case DATA_ACCESS:
                text = context.getString(R.string.transaction_confirm_grant_access);
                break;
        }
        return text;
    }

    /**
     * Works like getConfirmText, but each listed type gets its own header string.
     * INSURANCE_ASSIMOCO, which shares the payment slip confirm text, has no header case, so it
     * gets the general header, as do GENERAL, SALARY, REBOOKING and REQUEST_REGISTRATION_CODE.
     */
    public String getHeaderText(Context context) {
        String title = context.getString(R.string.transaction_header_general);
        switch (getType()) {
            case LOGIN:
                title = context.getString(R.string.transaction_header_login);
                break;
            case TRANSFER:
                title = context.getString(R.string.transaction_header_transfer);
                break;
            case INTERNATIONAL_TRANSFER:
                title = context.getString(R.string.transaction_header_international_transfer);
                break;
            case REALTIME_TRANSFER:
                title = context.getString(R.string.transaction_header_realtime_transfer);
                break;
            case PAYMENT_SLIP:
                title = context.getString(R.string.transaction_header_payment_slip);
                break;
            case INSTRUCTION:
                title = context.getString(R.string.transaction_header_instruction);
                break;
            case CHARGE:
                title = context.getString(R.string.transaction_header_charge);
                break;
            case SIGN:
                title = context.getString(R.string.transaction_header_sign_document);
                break;
            // In the header these payment types get separate strings, unlike getConfirmText, where
            // they share the payment slip text.
            case CBILL:
                title = context.getString(R.string.transaction_header_cbill);
                break;
            case F24:
                title = context.getString(R.string.transaction_header_f24);
                break;
            case CARD_ACTIVATION_FOREIGN_TERRITORY:
                title = context.getString(R.string.transaction_header_card_activation_foreign_territory);
                break;
            case CARD_DEACTIVATION_FOREIGN_TERRITORY:
                title = context.getString(R.string.transaction_header_card_deactivation_foreign_territory);
                break;
            case EFFECTS:
                title = context.getString(R.string.transaction_header_effects);
                break;
            case MAV_RAV:
                title = context.getString(R.string.transaction_header_mav_rav);
                break;
            case RIBA:
                title = context.getString(R.string.transaction_header_riba);
                break;
            case SEPA:
                title = context.getString(R.string.transaction_header_sepa);
                break;
            case HISTORICAL_MOVEMENTS:
                title = context.getString(R.string.transaction_header_historical_movements);
                break;
            case DATA_ACCESS:
                title = context.getString(R.string.transaction_header_data_access);
                break;
            case PAGO_PA:
                title = context.getString(R.string.transaction_header_pagopa);
                break;
            case CAR_TAX:
                title = context.getString(R.string.transaction_header_car_tax);
                break;
            case SOUTH_TYROL_PASS:
                title = context.getString(R.string.transaction_header_southtyrol_pass);
                break;
        }
        return title;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect getType and both text
     * methods.
     */
    public Map<String, Information> getInformations() {
        return informations;
    }

    /**
     * Converts the stored secure-channel response on each call; nothing is cached.
     */
    public LookupResult getSecureChannelInfo() {
        return SecureChannelResponse.toLookupResult(secureChannelResponse);
    }

    public String getTppUrl() {
        return tppUrl;
    }

    /**
     * Decides the type in a fixed order. A login key in any entry returns LOGIN at once; otherwise
     * the primary entry, if any, is checked for a sign prefix and then for a known code. With no
     * primary entry, or a code that matches no case, the type stays GENERAL.
     */
    public Type getType() {
        // A key containing the login fragment wins even when a primary entry with a known code is
        // also present.
        if (informations.keySet().stream().anyMatch(s -> isLoginKey(s))) {
            return Type.LOGIN;
        } else {
            Type transactionType = Type.GENERAL;
            Information information = findPrimaryInformation();
            if (information != null) {
                // The sign check runs before the code lookup, so a value with a sign prefix is
                // SIGN whatever code it would otherwise map to.
                if (isSignInformation(information)) {
                    transactionType = Type.SIGN;
                } else {
                    // Normalises the value before matching: the first looked-up text is replaced
                    // with the second, then the result is upper-cased. Because the replacement
                    // runs first, it only finds that text in the case the value already has.
                    String causaleCode = information.getValue().replace(StringLookup.lookup(520), StringLookup.lookup(521)).toUpperCase();
                    // Maps the code to a case index, then the index to a type.
                    int index = -1;
                    // The hash switch narrows the code to at most one case, and each case then
                    // confirms with equals because different strings can share a hash; a hash hit
                    // whose equals fails leaves index at -1. Case index k always pairs with lookup
                    // entry 569 - k: the case that checks lookup(545) sets index 24.
                    switch (causaleCode.hashCode()) {
                        case -1942412726:
                            if (causaleCode.equals(StringLookup.lookup(569))) {
                                index = 0;
                            }
                            break;
                        case -1940182777:
                            if (causaleCode.equals(StringLookup.lookup(568))) {
                                index = 1;
                            }
                            break;
                        case -1860461169:
                            if (causaleCode.equals(StringLookup.lookup(567))) {
                                index = 2;
                            }
                            break;
                        case -1669316953:
                            if (causaleCode.equals(StringLookup.lookup(566))) {
                                index = 3;
                            }
                            break;
                        case -1610116773:
                            if (causaleCode.equals(StringLookup.lookup(565))) {
                                index = 4;
                            }
                            break;
                        case -1607249949:
                            if (causaleCode.equals(StringLookup.lookup(564))) {
                                index = 5;
                            }
                            break;
                        case -1537639625:
                            if (causaleCode.equals(StringLookup.lookup(563))) {
                                index = 6;
                            }
                            break;
                        case -1490404499:
                            if (causaleCode.equals(StringLookup.lookup(562))) {
                                index = 7;
                            }
                            break;
                        case -1393357929:
                            if (causaleCode.equals(StringLookup.lookup(561))) {
                                index = 8;
                            }
                            break;
                        case -1314080706:
                            if (causaleCode.equals(StringLookup.lookup(560))) {
                                index = 9;
                            }
                            break;
                        case -1272019217:
                            if (causaleCode.equals(StringLookup.lookup(559))) {
                                index = 10;
                            }
                            break;
                        case -1225338950:
                            if (causaleCode.equals(StringLookup.lookup(558))) {
                                index = 11;
                            }
                            break;
                        case -1067205480:
                            if (causaleCode.equals(StringLookup.lookup(557))) {
                                index = 12;
                            }
                            break;
                        case -1047660355:
                            if (causaleCode.equals(StringLookup.lookup(556))) {
                                index = 13;
                            }
                            break;
                        case -902946599:
                            if (causaleCode.equals(StringLookup.lookup(555))) {
                                index = 14;
                            }
                            break;
                        case -814445265:
                            if (causaleCode.equals(StringLookup.lookup(554))) {
                                index = 15;
                            }
                            break;
                        case -774484182:
                            if (causaleCode.equals(StringLookup.lookup(553))) {
                                index = 16;
                            }
                            break;
                        case -772823198:
                            if (causaleCode.equals(StringLookup.lookup(552))) {
                                index = 17;
                            }
                            break;
                        case -648892738:
                            if (causaleCode.equals(StringLookup.lookup(551))) {
                                index = 18;
                            }
                            break;
                        case -615586039:
                            if (causaleCode.equals(StringLookup.lookup(550))) {
                                index = 19;
                            }
                            break;
                        case -551553570:
                            if (causaleCode.equals(StringLookup.lookup(549))) {
                                index = 20;
                            }
                            break;
                        case -474571966:
                            if (causaleCode.equals(StringLookup.lookup(548))) {
                                index = 21;
                            }
                            break;
                        case -442034993:
                            if (causaleCode.equals(StringLookup.lookup(547))) {
                                index = 22;
                            }
                            break;
                        case -362110648:
                            if (causaleCode.equals(StringLookup.lookup(546))) {
                                index = 23;
                            }
                            break;
                        case 2515126:
                            if (causaleCode.equals(StringLookup.lookup(545))) {
                                index = 24;
                            }
                            break;
                        case 2541507:
                            if (causaleCode.equals(StringLookup.lookup(544))) {
                                index = 25;
                            }
                            break;
                        case 63914698:
                            if (causaleCode.equals(StringLookup.lookup(543))) {
                                index = 26;
                            }
                            break;
                        case 227089317:
                            if (causaleCode.equals(StringLookup.lookup(542))) {
                                index = 27;
                            }
                            break;
                        case 246771493:
                            if (causaleCode.equals(StringLookup.lookup(541))) {
                                index = 28;
                            }
                            break;
                        case 422619664:
                            if (causaleCode.equals(StringLookup.lookup(540))) {
                                index = 29;
                            }
                            break;
                        case 424462574:
                            if (causaleCode.equals(StringLookup.lookup(539))) {
                                index = 30;
                            }
                            break;
                        case 528269841:
                            if (causaleCode.equals(StringLookup.lookup(538))) {
                                index = 31;
                            }
                            break;
                        case 690416275:
                            if (causaleCode.equals(StringLookup.lookup(537))) {
                                index = 32;
                            }
                            break;
                        case 914548003:
                            if (causaleCode.equals(StringLookup.lookup(536))) {
                                index = 33;
                            }
                            break;
                        case 985525425:
                            if (causaleCode.equals(StringLookup.lookup(535))) {
                                index = 34;
                            }
                            break;
                        case 1064901202:
                            if (causaleCode.equals(StringLookup.lookup(534))) {
                                index = 35;
                            }
                            break;
                        case 1124905798:
                            if (causaleCode.equals(StringLookup.lookup(533))) {
                                index = 36;
                            }
                            break;
                        case 1173039676:
                            if (causaleCode.equals(StringLookup.lookup(532))) {
                                index = 37;
                            }
                            break;
                        case 1199579890:
                            if (causaleCode.equals(StringLookup.lookup(531))) {
                                index = 38;
                            }
                            break;
                        case 1329000358:
                            if (causaleCode.equals(StringLookup.lookup(530))) {
                                index = 39;
                            }
                            break;
                        case 1426741364:
                            if (causaleCode.equals(StringLookup.lookup(529))) {
                                index = 40;
                            }
                            break;
                        case 1509809462:
                            if (causaleCode.equals(StringLookup.lookup(528))) {
                                index = 41;
                            }
                            break;
                        case 1521491818:
                            if (causaleCode.equals(StringLookup.lookup(527))) {
                                index = 42;
                            }
                            break;
                        case 1560105402:
                            if (causaleCode.equals(StringLookup.lookup(526))) {
                                index = 43;
                            }
                            break;
                        case 1691151743:
                            if (causaleCode.equals(StringLookup.lookup(525))) {
                                index = 44;
                            }
                            break;
                        case 1787798713:
                            if (causaleCode.equals(StringLookup.lookup(524))) {
                                index = 45;
                            }
                            break;
                        case 1942970203:
                            if (causaleCode.equals(StringLookup.lookup(523))) {
                                index = 46;
                            }
                            break;
                        case 2098602527:
                            if (causaleCode.equals(StringLookup.lookup(522))) {
                                index = 47;
                            }
                            break;
                        // No hash matched, so index stays -1, which the next switch sends to its
                        // default, leaving GENERAL.
                        default:
                            break;
                    }
                    // Several indexes lead to one type, so more than one code can name the same
                    // kind: four codes each lead to CARD_ACTIVATION_FOREIGN_TERRITORY,
                    // CARD_DEACTIVATION_FOREIGN_TERRITORY and INTERNATIONAL_TRANSFER, and three
                    // lead to REBOOKING.
                    switch (index) {
                        case 0:
                            transactionType = Type.PAGO_PA;
                            break;
                        // Example: a code equal to lookup(568) sets index 1 and one equal to
                        // lookup(527) sets index 42; both end here as CAR_TAX.
                        case 1:
                        case 42:
                            transactionType = Type.CAR_TAX;
                            break;
                        case 2:
                        case 21:
                            transactionType = Type.EFFECTS;
                            break;
                        // Indexes 3, 36, 40 and 44 come from lookups 566, 533, 529 and 525.
                        case 3:
                        case 36:
                        case 40:
                        case 44:
                            transactionType = Type.CARD_ACTIVATION_FOREIGN_TERRITORY;
                            break;
                        case 4:
                        case 7:
                            transactionType = Type.HISTORICAL_MOVEMENTS;
                            break;
                        case 5:
                        case 6:
                            transactionType = Type.TRANSFER;
                            break;
                        // REBOOKING, reached from lookups 561, 560 and 535, has no case in either
                        // text method, so it shows the general confirm and header texts.
                        case 8:
                        case 9:
                        case 34:
                            transactionType = Type.REBOOKING;
                            break;
                        case 10:
                        case 11:
                        case 28:
                        case 39:
                            transactionType = Type.INTERNATIONAL_TRANSFER;
                            break;
                        case 12:
                        case 38:
                            transactionType = Type.INSTRUCTION;
                            break;
                        case 13:
                        case 33:
                            transactionType = Type.REALTIME_TRANSFER;
                            break;
                        // SALARY, from lookups 555 and 522, also falls back to the general texts.
                        case 14:
                        case 47:
                            transactionType = Type.SALARY;
                            break;
                        case 15:
                        case 27:
                        case 35:
                        case 41:
                            transactionType = Type.CARD_DEACTIVATION_FOREIGN_TERRITORY;
                            break;
                        // CHARGE, from lookups 553 and 538, shares its confirm text with
                        // SOUTH_TYROL_PASS but has its own header.
                        case 16:
                        case 31:
                            transactionType = Type.CHARGE;
                            break;
                        // REQUEST_REGISTRATION_CODE, from lookups 552 and 549, also falls back to
                        // the general texts.
                        case 17:
                        case 20:
                            transactionType = Type.REQUEST_REGISTRATION_CODE;
                            break;
                        // F24, from lookups 551 and 539, shows the payment slip confirm text but
                        // its own header.
                        case 18:
                        case 30:
                            transactionType = Type.F24;
                            break;
                        // DATA_ACCESS, from lookups 550 and 532, shares the grant-access confirm
                        // text with HISTORICAL_MOVEMENTS but has a separate header.
                        case 19:
                        case 37:
                            transactionType = Type.DATA_ACCESS;
                            break;
                        case 22:
                        case 29:
                            transactionType = Type.SOUTH_TYROL_PASS;
                            break;
                        // INSURANCE_ASSIMOCO, from lookups 546 and 537, gets the payment slip
                        // confirm text but the general header.
                        case 23:
                        case 32:
                            transactionType = Type.INSURANCE_ASSIMOCO;
                            break;
                        // RIBA, SEPA, CBILL, MAV_RAV and PAGO_PA each come from a single code;
                        // RIBA's is lookup(545).
                        case 24:
                            transactionType = Type.RIBA;
                            break;
                        case 25:
                            transactionType = Type.SEPA;
                            break;
                        case 26:
                            transactionType = Type.CBILL;
                            break;
                        case 43:
                            transactionType = Type.MAV_RAV;
                            break;
                        // PAYMENT_SLIP comes from lookups 524 and 523.
                        case 45:
                        case 46:
                            transactionType = Type.PAYMENT_SLIP;
                            break;
                        // Every index from 0 to 47 has a case above, so only -1 reaches here and
                        // keeps GENERAL.
                        default:
                            break;
                    }
                }
            }
            return transactionType;
        }
    }

    /**
     * True for either of the two origins checked below; isRobiJuniorOrigin is a separate check and
     * not part of this one.
     */
    public boolean isTelvoroAppOrigin() {
        return isFirstOrigin() || isSecondOrigin();
    }

    /**
     * The null test runs first, so a null origin makes this and the other origin checks return
     * false instead of throwing.
     */
    public boolean isFirstOrigin() {
        return origin != null && origin.equals(StringLookup.lookup(570));
    }

    public boolean isSecondOrigin() {
        return origin != null && origin.equals(StringLookup.lookup(571));
    }

    public boolean isRobiJuniorOrigin() {
        return origin != null && origin.equals(StringLookup.lookup(572));
    }

    public void setTppUrl(String tppUrl) {
        this.tppUrl = tppUrl;
    }

    /**
     * getType can return each of these constants: LOGIN, GENERAL and SIGN from its early checks,
     * and the rest from the code mapping.
     */
    public enum Type {
        LOGIN,
        TRANSFER,
        INTERNATIONAL_TRANSFER,
        REALTIME_TRANSFER,
        CHARGE,
        INSTRUCTION,
        PAYMENT_SLIP,
        SALARY,
        REBOOKING,
        REQUEST_REGISTRATION_CODE,
        GENERAL,
        SIGN,
        CBILL,
        F24,
        CARD_ACTIVATION_FOREIGN_TERRITORY,
        CARD_DEACTIVATION_FOREIGN_TERRITORY,
        EFFECTS,
        MAV_RAV,
        RIBA,
        SEPA,
        HISTORICAL_MOVEMENTS,
        DATA_ACCESS,
        INSURANCE_ASSIMOCO,
        CAR_TAX,
        SOUTH_TYROL_PASS,
        PAGO_PA
    }
}
