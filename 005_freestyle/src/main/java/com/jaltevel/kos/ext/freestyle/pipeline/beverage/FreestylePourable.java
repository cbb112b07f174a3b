package com.jaltevel.kos.ext.freestyle.pipeline.beverage;

import com.jaltevel.kos.ext.dispense.pipeline.beverage.Pourable;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.BeverageMix;

import java.io.IOException;

/**
 * Both factories return null, so check the result before use.
 */
public class FreestylePourable extends Pourable {
	
	public static FreestylePourable forBevId(String bevId) {return null;}
	public static FreestylePourable forRecipeId(String recipeId) {return null;}
	
	/**
	 * Declares IOException but never parses defStr or throws.
	 */
	public FreestylePourable(String defStr) throws IOException {return;}
	public FreestylePourable(PourDef def) {}
	
	@Override
	public Object getDefinition() {return null;}
	
	/**
	 * Returns null, so getRecipeId callers cannot fall back to the definition.
	 */
	public PourDef getPourDef() {return null;}
	
	public String getRecipeId() {return null;}
	
	
	/**
	 * Setters store nothing; each getter returns null after any set.
	 */
	public static class PourDef {
		
		public String getBevId() {return null;}
		public CustomMix getCustomMix() {return null;}
		public CustomMix getCustomLayered() {return null;}
		public String getRecipeId() {return null;}
		
		public void setBevId(String bevId) {return;}
		public void setCustomMix(CustomMix customMix) {return;}
		public void setCustomLayered(CustomMix customLayered) {return;}
		public void setRecipeId(String recipeId) {return;}
		
		
		public String toString() {return null;}
	}
	
	
	/**
	 * Id and mix are not retained; getters always return null.
	 */
	public static class CustomMix {
		
		public String getId() {return null;}
		public BeverageMix getMix() {return null;}
		
		public void setId(String id) {return;}
		public void setMix(BeverageMix mix) {return;}
		
		
		public String toString() {return null;}
	}
}
