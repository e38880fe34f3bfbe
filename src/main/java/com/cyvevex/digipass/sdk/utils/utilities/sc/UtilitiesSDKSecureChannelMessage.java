package com.cyvevex.digipass.sdk.utils.utilities.sc;

import com.cyvevex.digipass.sdk.models.ChannelMessage;

/**
 * The secure-channel message of the utilities SDK: the same message as models.ChannelMessage.
 */
public class UtilitiesSDKSecureChannelMessage extends ChannelMessage {
}
