/*
 * Computes a hexadecimal device fingerprint by joining selected device identifiers, a caller salt
 * and a fixed 64-character suffix, then hashing the bytes through UtilitiesSDK. The public
 * getFingerprint and the deprecated getDeviceFingerprint each create a fresh DeviceIdentifiers and
 * pass it to a private builder, so the builders hold all the logic and share no state. Both
 * builders map failures onto DeviceBindingSDKException codes: specific codes for bad input and
 * refused identifier reads, and -4400 for everything else. The two paths hash different inputs
 * with different charsets, so they give different fingerprints for the same device.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding;

import android.content.Context;

import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.DeviceIdentifiers;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;

import java.util.Locale;

import velp.StringLookup;

public class DeviceBindingSDK
{

  /**
   * Checks run in a fixed order, so the first failing check decides the code. Null parameters give
   * -4406, a null salt -4403, a salt under 64 characters -4404 (63 fails, 64 passes), neither
   * identifier selected -4405, and a null context -4401.
   */
  private static String buildFingerprint(DeviceBindingSDKParams parameters, DeviceIdentifiers identifiers) throws DeviceBindingSDKException
  {
    try
    {
      //get the input parameters
      if (parameters == null) {
        throw new DeviceBindingSDKException(-4406);
      }
	  String salt = parameters.getSalt();
      Context applicationContext = parameters.getContext();
      boolean addAndroidId = parameters.isAndroidIdUsed();
      boolean addImei = parameters.isSerialUsed();

      //check the validity
      if (salt == null) {
        throw new DeviceBindingSDKException(-4403);
      } else if (salt.length() < 64){
        throw new DeviceBindingSDKException(-4404);
      }
      if (!addAndroidId && !addImei) {
        throw new DeviceBindingSDKException(-4405);
      }
      if (applicationContext == null) {
        throw new DeviceBindingSDKException(-4401);
      }

      //compute the fingerprint
      StringBuilder stringBuilder = new StringBuilder();

      // Identifiers are upper-cased with Locale.US so the hashed text does not depend on the
      // device language. An identifier that comes back null is skipped without error, and the
      // fingerprint then rests on the other inputs alone.
      if (addAndroidId) {
        String androidId = identifiers.getAndroidId(applicationContext);
        if (androidId != null) {
          stringBuilder.append(androidId.toUpperCase(Locale.US));
        }
      }
      // The serial flag selects DeviceIdentifiers.getUniqueId. That method may also read or write
      // the encrypted preferences and can throw its own DeviceBindingSDKException codes.
      if (addImei) {
        String imei = identifiers.getUniqueId(applicationContext);
        if (imei != null) {

          stringBuilder.append(imei.toUpperCase(Locale.US));
        }
      }
      // The order is android id, unique id, salt, then suffix. Changing this order or the charset
      // below changes every fingerprint already issued.
      stringBuilder.append(salt);
      stringBuilder.append(getSaltSuffix());

      // Any non-zero return code from the hash is reported as -4400; on success the raw digest is
      // returned as hexadecimal text.
      UtilitiesSDKCryptoResponse hashingResponse = UtilitiesSDK.hash((byte) 3, stringBuilder.toString().getBytes(StringLookup.lookup(2267)));
      if (hashingResponse.getReturnCode() == 0) {
        return UtilitiesSDK.bytesToHexa(hashingResponse.getOutputData());
      } else {
        throw new DeviceBindingSDKException(-4400);
      }
    }
    catch (DeviceBindingSDKException dbe) {
      // The exception is rethrown untouched so the specific codes above are not replaced by the
      // catch-all -4400.
      throw dbe;
    }
    catch (SecurityException se) {
      //reading a device identifier was refused
      throw new DeviceBindingSDKException(-4402);
    }
    catch (Exception e) {
      //exception catch-all that protects against unexpected errors that might happen.
      throw new DeviceBindingSDKException(-4400, e);
    }
  }

  /**
   * Unlike buildFingerprint, the salt here is optional and unchecked, no flags are consulted, and
   * no upper-casing or suffix is applied. Only a null context is rejected, with -4401.
   */
  private static String buildLegacyFingerprint(String salt, Context applicationContext, DeviceIdentifiers identifiers) throws DeviceBindingSDKException
  {
    try {
      //get the input parameters
      if (applicationContext == null) {
        throw new DeviceBindingSDKException(-4401);
      }

      //compute the fingerprint
      String androidId = identifiers.getAndroidId(applicationContext);
      String deviceId = identifiers.getPrimaryDeviceId(applicationContext);

      StringBuilder stringBuilder = new StringBuilder();

      // StringBuilder appends a null identifier as the four letters null, so a missing id still
      // changes the hashed text instead of being skipped.
      stringBuilder.append(androidId);
      stringBuilder.append(deviceId);
      if (salt != null) {
        stringBuilder.append(salt);
      }

      // Encodes with the charset from StringLookup.lookup(2268), which is separate from the one
      // used in buildFingerprint.
      UtilitiesSDKCryptoResponse hashingResponse = UtilitiesSDK.hash((byte) 3, stringBuilder.toString().getBytes(StringLookup.lookup(2268)));

      if (hashingResponse.getReturnCode() == 0) {
        return UtilitiesSDK.bytesToHexa(hashingResponse.getOutputData());
      } else {
        throw new DeviceBindingSDKException(-4400);
      }
    }
    catch (DeviceBindingSDKException dbe) {
      throw dbe;
    }
    catch (SecurityException se) {
      //reading a device identifier was refused
      throw new DeviceBindingSDKException(-4402);
    }
    catch (Exception e) {
      //exception catch-all that protects against unexpected errors that might happen.
      throw new DeviceBindingSDKException(-4400, e);
    }
  }


  /**
   * The version of this SDK.
   */
  public final static String VERSION = null;

  static {
    // Runs once at class initialization and passes this class and 398 to StringLookup.loadFields;
    // VERSION itself is written as null.
    StringLookup.loadFields(DeviceBindingSDK.class, 398);
  }

  /**
   *
   * @brief Get a fingerprint of the appliance.<br>
   * <br>
   * The application fingerprint is computed using different device information and the data passed as salt.<br>
   * If specified, the android identifier and/or the unique device identifier are added to the list of data used to compute the fingerprint
   *
   * @param parameters DeviceBindingSDKParams object containing all the parameters the fingerprint computation requires.
   *
   * @return Hexadecimal hash of the application fingerprint.<br>
   *
   * @throws DeviceBindingSDKException parameters is null.
   *                                    parameters.getContext() returns null.
   *                                    parameters.getSalt() returns null or a string of length < 64 characters
   *                                    errorCode = {@link DeviceBindingSDKErrorCodes#CONTEXT_NULL} <br>
   *                                    @see <code>errorCode</code> field for other conditions of occurrence of this exception.<br>
   * <br>
   */
  public static String getFingerprint(DeviceBindingSDKParams parameters) throws DeviceBindingSDKException {
    // DeviceIdentifiers has no fields, so a new instance per call carries no state between calls.
    return buildFingerprint(parameters, new DeviceIdentifiers());
  }

  /**
   * Builds the fixed suffix. Each of the 64 array entries is shifted by 14 and masked to 0..255
   * before becoming one char, so the loop always yields exactly 64 characters.
   */
  static String getSaltSuffix() {

    int[] suffix = new int[64]; // placeholder

    StringBuilder stringBuilder = new StringBuilder();

    for (int i = 0 ; i < 64 ; i++)
    {
      suffix[i] += 14;
      suffix[i] &= 0xFF;

      stringBuilder.append((char) suffix[i]);
    }

    return stringBuilder.toString();
  }

  /**
   *
   * @brief Get a fingerprint of the appliance.<br>
   * <br>
   * /!\DEPRECATED/!\ - Please use the {@link DeviceBindingSDK#getFingerprint(DeviceBindingSDKParams parameters) getFingerprint()} method with {@link DeviceBindingSDKParams DeviceBindingSDKParams} class
   * <br>
   * Compute an application fingerprint using different device information and a chain passed as salt.<br>
   * The Android Identifier and a device identifier are used to generate the fingerprint.<br>
   * <br>
   * @param salt Optional data used to compute the fingerprint.<br>
   * @param applicationContext Application context (or activity context)
   *
   * @retval Hexadecimal hash of the application fingerprint.<br>
   * <br>
   * @exception <code>DeviceBindingSDKException</code> This exception is thrown if one of the following error occurs: <br>
   *                                   - DeviceBindingSDKErrorCodes.CONTEXT_NULL <br>
   *                                   @see <code>errorCode</code> field for other conditions of occurrence of this exception.<br>
   * <br>
   */
  @Deprecated
  public static String getDeviceFingerprint(String salt, Context applicationContext)
          throws DeviceBindingSDKException
  {
    return buildLegacyFingerprint(salt, applicationContext, new DeviceIdentifiers());
  }
}
