/*
 * Read-only view of a loaded app; BaseCuiApp's version forwards each getter to the app.
 */
package com.jaltevel.kos.ddk.service.cui;

import com.jaltevel.kos.commons.core.vfs.VFSSource;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.core.manifest.ResolvedManifestSection;

public interface CuiAppInfo {
	public String getName();

	public ResolvedManifestSection getSection();
	public KabFile getUiKab();

	public VFSSource getSource();
}
