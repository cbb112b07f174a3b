/*
 * Holds the archive file extensions and the type strings an archive can carry, with prefix tests
 * for families of types.
 */
package com.jaltevel.kos.commons.kab;

public class KabType {
	
	public static final String EXT_KAB 					= ".kab";
	public static final String EXT_KEYSET 				= ".keyset";

	public static final String KEYSET 					= "kos.studio.keySet";
	public static final String KEYSET_DELIVERY 			= "kos.studio.keySet.delivery";
	public static final String SYSTEM 					= "kos.system";
	public static final String APP 						= "kos.app";
	public static final String EXTENSION 				= "kos.extension";
	public static final String LAYER 					= "kos.layer";
	public static final String LAYER_KERNEL 			= "kos.layer.kernel";
	public static final String LAYER_INITRD 			= "kos.layer.initrd";
	public static final String LAYER_BOOT_MOUNTPOINT 	= "kos.layer.bootMountpoint";
	public static final String LAYER_DTB 				= "kos.layer.dtb";
	public static final String MANIFEST					= "kos.manifest";
	public static final String MANIFEST_CHAIN 			= "kos.manifest.chain";
	public static final String LOCALIZATION 			= "kos.localization";
	
	private KabType() {
		// Prohibit instantiation
	}
	
	/**
	 * Prefix match, so LAYER and every kos.layer.* type count, and likewise for manifests; a null
	 * type throws NullPointerException.
	 */
	public static boolean isLayer(String type) {
		return type.startsWith(LAYER);
	}
	
	public static boolean isManifest(String type) {
		return type.startsWith(MANIFEST);
	}

  /**
   * Null-safe; true only for names ending in .kab or .keyset.
   */
  public static boolean isKabExt(String name) {
    return name == null ? false : (name.endsWith(EXT_KAB) || name.endsWith(EXT_KEYSET));
  }
}
