package com.cyvevex.digipass.sdk.models;

/**
 * Stand-in for the token engine's data holder (outside code that can't be had): the value an engine call produced.
 */
public class ModelData {
    public String value;
}
