package com.cyvevex.digipass.sdk.models;

/**
 * Stand-in for the token engine's marker interface (outside code that can't be had) for its data holders. It declares
 * nothing.
 */
public interface DataModel {
}
