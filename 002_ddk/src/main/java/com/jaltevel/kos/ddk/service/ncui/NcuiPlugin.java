package com.jaltevel.kos.ddk.service.ncui;

import com.fasterxml.jackson.databind.JsonNode;
import com.jaltevel.kos.commons.core.vfs.VFSSource;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.commons.util.json.fragments.AppInfoFragment;
import com.jaltevel.kos.core.manifest.ResolvedManifestSection;
import com.jaltevel.kos.core.service.app.AppLoader;

/**
 * The record of an ncui plugin: it keeps what is set; the app id and base URL are derived.
 */
public class NcuiPlugin {
	private boolean enabled;
	private ResolvedManifestSection section;
	private KabFile appKab;
	private KabFile uiKab;
	private AppLoader loader;
	private VFSSource source;
	private String id;
	private JsonNode descriptor;

	/**
	 * The app id under "kos.app" in the app KAB's descriptor.
	 */
	public String getAppId() {
		return appKab.getDescriptor().getNonNullBean(AppInfoFragment.PATH, AppInfoFragment.class).getAppId();
	}
	/**
	 * The base URL to build plugin paths from: "/app/" and the app id, ending in "/".
	 */
	public String getBaseUrl() {
		return "/app/" + getAppId() + "/";
	}
    public void setEnabled(boolean enabled) {this.enabled = enabled;}
	public ResolvedManifestSection getSection() {
		return section;
	}
	public KabFile getAppKab() {
		return appKab;
	}
	public KabFile getUiKab() {
		return uiKab;
	}
	public AppLoader getLoader() {
		return loader;
	}
	public VFSSource getSource() {
		return source;
	}
	public String getId() {
		return id;
	}
	public JsonNode getDescriptor() {
		return descriptor;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setSection(ResolvedManifestSection section) {this.section = section;}
	public void setAppKab(KabFile appKab) {this.appKab = appKab;}
	public void setUiKab(KabFile uiKab) {this.uiKab = uiKab;}
	public void setLoader(AppLoader loader) {this.loader = loader;}
	public void setSource(VFSSource source) {this.source = source;}
	public void setId(String id) {this.id = id;}
	public void setDescriptor(JsonNode descriptor) {this.descriptor = descriptor;}
}
