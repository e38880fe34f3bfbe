package com.cyvevex.digipass.sdk.models;

/**
 * Stand-in for the token engine's marker interface (outside code that can't be had): the classes that use the engine's
 * model constants implement it. It declares nothing.
 */
public interface ModelConstants {
}
