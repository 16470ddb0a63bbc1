package com.vivo.mobilead.model;

/** Stand-in for vivo's ad SDK: a location handed to the SDK. */
public class VLocation {
}
