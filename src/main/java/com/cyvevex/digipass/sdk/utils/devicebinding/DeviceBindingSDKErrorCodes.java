/*
 * Declares the device-binding error-code constants, each written as 0, with a static block that
 * passes this class and 282 to StringLookup.loadFields when the class is first initialized.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding;

import velp.StringLookup;

/**
 * @brief Error codes thrown by the {@link DeviceBindingSDK DeviceBindingSDK} component.<br>
 */
public class DeviceBindingSDKErrorCodes
{

  /**
   * The application context was not set or is null.
   */
  public final static int CONTEXT_NULL = 0;

  /**
   * Permission to access to a specific device identity is required.<br>
   */
  public final static int PERMISSION_DENIED = 0;

  /**
   * Neither the android identifier nor the unique device identifier was selected.<br>
   */
  public final static int UNIQUE_DATA_UNDEFINED = 0;

  /**
   * No salt has been specified.
   */
  public final static int SALT_NULL = 0;

  /**
   * Specified salt is too short.<br>
   * Must be at least 64 characters long.
   */
  public final static int SALT_TOO_SHORT = 0;

  /**
   * An internal processing error has occurred.
   */
  public final static int INTERNAL_ERROR = 0;

  /**
   * The exceptions thrown in DeviceBindingSDK, DeviceIdentifiers and EncryptedPreferences are
   * built from numeric literals such as -4406 and -4407, not from these fields.
   */
  public final static int PARAMETERS_NULL = 0;

  public final static int LEGACY_DECRYPTION_ERROR = 0;

  public final static int LEGACY_ENCRYPTION_ERROR = 0;

  static {
    StringLookup.loadFields(DeviceBindingSDKErrorCodes.class, 282);
  }
}
