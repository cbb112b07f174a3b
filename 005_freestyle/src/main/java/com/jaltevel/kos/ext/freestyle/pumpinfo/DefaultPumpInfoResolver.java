package com.jaltevel.kos.ext.freestyle.pumpinfo;

/**
 * With a name prefix, a numbered pump (position above 0) is named prefix + position, or prefix +
 * (maxPosition - position + 1) when reversed; child pumps follow reverseChild instead of reverse.
 * A set category replaces the pump's category. Without a prefix the board's names stay.
 */
public class DefaultPumpInfoResolver
	implements PumpInfoResolver
{
	private String namePrefix;
	private String category;
	private boolean reverse;
	private boolean reverseChild;

	public DefaultPumpInfoResolver () {}
	public DefaultPumpInfoResolver (String namePrefix) {this.namePrefix = namePrefix;}
	public DefaultPumpInfoResolver (String namePrefix, boolean reverse) {this.namePrefix = namePrefix; this.reverse = reverse;}

	@Override
	public void resolve(PumpInfo pumpInfo) {
		if (namePrefix != null && pumpInfo.getPosition() > 0) {
			boolean rev = pumpInfo.isChild() ? reverseChild : reverse;
			int pos = rev ? pumpInfo.getMaxPosition() - pumpInfo.getPosition() + 1 : pumpInfo.getPosition();
			pumpInfo.setName(namePrefix + pos);
		}
		if (category != null) {
			pumpInfo.setCategory(category);
		}
	}

	/**
	 * Setters return this, so calls chain.
	 */
	public DefaultPumpInfoResolver setNamePrefix(String namePrefix) {this.namePrefix = namePrefix; return this;}

	public DefaultPumpInfoResolver setCategory(String category) {this.category = category; return this;}

	public DefaultPumpInfoResolver setReverse (boolean reverse) {this.reverse = reverse; return this;}

	public DefaultPumpInfoResolver setReverseChild (boolean reverse) {this.reverseChild = reverse; return this;}

	public String getNamePrefix() {return namePrefix;}

	public String getCategory() {return category;}

	public boolean isReverse() {return reverse;}

	public boolean isReverseChild() {return reverseChild;}
}
