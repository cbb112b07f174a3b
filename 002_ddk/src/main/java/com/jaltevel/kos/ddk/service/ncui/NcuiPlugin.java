package com.jaltevel.kos.ddk.service.ncui;

import com.fasterxml.jackson.databind.JsonNode;
import com.jaltevel.kos.commons.core.vfs.VFSSource;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.core.manifest.ResolvedManifestSection;
import com.jaltevel.kos.core.service.app.AppLoader;

/**
 * As shown, every getter returns null or false and every setter does nothing, so setting a value
 * never changes what the getters return.
 */
public class NcuiPlugin {
	public String getAppId() {
		return null;
	}
	/**
	 * Returns null here, so no base URL is available to build plugin paths from.
	 */
	public String getBaseUrl() {
		return null;
	}
    public void setEnabled(boolean b) {}
	public ResolvedManifestSection getSection() {
		return null;
	}
	public KabFile getAppKab() {
		return null;
	}
	public KabFile getUiKab() {
		return null;
	}
	public AppLoader getLoader() {
		return null;
	}
	public VFSSource getSource() {
		return null;
	}
	public String getId() {
		return null;
	}
	public JsonNode getDescriptor() {
		return null;
	}
	/**
	 * Always false here, even after setEnabled(true).
	 */
	public boolean isEnabled() {
		return false;
	}
	public void setSection(ResolvedManifestSection section) {}
	public void setAppKab(KabFile appKab) {}
	public void setUiKab(KabFile uiKab) {}
	public void setLoader(AppLoader loader) {}
	public void setSource(VFSSource source) {}
	public void setId(String id) {}
	public void setDescriptor(JsonNode descriptor) {}
}
