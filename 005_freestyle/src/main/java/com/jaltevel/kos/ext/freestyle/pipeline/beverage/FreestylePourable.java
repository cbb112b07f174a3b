package com.jaltevel.kos.ext.freestyle.pipeline.beverage;

import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.Pourable;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.BeverageMix;

import java.io.IOException;

/**
 * A pourable made from a pour definition: a beverage id, a recipe id, or a custom mix of beverages
 * poured together (customMix) or one after another (customLayered).
 */
public class FreestylePourable extends Pourable {
	
	private final PourDef def;
	
	public static FreestylePourable forBevId(String bevId) {PourDef def = new PourDef(); def.setBevId(bevId); return new FreestylePourable(def);}
	public static FreestylePourable forRecipeId(String recipeId) {PourDef def = new PourDef(); def.setRecipeId(recipeId); return new FreestylePourable(def);}
	
	/**
	 * defStr is the JSON form of a PourDef, as PourDef.toString writes it.
	 */
	public FreestylePourable(String defStr) throws IOException {this(KosUtil.getMapper().readValue(defStr, PourDef.class));}
	public FreestylePourable(PourDef def) {this.def = def;}
	
	@Override
	public Object getDefinition() {return def;}
	
	/**
	 * The definition this pourable was made from.
	 */
	public PourDef getPourDef() {return def;}
	
	public String getRecipeId() {return def.getRecipeId();}
	
	
	/**
	 * One of its members is set; toString gives its JSON form.
	 */
	public static class PourDef {
		
		private String bevId;
		private CustomMix customMix;
		private CustomMix customLayered;
		private String recipeId;
		
		public String getBevId() {return bevId;}
		public CustomMix getCustomMix() {return customMix;}
		public CustomMix getCustomLayered() {return customLayered;}
		public String getRecipeId() {return recipeId;}
		
		public void setBevId(String bevId) {this.bevId = bevId;}
		public void setCustomMix(CustomMix customMix) {this.customMix = customMix;}
		public void setCustomLayered(CustomMix customLayered) {this.customLayered = customLayered;}
		public void setRecipeId(String recipeId) {this.recipeId = recipeId;}
		
		
		public String toString() {return KosUtil.getMapper().valueToTree(this).toString();}
	}
	
	
	/**
	 * A beverage mix given in the pour definition itself, under an id of its own.
	 */
	public static class CustomMix {
		
		private String id;
		private BeverageMix mix;
		
		public String getId() {return id;}
		public BeverageMix getMix() {return mix;}
		
		public void setId(String id) {this.id = id;}
		public void setMix(BeverageMix mix) {this.mix = mix;}
		
		
		public String toString() {return KosUtil.getMapper().valueToTree(this).toString();}
	}
}
