package com.jaltevel.kos.ext.freestyle.hardware.remote;

/**
 * A remote tray of NNS cartridges held by a StandardFreestyleAssembly.
 */
public class RemoteNnsTray {
}
